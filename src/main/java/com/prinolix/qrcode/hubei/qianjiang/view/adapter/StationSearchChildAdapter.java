/*
 * Shows each bus line serving a station, with its route name, its direction (the end station) and
 * a status text. Status comes from the line's state code and, for state 0, from the first entry of
 * its station states. A tapped row's line is passed to the Inter_Child callback.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineBean;

import java.util.List;

public class StationSearchChildAdapter extends RecyclerView.Adapter<StationSearchChildAdapter.ChildViewHolder> {
	private List<TimeBusLineBean.LinesBean> lines;
	private Context context;
	private Inter_Child inter;

	public interface Inter_Child {
		void OnSearchClick(TimeBusLineBean.LinesBean data);
	}

	public StationSearchChildAdapter(Context context, List<TimeBusLineBean.LinesBean> lines, Inter_Child inter) {
		this.context = context;
		this.lines = lines;
		this.inter = inter;
	}

	@Override
	public int getItemCount() {
		return this.lines == null ? 0 : this.lines.size();
	}

	@Override
	public void onBindViewHolder(ChildViewHolder holder, final int position) {
		final TimeBusLineBean.LinesBean dataBean = lines.get(position);
		// Appends "路" only when the line name lacks it, so "5" becomes "5路" and a name already
		// ending in it is unchanged.
		holder.tv_route.setText(dataBean.getLine().getName().contains("路") ? dataBean.getLine().getName() : dataBean.getLine().getName() + "路");
		holder.tv_next.setText("方向：" + dataBean.getLine().getEndSn());
		List<TimeBusLineBean.LinesBean.StnStatesBean> stnStates = dataBean.getStnStates();
		// With a null or empty station-state list, "无车" is shown whatever the line's state is.
		// This also protects the get(0) read below.
		if (null == stnStates || stnStates.size() == 0) {
			holder.iv_station_no.setText("无车");
		} else {
			// Negative codes and codes 1 and 2 map to fixed messages. Any code not listed leaves
			// the text empty, which clears a recycled row.
			switch (dataBean.getState()) {
				case -5:
					holder.iv_station_no.setText("暂未开通");
					break;
				case -4:
					holder.iv_station_no.setText("首班未发");
					break;
				case -3:
					holder.iv_station_no.setText("末班已过");
					break;
				case -2:
					holder.iv_station_no.setText("暂时失联");
					break;
				case -1:
					holder.iv_station_no.setText("等待发车");
					break;
				case 0:
					// Only the first station state is used. -2, -1 and 0 are special values, and
					// any other value is shown as a stop count, e.g. 3 gives "3站".
					int tempStn = stnStates.get(0).getValue();
					switch (tempStn) {
						case -2:
							holder.iv_station_no.setText("无车");
							break;
						case -1:
							holder.iv_station_no.setText("已到站");
							break;
						case 0:
							holder.iv_station_no.setText("即将到站");
							break;
						default:
							holder.iv_station_no.setText(tempStn + "站");
							break;
					}
					break;
				case 1:
					holder.iv_station_no.setText("线路已变更");
					break;
				case 2:
					holder.iv_station_no.setText("站点已变更");
					break;
				default:
					holder.iv_station_no.setText("");
					break;
			}
		}
		// The callback receives the bean captured for this row at bind time.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inter.OnSearchClick(dataBean);
			}
		});
	}

	@Override
	public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_realtimebushome_son, viewGroup, false);
		return new ChildViewHolder(view);
	}

	class ChildViewHolder extends RecyclerView.ViewHolder {
		public final ImageView iv_colect;
		public final TextView tv_route;
		public final TextView tv_next;
		public final TextView iv_station_no;

		public ChildViewHolder(View view) {
			super(view);
			iv_colect = (ImageView) view.findViewById(R.id.iv_colect);
			tv_route = (TextView) view.findViewById(R.id.tv_route);
			tv_next = (TextView) view.findViewById(R.id.tv_next);
			iv_station_no = (TextView) view.findViewById(R.id.iv_station_no);
		}
	}
}
