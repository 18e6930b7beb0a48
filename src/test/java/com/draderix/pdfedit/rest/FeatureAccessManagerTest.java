/*
 * Tests FeatureAccessManager's record of feature keys used today. It checks the record once
 * through the signing flow of WordListActivity and once directly against the manager's
 * SharedPreferences. The test reaches those preferences through the lazy delegate field
 * prefs$delegate, so it can read and rewrite last_date itself.
 */
package com.draderix.pdfedit.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.EditText;

import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.ui.main.activity.WordListActivity;
import com.draderix.pdfedit.utils.ad.FeatureAccessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;

/** The record of features used today. */
@RunWith(RobolectricTestRunner.class)
public class FeatureAccessManagerTest {

    /** Signing a PDF in WordListActivity records "pdf_sign" as used. */
    @Test
    public void signingRecordsTheFeature() throws Exception {
        File pdf = Ui.pdf(new File(Environment.getExternalStorageDirectory(), "合同.pdf"), "contract");
        Ui.grantStorage();
        // The key starts unset, so the final assertTrue proves that the signing flow set it.
        assertFalse(FeatureAccessManager.INSTANCE.hasUsedKey("pdf_sign"));

        WordListActivity activity = Robolectric.buildActivity(WordListActivity.class).setup().get();
        activity.findViewById(R.id.btn_upload).performClick();
        // Ui.pick returns the PDF as the picker's result, and the dialog that follows takes the
        // signer's name in an EditText.
        Ui.pick(activity, pdf);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("张三");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The key is checked only after the success toast, so a signing that failed cannot pass.
        Ui.toast("签名成功");
        assertTrue(FeatureAccessManager.INSTANCE.hasUsedKey("pdf_sign"));
    }

    /** Keys stay for the day, clearAllKeys keeps the date, and a new day clears them. */
    @Test
    public void dailyReset() throws Exception {
        Field delegate = FeatureAccessManager.class.getDeclaredField("prefs$delegate");
        delegate.setAccessible(true);
        // The prefs property is held in a kotlin Lazy, and getValue returns the same
        // SharedPreferences the manager reads.
        SharedPreferences prefs = (SharedPreferences) ((Lazy<?>) delegate.get(FeatureAccessManager.INSTANCE)).getValue();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        FeatureAccessManager.INSTANCE.saveUsedKey("pdf2word");
        assertTrue(FeatureAccessManager.INSTANCE.hasUsedKey("pdf2word"));
        // clearAllKeys drops the keys but keeps last_date at today, so the next read does not
        // treat it as a new day.
        FeatureAccessManager.INSTANCE.clearAllKeys();
        assertFalse(FeatureAccessManager.INSTANCE.hasUsedKey("pdf2word"));
        assertEquals(today, prefs.getString("last_date", null));

        FeatureAccessManager.INSTANCE.saveUsedKey("pdf2word");
        // commit writes synchronously, so the next read sees the past date, treats it as a new
        // day, drops the old key and stores today.
        prefs.edit().putString("last_date", "2000-01-01").commit();
        assertFalse(FeatureAccessManager.INSTANCE.hasUsedKey("pdf2word"));
        assertEquals(today, prefs.getString("last_date", null));
        // Keys saved after the reset count again, while the key from before the reset stays gone.
        FeatureAccessManager.INSTANCE.saveUsedKey("excel2pdf");
        assertTrue(FeatureAccessManager.INSTANCE.hasUsedKey("excel2pdf"));
        assertFalse(FeatureAccessManager.INSTANCE.hasUsedKey("pdf2word"));
    }
}
