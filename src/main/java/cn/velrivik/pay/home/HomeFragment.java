/*
 * Builds a home screen of shortcut icons: a ViewPager whose pages are icon grids. It switches
 * between the user's commonly used apps, read from the local store plus a trailing "more" tile,
 * and two fixed grids of services and card functions. loadCommonlyUsed turns stored names into
 * drawable ids and splits them into a first page of nine and an overflow page. initGrids binds
 * each icon array to its own grid, and updatePageVisibility and showPages put the chosen grids
 * into a fresh pager adapter. dispatchIconClick maps an icon id to an action: start an activity,
 * swap a fragment into the content frame, or, for account services, call PayApi when logged in and
 * push LoginFragment otherwise.
 */
package cn.velrivik.pay.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.activity.cardmanage.a.CardDetailSearchFragment;
import cn.velrivik.pay.activity.cardmanage.balance.BalanceQueryFragmentActivity;
import cn.velrivik.pay.activity.cardmanage.cardtransfer.CardTransferActivity;
import cn.velrivik.pay.activity.cardmanage.passwdmodify.card.CardPwdModifyFragmentActivity;
import cn.velrivik.pay.activity.used.AllApplicationListActivity;
import cn.velrivik.pay.activity.water_electricity_gas.water.SubjectType;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.request.CustomerTokenRequest;
import cn.velrivik.pay.data.request.LoginTokenRequest;
import cn.velrivik.pay.data.request.SubjectTypeRequest;
import cn.velrivik.pay.data.vo.AppItem;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.fragment.BaseFragment;
import cn.velrivik.pay.favorite.FavoriteFragment;
import cn.velrivik.pay.fragment.account.login.LoginFragment;
import cn.velrivik.pay.e.mobileprepaid.MobilePrepaidFragment;
import cn.velrivik.pay.ui.transfer.TransferEditFragment;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;
import cn.velrivik.pay.widget.grid.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnPageChangeListener, OnClickListener, DialogCallback

