package com.aldetra.captaindokanjomla.features.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the tests of the orders screen and the screens it opens share: log in, open, look. */
public final class Session {

    /** Logs in through the login screen, as a team member does. */
    public static void logIn(boolean envoy) throws Exception {
        // Granted before any screen is built.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_user_name)).setText(envoy ? "envoy@shop.example" : "preparer@shop.example");
        ((EditText) login.findViewById(R.id.editText_password)).setText(envoy ? "envoy1234" : "prep1234");
        login.findViewById(R.id.button_login).performClick();
        ShopApi.await(login::isFinishing);
        // Drains the intents the login recorded, so that later getNextStartedActivity calls see
        // only what each test starts.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the orders screen it opens is built by each test itself
        }
    }

    /** The orders screen, once its list has come. */
    public static MainActivity orders() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopApi.await(() -> spinner(main).getVisibility() != View.VISIBLE);
        return main;
    }

    /** The screen's own spinner (each card has one of that id too): its layout's last view. */
    public static View spinner(MainActivity main) {
        // Relies on the spinner being the last child of linearLayout_main's parent; reordering
        // that layout breaks this lookup.
        ViewGroup root = (ViewGroup) main.findViewById(R.id.linearLayout_main).getParent();
        return root.getChildAt(root.getChildCount() - 1);
    }

    /** The row at that position, laid out as on a screen. */
    public static View row(FragmentActivity activity, int list, int position) {
        // Runs posted work due within 50 ms, such as adapter updates, before the list is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView recycler = activity.findViewById(list);
        // Robolectric gives views no size, so the list is measured and laid out at 1080x1920;
        // without this it creates no rows.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // This is null for a position that is not laid out, e.g. beyond the 1920-pixel height.
        return holder == null ? null : holder.itemView;
    }

    public static int count(FragmentActivity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    public static DialogFragment dialog(FragmentActivity activity, Class<?> type) {
        // Dialogs are found by a tag equal to their class's simple name, so they must be shown
        // under that tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Takes the device off the network, or puts it back on. */
    public static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
