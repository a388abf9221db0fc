/*
 * Lists the logged-in user's consumption records in a pull-to-refresh list. onCreateInitView wires
 * the adapter and a refresh listener that asks ConsumeDetailRequester for records by login phone
 * and uid, then starts an automatic refresh for the first load. onListLoaded refills the shared
 * mList from the reply, or leaves it empty on a non-01 code, and hands it to the adapter and the
 * empty-view check.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseRecyclerAdapter;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.ConsumeDetailRequester;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录：ConsumeDetailRequester 返回的记录列表，没有记录时显示空视图。
 * The reply's data is {"recordList":[{"tradeTime":"yyyy-MM-dd HH:mm:ss","lineName":"1路","tradeAmount":200}]},
 * tradeAmount in fen.
 */
public class ActivityConsumrecords extends NormalTitleActivity implements ConsumeDetailRequester.ConsumeDetailCallback {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<ConsumeRecord> mAdapter;
    /**
     * The same list instance is cleared, refilled and given to the adapter, so the activity and
     * adapter always work on one list.
     */
    private List<ConsumeRecord> mList = new ArrayList<>();
    private ConsumeDetailRequester requester;

    /**
     * Target type for parseJsonToBean on the reply body; only recordList is read.
     */
    static class ConsumeRecords {
        List<ConsumeRecord> recordList;
    }

    static class ConsumeRecord {
        String tradeTime;
        String lineName;
        int tradeAmount;
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_consumrecords);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.consumrecords_title));
        requester = new ConsumeDetailRequester(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new BaseRecyclerAdapter<ConsumeRecord>(R.layout.item_consumrecords, mList) {
            @Override
            public void convert(BindingViewHolder holder, ConsumeRecord record, int position) {
                holder.setText(R.id.tv_line, record.lineName);
                holder.setText(R.id.tv_time, record.tradeTime);
                // Divides fen by 100.0 and formats two decimals after a minus sign, e.g. 200
                // becomes -2.00元 and 1250 becomes -12.50元.
                holder.setText(R.id.tv_amount, String.format("-%.2f元", record.tradeAmount / 100.0));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Every load, the first one included, goes through the refresh listener.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requester.requestConsumeDetail(
                sharePreferenceLogin.getLoginPhone(), sharePreferenceLogin.getUid(), "", ""));
        // Starts the refresh after a 300 ms delay, which fires the listener above and so performs
        // the first load.
        mRefreshLayout.autoRefresh(300);
    }

    @Override
    public void onListLoaded(ArrayList<String> records) {
        // Cleared before the code check so a non-01 reply leaves an empty list instead of stale
        // rows.
        mList.clear();
        // Index 0 is the result code, index 2 the JSON body.
        if ("01".equals(records.get(0))) {
            mList.addAll(JsonUtils.parseJsonToBean(records.get(2), ConsumeRecords.class).recordList);
        } else {
            checkAllUpadate(records.get(0), records);
        }
        mAdapter.setNewData(mList);
        // Runs on every reply, success or not, after the adapter has the new data.
        showEmptyView(mList, mAdapter, mRefreshLayout);
    }

    @Override
    public void onFailed(String message) {
        // A failed request passes null instead of the list, with a message; mList and the adapter
        // keep what they held before.
        showEmptyView(null, mAdapter, mRefreshLayout, "没有找相关数据~");
    }
}
