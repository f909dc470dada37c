/*
 * Gson target for a rules listing; the JSON "rules" array fills list, which is null if the key is
 * absent.
 */
package com.cybetro.vkstream.rest.responses.vk;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.models.db.Rule;

import java.util.List;

public class RulesResponse {
	@SerializedName("rules")
	public List<Rule> list;
}
