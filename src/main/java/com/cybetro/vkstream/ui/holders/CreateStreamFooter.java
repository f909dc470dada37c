/*
 * Footer page holder that inflates the create-stream layout and forwards a press of its save
 * button to the ICreateStreamView as onStartSaving.
 */
package com.cybetro.vkstream.ui.holders;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.MVP.view.ICreateStreamView;

public class CreateStreamFooter extends SimplePageViewHolder {
    @BindView(R.id.saveButton)
    Button saveButton;

    private final ICreateStreamView view;

    public CreateStreamFooter(LinearLayout footer, ICreateStreamView view) {
        super(footer);
        this.view = view;
    }

    @Override
    protected int getResourceId() {
        return R.layout.footer_create_stream;
    }

    @OnClick(R.id.saveButton)
    public void onSave() {
        // Receives the save request; the footer itself checks nothing before forwarding it.
        view.onStartSaving();
    }
}
