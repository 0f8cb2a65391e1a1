package presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;

/**
 * Drives the splash screen: shows the progress bar for AppConstants.SPLASH_TIME_OUT, then opens
 * the order list for a logged-in user or the login screen otherwise, and closes the splash.
 */
public class SplashPresenter {
    private Activity activity;
    /**
     * The main looper runs openNextScreen on the UI thread, where startActivity and finish belong.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashPresenter(Activity activity) {
        this.activity = activity;
    }

    public void startLoading(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        // The posted runnable keeps the activity referenced until the timeout. The guard in
        // openNextScreen covers a splash that is gone by then.
        handler.postDelayed(this::openNextScreen, AppConstants.SPLASH_TIME_OUT);
    }

    /**
     * Does nothing when the splash has already gone (Back pressed, or destroyed for a
     * configuration change whose new splash posts its own wait), so only one screen opens.
     */
    private void openNextScreen() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        Intent intent;
        if (AppSharedMethods.isLogin()) {
            intent = MainActivity.createIntent(activity);
        } else {
            intent = LoginActivity.getStartIntent(activity);
        }
        activity.startActivity(intent);
        // Finishing the splash keeps Back on the next screen from returning to it.
        activity.finish();
    }
}
