/*
 * Bottom sheet that confirms deleting a stream. It shows the stream name, enables the delete
 * button only while the checkbox is checked, and on delete notifies the listener and then hides
 * itself.
 */
package com.cybetro.vkstream.ui.helpers;

import android.os.Handler;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.MVP.view.IStreamActionsView;

public class DeleteStreamBottomSheet extends BottomSheetHelper {
    @BindView(R.id.action_delete) Button deleteButton;
    @BindView(R.id.title) TextView titleView;
    private final IStreamActionsView listener;
    private final Stream stream;

    public DeleteStreamBottomSheet(LinearLayout container, Stream stream, IStreamActionsView listener) {
        super(container, R.layout.dialog_deletestream);

        this.listener = listener;
        this.stream = stream;

        titleView.setText(stream.realmGet$name());
    }

    @Override
    public void decorateView(LinearLayout contentView) {

    }

    /**
     * The checkbox state is copied into the button's enabled state; the button's initial state
     * comes from the layout.
     */
    @OnCheckedChanged(R.id.checkbox)
    public void onChecked(CompoundButton buttonView, boolean isChecked){
        deleteButton.setEnabled(isChecked);
    }

    @OnClick(R.id.action_delete) public void onDelete(){
        // After 100 ms the listener receives the stream first, and then the sheet hides.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onDeleted(stream);
                hide();
            }
        }, 100);
    }
}
