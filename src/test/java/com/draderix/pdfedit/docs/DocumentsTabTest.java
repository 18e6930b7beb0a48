/*
 * Exercises the documents tab of MainActivity against eight files in the media store: seven
 * documents and one .txt that never appears. After switching to the tab, it checks the rows'
 * order, type labels, date and size. It then checks filtering by typed text and the cancel button
 * clearing the filter and hiding the keyboard. Last, it checks that leaving and returning to the
 * tab reads the files again. The class-level shadow makes the input method manager report itself
 * active for the keyboard step.
 */
package com.draderix.pdfedit.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.pdfedit.MediaProvider;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.ui.main.activity.MainActivity;
import com.draderix.pdfedit.ui.main.fragment.ExcelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The 文档 tab lists the device's documents newest first, filters them by title and re-reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaFiles.ActiveInputMethodManager.class)
public class DocumentsTabTest {

    @Test
    public void tabListsFiltersAndReReadsDocuments() throws Exception {
        TestBackend.server();
        MediaProvider.register();
        // The minutes run from 10 to 70 in the order the files are written, so newest-first
        // listing gives exactly this order; notes.txt, at 1 minute the newest of all, must still
        // be left out.
        File docx = MediaFiles.put("报告_pdfTOword.docx", 10, "正文");
        MediaFiles.put("合同_加密.pdf", 20, "合同");
        MediaFiles.put("账目_pdfTOexcel.xlsx", 30, "1");
        MediaFiles.put("发票_签名.pdf", 40, "发票");
        MediaFiles.put("简历_wordTOpdf.pdf", 50, "简历");
        MediaFiles.put("旧表.xls", 60, "x");
        MediaFiles.put("说明.doc", 70, "x");
        MediaFiles.put("notes.txt", 1, "x");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_main_menu_market).performClick();
        // Fragment transactions commit asynchronously on the main looper, so the tab's fragment
        // can only be found by its tag after idling.
        ShadowLooper.idleMainLooper();
        View tab = main.getSupportFragmentManager().findFragmentByTag(ExcelFragment.TAG).getView();
        RecyclerView list = tab.findViewById(R.id.rv_fragment_history);

        List<View> rows = MediaFiles.rows(list, 7);
        assertEquals(Arrays.asList("报告_pdfTOword.docx", "合同_加密.pdf", "账目_pdfTOexcel.xlsx", "发票_签名.pdf",
                "简历_wordTOpdf.pdf", "旧表.xls", "说明.doc"), MediaFiles.texts(rows, R.id.tv_item_main_history_title));
        // The label depends on the name as well as the extension. The _加密 and _签名 PDFs get labels
        // of their own, while the _wordTOpdf PDF, the .xls and the .doc all share one label.
        assertEquals(Arrays.asList("普通Word", "PDF加密", "普通Excel", "PDF签名", "普通PDF", "普通PDF", "普通PDF"),
                MediaFiles.texts(rows, R.id.tv_item_main_history_type));
        // Dividing then multiplying by 1000 drops the milliseconds, for example 1700000000123
        // becomes 1700000000000; the expected day and time strings only go down to seconds.
        long modified = docx.lastModified() / 1000 * 1000;
        String date = MediaFiles.texts(rows, R.id.tv_item_main_history_date).get(0);
        assertTrue(date, date.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date(modified))));
        assertTrue(date, date.endsWith(new SimpleDateFormat("HH:mm:ss").format(new Date(modified))));
        assertEquals(Formatter.formatFileSize(main, docx.length()),
                MediaFiles.texts(rows, R.id.tv_item_main_history_size).get(0));

        // Typing filters by title: a match, no match, blank restores all.
        EditText search = tab.findViewById(R.id.et_fragment_history);
        // The filter matches the text anywhere in the title: the five names containing pdf stay,
        // and the .xls and the .doc drop out.
        search.setText("pdf");
        assertEquals(Arrays.asList("报告_pdfTOword.docx", "合同_加密.pdf", "账目_pdfTOexcel.xlsx", "发票_签名.pdf",
                "简历_wordTOpdf.pdf"), MediaFiles.texts(MediaFiles.rows(list, 5), R.id.tv_item_main_history_title));
        search.setText("不存在");
        MediaFiles.rows(list, 0);
        // A blank query counts as empty, so all seven rows come back.
        search.setText(" ");
        MediaFiles.rows(list, 7);

        // The cancel button clears the filter and hides the keyboard.
        search.setText("合同");
        MediaFiles.rows(list, 1);
        search.requestFocus();
        shadowOf(main).setCurrentFocus(search); // Robolectric's activity does not follow the window's focus
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing the keyboard first gives the cancel check something to hide; the shadow records
        // visibility, so the assertions read its state rather than a real keyboard.
        imm.showSoftInput(search, 0);
        ShadowInputMethodManager shadowImm = shadowOf(imm);
        assertTrue(shadowImm.isSoftInputVisible());
        tab.findViewById(R.id.tv_fragment_cancel).performClick();
        assertEquals("", search.getText().toString());
        assertFalse(shadowImm.isSoftInputVisible());
        MediaFiles.rows(list, 7);

        // Showing the tab again re-reads the files.
        MediaFiles.put("新建.pdf", 0, "新");
        main.findViewById(R.id.rl_main_menu_one).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rl_main_menu_market).performClick();
        assertEquals("新建.pdf", ((TextView) MediaFiles.rows(list, 8).get(0)
                .findViewById(R.id.tv_item_main_history_title)).getText().toString());
        ShadowLooper.idleMainLooper();
    }
}
