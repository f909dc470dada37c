/*
 * Row for one Stream: shows its name in bold, its rule values as a comma-separated list, and a
 * round letter icon in the stream's color. A tap on the row opens a StreamPage through the host,
 * and the edit and delete icons hand the bound stream to the listener. The stream field, set on
 * each bind, is what all three handlers use.
 */
package com.cybetro.vkstream.ui.adapters.holders;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.MVP.view.IStreamActionsView;
import com.cybetro.vkstream.ui.helpers.ActivityPagerCallback;
import com.cybetro.vkstream.ui.pages.StreamPage;

import java.util.ArrayList;
import java.util.List;

public class StreamHolder extends BaseHolder<Stream> {
    @BindView(R.id.nameView)
    TextView nameView;

    @BindView(R.id.rulesView)
    TextView rulesView;

    @BindView(R.id.imagaView)
    ImageView imageView;

    private final IStreamActionsView listener;
    private Stream stream;

    public StreamHolder(View itemView, IStreamActionsView listener) {
        super(itemView);
        this.listener = listener;
    }

    @OnClick(R.id.layout)
    public void onClick() {
        StreamPage streamPage = StreamPage.instance(stream);
        // If the context is not an ActivityPagerCallback, the page is built but never shown.
        if (context instanceof ActivityPagerCallback)
            ((ActivityPagerCallback) context).onPage(streamPage);
    }

    @OnClick(R.id.ivEdit)
    public void onEdit() {
        listener.onEditStream(stream);
    }


    @OnClick(R.id.ivDelete)
    public void onDelete() {
        listener.onDeleteStreamRequested(stream);
    }

    @Override
    protected void onUpdateView(Stream object) {
        stream = object;

        List<String> rules = new ArrayList<>();
        // For example, rules with the values "cat" and "dog" become "cat, dog" below, and no rules
        // give an empty string.
        for (Rule rule : stream.realmGet$rules())
            rules.add(rule.realmGet$value());

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(stream.realmGet$name());
        // The bold span covers the whole name, from index 0 to its length.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, stream.realmGet$name().length(), 0);

        nameView.setText(spannable);

        rulesView.setText(TextUtils.join(", ", rules));

        // This needs a non-empty name because charAt(0) is read; a name "news" yields the icon
        // letter "N" after toUpperCase.
        displayIcon(String.valueOf(stream.realmGet$name().charAt(0)), stream.realmGet$color());
    }

    private void displayIcon(String letter, int color) {
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .toUpperCase()
                .endConfig()
                .buildRound(letter, color);
        imageView.setImageDrawable(drawable);
    }

    @Override
    protected void onUpdateEmptyObjectView() {

    }

    public static int getResourceId() {
        return 2130968643;
    }
}
