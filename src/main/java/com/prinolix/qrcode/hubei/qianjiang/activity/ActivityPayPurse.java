/*
 * Wallet top-up screen. onCreateInitView builds the amount grid from the configured list of fen
 * values and the pay-type list from the prepay pay ways, with the next button disabled. The
 * package-private methods are not called from this class except by each other, so they serve the
 * listener and handler classes built with this activity. startPay submits a unified order,
 * startPayment parses the pay-type-specific reply, keeps merchantOrderNo and launches the payment
 * app; on return onStart messages payHandler and onPayResult queries the order, and either query
 * reply clears merchantOrderNo so the order is not queried twice.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.OrderQuery;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.UnifiedOrderPresenter;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.hubei.qianjiang.util.PaymentLauncher;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.RechargeCardPaytypeLvAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 钱包充值：选择金额和支付方式，下单并调起支付；返回后经 PayPurseHandler 查询订单并显示结果。
 */
public class ActivityPayPurse extends NormalTitleActivity implements UnifiedOrderPresenter.UnifiedOrderView,
        OrderQuery.OrderQueryCallback {

    /**
     * Filled in beforeLayout; onCreateInitView reads the card amounts and pay ways from its city
     * config, so it must be loaded first.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    Button btnNext;
    private GridView moneyGrid;
    private ListView paytypeListView;
    private TextView payMoneyText;
    ArrayAdapter<String> moneyAdapter;
    RechargeCardPaytypeLvAdapter payTypeAdapter;
    /**
     * Only the prepay pay ways, in config order; payTypeAdapter is built on this list and supplies
     * the chosen pay type code.
     */
    private ArrayList<PaytypeRechargeCardBean> paytypes = new ArrayList<>();
    // 可选充值金额（元），与金额表格的行一一对应
    String[] moneyValues;
    // 选中的充值金额（元），未选时为 null
    String selectedMoney;
    /**
     * Order number of the payment in flight; empty means there is nothing to query, which onStart
     * and onPayResult both check.
     */
    private String merchantOrderNo = "";
    // Set once the payment is confirmed; a later pay callback then closes the screen.
    boolean finishOnPayResult = false;
    /**
     * Created with this activity; it is passed to the Alipay launch and sent a message from
     * onStart.
     */
    private PayPurseHandler payHandler = new PayPurseHandler(this);

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_paypurse);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        moneyGrid = findViewById(R.id.gv_money);
        paytypeListView = findViewById(R.id.lv_paytype);
        payMoneyText = findViewById(R.id.tv_paymoney);
        btnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.aty_paypurse_title));
        // 充值金额：参数中以分为单位、用&分隔
        String[] str = loadQrcodeParamBean.getCityQrParamConfig().getCardAmount().split("&");
        // moneyValues has one entry per configured amount, so grid positions index straight into
        // it.
        moneyValues = new String[str.length];
        for (int i = 0; i < str.length; i++) {
            // Exact division turns fen text into yuan text, e.g. 1000 gives 10, 50 gives 0.5 and 5
            // gives 0.05; a non-numeric piece throws NumberFormatException.
            moneyValues[i] = new BigDecimal(str[i]).divide(new BigDecimal("100")).toString();
        }
        String[] labels = new String[moneyValues.length];
        for (int i = 0; i < moneyValues.length; i++) {
            // Labels add the yuan sign, e.g. 0.5 becomes 0.5元, while moneyValues keeps the bare
            // numbers that startPay parses.
            labels[i] = moneyValues[i] + "元";
        }
        // Each label is shown in the tv_money view of item_moneyselect.
        moneyAdapter = new ArrayAdapter<>(this, R.layout.item_moneyselect, R.id.tv_money, labels);
        moneyGrid.setAdapter(moneyAdapter);
        moneyGrid.setOnItemClickListener(new PayPurseSelectListener(this));

        // 预付费（prepay）支付方式
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWays = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i = 0; i < payWays.size(); i++) {
            // Other pay way types in the same config are skipped here.
            if (payWays.get(i).getPayWayType().equals("prepay")) {
                PaytypeRechargeCardBean bean = new PaytypeRechargeCardBean();
                bean.setPayWayCode(payWays.get(i).getPayWayCode());
                bean.setPayWayName(payWays.get(i).getPayWayName());
                paytypes.add(bean);
            }
        }
        payTypeAdapter = new RechargeCardPaytypeLvAdapter(this, paytypes);
        paytypeListView.setAdapter(payTypeAdapter);
        // Item clicks go to a PayPurseItemClickListener given this activity.
        paytypeListView.setOnItemClickListener(new PayPurseItemClickListener(this));

        // 未选中充值金额时，禁用下一步
        btnNext.setEnabled(false);
        // Disabled and greyed until an amount is chosen; nothing in this class re-enables it.
        btnNext.setBackgroundColor(getColors(R.color.common_line_gray_vertical));
        btnNext.setOnClickListener(new PayPurseConfirmClickListener(this));
    }

    void updateSelectedMoney(String money) {
        selectedMoney = money;
    }

    void updatePayMoney(String money) {
        // Formats the amount into the aty_paypurse_paymoney string resource.
        payMoneyText.setText(getString(R.string.aty_paypurse_paymoney, money));
    }

    void selectMoneyAt(int position) {
        // Stores the bare yuan string for startPay; showMoneyAt only updates the displayed amount,
        // so the two are called separately.
        updateSelectedMoney(moneyValues[position]);
    }

    void showMoneyAt(int position) {
        updatePayMoney(moneyValues[position]);
    }

    // 钱包充值下单
    void startPay() {
        // Precondition: selectedMoney has been set; Double.parseDouble throws on null.
        showProgress();
        // 元转换为分
        int moneyFen = (int) (Double.parseDouble(selectedMoney) * 100);
        // Example: selectedMoney 10 gives 1000 fen and 0.5 gives 50. The other arguments are fixed
        // codes passed as they stand, plus the chosen pay type code and the login phone.
        new UnifiedOrderPresenter(this, this).submitUnifiedOrder(moneyFen, "01", "",
                payTypeAdapter.getPaytypeCode(), sharePreferenceLogin.getLoginPhone(), "0105", "01", "0", "");
    }

    @Override
    public void onUnifiedOrderSuccess(ArrayList<String> resultList) {
        // Dismissed first so every outcome below, including the exception dialog, runs without the
        // progress showing.
        dissmissProgress();
        try {
            String resCode = resultList.get(0);
            if (resCode.equals("01")) {
                // Index 2 holds the pay parameters JSON, whose shape depends on the chosen pay
                // type.
                startPayment(resultList.get(2));
            } else {
                checkAllUpadate(resCode, resultList);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onUnifiedOrderError(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    // 调起第三方支付："21" 银联，"22" 支付宝，"20" 微信
    private void startPayment(String payData) {
        // Each branch stores the merchant order number from its own bean before launching, so
        // onStart has an order to query once the user returns.
        String code = payTypeAdapter.getPaytypeCode();
        if (code.equals("21")) {
            UnionBean unionBean = (UnionBean) JsonUtils.fromJson(payData, new UnionBean());
            merchantOrderNo = unionBean.getMerchantOderNo();
            PaymentLauncher.startUnionPay(this, unionBean.getPayParam().getTn());
        } else if (code.equals("22")) {
            AlipayBean alipayBean = (AlipayBean) JsonUtils.fromJson(payData, new AlipayBean());
            merchantOrderNo = alipayBean.getMerchantOderNo();
            PaymentLauncher.startAlipay(this, alipayBean.getPayParam().getOrderStr(), payHandler);
        } else if (code.equals("20")) {
            WeichatBean weichatBean = (WeichatBean) JsonUtils.fromJson(payData, new WeichatBean());
            merchantOrderNo = weichatBean.getMerchantOderNo();
            PaymentLauncher.startWeichatPay(this, weichatBean);
        } else {
            // An unsupported code leaves merchantOrderNo empty, so no query follows.
            showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    // 从支付应用返回：结果经 payHandler 处理
    @Override
    public void onStart() {
        super.onStart();
        // Empty means no payment was launched or its result was already handled, so returning from
        // other screens sends nothing.
        if (!TextUtils.isEmpty(merchantOrderNo)) {
            payHandler.sendEmptyMessage(0);
        }
    }

    // 查询支付结果；无订单或正在查询时跳过
    void onPayResult() {
        if (!TextUtils.isEmpty(merchantOrderNo) && !progressIsShow()) {
            showProgress();
            new OrderQuery(this, this).queryOrder("gateway", "merchantOrderNo", merchantOrderNo);
        }
    }

    @Override
    public void onOrdersLoaded(ArrayList<String> rsp) {
        // Cleared first so later onStart calls stop messaging payHandler for this order, whatever
        // the reply says.
        merchantOrderNo = "";
        dissmissProgress();
        try {
            String code = rsp.get(0);
            if (code.equals("01")) {
                GetOrderPayBean getOrderPayBean = (GetOrderPayBean) JsonUtils.fromJson(rsp.get(2), new GetOrderPayBean());
                // Paid only when exactly one order matches and its status is success; unlike the
                // cloud card screen, submitSuccess does not count as paid here.
                if (getOrderPayBean.getOrderList().size() == 1
                        && TextUtils.equals(getOrderPayBean.getOrderList().get(0).getOrderStatus(), "success")) {
                    finishOnPayResult = true;
                    // The dialog's button closes the screen.
                    showAlertDialog(getString(R.string.aty_paypurse_success), v -> finish());
                } else {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
                }
            } else {
                checkAllUpadate(code, rsp);
            }
        } catch (Exception e) {
            // Parse errors or a missing reply element end in the generic exception dialog.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onOrderError(String error) {
        // An error also clears the order, so it is not queried again on the next return.
        merchantOrderNo = "";
        dissmissProgress();
        showExceptionAlertDialog(error);
    }
}
