/*
 * Exercises a live stream against the test's server: opening a stream registers its rules,
 * published posts arrive as pages in the StreamPage ViewPager, and prev and next move between
 * those pages. watchFirstStream taps a row and waits until the server holds exactly one open
 * socket for the token's key; publishing needs that first. publish asks the server for one post
 * and waits until the adapter count reaches the expected number. Every wait passes 10000 ms to
 * idleUntil. The server keeps rules per key and a log of requests, so the tests can check what the
 * app sent.
 */
package com.cybetro.vkstream.ui.pages;

import android.view.View;
import android.widget.TextView;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.data.models.db.WallPost;
import com.cybetro.vkstream.standin.StandInServer;
import com.cybetro.vkstream.ui.activities.MainActivity;
import com.cybetro.vkstream.ui.pages.adapters.PostsAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cybetro.vkstream.standin.StandInSignIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StreamPageTest extends AppTest {

    /**
     * Keeps the rule tags in server order, so comparisons check order as well as content.
     */
    private static List<String> tags(List<StandInServer.Rule> rules) {
        List<String> tags = new ArrayList<>();
        for (StandInServer.Rule rule : rules) tags.add(rule.tag);
        return tags;
    }

    /** Opens the list's first stream and waits until its socket is open. */
    private StreamPage watchFirstStream(MainActivity activity, String token) {
        // Waits 600 ms so the list has rows before row() looks up the first one.
        idle(600);
        row(page(activity, StreamsPage.class).recyclerView, 0).performClick();
        idle(0);
        // The key exists only once the app has got it for this token, so it is checked for null
        // before its socket count is read.
        assertTrue(idleUntil(() -> server.keyFor(token) != null && server.openSockets(server.keyFor(token)) == 1, 10000));
        return page(activity, StreamPage.class);
    }

    /** Butterknife takes one click per turn of the main looper. */
    private static void click(View button) {
        button.performClick();
        idle(0);
    }

    private void publish(StreamPage page, int count) {
        assertEquals(1, server.publish(-2002, 203));
        // count is the pager size expected after this one post, so callers pass 1, 2, 3 and so on
        // in sequence.
        assertTrue(idleUntil(() -> page.viewPager.getAdapter().getCount() == count, 10000));
    }

    @Test
    public void watchingAStreamRegistersItsRulesAndShowsMatchingPosts() {
        stream("Технологии", "iphone", "android");
        stream("Юмор", "мемы");
        String token = signedIn().accessToken;
        MainActivity activity = openMain();
        StreamsPage list = page(activity, StreamsPage.class);
        final StreamPage page = watchFirstStream(activity, token);
        String key = server.keyFor(token);
        assertEquals("streaming.vk.com", Config.instance().streamingUrl);
        assertEquals(key, Config.instance().streamKey);
        // The server holds the first stream's tags, in the order the stream listed them.
        assertEquals(Arrays.asList("iphone", "android"), tags(server.rules(key)));

        assertEquals(1, server.publish(-2002, 202));
        // The adapter may still be null right after opening, so it is checked before its count is
        // read.
        assertTrue(idleUntil(() -> page.viewPager.getAdapter() != null && page.viewPager.getAdapter().getCount() == 1, 10000));
        final EventPage post = (EventPage) ((PostsAdapter) page.viewPager.getAdapter()).getItem(0);
        // the author and the post come from two requests
        assertTrue(idleUntil(() -> post.nameView.getText().toString().startsWith("Технологии сегодня")
                && post.titleView.getText().toString().startsWith("Технологии недели"), 10000));
        // The post's tags are the stream's rule tags joined with ", ", in rule order.
        assertEquals("iphone, android", post.tagsView.getText().toString());
        assertTrue(post.photosContainer.getChildCount() > 0);

        activity.findViewById(R.id.save).performClick();
        idle(0);
        assertEquals("Post saved", ShadowToast.getTextOfLatestToast());
        // The saved post carries the id of the post published above.
        assertEquals(202, RealmHelper.get().where(WallPost.class).findFirst().id);

        // a second stream: the first one's rules are cleared on the server before its own are posted
        activity.onBackPressed();
        idle(600);
        row(list.recyclerView, 1).performClick();
        idle(0);
        // Opening the second row leaves its single tag under the same key, replacing the first
        // stream's two.
        assertTrue(idleUntil(() -> tags(server.rules(key)).equals(Arrays.asList("мемы")), 10000));
        assertTrue(server.requests().contains("DELETE streaming.vk.com/rules"));
    }

    @Test
    public void prevAndNextStepOnePostAndNewPostsAreShownOnlyFromTheLastPost() {
        stream("Технологии", "android");
        String token = signedIn().accessToken;
        StreamPage page = watchFirstStream(openMain(), token);
        TextView prev = page.getActivity().findViewById(R.id.prev), next = page.getActivity().findViewById(R.id.next);
        for (int i = 1; i <= 3; i++) publish(page, i);
        // After three posts the pager is on the newest one, index 2.
        assertEquals(2, page.viewPager.getCurrentItem());

        assertEquals("Prev", prev.getText().toString());
        assertEquals("Next", next.getText().toString());
        click(prev);
        assertEquals(1, page.viewPager.getCurrentItem());
        click(prev);
        click(prev);
        // From index 1, two prev clicks stop at index 0 and go no further.
        assertEquals(0, page.viewPager.getCurrentItem());
        click(next);
        assertEquals(1, page.viewPager.getCurrentItem());

        publish(page, 4);   // the user went back: stays on the older post
        assertEquals(1, page.viewPager.getCurrentItem());
        click(next);
        click(next);
        click(next);
        // From index 1, three next clicks stop at the last index, 3.
        assertEquals(3, page.viewPager.getCurrentItem());

        idle(7000);         // the last post's countdown ends
        assertEquals(View.INVISIBLE, page.progressBar.getVisibility());
        publish(page, 5);
        assertEquals(4, page.viewPager.getCurrentItem());
        // Once the countdown has ended the progress bar is hidden. A new post then moves the pager
        // to index 4 and shows the bar again.
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
    }
}
