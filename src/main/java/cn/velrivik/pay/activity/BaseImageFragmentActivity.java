/*
 * Abstract list activity that adds a thumbnail image loader with a memory cache and a "load more"
 * footer with paging state. The fetcher follows the lifecycle: work resumes in onResume, pauses
 * and flushes in onPause, and the cache closes in onDestroy. onScroll records the last visible
 * row. moreClicked swaps the footer text for a progress bar, advances the page when the adapter
 * has rows, then calls the subclass's loadMore. Subclasses provide listView, adapter and loadMore.
 */
package cn.velrivik.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.image.ImageCacheParams;
import cn.velrivik.pay.image.ImageFetcher;
import cn.velrivik.pay.util.Logger;

abstract public class BaseImageFragmentActivity extends BaseFragmentActivity implements AbsListView.OnScrollListener {
	public ListView listView;
	public int currentPage = 1;
	public int totalRecords = 0;
	protected int lastVisibleItem;
	/**
	 * Read by TransactionRecordAdapter.getCount to add a footer row; it is only read in this
	 * class, so subclasses are the ones that set it.
	 */
	protected boolean loadingMore = false;
	public LinearLayout moreItemView;
	public TextView loadMoreText;
	public ProgressBar progressBar;
	public BaseAdapter adapter;
	
	private int thumbnailSize;
	public ImageFetcher imageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		
		ImageCacheParams cacheParams = new ImageCacheParams(this, "thumbs");
		cacheParams.setMemoryCachePercent(this, 0.25f);

		imageLoader = new ImageFetcher(this, thumbnailSize);
		imageLoader.setLoadingImage(R.drawable.merchant_default_icon);
		// Uses fragmentManager, which super.onCreate assigns, so this must come after the super
		// call.
		imageLoader.setupImageCache(fragmentManager, cacheParams);
		
		// The footer is inflated without a parent, and loadMoreText and progressBar are looked up
		// inside it.
		moreItemView = (LinearLayout) getLayoutInflater().inflate(R.layout.more_item, null);
		loadMoreText = (TextView) moreItemView.findViewById(R.id.loadMoreTxt);
		progressBar = (ProgressBar) moreItemView.findViewById(R.id.progress);
	}
	
	public boolean isLoadingMore() {
		return loadingMore;
	}

	public ImageFetcher getImageLoader() {
		return imageLoader;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: firstVisibleItem 3 with 5 visible rows gives lastVisibleItem 7.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}
	
	public void moreClicked(View target) {
		Logger.logDebug("加载更多点击");
		// Acts only while the text is visible; it is hidden during a load, so repeated taps do
		// nothing.
		if(loadMoreText != null && loadMoreText.getVisibility() == View.VISIBLE) {
			Logger.logDebug("开始加载更多");
			loadMoreText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			//设置下一次加载的页数，记录当前页数
			if(adapter != null && adapter.getCount() != 0) {
				// The page advances only when the adapter already has rows; with a null or empty
				// adapter, loadMore runs with currentPage unchanged.
				currentPage++;
			}
			loadMore();
		}
	}
	
	protected abstract void loadMore();
	
	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setPauseWork(false);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing work and flushing the cache here keeps loads from running while the activity is
		// hidden.
		imageLoader.setPauseWork(true);
		imageLoader.flushCacheAsync();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imageLoader.closeCacheAsync();
	}

}
