/*
 * View contract that receives a loaded WallPost with a forceFull flag, plus an author's name and
 * photo50 value.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.data.models.db.WallPost;

public interface IEventView {
    void onPostLoaded(WallPost post, boolean forceFull);

    void onAuthorReceived(String name, String photo50);
}
