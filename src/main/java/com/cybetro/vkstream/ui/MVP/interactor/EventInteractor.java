/*
 * Loads the author and the post for a stream event from VK and gives each result to a presenter
 * listener. loadAuthor sends positive ids to getUser and zero or negative ids to getGroup. Both
 * first look for a stored record in Realm by id; failing that, they query the VK API, save the
 * first result and deliver it. loadPost always goes to the network and does not store the post.
 * When a reply holds no items, the listener is not called.
 */
package com.cybetro.vkstream.ui.MVP.interactor;

import com.google.gson.Gson;
import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.Event;
import com.cybetro.vkstream.data.models.db.Group;
import com.cybetro.vkstream.data.models.db.User;
import com.cybetro.vkstream.rest.responses.vk.GroupResponse;
import com.cybetro.vkstream.rest.responses.vk.UserResponse;
import com.cybetro.vkstream.rest.responses.vk.WallPostResponse;
import com.cybetro.vkstream.ui.MVP.view.IEventPresenterListener;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

public class EventInteractor {

	private void getGroup(int id, IEventPresenterListener listener) {

		// The lookup uses the signed id while the request below sends its absolute value: author
		// -42 is searched as id -42 and requested as group_id 42.
		Group group = RealmHelper.get().where(Group.class).equalTo("id", id).findFirst();
		if (group != null) {
			// A Realm hit hands over a detached copy and skips the network request.
			listener.onGroupLoaded(RealmHelper.get().copyFromRealm(group));
			return;
		}

		VKParameters params = new VKParameters();
		params.put("group_id", Math.abs(id));
		params.put("fields", "photo100");

		VKRequest request = VKApi.groups().getById(params);
		request.executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {

				Diagnostics.i(response.responseString);
				GroupResponse groupResponse = new Gson().fromJson(response.responseString, GroupResponse.class);

				if (groupResponse.list != null && groupResponse.list.size() > 0) {
					Group group = groupResponse.list.get(0);
					group.save();
					listener.onGroupLoaded(group);
				}
			}
		});
	}

	private void getUser(int id, IEventPresenterListener listener) {

		User user = RealmHelper.get().where(User.class).equalTo("id", id).findFirst();
		if (user != null) {
			listener.onUserLoaded(RealmHelper.get().copyFromRealm(user));
			return;
		}

		VKParameters params = new VKParameters();
		params.put("user_ids", id);
		params.put("fields", "screen_name,photo_50,photo_100,photo_200");


		VKRequest request = VKApi.users().get(params);
		request.executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {

				Diagnostics.i(response.responseString);
				UserResponse userResponse = new Gson().fromJson(response.responseString, UserResponse.class);
				// A null or empty list leaves the listener uncalled, so the caller gets no signal
				// for a user the API did not return.
				if (userResponse.list != null && userResponse.list.size() > 0) {

					User user = userResponse.list.get(0);
					user.save();
					listener.onUserLoaded(user);
				}
			}
		});
	}

	public void loadAuthor(Event.Author author, IEventPresenterListener listener) {

		int authorId = author.id;
		if (authorId > 0) {
			getUser(authorId, listener);
		} else {
			getGroup(authorId, listener);
		}
	}

	public void loadPost(int owner_id, int post_id, final IEventPresenterListener listener) {

		VKParameters params = new VKParameters();
		// The posts parameter joins owner and post id with an underscore: owner -1 and post 5 give
		// "-1_5".
		params.put("posts", owner_id + "_" + post_id);

		VKRequest request = VKApi.wall().getById(params);
		request.executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {

				WallPostResponse wallPostResponse = new Gson().fromJson(response.responseString, WallPostResponse.class);
				if (wallPostResponse.list != null && wallPostResponse.list.size() > 0) {
					listener.onPostLoaded(wallPostResponse.list.get(0));
				}
			}
		});
	}
}
