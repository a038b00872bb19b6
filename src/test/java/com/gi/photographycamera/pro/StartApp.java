/*
 * These Robolectric helpers drive the app the way a user starts it. launch() resolves the
 * manifest's launch intent and builds that activity. next() advances the main looper's fake clock
 * past the splash delay and builds whatever activity the splash started, which WallpaperEditorTest
 * also uses to reach the editor. The start test chains the two, draws the editor's decor view into
 * a bitmap saved as target/start.png, and then walks the view tree to print the texts and labels.
 */
package com.gi.photographycamera.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person does: the launcher activity from the manifest, then, after the
 * splash's delay, the activity it opened. Run with: mvn test -Dtest=StartApp
 * (its name keeps it out of a plain mvn test). It writes target/start.png and prints the texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the launcher's activity, as the manifest names it. */
    static Activity launch() throws Exception {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Lets the splash screen's delay pass and starts the activity that it opened. */
    static Activity next(Activity from) throws Exception {
        // Five seconds of fake time covers the splash's 2000 ms postDelayed. Idling for less
        // leaves getNextStartedActivity null, and start() then throws when it reads the component.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component name. setup() drives the activity from
        // create through resume, so its views are laid out and sized before get() returns it.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
    }

    @Test
    public void start() throws Exception {
        View screen = next(launch()).getWindow().getDecorView();
        // This needs a laid-out decor view, because createBitmap throws when the width or height
        // is zero.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        print(screen);
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof FloatingActionButton && ((FloatingActionButton) view).getLabelText() != null) {
            System.out.println("menu: " + ((FloatingActionButton) view).getLabelText());
        }
        // The loop condition re-checks instanceof on each pass, so a leaf view runs zero
        // iterations. Children are visited depth-first in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
