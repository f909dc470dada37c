package com.cybetro.vkstream.ui.MVP.presenter;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.ui.MVP.interactor.StreamInteractor;
import com.cybetro.vkstream.ui.MVP.view.IStreamPresenterListener;
import com.cybetro.vkstream.ui.MVP.view.IStreamServerView;
import com.cybetro.vkstream.ui.MVP.view.IStreamView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.cybetro.vkstream.standin.StandInSignIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StreamPresenterTest extends AppTest {

    /** Records the presenter's calls in order. */
    private static class View implements IStreamView, IStreamServerView {
        /**
         * Presenter callbacks by short name, in arrival order, so the whole sequence can be
         * compared at once.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onStreamReady() { calls.add("streamReady"); }
        @Override public void onRulesReady() { calls.add("rulesReady"); }
        @Override public void onSavingRemoteRules() { calls.add("saving"); }
        @Override public void onServerSaved(boolean result) { calls.add("serverSaved"); }
    }

    /** Records what the interactor reports. */
    private static class Listener implements IStreamPresenterListener {
        /**
         * Interactor results by short name, in arrival order.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onRulesReceived(List<Rule> rules) { calls.add("received"); }
        @Override public void onRulesRequestError() { calls.add("error"); }
        @Override public void onRulesSaved() { calls.add("saved"); }
        @Override public void onRulesCleared() { calls.add("cleared"); }
    }

    private long deletes() {
        // Counts rule deletes in the server's request log, where each entry is the method followed
        // by host and path.
        return server.requests().stream().filter("DELETE streaming.vk.com/rules"::equals).count();
    }

    @Test
    public void connectsOnceThenClearsOnlyWhatTheServerHoldsAndSavesTheRules() {
        String key;
        signedIn();
        View view = new View();
        StreamPresenter presenter = new StreamPresenter(view).setServerView(view);

        presenter.prepareConnection();
        assertTrue(idleUntil(() -> view.calls.contains("serverSaved"), 10000));
        // The key the server handed out in the first round, kept in Config; server.rules(key)
        // reads what the server holds under it.
        key = Config.instance().streamKey;

        presenter.prepareConnection();
        assertTrue(idleUntil(() -> view.calls.contains("rulesReady"), 10000));
        // On the second connection the server holds no rules yet, so nothing is deleted.
        assertEquals(0, deletes());

        presenter.saveRemoteRules(Arrays.asList(new Rule("a", "кошки"), new Rule("b", "собаки")));
        assertTrue(idleUntil(() -> view.calls.contains("streamReady"), 10000));
        // The full call sequence across the first connection, the second one and the save.
        assertEquals(Arrays.asList("serverSaved", "rulesReady", "saving", "streamReady"), view.calls);
        assertEquals(2, server.rules(key).size());

        view.calls.clear();
        presenter.prepareConnection();
        assertTrue(idleUntil(() -> view.calls.contains("rulesReady"), 10000));
        // The third connection deletes the two saved rules, one request each.
        assertEquals(2, deletes());
        assertTrue(server.rules(key).isEmpty());

        // once cancelled, nothing more is sent
        presenter.cancel();
        int sent = server.requests().size();
        presenter.saveRemoteRules(Collections.singletonList(new Rule("c", "птицы")));
        // Runs the looper for half a second with no exit condition, so any late request has time
        // to go out.
        idleUntil(() -> false, 500);
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void aRejectedRulesRequestStopsTheSequence() {
        signedIn();
        Config config = Config.instance();
        config.streamingUrl = "streaming.vk.com";
        // A URL and key are already stored, so the first call goes to the rules request; the
        // server does not know this key.
        config.streamKey = "unknown";
        config.save();
        View view = new View();

        new StreamPresenter(view).setServerView(view).prepareConnection();
        assertTrue(idleUntil(() -> server.requests().contains("GET streaming.vk.com/rules"), 10000));
        idleUntil(() -> false, 500);
        // A rejected rules request must not reach onRulesReady.
        assertFalse(view.calls.contains("rulesReady"));
    }

    @Test
    public void anApiErrorIsNoServer() {
        signedIn();
        // The server rejects this token, so streaming.getServerUrl answers with an API error.
        Config.instance().account.accessToken = "revoked";
        View view = new View();

        new StreamPresenter(view).setServerView(view).prepareConnection();
        assertTrue(idleUntil(() -> server.apiCalls("streaming.getServerUrl").size() == 1, 10000));
        idleUntil(() -> false, 500);
        assertFalse(view.calls.contains("serverSaved"));
        // No stream key is stored after the error.
        assertNull(Config.instance().streamKey);
    }

    @Test
    public void aRejectedRuleOrAFailedRequestReportsAnErrorAndStops() {
        signedIn();
        View view = new View();
        new StreamPresenter(view).setServerView(view).prepareConnection();
        assertTrue(idleUntil(() -> view.calls.contains("serverSaved"), 10000));
        String key = Config.instance().streamKey;

        // a rule the server already holds is rejected, and the rules after it are not sent
        Listener saving = new Listener();
        new StreamInteractor().saveRemoteRules(Collections.singletonList(new Rule("a", "кошки")), saving);
        // The first save stores rule a, so sending it again below is a duplicate.
        assertTrue(idleUntil(() -> saving.calls.contains("saved"), 10000));
        saving.calls.clear();
        new StreamInteractor().saveRemoteRules(Arrays.asList(new Rule("a", "кошки"), new Rule("b", "собаки")), saving);
        assertTrue(idleUntil(() -> !saving.calls.isEmpty(), 10000));
        // Exactly one error and no saved report: the second rule is not sent after the first is
        // refused.
        assertEquals(Collections.singletonList("error"), saving.calls);
        // The server still holds only the first rule.
        assertEquals(1, server.rules(key).size());

        // with the server gone, saving and clearing report an error instead of waiting forever
        server.shutdown();
        Listener failed = new Listener();
        new StreamInteractor().saveRemoteRules(Collections.singletonList(new Rule("c", "птицы")), failed);
        new StreamInteractor().clearRemoteRules(Collections.singletonList(new Rule("a", "кошки")), failed);
        // Both calls must end in a callback; waiting for two shows that neither one hangs.
        assertTrue(idleUntil(() -> failed.calls.size() == 2, 10000));
        assertEquals(Arrays.asList("error", "error"), failed.calls);
    }
}
