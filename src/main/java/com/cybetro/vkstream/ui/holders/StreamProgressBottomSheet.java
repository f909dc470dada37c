/*
 * Bottom sheet that shows a progress message for a stream operation.
 */
package com.cybetro.vkstream.ui.holders;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.helpers.BottomSheetHelper;

public class StreamProgressBottomSheet extends BottomSheetHelper{
    @BindView(R.id.description)
    TextView textView;

    public StreamProgressBottomSheet(LinearLayout footer) {
        super(footer, R.layout.dialog_stream_progress);
    }

    @Override
    public void decorateView(LinearLayout view) {

    }


    /**
     * Takes a string resource id, not text. Each call replaces the previous message and then
     * expands the sheet.
     */
    public void display(int message){
        textView.setText(message);
        expand();
    }
}
