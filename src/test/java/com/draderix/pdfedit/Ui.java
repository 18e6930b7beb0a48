/*
 * Collects static helpers that drive Robolectric activities for the app's tests: taps framed by
 * main looper drains, text input and reads by view id, and starting the activity an intent names.
 * Started intents are found either at once with started, or by polling through TestBackend.waitFor
 * with nextIntent and next. The picker helpers answer the activity's pending chooser with a file
 * or content Uri, and toast waits for a given text. grantStorage grants permissions, and download
 * and pdf place input files under external storage using iText.
 */
package com.draderix.pdfedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** The steps the tests of every area share: taps, the screens the app starts, toasts, input files. */
public final class Ui {

    private Ui() {
    }

    /**
     * A tap as a user makes it: the main looper runs first (ButterKnife's DebouncingOnClickListener takes a
     * click only after its re-enable message has run) and after (what the click posted).
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * setText fires the field's text watchers directly, with no tap and no looper drain.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the activity a started intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The cast is unchecked. A caller expecting the wrong activity type fails with
            // ClassCastException where the result is assigned.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start, resume and visible, so the returned
            // activity is on screen.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started, checked to be of the given class. */
    public static Intent started(Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue. Each start can therefore be
        // checked once, and a start left unchecked is what the next call sees.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the app to start cls (other starts are passed over) and returns its intent. */
    public static Intent nextIntent(Class<?> cls) {
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            Intent i;
            // Intents for other classes are taken from the queue and dropped while searching, so a
            // later started() will not see them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    // Returning inside the loop leaves any starts after the match queued for later
                    // calls.
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the app to start cls and opens it. */
    public static <T extends Activity> T next(Class<T> cls) {
        return start(nextIntent(cls));
    }

    /** Answers the file picker the activity opened, as Android's picker does: a file:// Uri. */
    public static void pick(Activity activity, File file) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no picker started", picker);
        // Fails unless the activity wrapped its request in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Matches the picker intent back to the activity's pending request, so the activity's
        // onActivityResult gets RESULT_OK with the file Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Answers the file picker as a document provider does: a content:// Uri whose path is no file. */
    public static void pickContent(Activity activity, File file) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no picker started", picker);
        // The Uri's path holds only the file name, so code that turns it into a filesystem path
        // cannot find the file. The file can only be read through the content resolver.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + file.getName());
        // Every open of the Uri gets a fresh stream on the file.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Waits for the toast and checks its text. */
    public static void toast(String text) {
        try {
            TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Reached only after the wait times out. It fails with the expected and actual toast
            // texts instead of the generic timeout message.
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    public static void grantStorage(String... more) {
        // Storage read and write are always granted. The varargs add any other permissions, and an
        // empty list adds none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(more);
    }

    /** A file in the device's Download folder (path below it, e.g. "pdf/a.pdf"). */
    public static File download(String path) {
        // For example, download("pdf/a.pdf") resolves below the Download folder of external
        // storage. Neither the file nor its folders are created here.
        return new File(Environment.getExternalStorageDirectory(), "Download/" + path);
    }

    /** A PDF with one page per text. */
    public static File pdf(File file, String... pages) throws Exception {
        file.getParentFile().mkdirs();
        Document doc = new Document();
        // Binds the writer to the document before open. doc.close then finishes the PDF and closes
        // the file stream.
        PdfWriter.getInstance(doc, new FileOutputStream(file));
        doc.open();
        for (String page : pages) {
            doc.newPage();
            doc.add(new Paragraph(page));
        }
        doc.close();
        return file;
    }
}
