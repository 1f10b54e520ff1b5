/*
 * Extends the base fragment for paged lists: onActivityCreated sets up a thumbnail image fetcher
 * and a "load more" footer, scrolling tracks the last visible row, and a footer click advances the
 * page and calls the subclass's loadMore. The fetcher is paused in onPause, resumed in onResume
 * and closed in onDestroy, so it must exist before those run.
 */
package cn.velrivik.pay.fragment;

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

/**
 * 列表基类,主要实现滚动加载更多
 */
public abstract class BaseListFragment extends BaseFragment implements AbsListView.OnScrollListener {

	public ListView listView;
	protected ImageFetcher imageFetcher;
	protected BaseAdapter adapter;
	private int thumbSize;
	protected int lastVisibleItem;
	protected int visibleThreshold = 0;

	/**
	 * Pages are numbered from 1; moreClicked increments this before calling loadMore.
	 */
	protected int page = 1;
	protected boolean loading = false;

	protected LinearLayout footerView;

	protected TextView loadMoreText;

	protected ProgressBar progressBar;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		thumbSize = this.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		ImageCacheParams cacheParams = new ImageCacheParams(this.getActivity(), "thumbs");
		cacheParams.setMemoryCachePercent(this.getActivity(), 0.25f);
		imageFetcher = new ImageFetcher(this.getActivity(), thumbSize);
		imageFetcher.setLoadingImage(R.drawable.merchant_default_icon);
		imageFetcher.setupImageCache(this.getActivity().getSupportFragmentManager(), cacheParams);

		// Inflated without a parent, so it belongs to no list until it is added elsewhere.
		footerView = (LinearLayout) this.getActivity().getLayoutInflater().inflate(R.layout.more_item, null);
		loadMoreText = (TextView) footerView.findViewById(R.id.loadMoreTxt);
		progressBar = (ProgressBar) footerView.findViewById(R.id.progress);
	}

	public boolean isLoading() {
		return loading;
	}

	public ImageFetcher getImageFetcher() {
		return imageFetcher;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Example: first=3, visible=5 gives lastVisibleItem=7; the footer's position means the
		// end of the list is showing, which is when subclasses load the next page.
		lastVisibleItem = visible + first - 1;
	}

	public void moreClicked(View view) {
		Logger.logDebug("加载更多点击");
		// A null text means onActivityCreated has not run; a hidden text means this method already
		// ran and nothing has shown the text again, so repeated clicks do nothing.
		if (loadMoreText == null || loadMoreText.getVisibility() != View.VISIBLE) {
			return;
		}
		Logger.logDebug("开始加载更多");
		loadMoreText.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// The page advances only when the adapter already holds rows: with page=1 and 10 rows it
		// becomes 2; with no adapter or 0 rows it stays 1, so the first page is requested again.
		if (adapter != null && adapter.getCount() != 0) {
			page++;
		}
		loadMore();
	}

	@Override
	public void onResume() {
		super.onResume();
		imageFetcher.setPauseWork(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		imageFetcher.setPauseWork(true);
		imageFetcher.flushCacheAsync();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imageFetcher.closeCacheAsync();
	}

	protected abstract void loadMore();

}
