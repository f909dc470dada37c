/*
 * Gson target whose "response" array becomes a list of User records; callers read the first entry.
 */
package com.cybetro.vkstream.rest.responses.vk;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.models.db.User;

import java.util.List;

public class UserResponse {
	@SerializedName("response")
	public List<User> list;

}
