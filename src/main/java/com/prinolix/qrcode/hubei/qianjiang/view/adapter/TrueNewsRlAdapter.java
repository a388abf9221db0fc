/*
 * Binds a list of news beans to rows of item_true_news, loading each picture with Picasso. The
 * list and click listener are set from outside; each row holder receives the listener when it is
 * created and reports taps through it.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.TrueNewsBean;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.holder.TrueNewsRlHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Home news list: picture, title and summary of each item.
 */
public class TrueNewsRlAdapter extends RecyclerView.Adapter<TrueNewsRlHolder> {
    private Context context;
    /**
     * Must be set before the adapter is attached, since getItemCount reads its size; setNewsList
     * does not notify, so the caller refreshes the view.
     */
    private ArrayList<TrueNewsBean> newsList;
    private TrueNewsRlHolder.MyItemClickListener itemClickListener;

    public TrueNewsRlAdapter(Context context) {
        this.context = context;
    }

    public void setNewsList(ArrayList<TrueNewsBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * Handed to holders only as they are made, so set it before the list first lays out.
     */
    public void setItemClickListener(TrueNewsRlHolder.MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TrueNewsRlHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrueNewsRlHolder(LayoutInflater.from(context).inflate(R.layout.item_true_news, parent, false), itemClickListener);
    }

    @Override
    public void onBindViewHolder(TrueNewsRlHolder holder, int position) {
        TrueNewsBean bean = newsList.get(position);
        holder.tv_news_title.setText(bean.getTitle());
        holder.tv_news_info.setText(bean.getInfo());
        // Picasso rejects an empty path, so a news item without a picture shows none.
        if (!TextUtils.isEmpty(bean.getImg())) {
            Picasso.with(context).load(bean.getImg()).into(holder.iv_news);
        } else {
            // Cancelling stops a still-running load for the row's previous item from landing in
            // this recycled image view.
            Picasso.with(context).cancelRequest(holder.iv_news);
            holder.iv_news.setImageDrawable(null);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
