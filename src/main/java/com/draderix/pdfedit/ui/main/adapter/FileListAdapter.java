/*
 * Binds each Document to a recycler_list_select_file row, showing its title and the icon from
 * getTypeDrawable. TypeFileActivity uses it for its file list, and its click handling lives there.
 */
package com.draderix.pdfedit.ui.main.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.Document;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileListAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {
    private Activity activity;

    public FileListAdapter(int layoutResId, List<Document> datas, Activity activity) {
        super(R.layout.recycler_list_select_file, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Document item) {
        setItemValues(holder, item, getPosition(holder));
    }

    private void setItemValues(BaseViewHolder holder, final Document document, final int pos) {
        holder.setText(R.id.tv_file_name, document.getTitle());
        ImageView imageView = holder.getView(R.id.iv_file_icon);
        imageView.setImageResource(document.getTypeDrawable());
    }

    /**
     * Returns the holder's adapter position, which is NO_POSITION (-1) during a pending layout.
     */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default locale and time zone. A
     * fresh formatter on each call means no SimpleDateFormat state is shared between calls.
     */
    public String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        return format.format(date);
    }
}
