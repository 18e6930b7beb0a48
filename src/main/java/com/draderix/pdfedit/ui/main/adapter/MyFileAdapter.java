/*
 * Backs a list of strings with item_my_file rows, and routes each bind through setItemValues with
 * the holder's adapter position.
 */
package com.draderix.pdfedit.ui.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.pdfedit.R;

import java.util.List;

public class MyFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyFileAdapter(int layoutResId, List<String> datas) {
        super(R.layout.item_my_file, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        setItemValues(holder, item, getPosition(holder));
    }

    private void setItemValues(BaseViewHolder holder, final String item, final int pos) {

    }

    /**
     * Returns the holder's adapter position, which is NO_POSITION (-1) during a pending layout.
     */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }
}
