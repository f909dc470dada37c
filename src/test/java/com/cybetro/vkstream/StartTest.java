package com.cybetro.vkstream;

import android.widget.Button;

import com.cybetro.vkstream.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {
    @Test
    public void freshStartShowsTheSignInPage() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Button auth = activity.findViewById(R.id.authButton);
        assertEquals("Sign in with VK", auth.getText().toString());
    }
}
