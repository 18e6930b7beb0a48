/*
 * Same picker screen as Word2PdfFileListActivity, with the list limited to .xls and .xlsx. A
 * chosen file is sent to Excel2PdfActivity with its Uri and a "path" extra.
 */
package com.draderix.pdfedit.ui.main.activity.excel;

import android.content.Intent;
import android.net.Uri;

import com.draderix.pdfedit.ui.main.activity.Word2PdfFileListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择 Excel 文件（.xls/.xlsx），选中后打开 Excel2PdfActivity
 */
public class Excel2PdfFileListActivity extends Word2PdfFileListActivity {

    @Override
    protected List<String> getFileTypes() {
        List<String> types = new ArrayList<>();
        types.add(".xls");
        types.add(".xlsx");
        return types;
    }

    @Override
    protected void filePickFinish(String path, Uri uri) {
        startActivity(new Intent(this, Excel2PdfActivity.class).setData(uri).putExtra("path", path));
    }
}
