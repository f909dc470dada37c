/*
 * Gson target for a VK reply whose "response" array is parsed into Group records; list stays null
 * when the key is missing.
 */
package com.cybetro.vkstream.rest.responses.vk;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.models.db.Group;

import java.util.List;

public class GroupResponse {
	@SerializedName("response")
	public List<Group> list;

}
