// Stand-in for the local "word2html" POI helper module (WordUtils): writes text to a Word file with
// Apache POI XWPF, one paragraph per line.
package com.shy.poi.word2html;

import android.content.Context;
import android.util.Log;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class WordUtils {
    private static final String TAG = "WordUtils";
    private static WordUtils instance;

    public static synchronized WordUtils getInstance() {
        if (instance == null) {
            instance = new WordUtils();
        }
        return instance;
    }

    public boolean writeWordDoc(Context context, String filePath, String content) {
        try {
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (XWPFDocument document = new XWPFDocument();
                 OutputStream out = new FileOutputStream(file)) {
                for (String line : (content == null ? "" : content).split("\n", -1)) {
                    document.createParagraph().createRun().setText(line);
                }
                document.write(out);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "写入Word失败: " + filePath, e);
            return false;
        }
    }
}
