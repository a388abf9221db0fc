/*
 * Message board where the user ticks up to three preset questions and/or types free text, then
 * submits them as one suggestion. The adapter reports taps through onClick(int), which toggles a
 * question's selection and keeps selectCount in step with the isSelect flags. The submit button
 * joins the selected questions and the emoji-filtered text with "$". It sends the result as
 * "submitSuggest" through MessageOnlineAction, which reports back to onQuerySuccess or
 * onQueryFaild on this activity.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.action.MessageOnlineAction;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.MessageSelectBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.utils.EmojiAllFilter;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.MessageSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言板
 */
public class ActivityMessageOnline extends NormalTitleActivity implements MessageSelectAdapter.OnItemClickListener,MessageOnlineAction.Inter_MessageOnline{
    /**
     * In beforeLayout this default instance is passed to JsonUtils.fromJson together with the
     * stored param info, and the result replaces it.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private RecyclerView rv_message_select;
    private EditText et_phone, et_content;
    private Button btn_submit;
    private MessageSelectAdapter selectAdapter;
    /**
     * Counts the entries in messageSelectBeans whose isSelect is true. Only onClick changes it,
     * and it caps selection at three.
     */
    private int selectCount = 0;
    /**
     * Holds the six preset questions; adapter positions index straight into this list.
     */
    private List<MessageSelectBean> messageSelectBeans = new ArrayList<>();

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Reloads the stored parameters before the layout is set.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_message_online);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle("留言板");
        initListView();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selected question is followed by "$", then the typed text is appended. For
                // example, Q1 and Q2 plus "hi" give "Q1$Q2$hi", while Q1 and Q2 with no text give
                // "Q1$Q2$".
                StringBuilder content = new StringBuilder();
                for (MessageSelectBean item : messageSelectBeans){
                    if (item.isSelect()){
                        content.append(item.getMessage()+"$");
                    }
                }
                content.append(EmojiAllFilter.emojiAllFilter(et_content.getText().toString().trim()));
                String strContent = content.toString();
                // Drops a single trailing separator left when no text was typed, turning "Q1$Q2$"
                // into "Q1$Q2".
                if (strContent.endsWith("$")){
                    strContent = strContent.substring(0,strContent.length()-1);
                }

                // Nothing selected and blank text yields an empty string, so a toast is shown and
                // no request is sent.
                if (TextUtils.isEmpty(strContent)){
                    ToastUtils.showToast(ActivityMessageOnline.this,"请选择或输入建议内容");
                    return;
                }
                // A new action is created on each tap, with -1 as its id argument for a
                // submission.
                new MessageOnlineAction(mActivity,ActivityMessageOnline.this).sendAction(-1, strContent, "submitSuggest");
            }
        });
    }


    private void initListView() {
        //默认显示的热点问题
        messageSelectBeans.add(new MessageSelectBean("为什么公交卡在APP上充值后，钱没到卡里来？"));
        messageSelectBeans.add(new MessageSelectBean("充值补登区在哪里？"));
        messageSelectBeans.add(new MessageSelectBean("把卡贴在公交车刷卡车载机左侧面没有反应？"));
        messageSelectBeans.add(new MessageSelectBean("把交通卡贴在公交车刷卡车载机左侧面补登时，提示无补登订单？"));
        messageSelectBeans.add(new MessageSelectBean("公交卡充值补登失败可以再次补登吗？"));
        messageSelectBeans.add(new MessageSelectBean("公交卡充值补登失败后，要几天才能再次补登？"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_message_select.setLayoutManager(layoutManager);
        selectAdapter = new MessageSelectAdapter(this, messageSelectBeans,this);
        rv_message_select.setAdapter(selectAdapter);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        rv_message_select = findViewById(R.id.rv_message_select);
        et_phone = findViewById(R.id.et_phone);
        et_content = findViewById(R.id.et_content);
        btn_submit = findViewById(R.id.btn_submit);
    }
    @Override
    public void onClick(int position) {
        // Deselecting is always allowed. Selecting a fourth question is refused with a toast and
        // leaves the state unchanged.
        if (messageSelectBeans.get(position).isSelect()) {
            selectCount--;
            messageSelectBeans.get(position).setSelect(false);
        } else {
            if (selectCount >= 3) {
                ToastUtils.showToast(ActivityMessageOnline.this, "最多只能选择三个问题");
                return;
            } else {
                selectCount++;
                messageSelectBeans.get(position).setSelect(true);
            }
        }
        // Redraws every row so the adapter reflects the changed flags.
        selectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQuerySuccess(ArrayList<String> rsp) {
        // Closes any progress indicator before the result is handled.
        dissmissProgress();
        try {
            String retCode = rsp.get(0);
            if (retCode.equals("01")) {
                // On success the dialog's button closes the board.
                showAlertDialog("建议提交成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                checkAllUpadate(retCode, rsp);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryFaild(String cause) {
        dissmissProgress();
        // The failure cause text is shown directly to the user.
        ToastUtils.showToast(ActivityMessageOnline.this, cause);
    }
}
