/*
 * Runs the app's launch screen once under Robolectric against a stub server, then reports what
 * appeared. The launcher activity is resolved from the package's launch intent and driven through
 * setup. The main looper is then drained so posted work, and any dialog it opens, can settle. The
 * screen's texts are printed and drawn into a bitmap, the latest showing dialog is overlaid, and
 * the result is saved as a PNG. The server is stopped in finally even if a step fails.
 */
package com.draderix.pdfedit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draderix.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app as the launcher does (the manifest's LAUNCHER activity),
 * with the backend stand-in running, prints the texts on screen and writes a PNG of it to target/screens/.
 * Robolectric is the host; this taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Uses port 18080, the port in the app's base address, so the app's requests reach this
        // server.
        StubServer server = StubServer.start(18080);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Class.forName needs the launcher class on the test classpath. asSubclass fails at
            // once if the named component is not an Activity.
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs the messages posted during startup, such as a dialog shown after onResume,
            // before the screen is read.
            ShadowLooper.idleMainLooper();
            View screen = activity.getWindow().getDecorView();
            // Only the most recently created dialog is considered. An earlier dialog that is still
            // showing is neither printed nor drawn.
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("== " + launcher.getSimpleName());
            printTexts(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                System.out.println("== dialog");
                printTexts(top);
                // Dims the drawn screen with a translucent black layer, then centers the dialog's
                // decor view on the canvas and draws it over the screen.
                canvas.drawColor(0x99000000);
                canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            // The file is named after the launcher class, so a later run overwrites the previous
            // image.
            File out = new File("target/screens/" + launcher.getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screen: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Skips hidden and gone subtrees entirely, so none of their texts are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text, including EditTexts with no input, print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
