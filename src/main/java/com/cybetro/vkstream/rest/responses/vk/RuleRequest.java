/*
 * Wraps a Rule so Gson serializes it under a "rule" key, forming the body StreamInteractor sends
 * to save one rule.
 */
package com.cybetro.vkstream.rest.responses.vk;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.models.db.Rule;

public class RuleRequest {

  @SerializedName("rule")
  public Rule rule;

  public RuleRequest(Rule rule) {
    this.rule = rule;
  }

}
