/*
 * Copies the chosen card number and price into PasswordChangeFragment, whose onResume then shows
 * them in its title and price views.
 */
package cn.velrivik.pay.ui.cardpassword;

import cn.velrivik.pay.util.Logger;

/**
 * 卡选择回调，记录所选卡的卡号和余额。
 */
class CardSelectedCallback implements CardSelectCallback{
	final PasswordChangeFragment owner;
	CardSelectedCallback(PasswordChangeFragment fragment) {
		this.owner = fragment;
	}	
	
	@Override
	public void onCardSelected(String cardNo, String cardPrice) {
		owner.cardNo = cardNo;
		owner.cardPrice = cardPrice;
		Logger.logError("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!cardNameStr=="+owner.cardNo);
		
	}

}
