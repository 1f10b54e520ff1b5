/*
 * Shows the user's withdrawal bank cards in a list and lets them pick one or unbind one. Cards and
 * limits come from the launch arguments under "OutBankQueryVO". When no arguments were given, they
 * come from a bank query issued in onResume, whose reply BankCardListHandler writes back into the
 * package-visible fields. A tap goes to BankCardClickListener, which reports the choice through
 * bankSelectListener. A long press goes to BankCardLongClickListener, which stores the card's keys
 * here and opens the delete dialog, whose first button calls unbindCard.
 */
package cn.velrivik.pay.ui.withdraw.bankcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.BankAccountRequest;
import cn.velrivik.pay.data.request.CustomerTokenRequest;
import cn.velrivik.pay.data.vo.AccountLimitVO;
import cn.velrivik.pay.data.vo.BankCardVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.bank.select.BankCardAdapter;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

import java.util.List;

public class BankCardListFragment extends BaseFragment implements DialogCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_out_my_bank_list, null);
    }


    ListView bankListView;
    private RadioGroup radioGroup;
    List<BankCardVO> bankCards;
    BankCardAdapter adapter;

    String loginToken;
    String cstNo;
    String bankId;
    String cardNo;

    private ThreeButtonDialog confirmDialog;
    SumpayApplication application;

    /**
     * Set only when arguments arrived in onActivityCreated; while it is true, onResume skips the
     * network query.
     */
    private boolean argsLoaded = false;// 页面启动时是否正确传递参数


    String bankName;
    String balance;
    String singleMax;
    String laveDayCount;
    String cardId;

    BankSelectListener bankSelectListener;

    public void setBankSelectListener(BankSelectListener bankSelectListener) {
        this.bankSelectListener = bankSelectListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bottom radio group belongs to the host activity's layout and is hidden while this
        // list is shown.
        radioGroup = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);
        radioGroup.setVisibility(View.GONE);
        application = (SumpayApplication) getActivity().getApplication();
        bankListView = (ListView) getView().findViewById(R.id.lisview);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle, when present, is expected to hold an AccountLimitVO under this key; its
            // card list, balance, single maximum and remaining daily count seed the fields that
            // the listeners read.
            AccountLimitVO obj = (AccountLimitVO) bundle.getSerializable("OutBankQueryVO");
            bankCards = obj.getCARDS();

            balance = obj.getBalance();//提现账户可提现金额有多少钱
            singleMax = obj.getSingleMax();//单笔可提现最大金额
            laveDayCount = obj.getLaveDayCount();//本日可还提现次数
            adapter = new BankCardAdapter(getActivity(), bankCards, this);
            bankListView.setAdapter(adapter);
            argsLoaded = true;  // 页面启动时是否正确传递参数
        }
        // Listeners are attached whether or not arguments came, so taps also work on a list filled
        // later by the query handler.
        bankListView.setOnItemClickListener(clickListener);
        bankListView.setOnItemLongClickListener(longClickListener);
    }


    /**
     * These listener fields are built at construction, before onActivityCreated attaches them to
     * the list view.
     */
    private AdapterView.OnItemLongClickListener longClickListener = new BankCardLongClickListener(this);

    /**
     * 提现银行卡点击事件
     */
    private AdapterView.OnItemClickListener clickListener = new BankCardClickListener(this);

    /**
     * 删除银行卡确认对话框
     */
    final void showDeleteDialog() {
        // A new dialog is created on each long press; this fragment is its callback, so the first
        // button leads to onPreviousClick and the others do nothing.
        confirmDialog = new ThreeButtonDialog(getActivity(), this);
        confirmDialog.show();
        confirmDialog.getTitleView().setText("提示");
        confirmDialog.getContentView().setText("您确定要删除该银行卡吗？");
        confirmDialog.revealPreviousButton().setText("确定");
        confirmDialog.revealNextButton().setText("取消");
    }


    /**
     * 根据绑卡信息的ID去解绑定
     */
    protected void unbindCard() {
        // loginToken, cstNo and bankId are set only by the long-press listener, while cardNo is
        // also rewritten by a tap, so the request carries the card from the most recent press.
        BankAccountRequest params = new BankAccountRequest(loginToken, cstNo, bankId, cardNo);//请求参数
        // The reply goes to UnbindCardHandler, which refers back to this fragment.
        new PayApi().bankAccDel(new UnbindCardHandler(this), getActivity(), params);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug("OutMyBankListFragment-----------------onResume---isOnCreate = " + argsLoaded);
        // Without launch arguments, the cards are fetched again every time the fragment resumes.
        if (!argsLoaded) {
            queryBankCards();
            argsLoaded = false;
        }
    }

    /**
     * 查询提现银行卡列表
     */
    public void queryBankCards() {
        SumpayApplication app = (SumpayApplication) this.getActivity().getApplication();
        // Customer number and login token are read from the application's current user, not from
        // the fields the long press fills.
        CustomerTokenRequest param = new CustomerTokenRequest(app.getUserVo().getCstNo(), app.getUserVo().getLoginToken());
        new PayApi().bankQuery(new BankCardListHandler(this), getActivity(), param);
    }


    // 三按钮对话框事件
    @Override
    public void onPreviousClick(ThreeButtonDialog dialog) {
        // The dialog is closed and cleared first, and the unbind request is sent even if the
        // dialog was already gone.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        unbindCard();
    }

    @Override
    public void onMiddleClick(ThreeButtonDialog dialog) {

    }

    @Override
    public void onNextClick(ThreeButtonDialog dialog) {
    }
}
