/*
 * Shows one feedback entry passed in the "item" extra as a Serializable: its text as the title
 * and, only when a reply exists, the reply section.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.CommUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.Suggest;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;

//反馈详情页面
public class ActivityFeedbackDetail extends NormalTitleActivity {

    private Suggest.SuggestInfoBean item;
    private LinearLayout answerLayout;
    private TextView tvAnswer;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        setTitle("详情");
        // Views must be bound before the item is read, since the code below writes to them.
        initView();
        if (getIntent().getExtras() != null) {
            item = (Suggest.SuggestInfoBean) getIntent().getExtras().getSerializable("item");
            if (item != null) {
                String content = item.getContent();
                if (CommUtils.isNoEmpty(content)) {
                    // The pattern escapes $ so it is taken literally; e.g. "bus$late" becomes "bus
                    // late".
                    content = content.replaceAll("\\$", " ");
                    tvTitle.setText(content);
                }
                boolean answer = CommUtils.isNoEmpty(item.getFeedback());
                // An empty or missing reply hides the whole answer layout instead of showing a
                // blank one.
                answerLayout.setVisibility(answer ? View.VISIBLE : View.GONE);
                if (answer) tvAnswer.setText(item.getFeedback());
            }
        }
    }

    protected void initView() {
        answerLayout = (LinearLayout) findViewById(R.id.answerLayout);
        tvAnswer = (TextView) findViewById(R.id.tvAnswer);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }
}
