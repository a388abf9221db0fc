/*
 * A BaseAdapter that reports zero rows, so a ListView using it shows nothing and never asks
 * getView or getItem for a row; SearchRouteInfoAdapter inherits the same behaviour.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Route search (ActivityRealTimeBusSearch): the adapter of the queried line's directions. The screen
 * never fills segmentList, so it never builds one and only names its notifyDataSetChanged.
 */
public class SearchRouteAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
