/*
 * Searches merchants by city, keyword, business area, channel and sort order, and shows the result
 * pages in a list with a loading footer. onCreate calls initViews, which wires the buttons and
 * list and loads areas and channels from PayDataStore, each with an "all" entry at position 0.
 * onCreate then copies the intent extras into cityId, the keyword box, channelIndex and the
 * coordinates, and requests the first page. loadMore turns the three selection indexes into
 * request ids and hands a MerchantListHandler to PayApi.getMerchants. Scrolling to the footer
 * increments currentPage and loads the next page. The three dropdowns share one PopupWindow and
 * the item listener, and resetList empties merchants and starts again from page 1.
 */
package cn.velrivik.pay.activity.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.adapter.DropdownAdapter;
import cn.velrivik.pay.adapter.MerchantAdapter;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.request.MerchantSearchRequest;
import cn.velrivik.pay.data.vo.AreaVO;
import cn.velrivik.pay.data.vo.ChannelVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantListFragmentActivity extends BaseImageFragmentActivity {

    /**
     * Stays empty unless onCreate finds a "cityId" extra.
     */
    String cityId = "";
    EditText keywordEdit;
    TextView areaSelectView;
    TextView channelSelectView;
    TextView orderSelectView;

    ImageView noneMerchantView;
    private Button backButton;

    private Button showMapButton;

    private Button searchButton;

    /**
     * Positions into areas, channels and the orders array. Position 0 is the "all" or default
     * entry and is sent to the server as an empty id.
     */
    int areaIndex = 0;
    int channelIndex = 0;
    int orderIndex = 0;

    List<AreaVO> areas;

    List<ChannelVO> channels;

    private String longitude;

    private String latitude;

    /**
     * Backs every MerchantAdapter this class creates. resetList empties this same list instead of
     * replacing it.
     */
    ArrayList<MerchantItemVO> merchants = new ArrayList<MerchantItemVO>();

    /**
     * Created by whichever show…Popup method runs first, then reused by all three.
     */
    PopupWindow popupWindow;

    private View.OnClickListener clickListener = new MerchantListClickListener(
            this);

    private AdapterView.OnItemClickListener itemClickListener = new MerchantListItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);
        // initViews must run before the extras are read: it fills channels, which the channel
        // lookup searches, and it binds keywordEdit and channelSelectView.
        initViews();
        final Intent intent = getIntent();

        if (null != intent.getStringExtra("cityId")) {
            cityId = intent.getStringExtra("cityId");
        } else {
            // finish() does not end onCreate. The lines below still run, and loadMore still sends
            // a request with cityId left empty.
            finish();
        }
        if (null != intent.getStringExtra("keyWord")) {
            keywordEdit.setText(intent.getStringExtra("keyWord"));
        } else {
            finish();
        }

        if (null != intent.getStringExtra("channelId")) {
            // "channelId" must parse as an int or parseInt throws. The parsed id is then replaced
            // by the position in channels. If no matching ChannelVO is found, channelIndex goes
            // back to 0, the "all" entry.
            channelIndex = Integer.parseInt(intent.getStringExtra("channelId"));
            // The parse-and-concatenate round trip normalizes the id. For example, "007" becomes 7
            // and is looked up as "7".
            int index = channels.indexOf(new ChannelVO("" + channelIndex));
            if (-1 != index) {
                ChannelVO channelVO = channels.get(index);
                channelSelectView.setText(channelVO.getChannnelName());
                channelIndex = index;
            } else {
                channelIndex = 0;
            }
        }

        // Coordinates are kept only when both extras are present. Otherwise both stay null, and
        // loadMore sends empty strings for them.
        if (null != intent.getStringExtra("longitude") && null != intent.getStringExtra("latitude")) {
            longitude = intent.getStringExtra("longitude");
            latitude = intent.getStringExtra("latitude");
        }
        // Requests the first result page with the filters set above.
        loadMore();
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.backBtn);
        backButton.setOnClickListener(clickListener);

        showMapButton = (Button) findViewById(R.id.showMapBtn);
        showMapButton.setOnClickListener(clickListener);

        searchButton = (Button) findViewById(R.id.searchBtn);
        searchButton.setOnClickListener(clickListener);

        keywordEdit = (EditText) findViewById(R.id.keywordsEd);

        areaSelectView = (TextView) findViewById(R.id.areaSelectTxt);
        areaSelectView.setOnClickListener(clickListener);

        channelSelectView = (TextView) findViewById(R.id.channelSelectTxt);
        channelSelectView.setOnClickListener(clickListener);

        orderSelectView = (TextView) findViewById(R.id.orderSelectTxt);
        orderSelectView.setOnClickListener(clickListener);

        noneMerchantView = (ImageView) findViewById(R.id.noneMerchantTxt);

        listView = (ListView) findViewById(R.id.merchantsListView);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new MerchantAdapter(this, merchants);
        // Added before setAdapter for the same older-platform reason that addFooterView must
        // precede an adapter.
        listView.addFooterView(moreItemView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        Logger.logDebug("imageListView foot view count is : " + listView.getFooterViewsCount());
        // When a footer exists, getAdapter() returns the wrapper that ListView puts around the
        // adapter, so this count includes the footer. It is 1 while merchants is empty.
        Logger.logDebug("imageListView adapter count is : " + listView.getAdapter().getCount());

        // Areas are looked up by the stored "lastCityID" preference, not by the cityId extra,
        // which onCreate reads only after this method returns.
        String strCityId = prefs.getString("lastCityID", null);
        areas = new PayDataStore(this).queryAreas(strCityId);

        // The "all" entry carries id "-1", but loadMore never sends it because index 0 becomes an
        // empty areaId.
        AreaVO allAreaVO = new AreaVO("-1", "-1", "全部商区");
        areas.add(0, allAreaVO);

        channels = new PayDataStore(this).queryChannels();

        // Same scheme as areas: position 0 means every channel and is sent as an empty channelId.
        ChannelVO channelVO = new ChannelVO("-1", "全部频道", "");
        channels.add(0, channelVO);
    }

    @Override
    protected void loadMore() {
        // Hides the empty-result image before each request.
        noneMerchantView.setVisibility(View.GONE);
        String areaId = areaIndex == 0 ? "" : areas.get(areaIndex).getBusinessID();
        String channelId = channelIndex == 0 ? "" : channels.get(channelIndex).getChannelID();
        // Order ids are positions in R.array.orders. For example, orderIndex 2 sends "2" and
        // orderIndex 0 sends "".
        String orderId = orderIndex == 0 ? "" : String.valueOf(orderIndex);
        String currentLongitude = longitude == null ? "" : longitude;
        String currentLatitude = latitude == null ? "" : latitude;

        // Page size is fixed at 10 and the page number is currentPage. The final flag is true only
        // for page 1, so a scroll-triggered page 2 passes false.
        MerchantSearchRequest request = new MerchantSearchRequest(cityId, keywordEdit.getText().toString(), channelId, areaId,
                "", orderId, currentLongitude, currentLatitude, String.valueOf(10), String.valueOf(currentPage), "0");
        PayApi api = new PayApi();
        api.getMerchants(new MerchantListHandler(this), this, request, 1 == currentPage);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        Logger.logDebug("last visible index is : " + lastVisibleItem + "====== count is : " + adapter.getCount());
        // adapter is the MerchantAdapter, whose count excludes the footer. With 10 rows, the load
        // fires once scrolling has stopped and lastVisibleItem is 10. currentPage is incremented
        // before loadMore reads it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == adapter.getCount()) {
            loadMoreText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            currentPage++;
            loadMore();
        }
    }

    final void showAreaPopup(View parent) {
        // The single PopupWindow is inflated on first use. A background drawable is set because,
        // on older platform versions, a window without one is not dismissed by outside touches.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(getLayoutInflater().inflate(
                    R.layout.popup_window_select_list, null), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dropdown position i shows areas.get(i), so a tapped position lines up with areaIndex
        // values.
        String[] dropdownListData = new String[areas.size()];
        for (int index = 0; index < dropdownListData.length; index++) {
            AreaVO area = areas.get(index);
            dropdownListData[index] = area.getBusinessName();
        }

        ListView listView = (ListView) popupWindow.getContentView().findViewById(R.id.selectListView);
        listView.setBackgroundResource(R.drawable.popupwindow_left);
        // The tag tells the shared itemClickListener which dropdown a tap came from. The popup's
        // list view is reused, so the tag, background and adapter are set again on every show.
        listView.setTag("area");
        DropdownAdapter dropAdapter = new DropdownAdapter(this, Arrays.asList(dropdownListData));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(dropAdapter);
        listView.setOnItemClickListener(itemClickListener);
        popupWindow.showAsDropDown(parent);
    }

    final void showChannelPopup(View parent) {
        if (null == popupWindow) {
            popupWindow = new PopupWindow(getLayoutInflater().inflate(
                    R.layout.popup_window_select_list, null), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Dropdown position i shows channels.get(i), matching how loadMore indexes channels with
        // channelIndex.
        String[] dropdownListData = new String[channels.size()];
        for (int index = 0; index < dropdownListData.length; index++) {
            ChannelVO channel = channels.get(index);
            dropdownListData[index] = channel.getChannnelName();
        }

        ListView listView = (ListView) popupWindow.getContentView().findViewById(R.id.selectListView);
        // A middle background and centered text set this dropdown apart from the area and order
        // ones that reuse the same list view.
        listView.setBackgroundResource(R.drawable.popupwindow_middle);
        listView.setTag("channel");
        DropdownAdapter dropAdapter = new DropdownAdapter(this, Arrays.asList(dropdownListData));
        dropAdapter.setGravity(Gravity.CENTER);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(dropAdapter);

        listView.setOnItemClickListener(itemClickListener);
        popupWindow.showAsDropDown(parent);
    }

    final void showOrderPopup(View parent) {
        if (null == popupWindow) {
            popupWindow = new PopupWindow(getLayoutInflater().inflate(
                    R.layout.popup_window_select_list, null), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Entries come from the orders array resource, and their positions are what loadMore sends
        // as the order id.
        String[] dropdownListData = this.getResources().getStringArray(R.array.orders);

        ListView listView = (ListView) popupWindow.getContentView().findViewById(R.id.selectListView);
        listView.setBackgroundResource(R.drawable.popupwindow_right);
        listView.setTag("order");
        DropdownAdapter dropAdapter = new DropdownAdapter(this, Arrays.asList(dropdownListData));
        dropAdapter.setGravity(Gravity.RIGHT);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(dropAdapter);
        listView.setOnItemClickListener(itemClickListener);
        popupWindow.showAsDropDown(parent);
    }

    final void resetList() {
        // Resetting to page 1 makes the next request pass true as its first-page flag.
        currentPage = 1;
        // removeAll on the list itself empties it in place, so the same merchants list backs the
        // new adapter.
        merchants.removeAll(merchants);
        adapter = new MerchantAdapter(this, merchants);
        // Re-adds the footer only when none is attached, which avoids a second copy. It goes in
        // before setAdapter for the same reason as in initViews.
        if (0 == listView.getFooterViewsCount()) {
            listView.addFooterView(moreItemView);
        }
        listView.setAdapter(adapter);
        // Fetches page 1 with the current keyword and selections, filling the emptied list.
        loadMore();
    }
}
