/*
 * Relays author and post requests from the view to EventInteractor, which reports back through
 * this presenter's listener methods. Each result is reshaped into a view call.
 */
package com.cybetro.vkstream.ui.MVP.presenter;

import com.cybetro.vkstream.data.models.Event;
import com.cybetro.vkstream.data.models.db.Group;
import com.cybetro.vkstream.data.models.db.User;
import com.cybetro.vkstream.data.models.db.WallPost;
import com.cybetro.vkstream.ui.MVP.interactor.EventInteractor;
import com.cybetro.vkstream.ui.MVP.view.IEventPresenterListener;
import com.cybetro.vkstream.ui.MVP.view.IEventView;

public class EventPresenter implements IEventPresenterListener {
    private final IEventView view;
    private final EventInteractor interactor;

    public EventPresenter(IEventView view) {
        this.view = view;
        interactor = new EventInteractor();
    }

    public void loadAuthor(Event.Author author)     { interactor.loadAuthor(author, this); }
    public void loadPost(int ownerId, int postId)   { interactor.loadPost(ownerId, postId, this); }

    /**
     * Users and groups reach the same view call as a name plus a photo: screenName with photoSmall
     * for a user, and name with photo100 for a group.
     */
    @Override public void onUserLoaded(User user)   { view.onAuthorReceived(user.screenName, user.photoSmall); }
    @Override public void onGroupLoaded(Group group){ view.onAuthorReceived(group.name, group.photo100); }

    @Override public void onPostLoaded(WallPost post) { view.onPostLoaded(post, true); }
}
