/*
 * Unit tests for AttachHelper's static helpers, run on Photo, Link and Attach objects built
 * directly in memory rather than read from Realm. Small builders make fixtures whose ids and URLs
 * come from their arguments. Each test checks one helper's ordering, its handling of null and
 * empty input, or the view changes it makes. The view tests pass a plain LinearLayout or bare
 * views made on the application context and afterwards inspect child counts, visibility and text.
 */
package com.cybetro.vkstream.ui.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybetro.vkstream.App;
import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Attach;
import com.cybetro.vkstream.data.models.db.Link;
import com.cybetro.vkstream.data.models.db.Photo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AttachHelperTest extends AppTest {

    private static Photo photo(long id) {
        Photo photo = new Photo();
        photo.id = id;
        // The image URL includes the id, so every photo fixture differs from the others.
        photo.photo604 = "https://example.com/" + id + ".jpg";
        return photo;
    }

    private static Attach attach(String type, Photo photo, Link link) {
        Attach attach = new Attach();
        attach.type = type;
        attach.photo = photo;
        attach.link = link;
        return attach;
    }

    private static Link link(String url, String imageLarge) {
        Link link = new Link();
        link.url = url;
        link.imageLarge = imageLarge;
        return link;
    }

    @Test
    public void getPhotosPutsGivenPhotosFirstThenPhotoAttachmentsInOrder() {
        Photo given = photo(1), first = photo(2), second = photo(3);
        // The list mixes in a link attach and one whose type and fields are all null; only the two
        // "photo" entries may come through, and they must keep their list order after the given
        // photo.
        List<Attach> attaches = Arrays.asList(attach("photo", first, null),
                attach("link", null, link("u", null)), attach(null, null, null), attach("photo", second, null));

        List<Photo> all = AttachHelper.getPhotos(Collections.singletonList(given), attaches);
        assertEquals(3, all.size());
        assertSame(given, all.get(0));
        assertSame(first, all.get(1));
        assertSame(second, all.get(2));

        // A null list on either side counts as empty, and two nulls give an empty list, not null.
        assertEquals(Arrays.asList(first, second), AttachHelper.getPhotos(null, attaches));
        assertEquals(Collections.singletonList(given), AttachHelper.getPhotos(Collections.singletonList(given), null));
        assertTrue(AttachHelper.getPhotos(null, null).isEmpty());
    }

    @Test
    public void getLinkReturnsTheFirstLinkAttachmentOrNull() {
        Link first = link("https://a", null), second = link("https://b", null);
        // The first entry is a photo, so getLink has to pass over attaches that are not links and
        // stop at the first link, returning first and not second.
        assertSame(first, AttachHelper.getLink(Arrays.asList(attach("photo", photo(1), null),
                attach("link", null, first), attach("link", null, second))));

        assertNull(AttachHelper.getLink(null));
        assertNull(AttachHelper.getLink(new ArrayList<Attach>()));
        assertNull(AttachHelper.getLink(Collections.singletonList(attach("photo", photo(1), null))));
    }

    private static List<Photo> photos(int count) {
        List<Photo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(photo(i));
        return list;
    }

    @Test
    public void showPhotosDrawsAtMostMaxCountTilesAndCountsTheRestOnTheLast() {
        LinearLayout container = new LinearLayout(App.getApplication());
        // Seven photos with a maximum of 6 give six tiles. The last tile is overlaid with the
        // number of photos not drawn, 7 − 6 = 1, shown as "+1". The 100 sets each tile's width and
        // height.
        AttachHelper.showPhotos(photos(7), container, 100, 6, null);
        assertEquals(6, container.getChildCount());
        for (int i = 0; i < 5; i++)
            assertEquals("tile " + i, View.GONE, container.getChildAt(i).findViewById(R.id.overview).getVisibility());
        View last = container.getChildAt(5);
        assertEquals(View.VISIBLE, last.findViewById(R.id.overview).getVisibility());
        assertEquals("+1", ((TextView) last.findViewById(R.id.overview_text)).getText().toString());
        assertEquals(100, last.getLayoutParams().width);
        assertEquals(100, last.getLayoutParams().height);

        // redrawn with exactly max photos: old tiles go, and no count is shown
        AttachHelper.showPhotos(photos(6), container, 100, 6, null);
        assertEquals(6, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(5).findViewById(R.id.overview).getVisibility());

        // Two photos leave two children, so earlier tiles are removed before the new ones are
        // added.
        AttachHelper.showPhotos(photos(2), container, 100, 6, null);
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void showPhotosWithNoPhotosLeavesTheContainerUntouched() {
        LinearLayout container = new LinearLayout(App.getApplication());
        View old = new View(App.getApplication());
        container.addView(old);
        container.setVisibility(View.GONE);

        // An empty list returns before the container is touched: the old child and the GONE state
        // both stay.
        AttachHelper.showPhotos(new ArrayList<Photo>(), container, 100, 6, null);
        assertEquals(1, container.getChildCount());
        assertSame(old, container.getChildAt(0));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void showLinkShowsTheUrlAndTheImageOnlyWhenThereIsALargeImage() {
        View container = new View(App.getApplication());
        TextView title = new TextView(App.getApplication());
        ImageView image = new ImageView(App.getApplication());
        container.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        title.setText("old");

        // A null link changes nothing, not even the old title text.
        AttachHelper.showLink(null, container, title, image);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        assertEquals("old", title.getText().toString());

        // A link without a large image shows the container and the URL as the title, but hides the
        // image view.
        AttachHelper.showLink(link("https://vk.com/x", null), container, title, image);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("https://vk.com/x", title.getText().toString());
        assertEquals(View.GONE, image.getVisibility());

        // With imageLarge set, the image view becomes visible and the title follows the new URL.
        AttachHelper.showLink(link("https://vk.com/y", "https://example.com/big.jpg"), container, title, image);
        assertEquals("https://vk.com/y", title.getText().toString());
        assertEquals(View.VISIBLE, image.getVisibility());
    }
}
