/*
 * Draws a bus line in a RecyclerView where even positions are stations and odd positions are the
 * gaps between neighbouring stations, so n stations give 2n-1 rows. Each bind first lays out a
 * station or gap row and tints its left and right line halves from the road list. It then marks a
 * station as before, at or after the target order. Last, it scans the bus list to show a bus
 * marker and a count. The setters only swap fields and notify nothing, so new data appears when
 * rows are next bound.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailBean;

import java.util.List;

public class StationLineLvAdapter extends RecyclerView.Adapter<StationLineLvAdapter.ViewHolder> {
	private	Context 					content;
	/**
	 * Station list in line order; row 2k shows entry k and row 2k+1 is the gap after it.
	 */
	private List<TimeBusLineDetailBean.StationsBean> 	routStations;
	/**
	 * Buses whose state and order decide which station or gap row shows the bus marker.
	 */
	private List<TimeBusLineDetailBean.BusesBean> 	busInfo;
	/**
	 * Road segments where entry k joins station k and station k+1; its TVL value picks the colour
	 * of that stretch.
	 */
	private List<TimeBusLineDetailBean.RoadsBean> roadsBeans;

	private BusClickListener clickListener;
	
	/**
	 * Measured width of the last bound gap row, returned by getWidth.
	 */
	private int width;
	
	/**
	 * Index of the target station, whose row sits at position targetOrder*2.
	 */
	private int targetOrder;

	private Handler mHandler;

	public	StationLineLvAdapter(Context content, int targetOrder, List<TimeBusLineDetailBean.StationsBean> infos, List<TimeBusLineDetailBean.BusesBean> busInfo, List<TimeBusLineDetailBean.RoadsBean> Roads)
	{
		this.content=content;
		this.routStations =infos;
		this.busInfo =busInfo;
		this.targetOrder =targetOrder;
		this.roadsBeans=Roads;
	}
	
	/**
	 * Receives the station of a row whose name is tapped; it is called without a null check, so it
	 * must be set before any name is clicked.
	 */
	public interface BusClickListener {
		void busNameClick(TimeBusLineDetailBean.StationsBean stationDetailInfo );
	}
	public void setClickListener(BusClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public int getItemCount() {
		// Interleaves stations and gaps, e.g. 5 stations give 9 rows: stations at 0, 2, 4, 6, 8
		// and gaps at 1, 3, 5, 7.
		return this.routStations ==null?0:this.routStations.size()*2-1;
	}

	static class ViewHolder extends RecyclerView.ViewHolder{
		RelativeLayout rl_buslogo;
		TextView tv_bus_num;
		ImageView iv_station_bus;
		View v_station_left;
		View v_station_right;
		ImageView iv_station_mid;
		TextView	tv_station_name;

		public ViewHolder(View itemView){
			super(itemView);
			
			rl_buslogo= (RelativeLayout) itemView.findViewById(R.id.rl_buslogo);
			tv_bus_num=(TextView) itemView.findViewById(R.id.tv_bus_num);
			iv_station_bus=(ImageView) itemView.findViewById(R.id.iv_station_bus);
			v_station_left=itemView.findViewById(R.id.v_station_left);
			v_station_right=itemView.findViewById(R.id.v_station_right);
			iv_station_mid = (ImageView)itemView.findViewById(R.id.iv_station_mid);
			tv_station_name=(TextView) itemView.findViewById(R.id.tv_station_name);
		}
	}
	
	public  int getWidth() {
		return this.width;
	}
	
	public void setBusInfo(List<TimeBusLineDetailBean.BusesBean> info)
	{
		this.busInfo=info;
	};

	public void setRoadsBeans(List<TimeBusLineDetailBean.RoadsBean> roadsBeans){
		this.roadsBeans=roadsBeans;
	}

	public void setRoutStations(List<TimeBusLineDetailBean.StationsBean> infos)
	{
		this.routStations =infos;
	}
	/**
	 * Stores one less than the value given, unlike the constructor, which stores it unchanged.
	 */
	public void setTargetOrder(int targetOrder)
	{
		this.targetOrder =targetOrder-1;
	}
	/**
	 * Road states 0, 1 and 2 each get their own colour; any other value, including the 3 this
	 * adapter passes when a road is missing, gets the plain line colour.
	 */
	private int getRoadColor(int state){
        int result=0;
        switch (state) {
        case 0:
            result = content.getResources().getColor(
                    R.color.aty_custombus_dotgreen);
            break;
        case 1:
            result = content.getResources().getColor(
                    R.color.aty_custombus_orderinfo_ticketsnumpromt);
            break;
        case 2:
            result = content.getResources().getColor(
                    R.color.aty_current_station);
            break;
        default:
            result = content.getResources().getColor(
                    R.color.aty_timebus_line);
            break;
        }
        return result;
    }

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Counts the buses matched to this row in the loop below, so a second match turns on the
		// number badge.
		int busCount = 0;
		if(position %2==0)
		{//车站
			final TimeBusLineDetailBean.StationsBean stationsBean = routStations.get(position / 2);
			// Road k joins station k and station k+1, so station k's left half uses road k-1 and
			// its right half uses road k. Row 0 reads road 0, but its left half is hidden anyway; with
			// no road (a single station) it takes the plain colour.
			int  roadPos= (position>0)?(position/2-1):0;
			// Holders are recycled, so every visibility and colour is set again here rather than
			// relying on the last row's state.
			holder.rl_buslogo.setVisibility(View.INVISIBLE);
			holder.v_station_left.setVisibility(View.VISIBLE);
			holder.v_station_right.setVisibility(View.VISIBLE);
			holder.iv_station_mid.setVisibility(View.VISIBLE);
			holder.tv_station_name.setVisibility(View.VISIBLE);
			// Prefixes the one-based station number to its name, e.g. row 4 shows "3" followed by
			// the name.
			holder.tv_station_name.setText((position/2+1)+stationsBean.getSn());
			holder.tv_station_name.setTextColor(content.getResources().getColor(R.color.comon_text_black_most));
			holder.tv_station_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					clickListener.busNameClick(stationsBean);
				}
			});

			// The first station has no line to its left and the last has none to its right.
			if(position==0)
			{
				holder.v_station_left.setVisibility(View.INVISIBLE);
			}
			else if(position ==(routStations.size()*2)-2)
			{//最后一站
				holder.v_station_right.setVisibility(View.INVISIBLE);
			}

			// Stations at the target get the current icon and highlighted name, earlier ones the
			// gray icon, later ones the red icon.
			if(position==this.targetOrder *2)
			{
				holder.iv_station_mid.setImageDrawable(content.getResources().getDrawable(R.drawable.station_current));
				holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon_gray));
				holder.tv_station_name.setTextColor(content.getResources().getColor(R.color.aty_current_station));
			}
			else if(position < this.targetOrder *2)
			{
				holder.iv_station_mid.setImageDrawable(content.getResources().getDrawable(R.drawable.station_gray));
				holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon));
			}
			else if(position> this.targetOrder *2)
			{
				holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon_gray));
				holder.iv_station_mid.setImageDrawable(content.getResources().getDrawable(R.drawable.station_red));
			}

			holder.v_station_left.setBackgroundColor(getRoadColor(roadPos>roadsBeans.size()-1?3:roadsBeans.get(roadPos).getTVL()));
			// Station k's right half is road k; when the road list is shorter, the plain colour is
			// used.
			if(position/2>roadsBeans.size()-1){
				holder.v_station_right.setBackgroundColor(getRoadColor(3));
			}else{
				holder.v_station_right.setBackgroundColor(getRoadColor(roadsBeans.get(position/2).getTVL()));
			}
		}
		else
		{
			// Gap rows show only the line and possibly a bus marker, so the station dot is removed
			// and the name hidden.
			holder.rl_buslogo.setVisibility(View.INVISIBLE);
			holder.v_station_left.setVisibility(View.VISIBLE);
			holder.v_station_right.setVisibility(View.VISIBLE);
			holder.iv_station_mid.setVisibility(View.GONE);
			holder.tv_station_name.setVisibility(View.INVISIBLE);
			// A gap's position is odd and targetOrder*2 is even, so no gap can equal the target
			// and only the before and after cases exist.
			if(position<this.targetOrder *2)
			{
				holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon));
			}
			else if(position> this.targetOrder *2)
			{
				holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon_gray));
			}

			// Gap 2k+1 lies between station k and station k+1, so it reads road k; e.g. position 3
			// gives (3+1)/2-1 = 1.
			int  roadPos= (position+1)/2-1;//取实际坐标
			int roadColor = (roadPos<0||roadPos>roadsBeans.size()-1)?3:roadsBeans.get(roadPos).getTVL();
			holder.v_station_left.setBackgroundColor(getRoadColor(roadColor));
			holder.v_station_right.setBackgroundColor(getRoadColor(roadColor));
			// Records the width of a gap row for getWidth; before the view has been measured this
			// is 0.
			width=holder.itemView.getMeasuredWidth();
		}
		// Each bus is drawn at most once per row: state "0" on its station row and state "1" on
		// the gap after that station, since for odd rows position/2 is the station before the gap.
		for (int i = 0; i < busInfo.size(); i++) {
			if (position % 2 == 0) {
				if (busInfo.get(i).getState().equals("0") && routStations.get(position / 2).getOrder() == (busInfo.get(i).getOrder())) {
					holder.rl_buslogo.setVisibility(View.VISIBLE);
					busCount+=1;
					// A single bus shows only the marker; from the second bus on the badge shows
					// the count, e.g. three matches leave "3".
					if(busCount<2){
						holder.tv_bus_num.setVisibility(View.INVISIBLE);
					}else{
						holder.tv_bus_num.setVisibility(View.VISIBLE);
						holder.tv_bus_num.setText(busCount+"");
					}
				}
			} else {
				if (busInfo.get(i).getState().equals("1") && routStations.get(position / 2).getOrder() == (busInfo.get(i).getOrder())) {
					holder.rl_buslogo.setVisibility(View.VISIBLE);
					busCount +=1;
					if(busCount<2){
						holder.tv_bus_num.setVisibility(View.INVISIBLE);
					}else{
						holder.tv_bus_num.setVisibility(View.VISIBLE);
						holder.tv_bus_num.setText(busCount+"");
					}
				}
			}
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Every row uses one layout; onBindViewHolder decides whether it acts as a station or a
		// gap.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bus_line_station_mid, viewGroup, false);
		ViewHolder holder = new StationLineLvAdapter.ViewHolder(view);
		return holder;
	}
}
