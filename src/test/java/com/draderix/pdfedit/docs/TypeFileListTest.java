/*
 * Walks from MainActivity's add-type menu to TypeFileActivity and checks the list it builds. The
 * list holds four office files with type icons, and the png placed among them is left out. The
 * test then types into the search box to filter by title and presses cancel. The intent
 * MainActivity started is passed to buildActivity, so TypeFileActivity sees the same extras
 * MainActivity sent.
 */
package com.draderix.pdfedit.docs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.MediaProvider;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.Ui;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.activity.type.TypeFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tools button 2 opens TypeFileActivity, which lists the documents newest first with type icons and filters them. */
@RunWith(RobolectricTestRunner.class)
public class TypeFileListTest {

    @Test
    public void toolsButtonListsAndFiltersDocuments() throws Exception {
        // The backend server is started first because MainActivity talks to it during setup.
        TestBackend.server();
        MediaProvider.register();
        Ui.grantStorage();
        MediaFiles.put("年报.xlsx", 10, "1");
        MediaFiles.put("SCAN.PDF", 20, "scan");
        MediaFiles.put("合同.docx", 30, "合同");
        MediaFiles.put("旧合同.doc", 40, "x");
        // The png gives the list a non-document file to leave out, which is why only four rows are
        // expected.
        MediaFiles.put("photo.png", 5, "x");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_main_menu_add_type).performClick();
        // The menu click switches fragments. Idling the main looper lets that work run, so
        // pdf2_button_2 exists before it is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.pdf2_button_2).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TypeFileActivity.class.getName(), started.getComponent().getClassName());

        TypeFileActivity screen = Robolectric.buildActivity(TypeFileActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.file_txt_history);
        MediaFiles.rows(list, 4);
        // The first rows call only waits for the list to fill. The sleep lets the second query's
        // answer replace it before the rows are read for real.
        Thread.sleep(300); // the screen queries twice at start; let the second answer land too
        List<View> rows = MediaFiles.rows(list, 4);
        assertEquals(Arrays.asList("年报.xlsx", "SCAN.PDF", "合同.docx", "旧合同.doc"),
                MediaFiles.texts(rows, R.id.tv_file_name));
        List<Integer> icons = new ArrayList<>();
        for (View row : rows) {
            // getCreatedFromResId gives the resource id the drawable came from, so icons are
            // compared by id. Both .doc and .docx map to the word icon.
            icons.add(shadowOf(((ImageView) row.findViewById(R.id.iv_file_icon)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(R.drawable.icon_type_excel, R.drawable.icon_type_pdf, R.drawable.icon_type_word,
                R.drawable.icon_type_word), icons);

        // Filter by title: a match (trimmed), no match, blank restores all; cancel clears it.
        EditText search = screen.findViewById(R.id.et_fragment_history);
        // Leading and trailing spaces are trimmed before matching, so this text matches both
        // titles that contain it.
        search.setText(" 合同 ");
        assertEquals(Arrays.asList("合同.docx", "旧合同.doc"), MediaFiles.texts(MediaFiles.rows(list, 2), R.id.tv_file_name));
        // The lower-case title finds no row while SCAN.PDF is listed, so the title filter matches
        // case exactly.
        search.setText("scan.pdf");
        MediaFiles.rows(list, 0);
        search.setText("");
        MediaFiles.rows(list, 4);
        search.setText("年报");
        MediaFiles.rows(list, 1);
        // Cancel both empties the box and brings back all four rows.
        screen.findViewById(R.id.tv_fragment_cancel).performClick();
        assertEquals("", search.getText().toString());
        MediaFiles.rows(list, 4);
    }
}
