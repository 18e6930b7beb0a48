/*
 * Shows the text of each BasePickPhotoBean in an item_general_text row.
 */
package com.draderix.pdfedit.ui.main.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.pdfedit.R;
import com.draderix.pdfedit.bean.BasePickPhotoBean;

import java.util.List;

public class GeneralTextAdapter extends BaseQuickAdapter<BasePickPhotoBean, BaseViewHolder> {

    private Activity activity;

    public GeneralTextAdapter(int layoutResId, List<BasePickPhotoBean> datas, Activity activity) {
        super(R.layout.item_general_text, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BasePickPhotoBean item) {
        setItemValues(holder, item, getPosition(holder));
    }

    private void setItemValues(BaseViewHolder holder, final BasePickPhotoBean item, final int pos) {
        holder.setText(R.id.info_text_view, item.getText());

    }

    /**
     * Adapter position of the holder, or NO_POSITION (-1) while a layout is pending.
     */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }
}
