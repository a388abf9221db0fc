/*
 * Runs the annual review form for non-student cards. onClick checks the card number and ID, cuts a
 * 19-digit card to 16, shows progress and sends the request through CardCarefulAction. The reply
 * reaches onCarefulSuccess or onCarefulFailed, and both hide the progress. On code "01" the card,
 * fee and platform order id are stored on ActivityCardCheck, and the activity moves on to payment
 * or straight to the success status; other codes go to the activity's shared handling.
 */
package com.prinolix.qrcode.hubei.qianjiang.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCardCheck;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.IDUtils;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.action.CardCarefulAction;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.CardCarefulBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseFragment;

import java.util.ArrayList;

//老年卡、职工卡、爱心卡等通用年审页面（非学生卡）
public class FrgCardCareful extends BaseFragment implements CardCarefulAction.Inter_cardcareful, View.OnClickListener {

    /**
     * Cast from getActivity in onViewCreated, so any other host fails with ClassCastException.
     */
    private ActivityCardCheck activity;
    private EditText etCardno, etID;
    /**
     * The card number as last submitted, kept so that the success reply can hand it to the
     * activity.
     */
    private String card;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.frg_cardcareful, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (ActivityCardCheck) getActivity();
        etCardno = view.findViewById(R.id.et_cardno);
        etID = view.findViewById(R.id.et_ID);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        card = etCardno.getText().toString();
        String idCard = etID.getText().toString();
        if (TextUtils.isEmpty(card)) {
            ToastUtils.showToast(R.string.frg_cardcareful_card_hint);
            return;
        }
        // Only the length is checked, not that the text is digits; lengths 7, 16 and 19 pass.
        if (!(card.length() == 7 || card.length() == 16 || card.length() == 19)) {
            ToastUtils.showToast(R.string.frg_cardcareful_card_error);
            return;
        }
        // 19位卡号取后16位
        if (card.length() == 19) {
            card = card.substring(3);
        }
        // The ID is checked after the card number, so each tap reports at most one error toast.
        if (TextUtils.isEmpty(idCard) || !IDUtils.isID(idCard)) {
            ToastUtils.showToast(R.string.frg_cardcareful_idcard_hint_correct);
            return;
        }
        activity.showProgress();
        // The first argument is true only when the activity's cardType equals "OLD".
        new CardCarefulAction(activity, this).sendAction(TextUtils.equals("OLD", activity.cardType),
                activity.cardType, idCard, card);
    }

    @Override
    public void onCarefulSuccess(ArrayList<String> carefulArray) {
        activity.dissmissProgress();
        try {
            String returnCode = carefulArray.get(0);
            // Index 0 is the return code, and index 2 is the data JSON that is parsed into
            // CardCarefulBean.
            if (returnCode.equals("01")) {
                CardCarefulBean cardCarefulBean = (CardCarefulBean) JsonUtils.fromJson(carefulArray.get(2), new CardCarefulBean());
                activity.cardNo = card;
                activity.rechargemoney = cardCarefulBean.getReviewAmount();
                activity.platOrderId = cardCarefulBean.getPlateOrderId();
                // 年审费用不为0时去支付，为0时直接提交成功
                if (Integer.parseInt(activity.rechargemoney) != 0)
                    activity.showCardcarefulPay();
                else
                    activity.showOrderStatus("NS_SUCCESS");
            } else {
                activity.checkAllUpadate(returnCode, carefulArray);
            }
        } catch (Exception e) {
            // Any failure in the block, such as a missing list element or a fee that is not an
            // integer, ends in the generic error dialog.
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onCarefulFailed(String returnMsg) {
        activity.dissmissProgress();
        activity.showExceptionAlertDialog(returnMsg);
    }
}
