/*
 * Generic Gson envelope: the JSON "response" member is parsed into payload type T, left null when
 * absent.
 */
package com.cybetro.vkstream.rest.responses.vk;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
	@SerializedName("response")
	public T response;

}
