/*
 * Shows a paged list of merchants near the user's location, filtered by distance and channel and
 * sorted by a chosen order. onCreate reads the city id, channel id and location from the intent,
 * builds the views and requests page one. Stopping a scroll at the footer asks for the next page,
 * and reloadMerchants restarts from page one. The three filter popups share one PopupWindow whose
 * list is refilled and re-tagged on each show, and the tag tells the item listener which choice
 * was made. Replies go to NearMerchantsHandler.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.adapter.MerchantAdapter;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.request.MerchantSearchRequest;
import cn.velrivik.pay.data.vo.ChannelVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NearMerchantsListFragmentActivity extends BaseImageFragmentActivity {
    String cityId = "";

    String areaCode;
    /**
     * Starts as the intent's channel so initViews can pick the initial channel label. loadMore
     * then overwrites it with the id at channelIndex, or with empty for the all-channels entry.
     */
    String channelId = "";
    String orderCode;
    String radius;
    String sortOrder;
    private UserLocation userLocation;
    /**
     * This is an index into nearDistance. Any index past 3, including this default of 4, sends an
     * empty radius in loadMore.
     */
    int distanceIndex = 4;
    int channelIndex = 0;
    /**
     * Index 0 sends an empty sort order; any other index is sent as its number.
     */
    int orderIndex = 0;
    /**
     * One window is shared by all three filter popups and is created on first show.
     */
    PopupWindow popupWindow;
    TextView distanceTxt;
    TextView channelTxt;
    TextView orderTxt;
    ImageView noneMerchantImage;
    List<ChannelVO> channelList;
    /**
     * This is the adapter's backing list. reloadMerchants empties it in place, so the same list
     * object is kept.
     */
    ArrayList<MerchantItemVO> merchants = new ArrayList<MerchantItemVO>();
    private View.OnClickListener clickListener = new NearMerchantsClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new NearMerchantsItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_near_merchants_list);

        Intent intent = getIntent();

        // cityId, channelId and userLocation are all required; if any extra is absent the activity
        // calls finish().
        if (null != intent.getStringExtra("cityId"))
            this.cityId = intent.getStringExtra("cityId");
        else
            finish();

        if (null != intent.getStringExtra("channelId"))
            this.channelId = intent.getStringExtra("channelId");
        else
            finish();

        if (null != intent.getSerializableExtra("userLocation"))
            this.userLocation = (UserLocation) intent.getSerializableExtra("userLocation");
        else
            finish();

        initViews();

        loadMore();
    }

    private void initViews() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.getGoBackBtn().setOnClickListener(finishListener);
        navigationView.getOperationBtn().setText("  地图  ");
        navigationView.getOperationBtn().setOnClickListener(clickListener);

        distanceTxt = (TextView) findViewById(R.id.distanceSelectTxt);
        // The label starts at the default distance index, 4.
        distanceTxt.setText(getResources().getStringArray(R.array.nearDistance)[distanceIndex]);
        distanceTxt.setOnClickListener(clickListener);

        channelTxt = (TextView) findViewById(R.id.channelSelectTxt);
        channelTxt.setOnClickListener(clickListener);

        orderTxt = (TextView) findViewById(R.id.orderSelectTxt);
        orderTxt.setOnClickListener(clickListener);

        noneMerchantImage = (ImageView) findViewById(R.id.noneMerchantTxt);

        listView = (ListView) findViewById(R.id.merchantsListView);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new MerchantAdapter(this, merchants);
        // The footer is added before setAdapter, as older Android versions require.
        listView.addFooterView(moreItemView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        Logger.logDebug("imageListView foot view count is : " + listView.getFooterViewsCount());
        Logger.logDebug("imageListView adapter count is : " + listView.getAdapter().getCount());

        // Channels come from the local database. An all-channels entry is inserted at index 0, so
        // index 0 means no channel filter in loadMore.
        PayDataStore db = new PayDataStore(this);
        channelList = db.queryChannels();
        ChannelVO allChannel = new ChannelVO("-1", "全部频道", "");
        channelList.add(0, allChannel);

        // The probe is built from the id alone, so the match depends on ChannelVO equality. When
        // nothing matches (-1), the label and channelIndex keep their defaults.
        int index = channelList.indexOf(new ChannelVO(channelId));
        if (-1 != index) {
            channelTxt.setText(channelList.get(index).getChannnelName());
            channelIndex = index;
        }

        Logger.logDebug("index is : " + index);
    }

    @Override
    protected void loadMore() {
        // Hides the empty-result image before each request.
        noneMerchantImage.setVisibility(View.GONE);

        // Without a location no request is sent; only a toast is shown.
        if (null != userLocation) {

            String longitude = String.valueOf(userLocation.getLongitude());
            String latitude = String.valueOf(userLocation.getLatitude());

            // Example: distanceIndex 2 gives radius "2000", while index 4 gives an empty radius.
            switch (distanceIndex) {
            case 0:
                this.radius = "500";
                break;
            case 1:
                this.radius = "1000";
                break;
            case 2:
                this.radius = "2000";
                break;
            case 3:
                this.radius = "5000";
                break;
            default:
                this.radius = "";
                break;
            }

            this.channelId = channelIndex == 0 ? "" : channelList.get(channelIndex).getChannelID();

            // Example: orderIndex 2 sends "2", and orderIndex 0 sends an empty string.
            this.sortOrder = orderIndex == 0 ? "" : String.valueOf(orderIndex);

            // Requests 10 merchants per page for the 1-based currentPage.
            MerchantSearchRequest request = new MerchantSearchRequest(cityId, "", channelId, "", radius, sortOrder, longitude, latitude, String.valueOf(10),
                    String.valueOf(currentPage), "0");

            PayApi api = new PayApi();
            api.getMerchants(new NearMerchantsHandler(this), this, request, 1 == currentPage);

        } else {
            Toast.makeText(this, "获取用户位置失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with lastVisibleItem equal to the adapter's count, which is
        // the footer's position. The footer switches to the spinner, and currentPage is raised
        // first so that loadMore asks for the following page.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getCount()) {
            loadMoreText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            currentPage++;
            loadMore();
        }
    }

    /**
     * Creates the shared popup on first use, then refills its list with the nearDistance entries,
     * left aligned, and shows it under the tapped view.
     */
    final void showDistancePopup(View view) {
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that touches outside the popup can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        View popupWindowView = popupWindow.getContentView();

        ListView listView = (ListView) popupWindowView.findViewById(R.id.selectListView);
        listView.setBackgroundResource(R.drawable.popupwindow_left);
        listView.setTag("area");

        DropdownAdapter adapter = new DropdownAdapter(this, Arrays.asList(getResources().getStringArray(R.array.nearDistance)));
        adapter.setGravity(Gravity.LEFT);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        popupWindow.showAsDropDown(view);
    }

    /**
     * Row labels are built from channelList in order, so row positions match channelList indexes,
     * including the all-channels entry at 0.
     */
    final void showChannelPopup(View view) {
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        String[] txts = new String[channelList.size()];

        for (int i = 0, length = txts.length; i < length; i++) {
            txts[i] = channelList.get(i).getChannnelName();
        }

        View popupWindowView = popupWindow.getContentView();

        ListView listView = (ListView) popupWindowView.findViewById(R.id.selectListView);
        listView.setBackgroundResource(R.drawable.popupwindow_middle);
        listView.setTag("channel");

        DropdownAdapter adapter = new DropdownAdapter(this, Arrays.asList(txts));
        adapter.setGravity(Gravity.CENTER);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        popupWindow.showAsDropDown(view);
    }

    /**
     * Shows the orders array, right aligned, in the shared popup.
     */
    final void showOrderPopup(View view) {
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        View popupWindowView = popupWindow.getContentView();

        ListView listView = (ListView) popupWindowView.findViewById(R.id.selectListView);
        listView.setBackgroundResource(R.drawable.popupwindow_right);
        listView.setTag("order");

        DropdownAdapter adapter = new DropdownAdapter(this, Arrays.asList(getResources().getStringArray(R.array.orders)));
        adapter.setGravity(Gravity.RIGHT);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        popupWindow.showAsDropDown(view);
    }

    /**
     * Restarts from page one after a filter change. It empties merchants in place, gives the list
     * a new adapter over it, makes sure the footer is attached and requests page one.
     */
    final void reloadMerchants() {
        this.currentPage = 1;
        merchants.removeAll(merchants);
        adapter = new MerchantAdapter(this, merchants);

        // The footer is re-added only when none is attached, so it is never added twice.
        if (0 == listView.getFooterViewsCount()) {
            listView.addFooterView(moreItemView);
        }

        listView.setAdapter(adapter);
        loadMore();
    }
}
