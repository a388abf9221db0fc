/*
 * RecyclerView adapter that lists the buses heading toward one stop, showing each bus's id, the
 * seconds left until it arrives, and how many stops and kilometres away it is. The bus list and
 * the target stop's order number are fixed at construction, and each row compares the bus's order
 * with that target to pick its text.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.http.TimeFormatUtil;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class BusTimeListAdapter extends RecyclerView.Adapter<BusTimeListAdapter.TimeListViewHolder> {

    ArrayList<TimeBusLineDetailBean.BusesBean> busesBeans;
    private int targetOrder;

    public BusTimeListAdapter(ArrayList<TimeBusLineDetailBean.BusesBean> busesBeans, int targetOrder) {
        super();
        this.busesBeans = busesBeans;
        this.targetOrder = targetOrder;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return busesBeans == null ? 0 : busesBeans.size();
    }

    @Override
    public void onBindViewHolder(TimeListViewHolder holder, int position) {
        TimeBusLineDetailBean.BusesBean busesBean = busesBeans.get(position);
        holder.tvBusId.setText(busesBean.getBusId());
        Date date = new Date();
        // Milliseconds are divided by 1000 so they match the travel time in seconds; a travel time
        // already in the past clamps the remaining time to 0.
        long currentTime = date.getTime();
        //距离到站的剩余秒数，最小为0
        long predistanceTime = (busesBean.getTravelTime() - currentTime / 1000) >= 0 ? (busesBean.getTravelTime() - currentTime / 1000) : 0;

        String time = TimeFormatUtil.formatSeconds(predistanceTime);

        holder.tvTime.setText(time);

        String distan = busesBean.getDistanceToSc();
        // The distance string is read as whole metres and shown in kilometres at two decimals:
        // "1234" becomes 1.234, rounds to 1.23, and shows as "1.23km". An empty value shows "km"
        // alone, and a non-integer string throws NumberFormatException.
        String distance = TextUtils.isEmpty(distan) ? "km" : new BigDecimal(Integer.parseInt(distan)).movePointLeft(3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";

        // The number of stops between the bus and the target stop; 0 means the bus is at the stop.
        int diffOrder = targetOrder - busesBean.getOrder() ;

        if (diffOrder == 0) {
            //已到站
            holder.tvTime.setText("已到站");
            holder.tvDistance.setText("已到站");
        } else {
            // State "1" counts one stop fewer. For target 10 and order 7, state "1" shows "2站" and
            // any other state shows "3站". For order 9, state "1" shows "即将到站".
            String infoEntity = busesBean.getState().equals("1") ? (diffOrder == 1) ? "即将到站" : ((diffOrder - 1) + "站") : (diffOrder + "站");

            holder.tvDistance.setText(infoEntity + "/" + distance);
        }
    }

    @Override
    public TimeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_list, parent, false);
        return new TimeListViewHolder(view);
    }

    class TimeListViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvDistance;
        TextView tvBusId;

        public TimeListViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            tvBusId = (TextView) view.findViewById(R.id.tv_bus_id);
        }
    }
}
