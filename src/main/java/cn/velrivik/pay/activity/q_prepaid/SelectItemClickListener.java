/*
 * Applies a pick from either QPrepaidActivity popup, choosing the branch by the list view's tag. A
 * product pick sets the name, id and unit price; a count pick sets the count and recomputes the
 * total. Positions index productList or chargeList directly, matching the row order the popups
 * were built in.
 */
package cn.velrivik.pay.activity.q_prepaid;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.math.BigDecimal;

class SelectItemClickListener implements OnItemClickListener {

	final QPrepaidActivity activity;

	SelectItemClickListener(QPrepaidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (("productList").equals(parent.getTag())) {
			activity.productEdit.setText(activity.productList.get(position).getProductName());//选择的产品
			activity.priceText.setText(activity.productList.get(position).getPrice() + "元");
			activity.productId = activity.productList.get(position).getProductID();//选择的产品ID
			activity.unitPrice = activity.productList.get(position).getPrice();//选择产品的单价
			// Clearing the count forces a new count pick, and that pick recomputes the total for
			// the new unit price.
			activity.payCount.setText(null);
			activity.productPopup.dismiss();
		} else if (("chargeList").equals(parent.getTag())) {
			activity.payCount.setText(activity.chargeList.get(position).getBuynumber() + "张");
			activity.chargeCount = activity.chargeList.get(position).getBuynumber();
			activity.chargePopup.dismiss();
			// total = unitPrice × count, worked in decimal so that, for example, "0.95" and "3"
			// give "2.85".
			BigDecimal total = new BigDecimal(activity.unitPrice).multiply(new BigDecimal(activity.chargeCount));
			// toPlainString keeps the total free of exponent notation.
			activity.totalPrice = total.toPlainString();//选择的总价格
			activity.priceText.setText(activity.totalPrice + "元");
		}
	}
}
