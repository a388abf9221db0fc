/*
 * Builds the account screen: a phone header, shortcut icons and a column of labelled tab rows,
 * each opening another screen, some through login-checking helpers. onViewCreated binds and labels
 * the views, then sets up the feedback count: a MessageOnlineAction query, repeated when the
 * fragment is shown again, and an RxBus subscription both feed setBubble, which shows the count on
 * the feedback tab. onStart redraws the header from the stored login state each time the fragment
 * starts.
 */
package com.prinolix.qrcode.hubei.qianjiang.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.ALog;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityAboutUs;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCardCarefulrecords;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityConsumrecords;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityFeedbackRecord;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityMypurse;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityNewsWeb;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivitySettings;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityTitleWeb;
import com.prinolix.qrcode.hubei.qianjiang.activity.RefundRecordActivity;
import com.prinolix.qrcode.hubei.qianjiang.util.DrawableUtil;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.action.MessageOnlineAction;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.Suggest;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseFragment;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.rx.RxBus;
import com.prinolix.qrcode.hubei.qianjiang.rx.RxBusCode;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FrgMyself extends BaseFragment {
    private ParentActivity activity;
    private TextView tv_phone;
    private View content;
    private ImageView iv_usericon;
    private RelativeLayout rl_content;
    private Context context;

    private MessageOnlineAction messageOnlineAction;
    private TextView feedbackBubble;
    private Disposable bubbleDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frg_myself, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // content is kept so the helper methods can find the tab rows and icons inside it.
        content = view;
        context = this.getContext();
        activity = (ParentActivity) getActivity();

        // bindView fills tv_phone and iv_usericon, which initView wires; initView sets
        // feedbackBubble, which setBubble needs once initSuggest's query or events come in.
        bindView();
        initView();
        initSuggest();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden, to refresh the feedback count.
        if (!hidden) {
            getSuggest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bubbleDisposable is set in initSuggest during onViewCreated; disposing it here stops
        // events from writing into the destroyed view.
        bubbleDisposable.dispose();
    }

    private void initSuggest() {
        messageOnlineAction = new MessageOnlineAction(mActivity, new MessageOnlineAction.Inter_MessageOnline() {
            @Override
            public void onQuerySuccess(ArrayList<String> ret) {
                // Index 0 holds the result code; on "01" index 2 holds the Suggest JSON, and any
                // other code is handed with the whole list to mActivity.checkAllUpadate.
                String code = ret.get(0);
                if (code.equals("01")) {
                    Suggest suggest = JsonUtils.parseJsonToBean(ret.get(2), Suggest.class);
                    if (suggest != null) {
                        // A JSON value that does not parse into a Suggest leaves the bubble
                        // unchanged.
                        setBubble(feedbackBubble, suggest.getCount());
                    }
                } else {
                    mActivity.checkAllUpadate(code, ret);
                }
            }

            @Override
            public void onQueryFaild(String reason) {
            }
        });

        getSuggest();

        // Events of type TYPE_0 carrying an Integer push a new feedback count straight into the bubble,
        // until the view is destroyed.
        bubbleDisposable = RxBus.getDefault().toObservable(RxBusCode.TYPE_0, Integer.class).subscribe(count -> {
            setBubble(feedbackBubble, count);
        });
    }

    private void getSuggest() {
        // Does nothing before initSuggest has created the action, such as a visibility change
        // arriving before onViewCreated.
        if (messageOnlineAction != null)
            messageOnlineAction.sendAction(0, null, "selectSuggest");
    }

    private void setBubble(TextView tvBubble, int num) {
        ALog.i("num==" + num);
        // A count of 0 or less hides the bubble; 3 shows "3". The text is set even when hidden.
        tvBubble.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvBubble.setText(num + "");
    }

    private void setIconNames(int itemId, int iconId, int nameId) {
        // Every tab row reuses the same child ids, so each lookup is first scoped to the row's own
        // id.
        ImageView iv_tab_img = (ImageView) (content.findViewById(itemId).findViewById(R.id.iv_tab_img));
        iv_tab_img.setImageDrawable(getDrawable(iconId));
        TextView tv_tab_title = ((TextView) (content.findViewById(itemId).findViewById(R.id.tv_tab_title)));
        tv_tab_title.setText(getString(nameId));
    }

    private View getItemView(int viewId) {
        // Returns the rl_tab child of a row, which is the view that takes the row's click.
        return content.findViewById(viewId).findViewById(R.id.rl_tab);
    }

    private void initView() {
        setIconNames(R.id.tab_refund_record, R.drawable.frg_myself_refundrecord, R.string.myself_tab_refund_record);
        setIconNames(R.id.tab_usehelp, R.drawable.frg_myself_usehelp, R.string.myself_tab_usehelp);
        setIconNames(R.id.tab_aboutus, R.drawable.frg_myself_aboutus, R.string.myself_tab_aboutus);
        setIconNames(R.id.tab_settings, R.drawable.frg_myself_settings, R.string.myself_tab_settings);
        setIconNames(R.id.tab_ns_record, R.drawable.frg_myself_ns_record, R.string.myself_tab_ns_record);
        setIconNames(R.id.tab_feedback_record, R.drawable.frg_myself_feedback, R.string.myself_tab_feedback);

        feedbackBubble = (TextView) (content.findViewById(R.id.tab_feedback_record).findViewById(R.id.tvBubble));
        // The recharge and consumption record icons go through the host activity's
        // startActivityNeedLogin, while the rows below use the fragment's own variants.
        content.findViewById(R.id.iv_recharge).setOnClickListener(view -> activity.startActivityNeedLogin(ActivityMypurse.class));
        content.findViewById(R.id.iv_userecord).setOnClickListener(view -> activity.startActivityNeedLogin(ActivityConsumrecords.class));
        // 使用帮助
        getItemView(R.id.tab_usehelp).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("weburl", "REQUEST_HELP");
            bundle.putString("webtitle", getString(R.string.usehelp_title));
            // Same help page as the home screen shortcut, identified by the REQUEST_HELP value.
            startActivity(ActivityTitleWeb.class, bundle);
        });

        // 联系我们电话
        content.findViewById(R.id.iv_callus).setOnClickListener(view -> {
            //parse 解析，获取Uri
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.calls_phone)));
            startActivity(intent);
        });

        getItemView(R.id.tab_aboutus).setOnClickListener(view -> {
            startActivity(ActivityAboutUs.class);
        });

        getItemView(R.id.tab_settings).setOnClickListener(view -> {
            startActivity(ActivitySettings.class);
        });
        getItemView(R.id.tab_refund_record).setOnClickListener(view -> {
            startActivityNeedLogin(RefundRecordActivity.class);
        });

        getItemView(R.id.tab_ns_record).setOnClickListener(view -> {
            startActivityNeedLogin(ActivityCardCarefulrecords.class);
        });

        getItemView(R.id.tab_feedback_record).setOnClickListener(view -> {
            startActivityNeedLogin(ActivityFeedbackRecord.class);
        });

        // The phone text and avatar both lead to ActivityLogin; onStart runs after these listeners
        // are set, so its setClickable(false) for a logged-in user is not undone here.
        tv_phone.setOnClickListener(view -> {
            startActivityNotLogin(ActivityLogin.class);
        });
        iv_usericon.setOnClickListener(view -> {
            startActivityNotLogin(ActivityLogin.class);
        });

        //隐私声明
        TextView tvPrivateTim = ((TextView) content.findViewById(R.id.tv_private_tim));
        tvPrivateTim.setOnClickListener(view -> {
            // The privacy page title is fixed and its URL comes from the sec_anouce string
            // resource.
            startActivity(new Intent(context, ActivityNewsWeb.class)
                    .putExtra("webtitle", "隐私声明")
                    .putExtra("weburl", getResources().getString(R.string.sec_anouce)));
        });

    }


    private void bindView() {
        tv_phone = (TextView) content.findViewById(R.id.tv_phone);
        iv_usericon = (ImageView) content.findViewById(R.id.iv_usericon);
        rl_content = (RelativeLayout) content.findViewById(R.id.rl_content);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so the header follows logins and logouts made on other screens.
        if (activity.sharePreferenceLogin.getLoginStatus()) {
            String phone = activity.sharePreferenceLogin.getLoginPhone();
            // Keeps the first 3 and the characters from index 7 on, so "12345678901" shows as
            // "123****8901"; the stored phone needs at least 7 characters or substring throws.
            String handlePhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            tv_phone.setText(handlePhone);
            iv_usericon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.userhead));
            // When logged in, taps on the phone text do not lead to the login screen.
            tv_phone.setClickable(false);
        } else {
            tv_phone.setText(getString(R.string.myself_pleaselogin));
            iv_usericon.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.nologin_userhead));
            tv_phone.setClickable(true);
        }
    }
}
