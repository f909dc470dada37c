/*
 * Callback that receives a Stream object once it has been built and is ready.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.data.models.db.Stream;

public interface ICreateStreamListener {
    void onStreamReady(Stream stream);
}