{
    private ViewPager viewPager;
    private ViewListPagerAdapter pageAdapter;

    private int currentPage = 0;

    private ArrayList<View> pageViews;

    private Button commonlyUsedLeftButton;
    private Button commonlyUsedRightButton;
    private RadioGroup bottomGroup;

    private MyGridView commonlyUsedGrid;
    private MyGridView overflowGrid;
    private MyGridView serviceGrid;
    private MyGridView cardGrid;

    private RadioGroup flipGroup;
    public RadioButton leftTab;
    public RadioButton rightTab;

    private LayoutInflater inflater;

    /**
     * Set in onActivityCreated; every open method reads its login state and user object from here.
     */
    SumpayApplication application;

    /**
     * Written by dispatchIconClick just before openUtilityPayment, which reads it to choose the
     * fee type code. Being static, it is shared by every HomeFragment instance.
     */
    static SubjectType currentUtility;

    CustomerVO userInfo;

    private PayDataStore applicationDao;

    private List<AppItem> commonlyUsedList;

    /**
     * The nine fixed icons of the first page of the "all" view. An id only does something when
     * tapped if dispatchIconClick has a branch for it.
     */
    int[] serviceIcons = {R.drawable.mobile_prepaird, R.drawable.gas_card, R.drawable.water, R.drawable.electric_charge,
            R.drawable.gas, R.drawable.qq_prepaid, R.drawable.account_prepaird,
            R.drawable.account_transfer, R.drawable.crad_balance, };

    /**
     * The three fixed icons shown on the second page of the "all" view.
     */
    int[] cardIcons = {R.drawable.card_password_change, R.drawable.card_detail_search,
            R.drawable.merchants_collection};

    /**
     * At most nine ids for the first commonly used page. overflowIcons holds the remaining ids, or
     * is null when everything fits on one page.
     */
    int[] commonlyUsedIcons;
    int[] overflowIcons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.logInfo("home fragment on create view");
        return inflater.inflate(R.layout.fragment_home_v2, container, false);
    }

    /**
     * Reads the entries the store returns for "true", maps each name to a drawable id, appends the
     * "more" tile and splits at nine. Example: with 10 stored apps there are 11 ids including
     * "more". The overflow page then gets the tenth app and "more", and the first page gets the
     * first nine stored apps. With 8 stored apps there are 9 ids, so overflowIcons stays null and
     * "more" is the last icon on the single page.
     */
    private void loadCommonlyUsed()
    {
        applicationDao = new PayDataStore(getActivity());
        commonlyUsedList = applicationDao.queryCommonlyUsedApplication("true");
        // Reset on every load, so a reload that no longer overflows leaves null, which
        // updatePageVisibility and initGrids treat as a single page.
        overflowIcons = null;
        Logger.logDebug("常用应用个数为===============" + commonlyUsedList.size());
        int commonSize = commonlyUsedList.size();
        // Holds the ids of the stored apps only, without the "more" tile; the split below fills
        // the first page from it.
        int[] tempCommonlyUsedIcons = new int[commonSize];

        for (int i = 0; i < commonlyUsedList.size(); i++)
        {
            tempCommonlyUsedIcons[i] = iconIdByName(commonlyUsedList.get(i).getName());
        }

        // The "more" tile is an AppItem named after the grid_more drawable, so iconIdByName maps
        // it like any stored entry. It is appended to the list the store returned.
        AppItem moreItem = new AppItem("R.drawable.grid_more", "true");
        commonlyUsedList.add(moreItem);

        Logger.logDebug("常用应用增加更多，个数为======" + commonlyUsedList.size());

        commonlyUsedIcons = new int[commonlyUsedList.size()];
        for (int i = 0; i < commonlyUsedList.size(); i++)
        {
            commonlyUsedIcons[i] = iconIdByName(commonlyUsedList.get(i).getName());
        }

        // Nine icons fit on one page; only longer arrays are split.
        if (commonlyUsedIcons.length > 9)
        {
            overflowIcons = new int[commonlyUsedIcons.length - 9];
            for (int i = 0; i < commonlyUsedIcons.length - 9; i++)
            {

                // The index works out to 9 + i, since length - (length - 9) is nine. The overflow
                // page therefore takes the entries from index nine onward, in order, ending with
                // the "more" tile.
                overflowIcons[i] = commonlyUsedIcons[commonlyUsedIcons.length - (commonlyUsedIcons.length - 9) + i];
                Logger.logDebug("第二页第" + i + "个======" + overflowIcons[i]);
            }

            // Reaching this point means at least ten ids including "more", so there are at least
            // nine stored apps and the temporary array has nine entries to copy.
            commonlyUsedIcons = new int[9];
            for (int i = 0; i < 9; i++)
            {
                commonlyUsedIcons[i] = tempCommonlyUsedIcons[i];
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // On every resume, the "used" button in the activity's bottom bar is checked and the
        // account button unchecked. The choice is then recorded in
        // HomepageActivity.selectedRadioId.
        bottomGroup = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);
        RadioButton myAccountButton = (RadioButton) bottomGroup.findViewById(R.id.myAccountRb);
        RadioButton myUsedButton = (RadioButton) bottomGroup.findViewById(R.id.myUsedRb);
        myAccountButton.setChecked(false);
        myUsedButton.setChecked(true);

        ((HomepageActivity) getActivity()).selectedRadioId = R.id.myUsedRb;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        application = (SumpayApplication) getActivity().getApplication();
        userInfo = application.getUserVo();
        Logger.logInfo("home fragment onActivityCreated!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Kept in a field because initGrids inflates its grid layouts later, including again from
        // onActivityResult.
        inflater = this.getLayoutInflater(savedInstanceState);
        bottomGroup = (RadioGroup) getActivity().findViewById(R.id.bottomRadioGroup);
        bottomGroup.setVisibility(View.VISIBLE);

        // Must run before initViews: initGrids and updatePageVisibility read the icon arrays that
        // loadCommonlyUsed fills.
        loadCommonlyUsed();
        initViews();

        // Runs after the grids are built from the icon arrays. The next loadCommonlyUsed replaces
        // both fields again from the store.
        applicationDao = new PayDataStore(getActivity());
        commonlyUsedList = new ArrayList<AppItem>();
    }

    private void initViews()
    {
        // These views are looked up through the activity, not the fragment's own view.
        viewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
        flipGroup = (RadioGroup) getActivity().findViewById(R.id.flip_linearlayout);
        pageViews = new ArrayList<View>();

        leftTab = (RadioButton) getActivity().findViewById(R.id.flip_selected_btn_left);
        rightTab = (RadioButton) getActivity().findViewById(R.id.flip_selected_btn_right);

        commonlyUsedLeftButton = (Button) getActivity().findViewById(R.id.commonly_used_left);
        commonlyUsedRightButton = (Button) getActivity().findViewById(R.id.commonly_used_right);

        commonlyUsedLeftButton.setOnClickListener(this);
        commonlyUsedRightButton.setOnClickListener(this);
        // Page changes reach onPageSelected, which keeps the two indicator tabs in step with the
        // visible page.
        viewPager.setOnPageChangeListener(this);

        initGrids();
        updatePageVisibility();
    }

    /**
     * With no overflow, only the commonly used grid is paged and the flip indicators are hidden,
     * since there is just one page. Otherwise both pages are shown with the indicators.
     */
    private void updatePageVisibility()
    {
        if (overflowIcons == null || overflowIcons.length == 0)
        {
            showPages(commonlyUsedGrid);
            flipGroup.setVisibility(View.INVISIBLE);
        }
        else
        {
            showPages(commonlyUsedGrid, overflowGrid);
            flipGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空页面列表，放入给定的Grid并重新设置适配器
     */
    private void showPages(MyGridView... grids)
    {
        // Clears and refills the same list, then builds a new adapter over it, so the pager shows
        // exactly the grids passed in, in that order.
        if (pageViews != null)
        {
            pageViews.clear();
        }
        for (int i = 0; i < grids.length; i++)
        {
            pageViews.add(grids[i]);
        }

        pageAdapter = new ViewListPagerAdapter(this, pageViews);
        viewPager.setAdapter(pageAdapter);
    }

    /**
     * 初始化四个Grid：常用应用两页，全部应用两页
     */
    private void initGrids()
    {
        // Four separate inflations of one layout give four independent grid views, each found by
        // the same id inside its own copy. A reload calls this again and replaces all four with
        // new views.
        View currentlyUsed = inflater.inflate(R.layout.fragment_home_grid, null);
        View overflowItems = inflater.inflate(R.layout.fragment_home_grid, null);
        View serviceView = inflater.inflate(R.layout.fragment_home_grid, null);

        View cardsView = inflater.inflate(R.layout.fragment_home_grid, null);
        commonlyUsedGrid = (MyGridView) currentlyUsed.findViewById(R.id.channelGridView);

        // 第二页
        overflowGrid = (MyGridView) overflowItems.findViewById(R.id.channelGridView);
        serviceGrid = (MyGridView) serviceView.findViewById(R.id.channelGridView);
        cardGrid = (MyGridView) cardsView.findViewById(R.id.channelGridView);

        // The listener fields below are field initializers, so they are set when the fragment
        // object is constructed, before this first runs.
        buildGrid(commonlyUsedGrid, commonlyUsedIcons, commonlyUsedListener);

        // overflowGrid is still created when there is no overflow but stays without an adapter;
        // updatePageVisibility then keeps it out of the pager.
        if (overflowIcons != null && overflowIcons.length != 0)
        {
            buildGrid(overflowGrid, overflowIcons, overflowListener);
        }

        buildGrid(serviceGrid, serviceIcons, serviceListener);

        buildGrid(cardGrid, cardIcons, cardListener);
    }

    private OnItemClickListener commonlyUsedListener = new CommonlyUsedClickListener(this);

    private OnItemClickListener overflowListener = new OverflowClickListener(this);

    private OnItemClickListener serviceListener = new ServiceClickListener(this);

    private OnItemClickListener cardListener = new CardClickListener(this);

    /**
     * Each icon id becomes one map under "ItemImage", which IconGridAdapter binds to the item's
     * icon view. Grid position i therefore shows iconIds[i].
     */
    private void buildGrid(MyGridView targetGridView, int[] iconIds, OnItemClickListener listener)
    {
        ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < iconIds.length; i++)
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", iconIds[i]);
            gridItems.add(map);
        }

        IconGridAdapter gridAdapter = new IconGridAdapter(this, getActivity(), gridItems,
                R.layout.home_grid_item, new String[] {"ItemImage"},
                new int[] {R.id.channel_grid_item_icon });

        targetGridView.setAdapter(gridAdapter);

        targetGridView.setOnItemClickListener(listener);
    }

    /**
     * Compares theIcons[i] with known drawable ids; i must be a valid index into the array. Ids
     * with no branch, including the 0 that iconIdByName returns for unknown names, do nothing.
     * account_out and cards_transfer are in neither fixed grid, so only commonly used entries can
     * reach them.
     */
    void dispatchIconClick(int[] theIcons, int i)
    {

        if (theIcons[i] == R.drawable.mobile_prepaird)
        { // 手机充值
            openMobilePrepaid();
        }
        else if (theIcons[i] == R.drawable.gas_card)
        { // 燃气卡充值
            openGasCard();
        }
        else if (theIcons[i] == R.drawable.water)
        { // 水费
            // The three utility tiles share openUtilityPayment; the static field carries which one
            // was tapped.
            currentUtility = SubjectType.water;
            openUtilityPayment();
        }
        else if (theIcons[i] == R.drawable.electric_charge)
        { // 电费
            currentUtility = SubjectType.electricity;
            openUtilityPayment();
        }
        else if (theIcons[i] == R.drawable.gas)
        { // 燃气费
            currentUtility = SubjectType.gas;
            openUtilityPayment();
        }
        else if (theIcons[i] == R.drawable.qq_prepaid)
        { // QQ充值（卡充值）
            openPrepaidQq();
        }
        else if (theIcons[i] == R.drawable.account_prepaird)
        { // 账户充值
            openAccountPrepaid();
        }
        else if (theIcons[i] == R.drawable.account_out)
        { // 账户提现
            openOutBankQuery();
        }
        else if (theIcons[i] == R.drawable.account_transfer)
        { // 账户转账
            openAccountTransfer();
        }
        else if (theIcons[i] == R.drawable.crad_balance)
        { // 卡余额查询
            startActivity(new Intent(getActivity(), BalanceQueryFragmentActivity.class));
        }
        else if (theIcons[i] == R.drawable.card_password_change)
        { // 线下卡密码修改
            startActivity(new Intent(getActivity(), CardPwdModifyFragmentActivity.class));
        }
        else if (theIcons[i] == R.drawable.card_detail_search)
        { // 卡交易明细查询
            // The fragment swaps here are added to the back stack, so back returns to this screen.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction
                    .replace(R.id.contentFrameLayout, new CardDetailSearchFragment(), "CardTransactionQueryFragment");
            fragmentTransaction.addToBackStack("CardTransactionQueryFragment");
            fragmentTransaction.commit();
        }
        else if (theIcons[i] == R.drawable.cards_transfer)
        { // 线下卡转账
            Intent intent = new Intent(getActivity(), CardTransferActivity.class);
            startActivity(intent);
        }
        else if (theIcons[i] == R.drawable.merchants_collection)
        { // 我的收藏
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contentFrameLayout, new FavoriteFragment());
            fragmentTransaction.addToBackStack("MyFavoriteFragment");
            fragmentTransaction.commit();
        }
        else if (theIcons[i] == R.drawable.grid_more)
        { // 更多

            Intent nameIntent = new Intent(getActivity(), AllApplicationListActivity.class);
            // Request code 123 ties this launch to the reload in onActivityResult.
            startActivityForResult(nameIntent, 123);
        }
    }

    // 水费、电费、燃气费缴费
    public void openUtilityPayment()
    {
        // Both the logged-in flag and a non-null user object are required, because the login token
        // is read from that object.
        if (application.isLoggedIn() && application.getUserVo() != null)
        {
            userInfo = application.getUserVo();

            // Maps the utility to a type code, e.g. SubjectType.electricity gives "02". If
            // currentUtility is none of the three, type stays null and the request is still built
            // with it.
            String type = null;
            if (currentUtility == SubjectType.water)
            {
                type = "01";
            }
            else if (currentUtility == SubjectType.electricity)
            {
                type = "02";
            }
            else if (currentUtility == SubjectType.gas)
            {
                type = "03";
            }

            SubjectTypeRequest request = new SubjectTypeRequest(userInfo.getLoginToken(), type);
            new PayApi().toFeePayment(new WaterPayHandler(this), getActivity(), request);
        }
        else
        {
            // When not logged in, LoginFragment replaces the content with an integer under
            // "loginCallback". Each open method in this class passes a different value.
            fragmentTransaction = fragmentManager.beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundleData = new Bundle();
            bundleData.putInt("loginCallback", 37170);
            loginFragment.setArguments(bundleData);
            fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment, "login");
            fragmentTransaction.addToBackStack("login");
            fragmentTransaction.commit();
        }
    }

    // 燃气卡充值
    public void openGasCard()
    {
        if (application.isLoggedIn() && application.getUserVo() != null)
        {
            userInfo = application.getUserVo();
            LoginTokenRequest request = new LoginTokenRequest(userInfo.getLoginToken());
            // Gas card top-up first asks for the account status; GasCardStatusHandler receives the
            // answer.
            new PayApi().accountStatus(new GasCardStatusHandler(this), getActivity(), request);
        }
        else
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundleData = new Bundle();
            bundleData.putInt("loginCallback", 37168);
            loginFragment.setArguments(bundleData);
            fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment, "login");
            fragmentTransaction.addToBackStack("login");
            fragmentTransaction.commit();
        }
    }

    // QQ充值（卡充值）
    public void openPrepaidQq()
    {
        if (application.isLoggedIn() && application.getUserVo() != null)
        {
            userInfo = application.getUserVo();

            LoginTokenRequest request = new LoginTokenRequest(userInfo.getLoginToken());
            new PayApi().qbCharge(new RechargeOrderHandler(this), getActivity(), request);
        }
        else
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundleData = new Bundle();
            bundleData.putInt("loginCallback", 37169);
            loginFragment.setArguments(bundleData);
            fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment, "login");
            fragmentTransaction.addToBackStack("login");
            fragmentTransaction.commit();
        }
    }

    private void openMobilePrepaid()
    {
        SumpayApplication application = (SumpayApplication) getActivity().getApplication();
        // 手机充值
        if (application.isLoggedIn() && application.getUserVo() != null)
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contentFrameLayout, new MobilePrepaidFragment(), "mobileprepaid");
            fragmentTransaction.addToBackStack("mobileprepaid");
            fragmentTransaction.commit();
        }
        else
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundleData = new Bundle();
            bundleData.putInt("loginCallback", 37161);
            loginFragment.setArguments(bundleData);
            fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment, "login");
            fragmentTransaction.addToBackStack("login");
            fragmentTransaction.commit();
        }
    }

    // 账户充值
    public void openAccountPrepaid()
    {
        if (application.isLoggedIn() && application.getUserVo() != null)
        {
            userInfo = application.getUserVo();

            LoginTokenRequest request = new LoginTokenRequest(userInfo.getLoginToken());
            // Account top-up also starts with accountStatus, but with its own handler,
            // PrepaidStatusHandler.
            new PayApi().accountStatus(new PrepaidStatusHandler(this), getActivity(), request);
        }
        else
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundleData = new Bundle();
            bundleData.putInt("loginCallback", 37171);
            loginFragment.setArguments(bundleData);
            fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment, "login");
            fragmentTransaction.addToBackStack("login");
            fragmentTransaction.commit();
        }
    }

    // 账户提现
    public void openOutBankQuery()
    {
        if (application.isLoggedIn() && application.getUserVo() != null)
        {
            userInfo = application.getUserVo();
            // The withdrawal bank query sends the customer number as well as the login token.
            CustomerTokenRequest request = new CustomerTokenRequest(userInfo.getCstNo(), userInfo.getLoginToken());
            new PayApi().bankQuery(new OutBankQueryHandler(this), getActivity(), request);
        }
        else
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundleData = new Bundle();
            bundleData.putInt("loginCallback", 37172);
            loginFragment.setArguments(bundleData);
            fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment, "login");
            fragmentTransaction.addToBackStack("login");
            fragmentTransaction.commit();
        }
    }

    // 账户转账
    public void openAccountTransfer()
    {
        // 判断用户是否登陆
        if (application.isLoggedIn() && application.getUserVo() != null)
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contentFrameLayout, new TransferEditFragment(), "transfor");
            fragmentTransaction.addToBackStack("transfor");
            fragmentTransaction.commit();
        }
        else
        {
            fragmentTransaction = fragmentManager.beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundleData = new Bundle();
            bundleData.putInt("loginCallback", 37173);
            loginFragment.setArguments(bundleData);
            fragmentTransaction.replace(R.id.contentFrameLayout, loginFragment, "login");
            fragmentTransaction.addToBackStack("login");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is. The three calls must run in this order, as each
        // uses what the previous one built.
        if (requestCode == 123)
        {
            loadCommonlyUsed();

            initGrids();
            updatePageVisibility();
        }
    }

    @Override
    public void onClick(View v)
    {
        // The left button shows the commonly used pages and the right button shows the service and
        // card grids; each restyles both buttons as selected or not.
        switch (v.getId())
        {
            case R.id.commonly_used_left:
                commonlyUsedLeftButton.setBackgroundResource(R.drawable.commonly_used_selected);
                commonlyUsedLeftButton.setTextColor(getResources().getColor(R.color.citySelectTextColor));

                commonlyUsedRightButton.setBackgroundResource(R.drawable.all_used);
                commonlyUsedRightButton.setTextColor(getResources().getColor(R.color.commonly_used));

                // Flip indicator visibility here follows whether the commonly used apps overflow.
                updatePageVisibility();
                leftTab.setChecked(true);
                break;
            case R.id.commonly_used_right:

                commonlyUsedLeftButton.setBackgroundResource(R.drawable.commonly_used);
                commonlyUsedLeftButton.setTextColor(getResources().getColor(R.color.commonly_used));

                commonlyUsedRightButton.setBackgroundResource(R.drawable.all_used_selected);
                commonlyUsedRightButton.setTextColor(getResources().getColor(R.color.citySelectTextColor));
                // The "all" view always has two pages, so the indicators are always shown.
                flipGroup.setVisibility(View.VISIBLE);
                showPages(serviceGrid, cardGrid);
                leftTab.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Position 0 checks the left tab and any other position checks the right one; showPages
        // never builds more than two pages.
        if (position == 0)
        {
            leftTab.setChecked(true);
        }
        else
        {
            rightTab.setChecked(true);
        }
    }

    /**
     * Matches the stored string exactly, e.g. "R.drawable.water" gives R.drawable.water. Any other
     * string, including a different letter case, gives 0. name must not be null.
     */
    private int iconIdByName(String name)
    {
        int iconId = 0;
        if (name.equals("R.drawable.mobile_prepaird"))
        {
            iconId = R.drawable.mobile_prepaird;
        }
        else if (name.equals("R.drawable.gas_card"))
        {
            iconId = R.drawable.gas_card;
        }
        else if (name.equals("R.drawable.water"))
        {
            iconId = R.drawable.water;
        }
        else if (name.equals("R.drawable.electric_charge"))
        {
            iconId = R.drawable.electric_charge;
        }
        else if (name.equals("R.drawable.gas"))
        {
            iconId = R.drawable.gas;
        }
        else if (name.equals("R.drawable.qq_prepaid"))
        {
            iconId = R.drawable.qq_prepaid;
        }
        else if (name.equals("R.drawable.account_prepaird"))
        {
            iconId = R.drawable.account_prepaird;
        }
        else if (name.equals("R.drawable.account_out"))
        {
            iconId = R.drawable.account_out;
        }
        else if (name.equals("R.drawable.account_transfer"))
        {
            iconId = R.drawable.account_transfer;
        }
        else if (name.equals("R.drawable.crad_balance"))
        {
            iconId = R.drawable.crad_balance;
        }
        else if (name.equals("R.drawable.card_password_change"))
        {
            iconId = R.drawable.card_password_change;
        }
        else if (name.equals("R.drawable.card_detail_search"))
        {
            iconId = R.drawable.card_detail_search;
        }
        else if (name.equals("R.drawable.cards_transfer"))
        {
            iconId = R.drawable.cards_transfer;
        }
        else if (name.equals("R.drawable.merchants_collection"))
        {
            iconId = R.drawable.merchants_collection;
        }
        else if (name.equals("R.drawable.grid_more"))
        {
            iconId = R.drawable.grid_more;
        }
        return iconId;
    }

    @Override
    public void onPreviousClick(ThreeButtonDialog dialog)
    {

    }

    @Override
    public void onMiddleClick(ThreeButtonDialog dialog)
    {

    }

    @Override
    public void onNextClick(ThreeButtonDialog dialog)
    {

    }
}
