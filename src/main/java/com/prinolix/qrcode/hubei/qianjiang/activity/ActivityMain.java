/*
 * Main screen with a bottom RadioGroup switching between a home fragment and a myself fragment,
 * both added under tags in one transaction and afterwards only shown or hidden. beforeLayout opens
 * the privacy preferences that afterLayout checks to decide whether the privacy popup is posted.
 * Ticking the box and agreeing stores the flag; declining closes the activity without storing
 * anything.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.fragment.FrgHome;
import com.prinolix.qrcode.hubei.qianjiang.fragment.FrgMyself;
import com.prinolix.qrcode.hubei.qianjiang.parent.SpecialActivity;
import com.prinolix.qrcode.hubei.qianjiang.view.PopRequestPrivacy;

/**
 * 首页：底部两个标签切换首页和我的。两个页面只建一次，切换时显示/隐藏（FrgMyself.onHiddenChanged 依赖这一点）。
 * 首次进入弹出隐私政策，同意后不再弹出。
 */
public class ActivityMain extends SpecialActivity {
    /**
     * Boolean key in the privacy preferences; an absent key reads as false, meaning not yet
     * agreed.
     */
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    private RadioGroup rg_tab;
    private Fragment frgHome, frgMyself;
    private PopRequestPrivacy popPrivacy;
    private SharedPreferences privacyShare;

    @Override
    protected void beforeLayout() {
        privacyShare = getSharedPreferences("privacy", MODE_PRIVATE);
    }

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreatebindView() {
        rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
    }

    @Override
    protected void onCreateInitView() {
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the manager already holds both tabs; they are reused, not added again.
        frgHome = fm.findFragmentByTag("home");
        frgMyself = fm.findFragmentByTag("myself");
        // Both tags are added together, so a missing home fragment means neither exists yet.
        if (frgHome == null) {
            frgHome = new FrgHome();
            frgMyself = new FrgMyself();
            fm.beginTransaction()
                    .add(R.id.fl_main, frgHome, "home")
                    .add(R.id.fl_main, frgMyself, "myself")
                    .hide(frgMyself)
                    .commit();
        }
        // Each check shows the chosen tab and hides the other; any checked id other than rb_home
        // shows the myself tab.
        rg_tab.setOnCheckedChangeListener((group, checkedId) -> {
            boolean home = checkedId == R.id.rb_home;
            getSupportFragmentManager().beginTransaction()
                    .show(home ? frgHome : frgMyself)
                    .hide(home ? frgMyself : frgHome)
                    .commit();
        });
    }

    @Override
    protected void afterLayout() {
        if (!privacyShare.getBoolean(KEY_PRIVACY_AGREED, false)) {
            // The popup needs the window to be attached, so it is shown once the decor view is laid out.
            getWindow().getDecorView().post(this::showPrivacy);
        }
    }

    private void showPrivacy() {
        // The posted call can run after the activity has started finishing, in which case no popup
        // is shown.
        if (isFinishing()) {
            return;
        }
        // Kept in a field so onDestroy can dismiss a popup that is still open.
        popPrivacy = new PopRequestPrivacy(this);
        popPrivacy.btn_pos.setOnClickListener(v -> {
            // Agreement needs the checkbox ticked; otherwise a toast asks for it and the popup
            // stays open.
            if (popPrivacy.cb_privacy.isChecked()) {
                // The flag is stored before the popup closes, so the popup is not offered again on
                // later launches.
                privacyShare.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
                popPrivacy.dismiss();
            } else {
                ToastUtils.showToast(this, getString(R.string.aty_main_privacy_tick));
            }
        });
        popPrivacy.btn_neg.setOnClickListener(v -> {
            // Declining stores nothing, so the popup appears again on the next launch.
            popPrivacy.dismiss();
            finish();
        });
        // Opens the privacy statement in ActivityNewsWeb through its webtitle and weburl extras,
        // while the popup stays up.
        popPrivacy.tv_privacy.setOnClickListener(v -> startActivity(new Intent(this, ActivityNewsWeb.class)
                .putExtra("webtitle", "隐私声明")
                .putExtra("weburl", getResources().getString(R.string.sec_anouce))));
        popPrivacy.show(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup still showing before the activity goes away.
        if (popPrivacy != null) {
            popPrivacy.dismiss();
        }
        super.onDestroy();
    }
}
