/*
 * Lets the user pick which kind of card to put through annual review. Five image views are bound
 * in onCreatebindView and wired in onCreateInitView, and each stands for one card type code. A tap
 * opens the review page for that code when the login status is set, and the login page otherwise.
 * The codes "OLD", "RETIRED_STAFF", "STAFF", "CARE" and "STUDENT" are the same ones
 * ActivityCardCheck compares to choose its title and form.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ClickUtils;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.utils.IntentUtils;

/**
 * 年审卡种选择页面
 */
public class ActivityCareful extends NormalTitleActivity implements View.OnClickListener {

    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private ImageView iv_old_card;
    private ImageView iv_retire_staff_card;
    private ImageView iv_staff_card;
    private ImageView iv_care_card;
    private ImageView iv_student_card;

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Fills loadQrcodeParamBean from the stored parameter string, the same way
        // ActivityCardCheck does in its beforeLayout.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_careful_parent);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.aty_carefulparent_title));
        // These views are assigned in onCreatebindView, so that method must have run before this
        // one or these calls would fail on null.
        iv_old_card.setOnClickListener(this);
        iv_retire_staff_card.setOnClickListener(this);
        iv_staff_card.setOnClickListener(this);
        iv_care_card.setOnClickListener(this);
        iv_student_card.setOnClickListener(this);
        // Adds a shrink-on-press effect to all five card images.
        ClickUtils.applyPressedViewScale(iv_student_card, iv_care_card, iv_staff_card, iv_retire_staff_card, iv_old_card);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        iv_old_card = findViewById(R.id.iv_old_card);
        iv_retire_staff_card = findViewById(R.id.iv_retire_staff_card);
        iv_staff_card = findViewById(R.id.iv_staff_card);
        iv_care_card = findViewById(R.id.iv_care_card);
        iv_student_card = findViewById(R.id.iv_student_card);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Each case repeats the same check: with the login status set, the chosen type code goes
        // to ActivityCardCheck; without it, the user is sent to login and the chosen type is not
        // kept.
        switch (v.getId()) {
            case R.id.iv_old_card:
                if (sharePreferenceLogin.getLoginStatus()) {
                    IntentUtils.toActivityCardCheck(this, "OLD");
                } else {
                    IntentUtils.toActivityLogin(ActivityCareful.this);
                }
                break;
            case R.id.iv_retire_staff_card:
                if (sharePreferenceLogin.getLoginStatus()) {
                    IntentUtils.toActivityCardCheck(this, "RETIRED_STAFF");
                } else {
                    IntentUtils.toActivityLogin(ActivityCareful.this);
                }
                break;
            case R.id.iv_staff_card:
                if (sharePreferenceLogin.getLoginStatus()) {
                    IntentUtils.toActivityCardCheck(this, "STAFF");
                } else {
                    IntentUtils.toActivityLogin(ActivityCareful.this);
                }
                break;
            case R.id.iv_care_card:
                if (sharePreferenceLogin.getLoginStatus()) {
                    IntentUtils.toActivityCardCheck(this, "CARE");
                } else {
                    IntentUtils.toActivityLogin(ActivityCareful.this);
                }
                break;
            case R.id.iv_student_card:
                if (sharePreferenceLogin.getLoginStatus()) {
                    IntentUtils.toActivityCardCheck(this, "STUDENT");
                } else {
                    IntentUtils.toActivityLogin(ActivityCareful.this);
                }
        }
    }
}
