/*
 * Copies the item picked in one of the three dropdown popups into its field on the application
 * page, then closes that popup. The list's tag, set when the popup is shown, decides which of the
 * page's lists the clicked position indexes.
 */
package cn.velrivik.pay.activity.refueling_card_prepaid;

import android.view.View;
import android.widget.AdapterView;

/**
 * 加油卡充值申请首页下拉列表点击的监听器
 * 
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener{
	final RefuelingCardPrepaidActivity activity;

	PopupItemClickListener(RefuelingCardPrepaidActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("provinceList".equals(parent.getTag())) {
			activity.provinceEdit.setText(activity. provinceList.get(position).getProvinceValue());
			// The province code is kept beside the shown name because submitOrder sends both.
			activity. provinceCode = activity. provinceList.get(position).getProvinceRetData();
			
			activity. provincePopup.dismiss();
		} 
		if ("amount".equals(parent.getTag())) {
			activity. countEdit.setText(activity. amountList.get(position).getRechargeAmount());
			activity. amountPopup.dismiss();
		}
		if ("card".equals(parent.getTag())) {
			activity. cardNumberEdit.setText(activity.oilCardList.get(position).getOilCardNO());
			activity. cardPopup.dismiss();
		} 
	}
}
