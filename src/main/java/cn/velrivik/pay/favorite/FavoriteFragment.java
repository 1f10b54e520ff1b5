/*
 * Lists the merchants saved as favorites in the local PayDataStore and opens a merchant's detail
 * screen when a row is tapped. On activity creation it shows the back button, hides the activity's
 * bottom radio bar and queries the favorites. It then shows either a placeholder image, for an
 * empty result, or a MerchantAdapter list. FavoriteItemClickListener reads favoriteMerchants by
 * row position and starts the detail activity with requestCode. When that request returns,
 * onActivityResult queries the store again and rebuilds the list or the placeholder the same way.
 */
package cn.velrivik.pay.favorite;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.velrivik.pay.R;
import cn.velrivik.pay.adapter.MerchantAdapter;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.fragment.BaseListFragment;

import java.util.List;

public class FavoriteFragment extends BaseListFragment {

	/**
	 * Package-visible so FavoriteItemClickListener can index it by row position. It is replaced
	 * together with the adapter on every reload, so row positions and list indexes stay aligned.
	 */
	List<MerchantItemVO> favoriteMerchants;
	private RadioGroup bottomRadioGroup;
	private ImageView noFavoriteImg;
	/**
	 * Shared with FavoriteItemClickListener as the code it starts the detail screen with;
	 * onActivityResult reloads only for this value.
	 */
	int requestCode=2;
	private AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_favorite, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (navigationView != null) {
			navigationView.getGoBackBtn().setVisibility(View.VISIBLE);
		}
		
		// The bottom bar belongs to the hosting activity's layout, not this fragment's view, so it
		// is looked up through getActivity() and hidden while this screen shows.
		bottomRadioGroup = (RadioGroup) getActivity()
				.findViewById(R.id.bottomRadioGroup);
		bottomRadioGroup.setVisibility(View.GONE);
		
		noFavoriteImg = (ImageView) getView()
				.findViewById(R.id.noFavoriteImg);
		listView = (ListView) getView().findViewById(R.id.favoriteListView);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnItemClickListener(itemClickListener);
		
		favoriteMerchants = queryFavorites();
		// An empty result shows the placeholder and hides the list; no adapter is set in that
		// case, so the list has no rows to tap.
		if (favoriteMerchants.size() == 0) {
			noFavoriteImg.setBackgroundResource(R.drawable.no_favorite_merchant_bg);
			noFavoriteImg.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			noFavoriteImg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter = new MerchantAdapter(this, favoriteMerchants);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code triggers the reload, so leaving the detail screen with back still
		// refreshes the list from the store.
		if(requestCode==this.requestCode){
			favoriteMerchants = queryFavorites();
			if (favoriteMerchants.size() == 0) {
				noFavoriteImg.setBackgroundResource(R.drawable.no_favorite_merchant_bg);
				noFavoriteImg.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				noFavoriteImg.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter = new MerchantAdapter(this, favoriteMerchants);
				listView.setAdapter(adapter);
			}
		}
	}
	

	/**
	 * Opens a new store on each call and returns its list as is; both callers call size() on it at
	 * once, so it must not be null.
	 */
	private List<MerchantItemVO> queryFavorites() {
		PayDataStore data = new PayDataStore(getActivity());
		return data.queryAllFavoriteMerchants();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void loadMore() {

	}
}
