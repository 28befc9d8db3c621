/*
 * Time is driven by hand through the main looper. The splash screen gets 1.5 s of virtual time to
 * start its successor, which is then built from the captured intent, and the home list is polled
 * until it has items. At each step, show prints the texts under a root view and renders that view
 * into a PNG.
 */
package com.quaritix.chessone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritix.chessone.ui.activity.MainActivity;
import com.quaritix.chessone.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start run (README's start command, not part of the tests): the host's part only. It starts
 * the stand-in server, launches the app at its launcher activity, follows it to the main screen,
 * and saves a screenshot of each screen under target/screens while printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash.getWindow().getDecorView());

        // Advances the main looper's clock, running every message posted with a delay of up to 1.5
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The consent dialog may not appear, for example when agreement is already stored, so both
        // checks guard the close click.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            show("consent", consent.getWindow().getDecorView());
            consent.findViewById(R.id.tv_close).performClick();
        }
        RecyclerView hot = main.findViewById(R.id.home_recycler);
        // until gives up after 10 s and its result is ignored, so the screenshot is taken even if
        // the list never fills.
        TestSupport.until(() -> hot.getAdapter().getItemCount() > 0);
        show("main", main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        // The multiline regex inserts three spaces at the start of every line of text.
        System.out.println("== " + name + ":\n" + TestSupport.texts(root).replaceAll("(?m)^", "   "));
        // A root that was never laid out has width 0, which createBitmap rejects, so it is first
        // laid out at 1080 by 1920.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }
}
