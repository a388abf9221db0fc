/*
 * Home-page banner pager that shows one image per news item and cycles through them. With no items
 * it reports one page showing a default card. With items it reports Integer.MAX_VALUE pages and
 * maps each position back to an item by modulo, so swiping never reaches an end. After
 * setImageList, callers call notifyDataSetChanged, and getItemPosition forces every page to be
 * rebuilt. A tap on a page passes the item's id and name to the registered listener.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.DrawableUtil;

import java.util.ArrayList;

public class HomeTopPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<QueryNewsListItem> queryNewsListItemArrayList;
    private ClickListener clickListener;

    public interface ClickListener {
        void onClick(String contentid, String title);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public HomeTopPagerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view returned by instantiateItem, which isViewFromObject identifies by
        // reference.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A huge count lets the pager scroll almost without limit; the modulo in instantiateItem
        // keeps positions inside the list.
        if (queryNewsListItemArrayList == null || queryNewsListItemArrayList.size() == 0)
            return 1;
        else
            return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_vptop, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_top);
        if (queryNewsListItemArrayList == null || queryNewsListItemArrayList.size() == 0) {
            image.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.frg_home_topcard));
        } else {
            // Wraps the page position onto the list. With 3 items, position 7 maps to item 1.
            int pi = position % queryNewsListItemArrayList.size();
            // Items without an image URL still go through Picasso, loading the default card as a
            // resource.
            if (TextUtils.isEmpty(queryNewsListItemArrayList.get(pi).getContentImage())) {
                Picasso.with(context).load(R.drawable.frg_home_topcard).placeholder(R.drawable.frg_home_topcard).error(R.drawable.frg_home_topcard).config(Bitmap.Config.RGB_565).into(image);
            } else {
                Picasso.with(context).load(queryNewsListItemArrayList.get(pi).getContentImage()).placeholder(R.drawable.frg_home_topcard).error(R.drawable.frg_home_topcard).config(Bitmap.Config.RGB_565).into(image);
            }
            QueryNewsListItem item = queryNewsListItemArrayList.get(pi);
            // The listener is called without a null check, so setClickListener has to be called
            // before any page can be tapped.
            view.setOnClickListener(v -> clickListener.onClick(item.getContentId(), item.getContentName()));
        }
        container.addView(view);
        return view;
    }


    /**
     * Only stores the list; pages change only after notifyDataSetChanged.
     */
    public void setImageList(ArrayList<QueryNewsListItem> queryNewsListItemArrayList) {
        this.queryNewsListItemArrayList = queryNewsListItemArrayList;
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged时重新创建页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
