package com.cybetro.vkstream.ui.MVP.interactor;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.Event;
import com.cybetro.vkstream.data.models.db.Group;
import com.cybetro.vkstream.data.models.db.User;
import com.cybetro.vkstream.data.models.db.WallPost;
import com.cybetro.vkstream.ui.MVP.view.IEventPresenterListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.cybetro.vkstream.standin.StandInSignIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventInteractorTest extends AppTest {

    @Test
    public void aUserAuthorIsLoadedAndKeptWithItsName() {
        signedIn();
        Event.Author author = new Event.Author();
        author.id = 1002;
        // Filled by the listener callback; the list lets the lambda below see the result.
        List<User> loaded = new ArrayList<>();

        new EventInteractor().loadAuthor(author, new IEventPresenterListener() {
            @Override public void onUserLoaded(User user) { loaded.add(user); }
            @Override public void onGroupLoaded(Group group) { }
            @Override public void onPostLoaded(WallPost post) { }
        });
        // The load is asynchronous, so the test waits up to 10000 ms for the callback.
        assertTrue(idleUntil(() -> !loaded.isEmpty(), 10000));
        assertEquals("Дмитрий Иванов", loaded.get(0).getName());
        // Read back from Realm by id, which shows the user was stored and not only passed on.
        assertEquals("Дмитрий Иванов", RealmHelper.get().where(User.class).equalTo("id", 1002).findFirst().getName());
    }
}
