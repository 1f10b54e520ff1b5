/*
 * Shows a card's transaction records one page at a time. Setup reads the card id, a prepared query
 * and the bound-card flag from the arguments, then requests the first page; scrolling to the end
 * requests the next one. TransactionRecordHandler appends each returned page to records and hides
 * the empty view, or shows the empty view when nothing has been loaded yet.
 */
package cn.velrivik.pay.ui.transactionrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.api.PayApi;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.data.request.CardQueryRequest;
import cn.velrivik.pay.data.vo.CardTransVO;
import cn.velrivik.pay.fragment.BaseListFragment;
import cn.velrivik.pay.fragment.wallet.record.transaction.adapter.TransactionRecordAdapter;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡记录查询界面。
 */
public class TransactionRecordFragment extends BaseListFragment {
	/**标题。*/
    private TextView titleView;
    protected int pageSize  = 314;
	
    /**
     * 返回按钮。
     */
    private Button backButton;

    /** 是否是绑定后的卡查询明细*/
	private boolean isBoundCard = false;
    
    private SumpayApplication app;
    
    private String cardToken;
    private String cardId;
    private CardQueryRequest queryRequest;
    /**
     * Query prepared by the caller for cards that are not bound; requestRecords reuses and updates
     * it, so it must be passed whenever isBindedCard is false.
     */
    private CardQueryRequest listParam;
    
    TextView emptyView;
    TransactionRecordAdapter recordAdapter;
    /**
     * Shared with recordAdapter and grown page by page by TransactionRecordHandler.
     */
    List<CardTransVO> records = new ArrayList<CardTransVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.activity_transaction_record_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app = (SumpayApplication) this.getActivity().getApplication();
        Bundle bundle = getArguments();
        titleView = (TextView) getView().findViewById(
                R.id.transactionRecordTitleTxt);
        titleView.setText("明细查询");
        backButton = (Button) getView().findViewById(R.id.backBtn);
        listView = (ListView) getView().findViewById(
                R.id.transactionRecordListView);
        listView.setCacheColorHint(0);
        emptyView = (TextView) getView().findViewById(R.id.noTransactionTv);
        if (null != bundle) {
            cardId = bundle.getString("cardID");
            listParam = (CardQueryRequest)bundle.getSerializable("listParam");
            isBoundCard = bundle.getBoolean("isBindedCard");
        }
        recordAdapter = new TransactionRecordAdapter(this, records);
        // The footer is added before setAdapter, which older Android versions require.
        listView.addFooterView(footerView);
        listView.setAdapter(recordAdapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(itemClickListener);
        loadMore();
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A new page is requested only when scrolling has stopped and lastVisibleItem equals the
        // adapter's count, e.g. 10 after a first page of 10 records; the footer then shows
        // progress instead of its text.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == recordAdapter.getCount()) {
            loadMoreText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            page++;
          loadMore();
        }
    }
    private void requestRecords(){
    	Logger.logDebug("是否为绑定的商盟卡呢？==============" + isBoundCard);
    	if(isBoundCard){
            cardToken = app.getUserVo().getLoginToken();
            // Bound cards use the login token and card id with three empty fields, asking for the
            // current page at 10 rows per page.
            queryRequest = new CardQueryRequest(cardToken, cardId,"","","",String.valueOf(page),String.valueOf(10));
    	}else{
    		// The caller's query object is changed in place, so the page index it holds advances
    		// with each request.
    		listParam.setPageIndex(String.valueOf(page));
    		listParam.setPageRows(String.valueOf(10));
    		queryRequest = listParam;
    	}
    	/**是否为首次查询*/
    	boolean firstLoad = false  ;  	
    	// firstLoad is true only for page 1 and is passed on to cardDetailQuery.
    	if ( 1 == page ){
    		firstLoad = true ;
    	}
        PayApi api = new PayApi();
        api.cardDetailQuery(
        		new TransactionRecordHandler(this),
        		getActivity(),
        		queryRequest,firstLoad);  	
    }
    
    private AdapterView.OnItemClickListener itemClickListener = new TransactionItemClickListener(this);
	@Override
    protected void loadMore() {
        requestRecords();
    }
}
