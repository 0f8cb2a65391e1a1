/*
 * Follows the app from its launcher intent through each screen that finishes and starts another,
 * then reports the screen where the chain stops. Each screen is built with setup() and the looper
 * clock is moved on 4 seconds. If the screen is then finishing, the activity it started is built
 * next. The last screen's visible texts are then printed by a depth-first walk of its views, and
 * its decor view is drawn into a PNG file.
 */
package com.aldetra.captaindokanjomla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): starts the API replacement, points the app at it, launches the launcher
 * activity as a tap on the icon would, lets the splash's time pass, then prints the screen it
 * reached with its texts and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API replacement: " + ShopApi.fresh().address());
        Context context = ApplicationProvider.getApplicationContext();
        // The launch intent names the manifest's launcher activity, so the start matches a tap on
        // the app icon.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The class is loaded from the intent's component name, so whichever activity a screen
            // started is built next, whatever its type.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            // idleFor moves the looper clock forward, so delayed posts, such as a screen's timer,
            // run within these 4 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Only a screen that is finishing counts as having moved on; a screen that stays open
            // ends the loop and is the one reported.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Reached " + activity.getClass().getSimpleName() + ", showing:");
        printTexts(root);
        // setup() has already laid out the decor view, so its width and height give the picture's
        // size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Relative to the working directory, so the picture lands under target of the directory
        // the tests run from.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view is skipped with its whole subtree, so hidden texts are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An EditText with no text shows its hint, since that is what the user sees; any other
            // TextView shows its text, even if empty.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            // Empty strings and a null hint are dropped, so only texts that show something are
            // printed.
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // Children are visited in index order, so texts print roughly in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
