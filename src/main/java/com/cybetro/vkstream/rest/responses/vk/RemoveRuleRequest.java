/*
 * Body for deleting a streaming rule, serialized by Gson as a single "tag" field holding the
 * rule's guid.
 */
package com.cybetro.vkstream.rest.responses.vk;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.models.db.Rule;

public class RemoveRuleRequest {

  @SerializedName("tag")
  public String tag;

  public RemoveRuleRequest(Rule rule) {
    tag = rule.realmGet$guid();
  }
}
