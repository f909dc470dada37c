/*
 * Builds attachment previews for a list item. getPhotos and getLink pull photos and the first link
 * out of an attachment list, and showPhotos and showLink fill the given views with them.
 * showPhotos rebuilds its container as a row of square tiles loaded through Glide, puts a "+N"
 * overlay on the last allowed tile, and reports taps by index through OnPhotoClickListener.
 */
package com.cybetro.vkstream.ui.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Attach;
import com.cybetro.vkstream.data.models.db.Link;
import com.cybetro.vkstream.data.models.db.Photo;

import java.util.ArrayList;
import java.util.List;

public class AttachHelper {

    /**
     * Returns a new list holding the given photos first, then each photo attachment in order; a
     * null argument counts as empty.
     */
    public static List<Photo> getPhotos(List<Photo> photos, List<Attach> attaches) {
        List<Photo> list = new ArrayList<>();

        if (photos != null) list.addAll(photos);
        if (attaches != null)
            for (Attach attach : attaches) {
                if (attach.isPhoto()) list.add(attach.realmGet$photo());
            }

        return list;
    }

    /**
     * Returns the link of the first link attachment, or null when there is none or the list is
     * null or empty.
     */
    public static Link getLink(List<Attach> attaches) {
        if (attaches == null   || attaches.size()==0)
            return null;

        for (Attach attach : attaches) {
            if (attach.isLink()) {
                return attach.realmGet$link();
            }
        }

        return null;
    }

    /**
     * Tiles stop at index maxCount - 1, and that tile shows the overflow count. With 7 photos and
     * maxCount 4, four tiles appear and the fourth reads "+3". With 3 photos and maxCount 4, no
     * tile is last, so all three show without an overlay. An empty list returns before the
     * container is touched, so its old views stay.
     */
    public static void showPhotos(List<Photo> photos, LinearLayout container, int photoWidth, int maxCount, final OnPhotoClickListener onPhotoClickListener) {
        if (photos.size() == 0) return;

        Context context = container.getContext();

        // Clearing first keeps repeated calls from stacking tiles.
        container.removeAllViews();
        container.setVisibility(photos.size() > 0 ? View.VISIBLE : View.GONE);

        for (int i = 0; i < photos.size(); i++) {
            boolean isLast = i == maxCount - 1;
            addPhoto(context, container, photos.get(i), isLast, i, photos.size(), photoWidth, maxCount, onPhotoClickListener);
            if (isLast) break;
        }
    }

    private static void addPhoto(Context context, LinearLayout container, Photo photo, boolean last, final int pos, int total, int photoWidth, int max, final OnPhotoClickListener onPhotoClickListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.fragment_photo, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
        View overview = layout.findViewById(R.id.overview);
        TextView overviewText = (TextView) layout.findViewById(R.id.overview_text);

        String url = photo.realmGet$photo604();
        // Glide shows a half-size thumbnail while the full image loads.
        Glide.with(context).load(url).thumbnail(0.5f).crossFade().into(imageView);
        container.addView(layout);

        // This must follow addView. The layout is inflated without a parent, so it has no layout
        // params until the container supplies default ones. Tiles are photoWidth pixels square.
        layout.getLayoutParams().width = photoWidth;
        layout.getLayoutParams().height = photoWidth;

        if (last) {
            int counter = total - max;
            if (counter > 0) {
                overview.setVisibility(View.VISIBLE);
                overviewText.setText("+" + counter);
            }
        }

        // pos is the index in the photos list, so the listener can open that photo; a null
        // listener makes taps do nothing.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPhotoClickListener !=null) onPhotoClickListener.onPhotoClick(pos);
            }
        });

    }

    /**
     * A null link leaves all views as they were. The URL becomes the title, and the image view is
     * shown only when the large image URL is non-empty.
     */
    public static void showLink(Link link, View container, TextView titleView, ImageView imageView) {
        if (link==null   ) return;

        Context context = titleView.getContext();
        container.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(link.realmGet$url());
        boolean hasImage = !TextUtils.isEmpty(link.realmGet$imageLarge());

        imageView.setVisibility(hasImage?View.VISIBLE:View.GONE);
        if (hasImage){
            Glide.with(context)
                    .load(link.realmGet$imageLarge())
                    .centerCrop()
                    .into(imageView);
        }


    }

    /**
     * Receives the tapped tile's index in the list passed to showPhotos.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

}
