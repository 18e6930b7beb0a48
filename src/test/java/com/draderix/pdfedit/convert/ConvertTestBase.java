package com.draderix.pdfedit.convert;

import android.app.Activity;
import android.content.Intent;

import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.Ui;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * What the conversion tests share: the stand-in running, and storage granted, with its Download folder.
 */
abstract class ConvertTestBase {

    @Before
    public void setUpBackend() {
        TestBackend.server();
        Ui.grantStorage();
        Ui.download("").mkdirs();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
