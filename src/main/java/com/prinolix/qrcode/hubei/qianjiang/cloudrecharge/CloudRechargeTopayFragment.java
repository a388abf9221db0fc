/*
 * Builds a card recharge order. The user picks an amount from a grid and a prepay payment method
 * from a list, then types the card number twice. SubmitClickListener checks the form, then calls
 * submitRecharge, which sends a unified order through UnifiedOrderPresenter. This fragment
 * receives the reply as the presenter's view. On result code "01" it stores the order number on
 * the host activity and starts the payment matching the chosen payway code; other codes go back to
 * the activity. The listener classes share state with the fragment through its package-visible
 * fields.
 */
package com.prinolix.qrcode.hubei.qianjiang.cloudrecharge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.PaymentLauncher;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.UnifiedOrderPresenter;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.MoneyGridRechargeCardAdapter;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.RechargeCardPaytypeLvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * submitRecharge passes this fragment to UnifiedOrderPresenter, which reports back through
 * onUnifiedOrderSuccess or onUnifiedOrderError.
 */
public class CloudRechargeTopayFragment extends Fragment implements UnifiedOrderPresenter.UnifiedOrderView {
    Context context;
    private ActivityCloudRechargeCard activity;
    private View rootView;

    /**
     * Reads the grid item at position i as yuan, multiplies by 100 and truncates to int. An item
     * "50" gives "5000". The item's toString must parse as a number or parseDouble throws.
     */
    void selectMoney(int i) {
        // 选中金额（元）转换为分
        selectedMoney = String.valueOf((int) (Double.parseDouble(moneyAdapter.getItem(i).toString()) * 100));
    }

    Button submitButton;
    private GridView moneyGrid;
    MoneyGridRechargeCardAdapter moneyAdapter;
    EditText cardNoEdit;
    EditText cardNoAgainEdit;
    private ListView paytypeListView;
    RechargeCardPaytypeLvAdapter paytypeAdapter;
    /**
     * One list instance, filled by loadPaytypes and handed to the payment method adapter.
     */
    private ArrayList<PaytypeRechargeCardBean> paytypes = new ArrayList<>();
    /**
     * Amount in fen as a string. It stays null until a grid item is tapped, which
     * SubmitClickListener checks before submitting.
     */
    String selectedMoney;
    /**
     * The initial empty bean is replaced in onViewCreated by the activity's loaded bean.
     */
    private LoadQrcodeParamBean qrParamBean = new LoadQrcodeParamBean();
    /**
     * Set by SubmitClickListener from the two edit texts just before validation.
     */
    String cardNo;
    String cardNoAgain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载布局
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_cloudrechargecard_topay, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        context = getContext();
        activity = (ActivityCloudRechargeCard) getActivity();
        // Must be assigned before initWidgets, because loadPaytypes reads the pay way config from
        // it.
        qrParamBean = activity.loadQrcodeParamBean;

