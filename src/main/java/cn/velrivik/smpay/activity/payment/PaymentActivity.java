/*
 * Runs one payment, either for an unpaid order passed in as an OrderDetail or for a merchant order
 * given as a sign string plus a JSON order string. onCreate reads the order, fills the header,
 * then picks a path. A logged-in user with no order token asks the server for one through PayApi
 * and PaymentHandler. A logged-in user with a token goes straight to PaymentTypeFragment.
 * Otherwise LoginFragment is shown with this activity as its LoginListener. The order token lives
 * in SumpayApplication and is saved and restored across recreation, and each way out sets its own
 * result code.
 */
package cn.velrivik.smpay.activity.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.config.Constants;
import cn.velrivik.pay.data.JsonVoParser;
import cn.velrivik.pay.data.request.LoginRequest;
import cn.velrivik.pay.data.request.PaymentOrderInfo;
import cn.velrivik.pay.data.vo.OrderDetail;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import cn.velrivik.smpay.activity.BaseActivity;
import cn.velrivik.smpay.fragment.login.LoginFragment;
import cn.velrivik.smpay.fragment.login.LoginListener;
import cn.velrivik.smpay.payment.PaymentTypeFragment;

public class PaymentActivity extends BaseActivity implements DialogCallback, LoginListener {

    public Button logoutButton;

    /**
     * The logout confirmation dialog, kept so LogoutConfirmListener can dismiss it. Only
     * confirmLogout sets it, and LogoutConfirmListener nulls it when it was still showing.
     */
    ThreeButtonDialog dialog;

    /**
     * Raw strings from the intent. Both stay null when an OrderDetail was passed, and
     * submitPayment sends them as they are.
     */
    private String sign;
    private String order;
    /**
     * onCreate sets either orderInfo or merchantOrder, never both, and every display method checks
     * orderInfo first.
     */
    private PaymentOrderInfo merchantOrder;  //订单生成参数信息
    private OrderDetail orderInfo;  //新的订单详情信息

    private TextView orderNameText;
    private TextView orderDescText;
    private TextView payAmountText;

    private int transactionId = -1;


    public String getSign() {
        return sign;
    }

