package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.RouteStationInfoList;

import java.util.List;

/**
 * Route search (ActivityRealTimeBusSearch): the routes found, one row per route number.
 */
public class SearchRouteAdapter1 extends BaseAdapter {
    private Context context;
    private List<RouteStationInfoList.RouteStationInfo> routeInfoList;

    public SearchRouteAdapter1(Context context, List<RouteStationInfoList.RouteStationInfo> routeInfoList) {
        this.context = context;
        this.routeInfoList = routeInfoList;
    }

    @Override
    public int getCount() {
        return routeInfoList == null ? 0 : routeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return routeInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route_search, parent, false);
            convertView.findViewById(R.id.tv_nearSta).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_line_msg).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_way)).setText(routeInfoList.get(position).getRouteID() + "路");
        return convertView;
    }
}
