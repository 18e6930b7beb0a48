// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo.MuPDFActivity): shows the file name and the first
// page through the PDFView stand-in. Layout built in code.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pdfview.PDFView;

import java.io.File;

public class MuPDFActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getIntent().getStringExtra("path"));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        TextView name = new TextView(this);
        name.setText(file.getName());
        layout.addView(name);

        PDFView page = new PDFView(this);
        page.fromFile(file).show();
        layout.addView(page);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }
}
