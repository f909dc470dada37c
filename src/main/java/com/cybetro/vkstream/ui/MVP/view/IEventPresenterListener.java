/*
 * Presenter listener that receives a loaded User, Group or WallPost, each through its own method,
 * as each load finishes.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.data.models.db.Group;
import com.cybetro.vkstream.data.models.db.User;
import com.cybetro.vkstream.data.models.db.WallPost;

public interface IEventPresenterListener {
    void onUserLoaded(User user);

    void onGroupLoaded(Group group);

    void onPostLoaded(WallPost post);
}
