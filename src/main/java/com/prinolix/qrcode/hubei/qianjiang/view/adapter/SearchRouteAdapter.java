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
 * Route search (ActivityRealTimeBusSearch): the queried line's directions. Row 0 is the direction
 * as queried, every other row the opposite one, the way the screen's row click reads them.
 */
public class SearchRouteAdapter extends BaseAdapter {
    private Context context;
    private List<RouteStationInfoList.RouteStationInfo.SegmentListBean> segmentList;

    public SearchRouteAdapter(Context context, List<RouteStationInfoList.RouteStationInfo.SegmentListBean> segmentList) {
        this.context = context;
        this.segmentList = segmentList;
    }

    @Override
    public int getCount() {
        return segmentList == null ? 0 : segmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return segmentList.get(position);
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
        ((TextView) convertView.findViewById(R.id.tv_way)).setText(position == 0 ? "当前方向" : "反方向");
        return convertView;
    }
}
