/*
 * Lists the logged-in user's refund records. Data is fetched with RefundRecordAction on every
 * onStart and on swipe-to-refresh. The success callback parses the response twice: the outer JSON
 * into RefundRecordDataBean, then its data string into RefundRecordsListBean. Depending on the
 * outcome it shows either the list or the empty text view.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.action.RefundRecordAction;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.RefundRecordDataBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.RefundRecordsListBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.RefundRecordAdapter;

import java.util.ArrayList;

/**
 * 退款记录
 */

public class RefundRecordActivity extends NormalTitleActivity implements RefundRecordAction.Inter_ApplyRefundInfo{
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rvRecord;
    private TextView tvEmpty;
    private RefundRecordAdapter recordAdapter;
    private RefundRecordAction recordAction;
    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_refund_record);
        setTitle("退款记录");
    }
    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRecordData();
            }
        });
        rvRecord.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recordAdapter = new RefundRecordAdapter(this,new ArrayList<>());
        rvRecord.setAdapter(recordAdapter);
        // getRecordData uses this action, so it must be set before onStart or a swipe refresh
        // calls it.
        recordAction = new RefundRecordAction(this,this);
    }
    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        refreshLayout = findViewById(R.id.srl_refresh);
        rvRecord = findViewById(R.id.rv_record);
        tvEmpty = findViewById(R.id.tv_empty);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the screen becomes visible again, for example after returning from
        // another screen.
        getRecordData();
    }

    private void getRecordData(){
        recordAction.sendAction(sharePreferenceLogin.getLoginPhone());

    }

    @Override
    public void onApplyRefundRecordSuccess(JsonObject object) {
        // Stops the spinner first so it stops on every path below, including parse errors.
        refreshLayout.setRefreshing(false);
        Gson gson = new Gson();
        try {
            RefundRecordDataBean dataBean = gson.fromJson(object.toString(),RefundRecordDataBean.class);
            // The record list arrives as a JSON string inside the outer object, which is why a
            // second parse is needed.
            String strData = dataBean.getData();
            RefundRecordsListBean listBean = gson.fromJson(strData,RefundRecordsListBean.class);
            // A null list is treated as a service error, and the current views are left as they
            // are.
            if(listBean.list==null){
                //服务异常
                ToastUtils.showToast(this,"服务异常");
                return;
            }
            //list:获取到的列表
            if (listBean.list.isEmpty()){
                //暂无退款记录
                rvRecord.setVisibility(View.GONE);
                // Hiding the refresh layout also removes swipe-to-refresh, so only the next
                // onStart can reload and show the list again.
                refreshLayout.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            rvRecord.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // Hands the new list to the adapter, then redraws all rows.
            recordAdapter.setListBeans(listBean.list);
            recordAdapter.notifyDataSetChanged();


        }catch (Exception e){
            // Any parse failure or null bean lands here, and the visible views stay unchanged.
            ToastUtils.showToast(this,"服务异常");
        }

    }

    @Override
    public void onApplyRefundRecordFaild(String cause) {
        refreshLayout.setRefreshing(false);
        // A failed request hides both the list and its refresh layout and shows the load-failed
        // text in their place.
        rvRecord.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("加载失败");
    }
}
