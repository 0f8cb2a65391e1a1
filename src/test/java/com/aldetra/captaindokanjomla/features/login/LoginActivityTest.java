/*
 * Drives LoginActivity under Robolectric only through its views: type into both fields, tap login,
 * let the main looper run, then check what the screen did. Empty fields must be caught on the
 * screen with focus, hint colour and snackbar, and must send no request. A refused password must
 * surface the server's own message in a toast. An accepted one must store the session in the
 * "Pref" preferences and start MainActivity, whose first orders request must carry that stored
 * token. The language switch restarts the screen, and the restarted screen's texts, layout
 * direction and request language all follow it.
 */
package com.aldetra.captaindokanjomla.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** Logging in, its field errors and the server's refusal; switching the language. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Server handle for the test; its lastHeaders lookup is how a test sees whether, and with what
     * headers, the app called a given path.
     */
    private ShopApiServer api;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        api = ShopApi.fresh();
        // The same preferences file the app writes its login flags and token to, so assertions
        // read the app's real session state.
        prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
    }

    /**
     * Fills both fields, clicks, then idles the main looper so work posted by the click has run
     * before assertions. Server replies can still arrive later, which is why callers also await.
     * Returns the same activity so it chains after buildActivity.
     */
    private static LoginActivity logIn(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.editText_user_name)).setText(user);
        ((EditText) activity.findViewById(R.id.editText_password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds the text view Material puts inside a shown snackbar; if no snackbar is attached the
     * lookup gives null and the test fails with an exception.
     */
    private static String snackbar(LoginActivity activity) {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void emptyFieldsShowTheirErrorsOnThoseFields() {
        // Password is non-empty here, so only the user-name check can fail.
        LoginActivity activity = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "", "x");
        EditText user = activity.findViewById(R.id.editText_user_name);
        assertTrue(user.hasFocus());
        assertEquals(activity.getColor(R.color.colorAccent), user.getCurrentHintTextColor());
        assertEquals(activity.getString(R.string.error_user_name_empty), snackbar(activity));

        // Reuses the same screen with the user name filled and the password empty, so this time
        // only the password check can fail.
        logIn(activity, "preparer@shop.example", "");
        EditText password = activity.findViewById(R.id.editText_password);
        assertTrue(password.hasFocus());
        assertEquals(activity.getColor(R.color.colorAccent), password.getCurrentHintTextColor());
        assertEquals(activity.getString(R.string.error_password_empty), snackbar(activity));
        // No recorded headers for the login path means neither attempt above reached the server.
        assertNull(api.lastHeaders("user/teamLogin"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                "preparer@shop.example", "nope");
        // The toast comes after the server's answer, off the click, so a single idle is not
        // enough; poll until it exists.
        ShopApi.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("البريد الإلكتروني أو كلمة المرور غير صحيحة", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Default false, so a missing key also counts as not logged in.
        assertFalse(prefs.getBoolean("Pref_Is_Login", false));
    }

    @Test
    public void rightPasswordSavesTheSessionAndOpensTheOrders() throws Exception {
        LoginActivity activity = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                "envoy@shop.example", "envoy1234");
        // The screen finishing is the sign that login completed and the next screen was started.
        ShopApi.await(activity::isFinishing);
        assertTrue(prefs.getBoolean("Pref_Is_Login", false));
        assertTrue(prefs.getBoolean("PREF_IS_ENVOY", false));
        // Kept so the header check below proves MainActivity sends exactly the token login stored.
        String token = prefs.getString("com.aldetra.captaindokanjomla.USER_TOKEN", null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Builds MainActivity from the very intent login started, as the system would.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        ShopApi.await(() -> api.lastHeaders("team/getOrders") != null);
        assertEquals("Bearer " + token, api.lastHeaders("team/getOrders").getFirst("Authorization"));
        // No language switch has happened in this test, so requests go out as Arabic.
        assertEquals("ar", api.lastHeaders("team/getOrders").getFirst("Content-Language"));
    }

    @Test
    public void languageSwitchRestartsTheScreenInTheOtherLanguage() throws Exception {
        LoginActivity arabic = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The default language lays the screen out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        arabic.findViewById(R.id.linearLayout_change_language).performClick();
        // The switch finishes the screen; the restart is the intent it started next.
        assertTrue(arabic.isFinishing());

        LoginActivity english = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(arabic).getNextStartedActivity()).setup().get();
        assertEquals("Log in", ((Button) english.findViewById(R.id.button_login)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
        logIn(english, "preparer@shop.example", "nope");
        ShopApi.await(() -> ShadowToast.getLatestToast() != null);
        // After the switch, requests carry "en" and the server answers with its English message.
        assertEquals("en", api.lastHeaders("user/teamLogin").getFirst("Content-Language"));
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());

        // Switching again goes back to Arabic, so the control toggles rather than setting one
        // language.
        english.findViewById(R.id.linearLayout_change_language).performClick();
        LoginActivity back = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(english).getNextStartedActivity()).setup().get();
        assertEquals("تسجيل الدخول", ((Button) back.findViewById(R.id.button_login)).getText().toString());
    }
}
