/*
 * Checks that the sign-in cache sees an account written through Play Services' own Storage after
 * the cache instance was obtained. The cache starts empty in the fresh Robolectric application and
 * then returns the saved account's email from that same instance.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInCacheTest {

    @Test
    public void readsAccountSavedByPlayServices() {
        Context context = ApplicationProvider.getApplicationContext();
        GoogleSignInCache cache = GoogleSignInCache.getInstance(context);
        // Robolectric gives each test a new application, so nothing has been saved yet.
        assertNull(cache.getSavedAccount());

        Storage.getInstance(context).saveDefaultGoogleSignInAccount(
                GoogleSignInAccount.fromAccount(new Account("envoy@shop.example", "com.google")),
                GoogleSignInOptions.DEFAULT_SIGN_IN);

        // Read through the instance taken before saving, so a value captured only at getInstance
        // would fail here.
        assertEquals("envoy@shop.example", cache.getSavedAccount().getEmail());
    }
}
