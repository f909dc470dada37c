/*
 * Gson target whose "response" array becomes WallPost records; EventInteractor hands the first to
 * its listener.
 */
package com.cybetro.vkstream.rest.responses.vk;

import com.google.gson.annotations.SerializedName;
import com.cybetro.vkstream.data.models.db.WallPost;

import java.util.List;

public class WallPostResponse {
	@SerializedName("response")
	public List<WallPost> list;

}
