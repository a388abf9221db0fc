/*
 * Backs an expandable list in which each group is a nearby bus station from groupList and its
 * children are the bus lines stored in childMap under the same group position. Group rows show the
 * station name, a nearest tag on the first row, a truncated distance in metres and an arrow that
 * follows the expanded state. Child rows show the line name, its end station, an arrival status
 * chosen from the line's station state, and travel time and distance when those are non-zero. Both
 * row kinds keep a holder in the view's tag so recycled rows are refilled without looking their
 * views up again.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.http.TimeFormatUtil;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusStationBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class MyExtandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Index i here must describe the same station as childMap key i, since group and child methods
     * use the position as the only link between them.
     */
    public List<TimeBusStationBean.NearLinesBean> groupList;
    private Context context;
    /**
     * Keyed by group position, not by any station id; getChild and getChildView call get on the
     * stored list directly, so they need a non-null entry for every group they are asked about.
     */
    public Map<Integer, List<TimeBusLineBean.LinesBean>> childMap;

    public MyExtandableListViewAdapter(Context context, List<TimeBusStationBean.NearLinesBean> groupList,
                                       Map<Integer, List<TimeBusLineBean.LinesBean>> childMap) {
        this.context = context;
        this.groupList = groupList;
        this.childMap = childMap;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the index within the group, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The holder is created only when a new row is inflated and is read back from the tag on
        // reuse, so every field below must be rewritten on each bind to clear old values.
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_realtimebushome_son,
                    parent, false);
            holder = new ChildViewHolder();
            holder.tv_route = (TextView) convertView.findViewById(R.id.tv_route);
            holder.tv_next = (TextView) convertView.findViewById(R.id.tv_next);
            holder.iv_station_no = (TextView) convertView.findViewById(R.id.iv_station_no);
            holder.tv_station_dis = (TextView) convertView.findViewById(R.id.iv_station_dis);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.tv_route.setText(childMap.get(groupPosition).get(childPosition).getLine().getName());

        TimeBusLineBean.LinesBean linesBean = childMap.get(groupPosition).get(childPosition);
        holder.tv_route.setText(linesBean.getLine().getName());
        holder.tv_next.setText("开往：" + linesBean.getLine().getEndSn());

        TimeBusLineBean.LinesBean.StnStateBean stnState = linesBean.getStnState();
        // Without a state there is no time or distance, and "无车" shows below.
        if (stnState == null) {
            holder.tv_station_dis.setText("");
        } else {
            // Travel time is in seconds and is turned into text by TimeFormatUtil before the zero
            // checks below decide whether it is shown.
            String travelTime = TimeFormatUtil.formatSeconds(linesBean.getStnState().getTravelTime().intValue());
            int distance = linesBean.getStnState().getDistance();
            // Treats distance as metres: 1234 moves to 1.234, rounds half-up to 1.23 and shows
            // "1.23km"; 1500 becomes 1.50, and doubleValue drops the zero, giving "1.5km".
            BigDecimal b = new BigDecimal(distance).movePointLeft(3);
            String stationDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
            // Both values non-zero gives "time/distance"; only one non-zero shows just that one;
            // both zero leaves the text empty so a recycled row keeps no old value.
            if (linesBean.getStnState().getTravelTime().intValue() == 0 || linesBean.getStnState().getDistance().intValue() == 0) {
                if (linesBean.getStnState().getTravelTime().intValue() != 0) {
                    holder.tv_station_dis.setText(travelTime);
                } else if (linesBean.getStnState().getDistance().intValue() != 0) {
                    holder.tv_station_dis.setText(stationDistance);
                } else {
                    holder.tv_station_dis.setText("");
                }
            } else {
                holder.tv_station_dis.setText(travelTime + "/" + stationDistance);
            }
        }
        //state : -5  line not yet opened
        //state : -4  first bus not yet departed
        //state : -3  last bus has passed
        //state : -2  lose the signal from device temporarily
        //state : -1  is waiting for the bus
        //state : 0   bus on the way, value holds the stations left
        //state : 1	  buslines have been modified
        //state : 2	  station have been modified
        if (stnState == null) {
            holder.iv_station_no.setText("无车");
        } else {
            if (linesBean.getStnState() == null || linesBean.getStnState().getState() == null) {
                holder.iv_station_no.setText("无车");
            } else {
                // Status codes follow the table above; any code outside -5..2 falls to the default
                // and shows the no-bus text.
                switch (linesBean.getStnState().getState()) {
                    case -1:
                        holder.iv_station_no.setText("等待发车");
                        break;
                    case -2:
                        holder.iv_station_no.setText("暂时失联");
                        break;
                    case -3:
                        holder.iv_station_no.setText("末班已过");
                        break;
                    case -4:
                        holder.iv_station_no.setText("首班未发");
                        break;
                    case -5:
                        holder.iv_station_no.setText("暂未开通");
                        break;
                    case 0:
                        String strState = "无车";
                        // With state 0 the value picks the text: -2, -1 and 0 have fixed labels,
                        // and every other number, including 1 and any value below -2, is shown as
                        // the count followed by "站", e.g. 3 gives "3站".
                        switch (stnState.getValue().intValue()) {
                            case -2:// 无车
                                strState = "无车";
                                break;
                            case -1:// 已到站
                                strState = "已到站";
                                break;
                            case 0:// 即将到站
                                strState = "即将到站";
                                break;
                            // 距离站数 1
                            case 1:
                                strState = stnState.getValue().intValue() + "站";
                                break;
                            // 距离站数 >=2
                            default:
                                strState = stnState.getValue().intValue() + "站";
                                break;
                        }
                        holder.iv_station_no.setText(strState);
                        break;
                    case 1:
                        holder.iv_station_no.setText("线路已变更");
                        break;
                    case 2:
                        holder.iv_station_no.setText("站点已变更");
                        break;

                    default:
                        holder.iv_station_no.setText("无车");
                        break;
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The toast fires on every call for a group whose list is missing or empty, not only once
        // per expansion.
        if (childMap.get(groupPosition) == null || childMap.get(groupPosition).isEmpty()) {
            ToastUtils.showToast(context, "当前无过站公交");
        }
        // A missing entry counts as zero children, so such a group expands to nothing instead of
        // failing here.
        return childMap.get(groupPosition) != null ? childMap.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_realtimebushome_parent,
                    parent, false);
            holder = new GroupViewHolder();
            holder.tvSite = (TextView) convertView.findViewById(R.id.tv_site);
            holder.tvMile = (TextView) convertView.findViewById(R.id.tv_miles);
            holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        String station = groupList.get(groupPosition).getSn();
        // The nearest tag goes on position 0 whatever its distance value, so the list order
        // decides which station gets it.
        if (groupPosition == 0) {
            station = station + " （离我最近）";
        }
        holder.tvSite.setText(station);

        // A decimal value is cut, not rounded, to one digit after the point: 123.456 gives
        // "约123.4米"; a value with no point is shown whole.
        String distance = String.valueOf(groupList.get(groupPosition).getDistance());
        if (TextUtils.isEmpty(distance)) {
            holder.tvMile.setVisibility(View.GONE);
        } else {
            holder.tvMile.setVisibility(View.VISIBLE);
            if (distance.contains(".")) {
                holder.tvMile.setText("约" + distance.substring(0, distance.indexOf(".") + 2) + "米");
            } else {
                holder.tvMile.setText("约" + distance + "米");
            }
        }

        // The arrow is set on every bind because recycled group rows may carry the other state's
        // drawable.
        if (isExpanded) {
            holder.iv_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
        } else {
            holder.iv_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_right));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are only stable while the lists are not reordered.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's views, found once and kept in the row's tag.
     */
    public static class GroupViewHolder {
        TextView tvSite;
        TextView tvMile;
        ImageView iv_arrow;
    }

    /**
     * Holds the child row's views; tv_station_dis is bound to the view with id iv_station_dis.
     */
    public static class ChildViewHolder {
        TextView tv_route;
        TextView tv_next;
        TextView iv_station_no;
        TextView tv_station_dis;
    }

}
