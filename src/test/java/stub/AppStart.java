/*
 * Walks the app from its launcher screen, following each activity the current screen starts, for
 * at most ten screens. Each screen is written to target/start as a PNG and as a text file of its
 * visible texts. Native graphics and the 360x640 dp xhdpi qualifiers draw the screens at a
 * phone-sized resolution. The walk stops early when a screen starts nothing within about three
 * seconds.
 */
package stub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilania.qslmarket.module.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the market stand-in on 127.0.0.1, the launcher activity under Robolectric, and each
 * screen it shows written to target/start/ as a PNG with its visible texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Starting the server also points the base API URL at it, so the screens reach it.
        System.out.println("Market stand-in at " + Hosts.market().baseUrl());
        File dir = new File("target/start");
        dir.mkdirs();
        // An explicit launcher intent for the start screen in the app's package.
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.prilania.qslmarket", StartActivity.class.getName());
        for (int n = 1; next != null && n <= 10; n++) {
            // Builds whichever activity the previous screen started, using that screen's intent
            // with its extras; visible() attaches the window so the views draw.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();
            // Up to 30 rounds of 100 ms in which the looper clock advances and real time passes so
            // network threads can answer; the loop ends early once the screen starts another
            // activity.
            for (int i = 0; i < 30 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            // Numbered names keep the files in the order visited, for example 1-StartActivity
            // before 2-WelcomeActivity.
            String name = n + "-" + screen.getClass().getSimpleName();
            shot(screen, new File(dir, name + ".png"));
            try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, name + ".txt")), StandardCharsets.UTF_8)) {
                texts(screen.getWindow().getDecorView(), w);
            }
            System.out.println("Screen " + name + " written to " + dir);
            // Null when the screen started nothing, which ends the loop.
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void shot(Activity screen, File file) throws IOException {
        View root = screen.getWindow().getDecorView();
        // 720x1280 pixels is 360x640 dp at the xhdpi factor of two, so the bitmap matches the
        // configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View v, Writer w) throws IOException {
        // Hidden views and everything under them are skipped.
        if (!v.isShown()) return;
        // Any TextView with text is written, including buttons and edit fields, one line each in
        // depth-first layout order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            w.write(((TextView) v).getText() + "\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), w);
        }
    }
}
