/*
 * View contract for stream actions on a Stream: edit it, request its deletion, and confirm the
 * deletion.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.data.models.db.Stream;

public interface IStreamActionsView {
    void onEditStream(Stream stream);

    void onDeleteStreamRequested(Stream stream);

    void onDeleted(Stream stream);
}
