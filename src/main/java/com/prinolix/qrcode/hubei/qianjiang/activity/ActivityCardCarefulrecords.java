/*
 * Lists the user's annual-review applications in a pull-to-refresh list. Each refresh sends
 * QueryCardCarefulAction, which calls back into onQueryCarefulSucces or onQueryCarefulFaild. On
 * success the JSON payload is parsed into mList, the one list the adapter both renders and reads
 * on click. Each row turns the card type and audit status codes into Chinese labels and colours,
 * and tapping a row pops up its audit remark when it has one.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.CommUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.action.QueryCardCarefulAction;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.QueryCardCarefulBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseRecyclerAdapter;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 年审记录
 */
public class ActivityCardCarefulrecords extends NormalTitleActivity implements QueryCardCarefulAction.Inter_querycardcareful {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private QueryCardCarefulAction queryCardCarefulAction;
    private BaseRecyclerAdapter<QueryCardCarefulBean.ReviewListBean> mAdapter;
    /**
     * Backs the adapter: this same instance is handed to the adapter, refilled on each query and
     * indexed by row position on click.
     */
    private List<QueryCardCarefulBean.ReviewListBean> mList;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cardcarefulrecords);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.myself_tab_careful));
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // This activity is passed as both arguments; it implements Inter_querycardcareful, so
        // query results come back to the two callbacks at the end of this class.
        queryCardCarefulAction = new QueryCardCarefulAction(ActivityCardCarefulrecords.this, ActivityCardCarefulrecords.this);
        mList = new ArrayList<>();
        // Starts a refresh after a 300 ms delay; the listener registered next turns every refresh,
        // this first one included, into a new query.
        mRefreshLayout.autoRefresh(300);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            queryCardCarefulAction.sendAction();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityCardCarefulrecords.this, RecyclerView.VERTICAL, false));
        mAdapter = new BaseRecyclerAdapter<QueryCardCarefulBean.ReviewListBean>(R.layout.item_cardcarefulrecords_lv, mList) {
            @Override
            public void convert(BindingViewHolder holder, QueryCardCarefulBean.ReviewListBean reviewListBean, int position) {
                // A null type leaves the label as it is; any unrecognised non-null code falls back
                // to the old-age card label, the same as "OLD".
                if (reviewListBean.getType() != null) {
                    switch (reviewListBean.getType()) {
                        case "OLD":
                            holder.setText(R.id.tv_cardprogress_type, "老年卡");
                            break;
                        case "RETIRED_STAFF":
                            holder.setText(R.id.tv_cardprogress_type, "退休职工卡");
                            break;
                        case "STAFF":
                            holder.setText(R.id.tv_cardprogress_type, "职工卡");
                            break;
                        case "CARE":
                            holder.setText(R.id.tv_cardprogress_type, "优待卡");
                            break;
                        case "STUDENT":
                            holder.setText(R.id.tv_cardprogress_type, "学生卡");
                            break;
                        default:
                            holder.setText(R.id.tv_cardprogress_type, "老年卡");
                            break;
                    }
                }
                holder.setText(R.id.tv_cardNo, reviewListBean.getCardNo());
                CommUtils.setTimeStr((TextView) holder.getView(R.id.tv_submittime), reviewListBean.getSubmitDate());

                // Status codes map to a label and colour: 01 and 02 use the theme colour, 03
                // green, 04 the error colour, and 98, 99 or anything else, null included, all show
                // the same abnormal-review label in the error colour.
                if ("01".equals(reviewListBean.getAudit_status())) {
                    //待审核
                    holder.setText(R.id.tv_progress, "待审核");
                    holder.setTextColor(R.id.tv_progress, getColors(R.color.app_theme));
                } else if ("02".equals(reviewListBean.getAudit_status())) {
                    //审核完成 待补登
                    holder.setText(R.id.tv_progress, "审核完成 待补登");
                    holder.setTextColor(R.id.tv_progress, getColors(R.color.app_theme));
                } else if ("03".equals(reviewListBean.getAudit_status())) {
                    //年审完成
                    holder.setText(R.id.tv_progress, "年审完成");
                    holder.setTextColor(R.id.tv_progress, getColors(R.color.ui_green));
                } else if ("04".equals(reviewListBean.getAudit_status())) {
                    //审核驳回
                    holder.setText(R.id.tv_progress, "审核驳回");
                    holder.setTextColor(R.id.tv_progress, getColors(R.color.aty_cardcareful_error_text));
                } else if ("98".equals(reviewListBean.getAudit_status())) {
                    //审核异常
                    holder.setText(R.id.tv_progress, "年审异常");
                    holder.setTextColor(R.id.tv_progress, getColors(R.color.aty_cardcareful_error_text));
                } else if ("99".equals(reviewListBean.getAudit_status())) {
                    //审核异常
                    holder.setText(R.id.tv_progress, "年审异常");
                    holder.setTextColor(R.id.tv_progress, getColors(R.color.aty_cardcareful_error_text));
                } else {
                    //审核异常
                    holder.setText(R.id.tv_progress, "年审异常");
                    holder.setTextColor(R.id.tv_progress, getColors(R.color.aty_cardcareful_error_text));
                }

            }
        };

        // Only rows with a non-empty audit remark react to a tap; position indexes mList directly,
        // which holds because the adapter shows that same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String audit_remark = mList.get(position).getAudit_remark();
            if (CommUtils.isNoEmpty(audit_remark)) {
                showDialogBySure(audit_remark);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onQueryCarefulSucces(ArrayList<String> rsp) {
        // Cleared first so that a code other than "01" leaves an empty list on screen rather than
        // stale rows; such codes then go to the shared checkAllUpadate handler.
        mList.clear();
        // rsp holds the result code at index 0 and, when the code is "01", the JSON body at index
        // 2.
        String code = rsp.get(0);
        if (code.equals("01")) {
            QueryCardCarefulBean bean = JsonUtils.parseJsonToBean(rsp.get(2), QueryCardCarefulBean.class);
            mList.addAll(bean.getReviewList());
            mAdapter.setNewData(mList);
            showEmptyView(mList, mAdapter, mRefreshLayout);
        } else {
            mAdapter.setNewData(mList);
            checkAllUpadate(code, rsp);
        }
    }

    @Override
    public void onQueryCarefulFaild(String rsp) {
        // The list is not cleared here; the empty view is shown with a message saying no matching
        // data was found.
        showEmptyView(null, mAdapter, mRefreshLayout, "没有找相关数据~");
    }
}
