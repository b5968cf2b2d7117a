package com.selrirex.proplayers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.ApiServer;

/**
 * The README's start: does the host's part and no more. It starts the API stand-in on 127.0.0.1
 * and points the app at it, starts the launcher activity as Android would (the application
 * BaseApp first), lets the main looper run in real time for -Dseconds (default 15), then prints
 * the texts visible on the screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // -Dport chooses the port; without it 0 is passed.
        ApiServer server = ApiServer.start(Integer.getInteger("port", 0));
        System.setProperty("proplayers.api", server.apiUrl());
        System.out.println("API stand-in at " + server.apiUrl());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 15);
        // Each round sleeps 50 ms so background I/O can progress, then runs what it posted to the
        // main thread and advances the looper clock by the same 50 ms. The default of 15 seconds
        // gives about 300 rounds.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Visible texts:\n" + texts);

        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw()
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If the target folder is missing,
        // FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * This is a depth-first, pre-order walk, so texts come out in view-tree order. A hidden view
     * ends the descent, because none of its children can be shown either.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        // Empty texts are skipped, so blank labels add no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
