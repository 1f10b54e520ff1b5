/*
 * Lists the user's orders page by page. loadMore sends a paged request with the current page and a
 * page size of 10, and OrderListHandler appends each reply to orders, which backs the adapter. A
 * new page is requested when scrolling stops at the end of the list or when the footer row is
 * tapped. Tapping an order opens TransactionInfoFragmentActivity; on return, the list either
 * reloads from page 1 or this screen closes and forwards the result.
 */
package cn.velrivik.pay.activity.transactionrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.adapter.TransactionRecordAdapter;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.PagedQueryRequest;
import cn.velrivik.pay.data.vo.CustomerVO;
import cn.velrivik.pay.data.vo.OrderSummary;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 * 
 */
public class TransactionRecordFragmentActivity extends BaseImageFragmentActivity {
	private TextView titleView;

	/**
	 * Static so that OrderListHandler reaches it through the class; each onCreate reassigns it.
	 */
	static TextView emptyView;
	private PagedQueryRequest transactionListRequest;

	/**
	 * Shared by the adapter and OrderListHandler; it is cleared in place rather than replaced, so
	 * every holder sees the same list.
	 */
	List<OrderSummary> orders = new ArrayList<OrderSummary>();

	private SumpayApplication app;

	private CustomerVO userInfo;

	/**
	 * Request code for the detail screen; onActivityResult acts only on replies that carry it.
	 */
	protected int requestCode = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_record_list);

		// 标题栏
		titleView = (TextView) findViewById(R.id.transactionRecordTitleTxt);
		titleView.setText("交易记录");

		emptyView = (TextView) this.findViewById(R.id.noTransactionTv);

		// 返回按钮
		Button finishBtn = (Button) findViewById(R.id.backBtn);
		finishBtn.setOnClickListener(finishListener);

		listView = (ListView) findViewById(R.id.transactionRecordListView);
		listView.setCacheColorHint(0);
		adapter = new TransactionRecordAdapter(this, orders);

		// Added before setAdapter; the footer follows the order rows, so its position equals
		// orders.size().
		listView.addFooterView(moreItemView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		// addListener
		listView.setOnItemClickListener(itemClickListener);
		// 第一次加载 (also after recreation, as the orders list starts empty again)
		loadMore();
	}

	private AdapterView.OnItemClickListener itemClickListener = new RecordItemClickListener(this);

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires when scrolling stops with the last visible position equal to the adapter count;
		// the footer text gives way to the progress bar until OrderListHandler restores it.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getCount()) {
			loadMoreText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			currentPage++;
			loadMore();
		}
	}

	@Override
	protected void loadMore() {
		// The user is read again for every page, so each request carries the current login token.
		app = (SumpayApplication) this.getApplication();
		userInfo = app.getUserVo();
		transactionListRequest = new PagedQueryRequest(userInfo.getLoginToken(), userInfo.getCstNo(),
				String.valueOf(currentPage), String.valueOf(10));
		// The last argument is true only for the first page.
		new PayApi().getOrderList(new OrderListHandler(this), this, transactionListRequest, 1 == currentPage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logError("TransactionRecordFragmentActivity requestCode=====" + requestCode + ";resultCode=====" + resultCode);
		if (requestCode == this.requestCode){
			if (resultCode == 800000	|| resultCode == 10001) {
				this.setResult(800000);
				finish();
			} else {
				// Any other return reloads from scratch: page 1, an emptied list and a new
				// adapter, with the footer added again if the last page had removed it.
				currentPage=1;
				orders.removeAll(orders);
				adapter = new TransactionRecordAdapter(this, orders);
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(moreItemView);
				}
				listView.setAdapter(adapter);
				loadMore();
			}
		}
	}

}
