package cn.velrivik.pay.ui.transactionrecord;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.vo.CardTransListVO;
import cn.velrivik.pay.util.AppUtil;

/**
 * 卡记录查询消息机制处理器。
 */
class TransactionRecordHandler extends BaseHandler{

	public TransactionRecordHandler(Fragment frag) {
		super(frag);

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);		
		TransactionRecordFragment fragment =(TransactionRecordFragment)this.fragmentRef.get();		
		// The fragment is held weakly and may be gone or detached by now; then the reply is dropped.
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		if(msg.what == MessageCodes.CARD_DETAIL_QUERY) {
		    if(response.success) {
		    	CardTransListVO transListVO = (CardTransListVO)response.data;
		    	// A null or empty page shows the empty view and hides the list only when no earlier
		    	// page brought records.
		    	if(transListVO.getCardTransInfoList() != null && transListVO.getCardTransInfoList().size() != 0){
		    		fragment.emptyView.setVisibility(View.GONE);
		    		fragment.records.addAll(transListVO.getCardTransInfoList());
			    	fragment.recordAdapter.setRecords(fragment.records);
			    	fragment.recordAdapter.notifyDataSetChanged();
		    		fragment.listView.setVisibility(View.VISIBLE);
		    	}else if(fragment.records.isEmpty()){
		    		fragment.emptyView.setVisibility(View.VISIBLE);
		    		fragment.listView.setVisibility(View.GONE);
		    	}
		    } else{
		    	// On failure response.data is shown as text, so it must be non-null.
		    	AppUtil.showMessageDialog(fragment.getActivity(), response.data.toString());
		    }
        }
    }
	
}
