/*
 * Launches the game on a new save with native graphics, lets it run three seconds, then prints the
 * current child screen's class name and the visible text it shows. The parent window's decor view
 * is drawn into a bitmap. Any dialog still showing is painted centred on top, and the picture is
 * written as a PNG under target. There are no assertions, so the test reports what is on screen
 * but never checks it.
 */
package com.cybenex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the game as a phone does and shows what it shows: not part of the test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
    @Test
    public void start() throws Exception {
        Phone.prepare();
        ParentActivity parent = Phone.launch();
        Phone.run(3000);
        Activity screen = Phone.shown(parent);
        System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            for (String text : Phone.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
        View root = parent.getWindow().getDecorView();
        // Math.max keeps both sides at least 1 px, since Bitmap.createBitmap throws when a width
        // or height is zero, as it is for an unlaid view.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + Phone.texts(dialog.getWindow().getDecorView()));
            View dialogView = dialog.getWindow().getDecorView();
            // Moves the canvas by half the size difference on each axis, so the dialog's decor
            // view is painted in the middle of the screenshot.
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, so the PNG lands in the target folder of
        // wherever the tests are run.
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