        // Views are found first because initWidgets attaches adapters and listeners to them.
        findViews();
        initWidgets();

    }

    // 支付方式列表
    private void initPaytypeList() {
        // Fills paytypes before the adapter is created with it.
        loadPaytypes();
        paytypeAdapter = new RechargeCardPaytypeLvAdapter(context, paytypes);
        paytypeListView.setAdapter(paytypeAdapter);
        paytypeListView.setOnItemClickListener(new PaytypeItemClickListener(this));
    }

    // 加载预付费（prepay）支付方式
    private void loadPaytypes() {
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> tempList = qrParamBean.getCityQrParamConfig().getPayWay();
        // Clearing first stops a second call from duplicating entries.
        paytypes.clear();
        for (int i = 0; i < tempList.size(); i++) {
            // Keeps only entries whose type is exactly "prepay" (case-sensitive), copying just
            // their code and name.
            if (tempList.get(i).getPayWayType().equals("prepay")) {
                PaytypeRechargeCardBean bean = new PaytypeRechargeCardBean();
                bean.setPayWayCode(tempList.get(i).getPayWayCode());
                bean.setPayWayName(tempList.get(i).getPayWayName());
                paytypes.add(bean);
            }
        }

    }

    private void bindSubmitListener() {
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    private void initWidgets() {
        // Order matters only in that each step needs the views found earlier.
        setupMoneyGrid();
        initPaytypeList();
        bindSubmitListener();
    }

    // 充值下单
    final void submitRecharge() {
        // Progress is dismissed in both presenter callbacks.
        activity.showProgress();
        UnifiedOrderPresenter presenter = new UnifiedOrderPresenter(activity, this);
        // selectedMoney holds fen as produced by selectMoney, so it parses as an int.
        int moneyFen = Integer.parseInt(selectedMoney);
        String cardtype = "02";
        // 取卡号后16位
        String cardId = cardNo.substring(cardNo.length() - 16, cardNo.length());
        // The code of the payment method currently selected in the adapter.
        String paywayCode = paytypeAdapter.getPaytypeCode();
        String mobile = activity.sharePreferenceLogin.getLoginPhone();
        String servicetype = "0105";
        String paymode = "01";
        String settleType = "0";
        String testpayamt = "";
        presenter.submitUnifiedOrder(
                moneyFen,
                cardtype,
                cardId,
                paywayCode,
                mobile,
                servicetype,
                paymode,
                settleType,
                testpayamt
        );
    }


    // 处理支付数据
    private void handlePayResult(ArrayList<String> resultList) {
        // Any exception while reading the result or starting a payment ends in the generic
        // exception dialog.
        try {
            // Element 0 is the result code; element 2 holds the JSON payload used by startPayment.
            String resCode = resultList.get(0);
            if (resCode.equals("01")) {
                // The flag is set before the payment is launched.
                activity.rechargeFlag = true;
                startPayment(resultList);

            } else {
                // Any code other than "01" is passed to the activity together with the full result
                // list.
                activity.checkAllUpadate(resCode, resultList);
            }
        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }
    }

    // 调起第三方支付
    private void startPayment(ArrayList<String> resultList) {
        // The selected payway code picks the parser and launcher: "21" uses UnionBean, "22" uses
        // AlipayBean and "20" uses WeichatBean.
        if (paytypeAdapter.getPaytypeCode().equals("21")) {

            UnionBean unionBean = new UnionBean();
            // fromJson fills the passed instance's type from the JSON in element 2, and its result
            // is cast back.
            unionBean = (UnionBean) JsonUtils.fromJson(resultList.get(2), unionBean);
            // The merchant order number is stored on the host activity before each launch.
            activity.merchantOrderNo = unionBean.getMerchantOderNo();
            PaymentLauncher.startUnionPay(activity, unionBean.getPayParam().getTn());

        } else if (paytypeAdapter.getPaytypeCode().equals("22")) {

            AlipayBean alipayBean = new AlipayBean();
            alipayBean = (AlipayBean) JsonUtils.fromJson(resultList.get(2), alipayBean);
            activity.merchantOrderNo = alipayBean.getMerchantOderNo();
            // The payment result is delivered to the activity's alipayHandler.
            PaymentLauncher.startAlipay(activity, alipayBean.getPayParam().getOrderStr(), activity.alipayHandler);

        } else if (paytypeAdapter.getPaytypeCode().equals("20")) {

            WeichatBean weichatBean = new WeichatBean();
            weichatBean = (WeichatBean) JsonUtils.fromJson(resultList.get(2), weichatBean);
            activity.merchantOrderNo = weichatBean.getMerchantOderNo();
            PaymentLauncher.startWeichatPay(activity, weichatBean);

        } else {
            // Any other code shows the "function not open" message instead of paying.
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    // 设置充值金额列表
    private void setupMoneyGrid() {

        // The grid adapter is built from the activity alone; this fragment supplies no amounts.
        moneyAdapter = new MoneyGridRechargeCardAdapter(activity);
        moneyGrid.setAdapter(moneyAdapter);
        moneyGrid.setOnItemClickListener(new MoneyItemClickListener(this));
    }

    private void findViews() {
        moneyGrid = (GridView) rootView.findViewById(R.id.gvmoney);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        paytypeListView = (ListView) rootView.findViewById(R.id.lv_paytype);
        cardNoAgainEdit = (EditText) rootView.findViewById(R.id.et_cardnoagain);
        cardNoEdit = (EditText) rootView.findViewById(R.id.et_cardno);

        // 未选中充值金额时，禁用submit按钮
        submitButton.setEnabled(false);
        submitButton.setBackgroundColor(getResources().getColor(R.color.common_line_gray_vertical));
    }

    @Override
    public void onUnifiedOrderSuccess(ArrayList<String> result) {
        // Progress is hidden before the result is handled, so any dialog appears without the
        // spinner.
        activity.dissmissProgress();
        handlePayResult(result);
    }

    @Override
    public void onUnifiedOrderError(String message) {
        activity.dissmissProgress();
        // The presenter's message is shown as it is.
        activity.showExceptionAlertDialog(message);
    }
}
