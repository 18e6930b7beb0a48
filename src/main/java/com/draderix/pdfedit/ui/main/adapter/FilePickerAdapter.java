/*
 * Binds each Document of the picker list to item_file_picker, showing its title, last modified
 * time, readable size and type icon.
 */
package com.draderix.pdfedit.ui.main.adapter;

import android.text.format.Formatter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.Document;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 选择文件列表：文件名、修改时间、大小和类型图标
 */
public class FilePickerAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {

    public FilePickerAdapter(List<Document> data) {
        super(R.layout.item_file_picker, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Document item) {
        holder.setText(R.id.tv_item_file_picker_name, item.getTitle());
        // getLastModifyTime is taken as epoch milliseconds, and a new formatter per bind prints it
        // in the device's default time zone.
        holder.setText(R.id.tv_item_file_picker_date,
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getLastModifyTime())));
        // Any exception while converting or formatting the size leaves the fixed text "未知kb", so
        // the bind does not fail.
        try {
            holder.setText(R.id.tv_item_file_picker_size,
                    Formatter.formatFileSize(holder.itemView.getContext(), Long.valueOf(item.getSize())));
        } catch (Exception e) {
            holder.setText(R.id.tv_item_file_picker_size, "未知kb");
        }
        ImageView ivIcon = holder.getView(R.id.iv_item_file_picker_icon);
        ivIcon.setImageResource(item.getTypeDrawable());
    }
}
