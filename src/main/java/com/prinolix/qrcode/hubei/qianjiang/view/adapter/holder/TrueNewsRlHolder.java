/*
 * Holds the three views of a news row and forwards a tap on the whole row to the listener given by
 * the adapter.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;

/**
 * One row of the home news list; a tap reports the row's adapter position.
 */
public class TrueNewsRlHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView iv_news;
    public TextView tv_news_title, tv_news_info;
    private MyItemClickListener listener;

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public TrueNewsRlHolder(View itemView, MyItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        iv_news = itemView.findViewById(R.id.iv_news);
        tv_news_title = itemView.findViewById(R.id.tv_news_title);
        tv_news_info = itemView.findViewById(R.id.tv_news_info);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is being removed or
        // before layout, and the listener receives that value unchanged.
        listener.onItemClick(v, getAdapterPosition());
    }
}
