/*
 * Lists saved station search strings, one text row each, and hands the tapped string to the
 * Inter_Records callback given at construction. The list is held as passed in, and a null list
 * shows no rows.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;

import java.util.List;

public class StationRecardsAdapter extends RecyclerView.Adapter<StationRecardsAdapter.RecordViewHolder> {
	private Context context;
	private Inter_Records inter;
	private List<String> records;

	/**
	 * Called with the text of the row the user tapped.
	 */
	public interface Inter_Records {
		void OnRecordsClick(String data);
	}

	public StationRecardsAdapter(Context context, List<String> records, Inter_Records inter) {
		this.context = context;
		this.records = records;
		this.inter = inter;
	}

	@Override
	public int getItemCount() {
		return this.records == null ? 0 : this.records.size();
	}

	@Override
	public void onBindViewHolder(RecordViewHolder holder, final int position) {
		holder.record.setText(records.get(position));
		// The listener reads the list at click time using the position captured at bind time. If
		// the list changes without a rebind, it may pass a different entry.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inter.OnRecordsClick(records.get(position));
			}
		});
	}

	@Override
	public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_station_records, viewGroup, false);
		return new RecordViewHolder(view);
	}

	class RecordViewHolder extends RecyclerView.ViewHolder {
		public final TextView record;

		public RecordViewHolder(View view) {
			super(view);
			record = (TextView) view.findViewById(R.id.tv_record);
		}
	}
}
