/*
 * Base adapter over BaseQuickAdapter that tracks the RecyclerView it is attached to and routes
 * binding to a three-argument convert with the data index. Subclasses write only convert(holder,
 * data, position); the two-argument convert checks the holder's position and subtracts the header
 * count to give that index.
 */
package com.prinolix.qrcode.hubei.qianjiang.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseRecyclerAdapter.BindingViewHolder> {
    private List<T> list;
    /**
     * Set only while attached; it is null before attach and after detach, so check it before use.
     */
    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Adds nothing to BaseViewHolder; it fixes the holder type that subclasses bind against.
     */
    public static class BindingViewHolder extends BaseViewHolder {
        public BindingViewHolder(View view) {
            super(view);
        }
    }

    protected BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.list = data;
        // A zero id leaves the superclass's mLayoutResId untouched; a nonzero id is written again.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }

    }
    
    /**
     * Binding is skipped while the holder has no adapter position (NO_POSITION). Subtracting headers gives
     * the data index: position 3 with one header is item 2.
     */
    protected void convert(BindingViewHolder holder, T data) {
        int adapterPosition = holder.getAdapterPosition();
        
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        
        convert(holder, data, adapterPosition - this.getHeaderLayoutCount());
    }
    
    /**
     * position counts data items from zero with headers excluded, so index it into the data list
     * directly.
     */
    public abstract void convert(BindingViewHolder holder, T data, int position);
}
