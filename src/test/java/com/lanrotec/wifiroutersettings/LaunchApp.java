/*
 * Runs the full launch with real-time pauses so network replies can arrive. It then draws the
 * start screen's window into a bitmap and writes it out as a PNG for a person to look at. It
 * asserts nothing.
 */
package com.lanrotec.wifiroutersettings;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app as the Android host would (Router_Application, then the manifest's
 * launcher activity) with the stand-in ad server answering, lets it run for two seconds and saves
 * the start screen as target/start-screen.png. Run only when named: mvn test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        Router_StartActivity activity = launch();
        View screen = activity.getWindow().getDecorView();
        // 100 rounds of a 10 ms real sleep and a 20 ms looper advance, about two seconds of looper
        // time in all.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        // The decor view's laid-out size sets the bitmap's size, and the NATIVE graphics mode
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, as it does in a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
