/*
 * Shows a history row for each Document with its title, a formatted modify date, a human-readable
 * size, and a type label chosen from markers in the title. Rows use the item_file_history layout,
 * and the stored activity serves as the Context for size formatting.
 */
package com.draderix.pdfedit.ui.main.adapter;

import android.app.Activity;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.Document;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileHistoryAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {
    private Activity activity;

    public FileHistoryAdapter(int layoutResId, List<Document> datas, Activity activity) {
        super(R.layout.item_file_history, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Document item) {
        setItemValues(holder, item, getPosition(holder));
    }

    private void setItemValues(BaseViewHolder holder, final Document document, final int pos) {
        holder.setText(R.id.tv_item_main_history_title, document.getTitle());
        holder.setText(R.id.tv_item_main_history_date, getDateToString(document.getLastModifyTime(), "yyyy-MM-dd HH:mm:ss"));
        ImageView imageView = holder.getView(R.id.iv_head);
        // Formatter.formatFileSize needs a Context. Any exception from parsing or formatting the
        // size, such as a non-numeric value, shows a fixed unknown-size text instead.
        try {
            holder.setText(R.id.tv_item_main_history_size, Formatter.formatFileSize(activity, Long.valueOf(document.getSize())));
        } catch (Exception e) {

            holder.setText(R.id.tv_item_main_history_size, "未知kb");
        }
        TextView typeTv = holder.getView(R.id.tv_item_main_history_type);
        // The first match wins, so order matters. A title holding both this first marker and
        // "TOword" gets the first label, and "_excelTOpdf" is tested before the wider "TOpdf".
        // Every branch sets the same history_icon image.
        if (document.getTitle().contains("加密")) {
            typeTv.setText("PDF加密");
            imageView.setImageResource(R.drawable.history_icon);
        } else if (document.getTitle().contains("_签名")) {
            typeTv.setText("PDF签名");
            imageView.setImageResource(R.drawable.history_icon);
        }else if (document.getTitle().contains("_pdfTOexcel")) {
            typeTv.setText("普通Excel");
            imageView.setImageResource(R.drawable.history_icon);
        }else if (document.getTitle().contains("_excelTOpdf")) {
            typeTv.setText("普通PDF");
            imageView.setImageResource(R.drawable.history_icon);
        }else if (document.getTitle().contains("TOpdf")) {
            typeTv.setText("普通PDF");
            imageView.setImageResource(R.drawable.history_icon);
        }  else if (document.getTitle().contains("TOword")) {
            typeTv.setText("普通Word");
            imageView.setImageResource(R.drawable.history_icon);
        } else {
            //普通打开的PDF
            typeTv.setText("普通PDF");
            imageView.setImageResource(R.drawable.history_icon);
        }

    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is pending.
     */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    /**
     * Builds a new SimpleDateFormat on each call with the default locale and time zone. In a UTC
     * zone, 0 with the row pattern gives 1970-01-01 00:00:00.
     */
    public String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        return format.format(date);
    }
}
