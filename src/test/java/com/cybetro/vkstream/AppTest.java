package com.cybetro.vkstream;

import com.cybetro.vkstream.billing.MVP.presenter.IPurchasePresenter;
import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new application and files dir, but the app's static state lives
 * on between tests of one run: it is reset here, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetProcessState() throws Exception {
        Field config = Config.class.getDeclaredField("self");
        config.setAccessible(true);
        config.set(null, null);
        ToolbarManager.callbacks.clear();
        IPurchasePresenter.callbackList.clear();
        Diagnostics.DEBUG = false;
    }
}
