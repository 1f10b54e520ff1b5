/*
 * Handles a tap in the open-bank popup: position indexes bankList in the order showBankPopup
 * listed the names, so the chosen name fills the open-bank field, its ID becomes openBankId for
 * the bind request, and the popup closes.
 */
package cn.velrivik.pay.bankcard;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BindCardFragment bindFragment;
    
    BankItemClickListener(BindCardFragment bindFragment){
	this.bindFragment = bindFragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bindFragment.openBankEdit.setText(bindFragment.bankList.get(position).getOpenBankName().toString());
        bindFragment.openBankId = bindFragment.bankList.get(position).getOpenBankID();
        bindFragment.bankPopup.dismiss();
    }
}
