/*
 * Streaming endpoint and key from a connect reply; StreamServerInteractor copies both into Config.
 */
package com.cybetro.vkstream.rest.responses.vk;

import com.google.gson.annotations.SerializedName;

public class StreamServerConnectResponse {

	@SerializedName("endpoint")
	public String endpoint;
	@SerializedName("key")
	public String key;
}
