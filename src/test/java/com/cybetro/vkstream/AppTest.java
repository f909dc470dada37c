package com.cybetro.vkstream;

import android.app.Activity;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybetro.vkstream.billing.MVP.presenter.IPurchasePresenter;
import com.cybetro.vkstream.data.models.db.Account;
import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.activities.MainActivity;
import com.cybetro.vkstream.standin.StandInServer;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.robolectric.util.reflector.Reflector.reflector;

import retrofit2.Retrofit;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric gives every test a new application and files dir, but the app's static state lives
 * on between tests of one run: it is reset here, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = AppTest.AndroidBack.class)
public abstract class AppTest {

    /** Back as Android does it (Robolectric's activity only finishes): pops the page back stack first. */
    @Implements(Activity.class)
    public static class AndroidBack extends ShadowActivity {
        @RealObject private Activity activity;

        @Implementation
        @Override
        protected void onBackPressed() {
            reflector(Direct.class, activity).onBackPressed();
        }

        @ForType(Activity.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void onBackPressed();
        }
    }

    /** The stand-in for the social network's servers, new for each test; all network goes to it. */
    protected StandInServer server;

    @Before
    public void resetProcessState() throws Exception {
        server = StandInServer.start();
        androidRetrofit();
        Field config = Config.class.getDeclaredField("self");
        config.setAccessible(true);
        config.set(null, null);
        ToolbarManager.callbacks.clear();
        IPurchasePresenter.callbackList.clear();
        Diagnostics.DEBUG = false;
    }

    /**
     * Retrofit picks its platform once, by the VM's name: on a device it answers on the main thread,
     * on a desktop JVM on OkHttp's threads. It is made to pick Android's, as the app runs on it.
     */
    private static void androidRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @After
    public void stopTheServer() {
        VKSdk.logout();
        server.shutdown();
    }

    /**
     * The state a sign-in leaves: the VK SDK's stored token and the app's account, with a token the
     * stand-in server knows.
     */
    protected Account signedIn() {
        Account account = new Account();
        account.userId = 1001;
        account.screenName = "Анна Смирнова";
        account.accessToken = server.issueToken(1001);
        VKAccessToken.tokenFromUrlString("access_token=" + account.accessToken + "&expires_in=0&user_id=1001").save();
        account.save();
        Config.instance().switchAccount(account);
        return account;
    }

    /** A stream saved as the app saves it: ready once it has rules. */
    protected static Stream stream(String name, String... words) {
        Stream stream = new Stream();
        stream.name = name;
        for (String word : words) stream.rules.add(new Rule(word, word));
        stream.save();
        return stream;
    }

    protected static MainActivity openMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return activity;
    }

    /** Runs the main looper, first what is due now, then what is due within ms. */
    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper();
        if (ms > 0) ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The page on top, found by its tag (the page's simple class name). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(Activity activity, Class<T> cls) {
        return (T) activity.getFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    /** The text view under root whose text starts with text (depth first), or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
