/*
 * Shows the user's submitted feedback entries in a pull-to-refresh list and opens the chosen one
 * in ActivityFeedbackDetail. Loading the list ("selectSuggest") and marking a reply as read
 * ("updateSuggest") both go through the single MessageOnlineAction built in initSuggest. The
 * shared cmdType field tells its one success callback which request it is answering. A successful
 * update triggers a refresh that reloads the list, and a successful load posts the returned count
 * on RxBus.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.CommUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.action.MessageOnlineAction;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.Suggest;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseRecyclerAdapter;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.rx.RxBus;
import com.prinolix.qrcode.hubei.qianjiang.rx.RxBusCode;

import java.util.ArrayList;
import java.util.List;

public class ActivityFeedbackRecord extends NormalTitleActivity {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MessageOnlineAction action;
    private BaseRecyclerAdapter<Suggest.SuggestInfoBean> mAdapter;
    private List<Suggest.SuggestInfoBean> mList;
    private String cmdType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_record);
        setTitle("留言反馈记录");
        initView();
    }

    /**
     * Sets up the refresh, the list adapter and its click handling, then creates the network
     * action last.
     */
    protected void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mList = new ArrayList<>();

        // The refresh starts only after a 300 ms delay, so the listener set just below and the
        // action created by initSuggest at the end of this method are in place before getData
        // runs.
        mRefreshLayout.autoRefresh(300);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(0,"selectSuggest");
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseRecyclerAdapter<Suggest.SuggestInfoBean>(R.layout.item_feedback_record,mList) {
            @Override
            public void convert(BindingViewHolder holder, Suggest.SuggestInfoBean item, int position) {
                String content = item.getContent();
                if (CommUtils.isNoEmpty(content)) {
                    // The submit screen joins chosen questions and typed text with "$", so each
                    // separator becomes a space here, e.g. "A$B" shows as "A B".
                    holder.setText(R.id.tvTitle, content.replaceAll("\\$", " "));
                }

                CommUtils.setTimeStr((TextView) holder.getView(R.id.tvDate),item.getCreate_time());
                // The bubble marks an unread reply: a reply exists and feedback_flag is anything
                // but "1", including null.
                boolean flag = CommUtils.isNoEmpty(item.getFeedback()) && !"1".equals(item.getFeedback_flag());
                holder.setVisible(R.id.tvBubble,flag);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Suggest.SuggestInfoBean bean = mList.get(position);
            // Tapping an entry with an unread reply first sends "updateSuggest" with the entry's
            // id. The detail screen opens in every case.
            boolean flag = CommUtils.isNoEmpty(bean.getFeedback()) && !"1".equals(bean.getFeedback_flag());
            if (flag){
                getData(mList.get(position).getId(),"updateSuggest");
            }
            toDetail(bean);
        });
        mRecyclerView.setAdapter(mAdapter);

        initSuggest();
    }

    private void toDetail(Suggest.SuggestInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", bean);
        startActivity(ActivityFeedbackDetail.class,bundle);

    }

    /**
     * The success callback reads this field to choose its branch, so it always reflects the most
     * recently sent request. List loads pass id 0, and content is always null from this screen.
     */
    private void getData(int id,String cmdType){
        this.cmdType = cmdType;
        action.sendAction(id,null,cmdType);
    }



    private void initSuggest(){
        action = new MessageOnlineAction(mActivity, new MessageOnlineAction.Inter_MessageOnline() {

            @Override
            public void onQuerySuccess(ArrayList<String> rsp) {
                // Index 0 of the response holds the result code, and "01" means success. On
                // success, index 2 holds the JSON body.
                String retCode = rsp.get(0);
                if(retCode.equals("01")){
                    Suggest bean = JsonUtils.parseJsonToBean(rsp.get(2),Suggest.class);
                    if (bean!=null){
                        List<Suggest.SuggestInfoBean> suggestInfo = bean.getSuggestInfo();
                        // A null or empty list leaves the previous entries in mList, but the
                        // adapter and empty view are still refreshed from it.
                        if (CommUtils.isListNotNull(suggestInfo)){
                            mList.clear();
                            mList.addAll(suggestInfo);
                        }
                        mAdapter.setNewData(mList);
                        showEmptyView(mList,mAdapter,mRefreshLayout);
                    }

                    // After an update, reload the list. Only a list load posts the count on RxBus
                    // with code TYPE_0.
                    if ("updateSuggest".equals(cmdType)){
                        // Starting a refresh with no delay fires the listener, which reloads with
                        // "selectSuggest" so the cleared bubble disappears.
                        mRefreshLayout.autoRefresh(0);
                    }else{
                        if(bean!=null){
                            int count = bean.getCount();
                            RxBus.getDefault().post(RxBusCode.TYPE_0,count);
                        }

                    }

                }else{
                    // Any non-success code is handed, with the whole response, to the activity's
                    // shared handler.
                    mActivity.checkAllUpadate(retCode, rsp);
                }

            }

            @Override
            public void onQueryFaild(String cause) {

                // On failure the empty view is shown with no list and a "no data found" message.
                showEmptyView(null,mAdapter,mRefreshLayout,"没有找相关数据~");
            }

        });
    }

}
