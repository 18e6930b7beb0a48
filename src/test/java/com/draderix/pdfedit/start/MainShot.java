package com.draderix.pdfedit.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** Temporary: screenshots of MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShot {
    @Test
    public void shot() throws Exception {
        TestBackend.server();
        com.draderix.pdfedit.ui.main.activity.GuideActivity g = Robolectric.buildActivity(com.draderix.pdfedit.ui.main.activity.GuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        save(g, "guide0");
        ((androidx.viewpager.widget.ViewPager) g.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        save(g, "guide2");
        save(Robolectric.buildActivity(com.draderix.pdfedit.ui.main.activity.SplashActivity.class).create().start().resume().visible().get(), "splash");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        save(main, "home");
        int[] tabs = {R.id.rl_main_menu_add_type, R.id.rl_main_menu_market, R.id.rl_main_menu_three};
        String[] names = {"tool", "doc", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            save(main, names[i]);
        }
    }

    private static void save(Activity a, String name) throws Exception {
        View screen = a.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/shot/" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
