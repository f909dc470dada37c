/*
 * Bottom sheet for naming a stream. It shows the current name, checks the typed value when the
 * action is clicked, writes it into the given Stream, and then passes that stream to the listener.
 */
package com.cybetro.vkstream.ui.helpers;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.MVP.view.ICreateStreamListener;
import com.cybetro.vkstream.utils.Utils;

public class CreateStreamBottomSheet extends BottomSheetHelper {
    @BindView(R.id.value) EditText valueView;
    private final ICreateStreamListener listener;
    private final Stream stream;

    public CreateStreamBottomSheet(LinearLayout container, Stream stream, ICreateStreamListener listener) {
        super(container, R.layout.dialog_createstream);
        this.listener = listener;
        this.stream = stream;

        valueView.setText(stream.realmGet$name());
        // An existing name is preselected so that typing replaces it.
        if (!TextUtils.isEmpty(stream.realmGet$name())){
            valueView.setSelectAllOnFocus(true);
            valueView.requestFocus();
        }

    }

    @Override
    public void decorateView(LinearLayout contentView) {

    }

    @OnClick(R.id.action) public void onClick(){
        Utils.hideKeyboard(valueView);
        String text = valueView.getText().toString();

        // An empty value shows an error on the field and leaves the stream unchanged.
        if (TextUtils.isEmpty(text)) {
            valueView.setError(container.getContext().getString(R.string.name_empty));
            return;
        }

        stream.realmSet$name(text);

        // The listener is called 200 ms later on this thread's looper. This class does not hide
        // the sheet itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onStreamReady(stream);
            }
        }, 200);
    }
}
