/*
 * Walks the app's start without user input: it builds the launcher activity, lets it settle,
 * prints its visible texts and draws its window to a PNG, then does the same for each activity the
 * app starts by itself until none is started. Screens are numbered in the order they open, so the
 * files read like 3-LoginAct.png.
 */
package com.valdavia.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: launches the manifest's launcher activity against the backend stand-in,
 * follows the screens the app opens by itself, prints each one and saves a PNG of it in
 * target/start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ends when a screen starts nothing; a screen that keeps starting others keeps the loop
        // going.
        for (int n = 1; intent != null; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("screen " + n + ": " + activity.getClass().getName() + " " + texts);
            // Drawn at the window's laid-out size, which the qualifiers fix at 360 by 780 dp.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent = shadowOf(app).getNextStartedActivity();
            // Intents naming no component are only printed by their action and skipped, since no
            // activity class can be built for them.
            while (intent != null && intent.getComponent() == null) {
                System.out.println("request to the system: " + intent.getAction());
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Lets the backend's answers come in and the screen take them. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of idling with 20 ms sleeps give about a second for answers from other
        // threads to be posted and run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so none of its texts are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
