/*
 * Shows search results that are either bus lines or stations and passes the tapped result to the
 * Inter_Search callback. Each bind chooses the icon, the visible fields and the title from the
 * result's type.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.StationSearchBean;

import java.util.List;

public class StationSearchAdapter extends RecyclerView.Adapter<StationSearchAdapter.SearchViewHolder> {
	private Context context;
	private Inter_Search inter;
	private List<StationSearchBean> records;

	public interface Inter_Search {
		void OnSearchClick(StationSearchBean data);
	}

	public StationSearchAdapter(Context context, List<StationSearchBean> records, Inter_Search inter) {
		this.context = context;
		this.records = records;
		this.inter = inter;
	}

	@Override
	public int getItemCount() {
		return this.records == null ? 0 : this.records.size();
	}

	/**
	 * Type 0 is treated as a line result and every other type as a station result.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(SearchViewHolder holder, final int position) {
		final StationSearchBean searchBean = records.get(position);
		if (searchBean.getType() == 0) {
			holder.iv_temp.setImageDrawable(context.getResources().getDrawable(R.drawable.red_line));
			holder.tv_nearSta.setVisibility(View.GONE);
			holder.tv_line_msg.setVisibility(View.GONE);
			// Adds the "路" suffix only when the name lacks it. A name of "12" shows as "12路",
			// while a name already containing "路" is left as it is.
			holder.tv_way.setText(searchBean.getName() + (searchBean.getName().contains("路") ? "" : "路"));
		} else {
			// Station results show the station's Sn value as the title and hide only the line
			// message. tv_nearSta is not set here, so it keeps whatever visibility its recycled
			// holder last had.
			holder.iv_temp.setImageDrawable(context.getResources().getDrawable(R.drawable.red_station));
			holder.tv_line_msg.setVisibility(View.GONE);
			holder.tv_way.setText(searchBean.getSn());
		}
		// The bean captured at bind time is what the callback receives, not a fresh lookup by
		// position.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inter.OnSearchClick(searchBean);
			}
		});
	}

	@Override
	public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_route_search, viewGroup, false);
		return new SearchViewHolder(view);
	}

	class SearchViewHolder extends RecyclerView.ViewHolder {
		public final ImageView iv_temp;
		public final TextView tv_nearSta;
		public final TextView tv_way;
		public final TextView tv_line_msg;

		public SearchViewHolder(View view) {
			super(view);
			iv_temp = (ImageView) view.findViewById(R.id.iv_temp);
			tv_nearSta = (TextView) view.findViewById(R.id.tv_nearSta);
			tv_way = (TextView) view.findViewById(R.id.tv_way);
			tv_line_msg = (TextView) view.findViewById(R.id.tv_line_msg);
		}
	}
}
