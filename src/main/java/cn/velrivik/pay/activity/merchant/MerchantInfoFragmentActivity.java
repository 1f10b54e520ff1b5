package cn.velrivik.pay.activity.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.request.MerchantIdRequest;
import cn.velrivik.pay.data.vo.MerchantDetailVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.e.merchant.MerchantDetailCallback;
import cn.velrivik.pay.navigation.NavigationView;

/**
 * 商户详情:<br>
 * Shows the header of the merchant passed as "merchantInfo" once getMerchantDetail answers, with
 * MerchantDetailFragment below it, and adds the merchant to or removes it from the local favorites.
 */
public class MerchantInfoFragmentActivity extends BaseImageFragmentActivity implements MerchantDetailCallback {

	MerchantItemVO merchant;
	/**
	 * The detail reply; set by MerchantInfoHandler.
	 */
	MerchantDetailVO merchantDetail;
	String cityId;

	ImageView logoView;
	TextView nameView;
	TextView addrView;
	TextView typeView;
	RatingBar ratingBar;
	/**
	 * Hidden until the detail reply has filled it.
	 */
	View infoLayout;
	View favoriteButton;
	boolean favorited;

	private View.OnClickListener clickListener = new MerchantInfoClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_info);
		// The views come first, because the favorite state below sets favoriteButton's background.
		initViews();

		// Required: merchant is read unconditionally at the favorite lookup, so a missing extra
		// throws.
		merchant = getIntent().getParcelableExtra("merchantInfo");
		// The city of the list the merchant came from, else its own, else the chosen one.
		cityId = getIntent().getStringExtra("cityId");
		if (cityId == null) {
			// Falls back to "lastCityID" in prefs, or to an empty string when that is unset.
			cityId = merchant.getCityId() != null ? merchant.getCityId() : prefs.getString("lastCityID", "");
		}

		// Read once here, keyed on both the head id and the merchant id.
		favorited = new PayDataStore(this).merchantHasFavorite(merchant.getMerchHeadID(), merchant.getMerchantID());
		favoriteButton.setBackgroundResource(favorited ? R.drawable.favorited_btn : R.drawable.favorite_btn);

		PayApi api = new PayApi();
		// The request goes out only after the views and the favorite state are set, so the reply
		// finds them ready.
		api.getMerchantDetail(new MerchantInfoHandler(this), this, new MerchantIdRequest(merchant.getMerchantID()));
	}

	private void initViews() {
		// Its id is not navigationView, so MerchantDetailFragment leaves the back button to us.
		navigationView = (NavigationView) findViewById(R.id.merchantInfoNavigationView);
		navigationView.getGoBackBtn().setOnClickListener(finishListener);

		infoLayout = findViewById(R.id.infoLayout);
		infoLayout.setVisibility(View.GONE);
		logoView = (ImageView) findViewById(R.id.merchantLogoImg);
		nameView = (TextView) findViewById(R.id.merchantInfoNameTxt);
		addrView = (TextView) findViewById(R.id.merchantAddrTxt);
		typeView = (TextView) findViewById(R.id.merchantTypeTxt);
		ratingBar = (RatingBar) findViewById(R.id.merchantInfoRatingBar);

		favoriteButton = findViewById(R.id.favoriteBtn);
		favoriteButton.setOnClickListener(clickListener);
		findViewById(R.id.otherMerchantsBtn).setOnClickListener(clickListener);
		findViewById(R.id.aroundMerchantsBtn).setOnClickListener(clickListener);
	}

	/**
	 * No list on this screen, so nothing to page.
	 */
	@Override
	protected void loadMore() {
	}

	/**
	 * Nothing on this screen pages, so scroll events are ignored.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