    public String getOrder() {
        return order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smpay_payment);
        Logger.logDebug("PaymentActivity   onCreate");
        // Puts the token saved by onSaveInstanceState back into the application before anything
        // below reads it.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey("appPaymentOrderID")) {
                Logger.logInfo("恢复订单号！");
                SumpayApplication application = (SumpayApplication) this.getApplication();
                application.setToken(savedInstanceState.getString("appPaymentOrderID"));
            }
        }

        // An OrderDetail under paymentOrderInfo marks an existing unpaid order; without it the
        // merchant's sign and order strings are read instead.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle.getSerializable("paymentOrderInfo")) {
            orderInfo = (OrderDetail) bundle.getSerializable("paymentOrderInfo");
        } else {
            sign = bundle.getString("sign");
            order = bundle.getString("order");
            //解析出json对象
            merchantOrder = JsonVoParser.getInstance().getSmpayMerchantOrderParam(order);
        }

        // Must come after the extras are parsed, because initNavigation reads orderInfo or
        // merchantOrder to fill the header.
        initNavigation();

        SumpayApplication application = (SumpayApplication) this.getApplication();
        // A fresh start is a new payment: an unpaid order from the record list is paid under its
        // own order id, a merchant order gets a new one from submitPayment.
        if (null == savedInstanceState) {
            application.setToken(null != orderInfo ? orderInfo.getOrderId() : null);
        }
        // An empty token means no order id yet, so one is requested. PaymentHandler stores the
        // reply as the token and then shows the payment types.
        if (application.isLoggedIn()) {
            if (application.getToken() == null || application.getToken().length() <= 0) {
                //如果已经登录，则直接开始提交订单申请
                submitPayment();
            } else {
                Logger.logError("如果已经有账单编号，则直接支付");
                // On recreation the fragment manager restores the payment type fragment itself, so
                // it is added only on a fresh start.
                if (null == savedInstanceState) {
                    showPaymentTypeFragment();
                }
            }
        } else if (null == savedInstanceState) {
            fragmentTransaction = fragmentManager.beginTransaction();
            //用户未登陆，显示登陆界面（重建时fragment manager自己恢复它）
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.setListener(this);
            fragmentTransaction.add(R.id.contentFrameLayout, loginFragment, "loginFragment");
            // This named back stack entry is counted by onBackPressed while login is showing.
            fragmentTransaction.addToBackStack("loginFragment");
            transactionId = fragmentTransaction.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The token is saved only when one exists, under the key that onCreate restores from.
        super.onSaveInstanceState(outState);
        SumpayApplication application = (SumpayApplication) this.getApplication();
        if (application.getToken() != null) {
            Logger.logInfo("保存订单号！");
            outState.putString("appPaymentOrderID", application.getToken());
        }
    }

    /**
     * 初始化界面及按钮等
     */
    @Override
    protected void initNavigation() {
        super.initNavigation();
        logoutButton = (Button) findViewById(R.id.logoutBtn);
        // Visibility starts from Constants.LOGOUT_ENABLED; showPaymentTypeFragment and logout
        // change it later.
        logoutButton.setVisibility(Constants.LOGOUT_ENABLED ? View.VISIBLE : View.GONE);
        logoutButton.setOnClickListener(new LogoutClickListener(this));

        orderNameText = (TextView) findViewById(R.id.orderNameTxt);
        // Each header field takes its value from orderInfo when present, else from merchantOrder.
        // The fields are the receiver or merchant name rendered as HTML before the word 订单, the
        // product name, and the amount with the 元 suffix.
        if (null != orderInfo) {
            orderNameText.setText(Html.fromHtml("<big><big><b><font color='#ff5603'>" + orderInfo.getRcvCstName() + "</font></b></big></big>    <big><font color='#828181' size='80'>订单</font></big>"));
        } else {
            orderNameText.setText(Html.fromHtml("<big><big><b><font color='#ff5603'>" + merchantOrder.getMerchantName() + "</font></b></big></big>    <big><font color='#828181' size='80'>订单</font></big>"));
        }
        orderDescText = (TextView) findViewById(R.id.orderDescTxt);
        if (null != orderInfo) {
            orderDescText.setText(orderInfo.getProductName());
        } else {
            orderDescText.setText(merchantOrder.getProductName());
        }
        payAmountText = (TextView) findViewById(R.id.payAmountTxt);
        if (null != orderInfo) {
            payAmountText.setText(orderInfo.getOrderAmount() + " 元");
        } else {
            payAmountText.setText(merchantOrder.getAmount() + " 元");
        }
    }

    /**
     * 退出登录
     *
     * @param confirmed 是否直接退出
     */
    public void confirmLogout(View view, boolean confirmed) {
        // confirmed true logs out at once; false asks first, and only the confirm button is wired to
        // logout.
        if (confirmed) {
            logout();
        } else {
            // Kept in the field so LogoutConfirmListener can dismiss it.
            dialog = new ThreeButtonDialog(this, this);
            dialog.show();
            dialog.getTitleView().setText("提示");
            dialog.getContentView().setText("您确定要退出登录吗？");
            dialog.revealPreviousButton().setText("确定");
            dialog.revealNextButton().setText("取消");
            // This replaces any click listener the dialog had set on that button, so a tap on 确定
            // runs logout.
            dialog.revealPreviousButton().setOnClickListener(new LogoutConfirmListener(this));
        }
    }

    /**
     * Clears login state, user and order token in the application and hides the logout button. It
     * then finishes with result code 10001, which differs from the 10000 set when the payment is
     * cancelled.
     */
    final void logout() {
        SumpayApplication application = (SumpayApplication) this.getApplication();
        application.setLoggedIn(false);
        application.setUserVo(null);
        application.setToken(null);
        logoutButton.setVisibility(View.GONE);

        setResult(10001);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back stack count decides between stepping back and asking to cancel. Without the
        // login fragment, a count above 1 pops. With it attached, its own entry is counted too, so
        // the count must exceed 2. Example: a user already logged in has only PaymentTypeFragment,
        // giving count 1, so the cancel dialog appears; a user on the login screen has count 1
        // with the fragment found, and also gets the dialog.
        int count = fragmentManager.getBackStackEntryCount();
        Logger.logError("fragment count is : " + count);
        Fragment f = fragmentManager.findFragmentByTag("loginFragment");
        if (null == f) {
            if (count > 1) {  //登录完成
                fragmentManager.popBackStack();
                return;
            }
        } else {
            if (count > 2) {
                fragmentManager.popBackStack();
                return;
            }
        }

        // A local dialog shadows the field, so LogoutConfirmListener never touches it. This
        // activity is its DialogCallback: onPreviousClick finishes with result 10000, and
        // onNextClick only dismisses.
        ThreeButtonDialog dialog = new ThreeButtonDialog(this, this);
        dialog.show();
        dialog.getContentView().setText("您确定要取消支付吗？");
        dialog.revealPreviousButton().setText("确定");
        dialog.revealNextButton().setText("取消");
    }

    /**
     * PaymentHandler calls this after an order token arrives, and onCreate calls it when one
     * already exists.
     */
    @Override
    public void showPaymentTypeFragment() {
        //用户登录成功，进入支付界面
        logoutButton.setVisibility(View.VISIBLE);
        fragmentTransaction = fragmentManager.beginTransaction();
        // The login fragment is removed in the same transaction as the replace, so popping this
        // entry reverses both.
        Fragment f = fragmentManager.findFragmentByTag("loginFragment");
        if (null != f) {
            Logger.logError("删除loginFragment");
            fragmentTransaction.remove(f);
        }

        PaymentTypeFragment paymentTypeSelectFragment = new PaymentTypeFragment();
        Bundle bundle = new Bundle();
        // The fragment gets only the amount, taken from whichever order source onCreate set.
        if (null != orderInfo) {
            bundle.putString("amount", orderInfo.getOrderAmount());
        } else {
            bundle.putString("amount", merchantOrder.getAmount());
        }
        paymentTypeSelectFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.contentFrameLayout, paymentTypeSelectFragment, "paymentTypeSelectFragment");
        fragmentTransaction.addToBackStack("paymentTypeSelectFragment");
        transactionId = fragmentTransaction.commit();
        Logger.logError("PaymentTypeSelectFragment replace  commit!");
    }

    /**
     * Dismisses the dialog, then finishes with result code 10000.
     */
    @Override
    public void onPreviousClick(ThreeButtonDialog dialog) {
        dialog.dismiss();
        setResult(10000);
        finish();
    }

    @Override
    public void onMiddleClick(ThreeButtonDialog dialog) {

    }

    @Override
    public void onNextClick(ThreeButtonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * 开始进行新的支付
     */
    private void submitPayment() {
        SumpayApplication application = (SumpayApplication) this.getApplication();
        // Needs a logged-in user, since getUserVo() is dereferenced; onCreate calls this only when
        // isLoggedIn() is true and no token is set. PaymentHandler handles the ORDER_APPLY reply.
        LoginRequest request = new LoginRequest(application.getUserVo().getLoginToken(), getSign(), getOrder());
        new PayApi().applyOrder(new PaymentHandler(this), this, request);
    }
}
