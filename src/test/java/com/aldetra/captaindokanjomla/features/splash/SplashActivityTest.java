/*
 * Checks where the splash leads by advancing Robolectric's main looper by hand. Nothing may start
 * before 3 s have passed. At 3 s the splash finishes and starts either login or the orders screen,
 * depending on the saved login flag.
 */
package com.aldetra.captaindokanjomla.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.features.splash.view.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash shows for its 3 s, then opens login or the orders, and finishes either way. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Idles 2900 ms and expects no started activity, then idles 100 ms more to reach 3000 ms. peek
     * leaves the intent queued, so the final get still returns the started class name.
     */
    private String screenAfterSplash() throws Exception {
        ShopApi.fresh();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nobodyLoggedInGoesToLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void loggedInMemberGoesToOrders() throws Exception {
        // Sets Pref_Is_Login in the Pref preferences before the splash is built, so the splash
        // sees a logged-in member.
        ApplicationProvider.getApplicationContext().getSharedPreferences("Pref", Context.MODE_PRIVATE)
                .edit().putBoolean("Pref_Is_Login", true).apply();
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
