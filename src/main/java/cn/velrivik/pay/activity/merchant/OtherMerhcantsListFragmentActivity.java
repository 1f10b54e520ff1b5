/*
 * Lists other merchants related to a given merchant item, page by page. onCreate builds the list
 * with its load-more footer, reads the merchant item from the intent's "Param" bundle, reads the
 * stored location and requests page one. Stopping a scroll at the footer requests the next page.
 * Each request sends the item's head id and merchant id, and replies go to OtherMerchantsHandler.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.adapter.MerchantAdapter;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.JsonBinder;
import cn.velrivik.pay.data.UserLocation;
import cn.velrivik.pay.data.request.MerchantNearbyRequest;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.util.LocationHelper;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class OtherMerhcantsListFragmentActivity extends BaseImageFragmentActivity {
    /**
     * Shared across all instances and used only to parse the stored location JSON.
     */
    private static JsonBinder jsonBinder = JsonBinder.buildNonNullBinder();
    public LocationHelper locationHelper;
    List<MerchantItemVO> merchants = new ArrayList<MerchantItemVO>();

    /**
     * Comes from the "merchantItem" parcelable in the intent's "Param" bundle. loadMore reads it,
     * so it must be set before the first request.
     */
    private MerchantItemVO merchantItem;

    private AdapterView.OnItemClickListener itemClickListener = new OtherMerchantsItemClickListener(this);
    private UserLocation userLocation = null;

    ImageView noneMerchantImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_merchants_list);
        locationHelper = new LocationHelper(this, true, (SumpayApplication) this.getApplication());
        // initViews runs first so that noneMerchantImage and the list exist by the time loadMore
        // runs.
        initViews();
        Intent intent = getIntent();
        // A missing "Param" extra gives null here, and the next line then throws.
        Bundle bundleParam = intent.getBundleExtra("Param");
        merchantItem = bundleParam.getParcelable("merchantItem");

        SharedPreferences prefs = getSharedPreferences("USERLOCATIONSP", MODE_PRIVATE);
        String jsonString = prefs.getString("USERLOCATIONINFO", "");
        Logger.logError("jsonString------------------------------" + jsonString);
        // The location is the JSON stored under USERLOCATIONINFO. An empty or unparsable value
        // leaves userLocation null; the code only logs this, and loadMore then sends no
        // coordinates.
        userLocation = jsonBinder.fromJson(jsonString, UserLocation.class);
        if (userLocation != null) {
            Logger.logError("用户定位成功！");
        } else {
            Logger.logError("用户定位失败！");
        }
        // The first request is sent only after merchantItem and userLocation are set, since
        // loadMore reads both.
        loadMore();

    }

    private void initViews() {

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.getGoBackBtn().setOnClickListener(finishListener);

        listView = (ListView) findViewById(R.id.merchantsListView);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(itemClickListener);

        noneMerchantImage = (ImageView) findViewById(R.id.noneMerchantTxt);

        adapter = new MerchantAdapter(this, merchants);
        // The footer is attached before setAdapter, as older Android versions require.
        listView.addFooterView(moreItemView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        Logger.logDebug("imageListView foot view count is : " + listView.getFooterViewsCount());
        Logger.logDebug("imageListView adapter count is : " + listView.getAdapter().getCount());
    }

    @Override
    protected void loadMore() {
        // Hides the empty-result image before each request.
        noneMerchantImage.setVisibility(View.GONE);
        // Sends the last city id saved in preferences, or an empty one. The coordinates are sent
        // as decimal strings (empty without a location), with a page size of 10 and the current
        // 1-based page.
        String longitude = userLocation == null ? "" : String.valueOf(userLocation.getLongitude());
        String latitude = userLocation == null ? "" : String.valueOf(userLocation.getLatitude());
        // Example: at longitude 121.5 and latitude 31.2 on page 2, the request carries "121.5",
        // "31.2", "10" and "2".
        MerchantNearbyRequest request = new MerchantNearbyRequest(merchantItem.getMerchHeadID(), merchantItem.getMerchantID(), prefs.getString("lastCityID", ""), longitude, latitude,
                String.valueOf(10),String.valueOf(currentPage));
        PayApi api = new PayApi();
        api.getOtherMerchants(new OtherMerchantsHandler(this), this, request, 1 == currentPage);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with lastVisibleItem equal to the adapter's count, which is
        // the footer's position. The footer switches to the spinner, and currentPage is raised
        // before loadMore so that it asks for the following page.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getCount()) {
            loadMoreText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            currentPage++;
            loadMore();
        }
    }
}
