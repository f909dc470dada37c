/*
 * Gets the streaming endpoint and key from the VK API and keeps them in the Config singleton,
 * where StreamServerKeysInterceptor later reads the key. connect sends the request; on a usable
 * reply, save stores both values and reports true. isServerReady checks whether a usable pair is
 * already stored.
 */
package com.cybetro.vkstream.ui.MVP.interactor;

import android.text.TextUtils;

import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.rest.VkAPIService;
import com.cybetro.vkstream.rest.responses.vk.BaseResponse;
import com.cybetro.vkstream.rest.responses.vk.StreamServerConnectResponse;
import com.cybetro.vkstream.ui.MVP.view.IStreamServerPresenterListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamServerInteractor {

	/**
	 * Both fields are set before config.save() so they are persisted together, and the listener
	 * hears true only after that call returns.
	 */
	private void save(StreamServerConnectResponse response, IStreamServerPresenterListener listener) {
		Config config = Config.instance();
		config.realmSet$streamingUrl(response.endpoint);
		config.realmSet$streamKey(response.key);
		config.save();

		listener.onServerSaved(true);
	}

	/**
	 * TextUtils.isEmpty counts null and "" as empty, so the server is ready only when both URL and
	 * key hold at least one character.
	 */
	public boolean isServerReady() {
		return !TextUtils.isEmpty(Config.instance().realmGet$streamingUrl())
			  && !TextUtils.isEmpty(Config.instance().realmGet$streamKey());
	}

	public void connect(final IStreamServerPresenterListener listener) {
		VkAPIService.Factory.create().getServerUrl().enqueue(new Callback<BaseResponse<StreamServerConnectResponse>>() {
			@Override
			public void onResponse(Call<BaseResponse<StreamServerConnectResponse>> call, Response<BaseResponse<StreamServerConnectResponse>> response) {
				// A 2xx reply with a payload saves the endpoint and key; an API error (2xx without
				// a payload), other statuses and network failures report false.
				if (response.isSuccessful() && response.body().response != null) {
					save(response.body().response, listener);
				} else {
					listener.onServerSaved(false);
				}
			}

			@Override
			public void onFailure(Call<BaseResponse<StreamServerConnectResponse>> call, Throwable t) {
				t.printStackTrace();
				listener.onServerSaved(false);
			}
		});
	}
}
