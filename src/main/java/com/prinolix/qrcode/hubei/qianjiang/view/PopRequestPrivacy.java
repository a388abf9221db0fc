/*
 * Shows a full-width privacy-consent popup inflated from pop_request_privacy, and fills its
 * message with the privacy description string formatted with the app name. The checkbox, the
 * privacy text and the two buttons are public fields so that the caller can attach its own
 * listeners and read the checkbox.
 */
package com.prinolix.qrcode.hubei.qianjiang.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.utils.BasePopWindow;

public class PopRequestPrivacy extends BasePopWindow {
    public TextView tv_privacy;
    public Button btn_neg,btn_pos;
    public CheckBox cb_privacy;

    public PopRequestPrivacy(FragmentActivity mContexts) {
        super(mContexts);
        initNoAction();
    }

    @Override
    public int setPopWidth() {
        return MATCH_PARENT;
    }

    @Override
    protected View SetView() {
        View view = View.inflate(mContexts, R.layout.pop_request_privacy, null);
        initView(view);
        return view;
    }

    /**
     * The fields are assigned only here, so they stay null until SetView has inflated the layout;
     * the description string needs one format slot, which receives the app name.
     */
    private void initView(View view){
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        cb_privacy = view.findViewById(R.id.cb_privacy);
        tv_privacy = view.findViewById(R.id.tv_privacy);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        tvMsg.setText(String.format(mContexts.getResources().
                        getString(R.string.aty_main_privacy_policy_description),
                mContexts.getResources().getString(R.string.app_name)));
    }

}
