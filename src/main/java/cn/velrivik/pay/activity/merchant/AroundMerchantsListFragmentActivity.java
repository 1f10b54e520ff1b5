package cn.velrivik.pay.activity.merchant;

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

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.adapter.MerchantAdapter;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.request.MerchantSearchRequest;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.navigation.NavigationView;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 周边商户:<br>
 * Merchants around the merchant passed as "merchantItem" in the city "cityId", ten per page,
 * filtered by the distance picked from the navigation bar's operation button.
 */
public class AroundMerchantsListFragmentActivity extends BaseImageFragmentActivity {

    /**
     * Empty rather than null when the intent has no cityId, because the request sends it as is.
     */
    String cityId = "";
    private MerchantItemVO merchantItem;
    /**
     * Index into R.array.nearDistance; 4 sends an empty radius, as in the nearby list.
     */
    int distanceIndex = 4;
    NavigationView navigationBar;
    PopupWindow distancePopup;
    ImageView noneMerchantView;
    ArrayList<MerchantItemVO> merchants = new ArrayList<MerchantItemVO>();

    private View.OnClickListener clickListener = new AroundMerchantsClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new AroundMerchantsItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_merchants_list);

        // Required: loadMore reads this merchant's fields, so a missing extra throws there.
        merchantItem = getIntent().getParcelableExtra("merchantItem");
        if (null != getIntent().getStringExtra("cityId")) {
            cityId = getIntent().getStringExtra("cityId");
        }
        initViews();
        // Must follow initViews, because loadMore touches noneMerchantView and the request reply
        // fills the adapter made there.
        loadMore();
    }

    private void initViews() {
        navigationBar = (NavigationView) findViewById(R.id.navigationView);
        navigationBar.getGoBackBtn().setOnClickListener(finishListener);
        // The label starts as the entry at index 4, the same entry the default radius uses.
        navigationBar.getOperationBtn().setText(getResources().getStringArray(R.array.nearDistance)[distanceIndex]);
        navigationBar.getOperationBtn().setOnClickListener(clickListener);

        noneMerchantView = (ImageView) findViewById(R.id.noneMerchantTxt);

        listView = (ListView) findViewById(R.id.merchantsListView);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new MerchantAdapter(this, merchants);
        // The footer is added before setAdapter; resetList adds it again once the handler has
        // removed it.
        listView.addFooterView(moreItemView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    /**
     * Searches around the merchant's own coordinates and leaves the merchant itself out through
     * curMerchID. Index 0 to 3 of the distance send 500, 1000, 2000 and 5000 metres.
     */
    @Override
    protected void loadMore() {
        noneMerchantView.setVisibility(View.GONE);
        String range;
        switch (distanceIndex) {
        case 0:
            range = "500";
            break;
        case 1:
            range = "1000";
            break;
        case 2:
            range = "2000";
            break;
        case 3:
            range = "5000";
            break;
        default:
            range = "";
            break;
        }
        // Null coordinates become empty strings, so this request never carries a null coordinate.
        String longitude = merchantItem.getLongitude() == null ? "" : merchantItem.getLongitude();
        String latitude = merchantItem.getLatitude() == null ? "" : merchantItem.getLatitude();

        // The page size is fixed at 10. The last argument is the merchant's own id, which keeps it
        // out of the results.
        MerchantSearchRequest request = new MerchantSearchRequest(cityId, "", "", "", range, "", longitude, latitude,
                String.valueOf(10), String.valueOf(currentPage), merchantItem.getMerchantID());
        PayApi api = new PayApi();
        // The flag is true only when currentPage is 1, which is the first load and every load
        // after resetList.
        api.getMerchants(new AroundMerchantsHandler(this), this, request, 1 == currentPage);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is asked for once scrolling stops with the footer in view.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getCount()) {
            // The progress bar takes the place of the footer text while the next page loads.
            loadMoreText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // This is incremented before the call because loadMore sends currentPage as the page
            // number.
            currentPage++;
            loadMore();
        }
    }

    /**
     * The distance list is tagged "distance", which AroundMerchantsItemClickListener matches on.
     */
    final void showDistancePopup(View view) {
        // Built once and reused; later calls only refill its list and show it again.
        if (distancePopup == null) {
            View contentView = getLayoutInflater().inflate(R.layout.popup_window_select_list, null);
            distancePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable lets outside touches and the back key dismiss the popup.
            distancePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        distancePopup.setOutsideTouchable(true);
        distancePopup.setFocusable(true);

        ListView listView = (ListView) distancePopup.getContentView().findViewById(R.id.selectListView);
        listView.setBackgroundResource(R.drawable.popupwindow_right);
        listView.setTag("distance");

        // Built from the same nearDistance array that distanceIndex indexes, so a row position is
        // a valid index.
        DropdownAdapter adapter = new DropdownAdapter(this, Arrays.asList(getResources().getStringArray(R.array.nearDistance)));
        adapter.setGravity(Gravity.RIGHT);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        // The same listener serves the merchant rows; the "distance" tag tells the two lists
        // apart.
        listView.setOnItemClickListener(itemClickListener);

        distancePopup.showAsDropDown(view);
    }

    /**
     * Starts again from page 1 after a distance change, clearing the shared list in place.
     */
    final void resetList() {
        Logger.logDebug("reset around merchants, distance index : " + distanceIndex);
        // Reset before loadMore, which sends currentPage, so the new distance starts at page 1.
        currentPage = 1;
        // removeAll with itself empties the list in place, so the new adapter wraps the same
        // object.
        merchants.removeAll(merchants);
        adapter = new MerchantAdapter(this, merchants);
        // The handler may have removed the footer. It is added back only when it is absent, so it
        // never appears twice.
        if (0 == listView.getFooterViewsCount()) {
            listView.addFooterView(moreItemView);
        }
        listView.setAdapter(adapter);
        loadMore();
    }
}
