/*
 * Shows one merchant's details. It inflates the detail layout, then, once the activity exists,
 * reads a MerchantDetailVO and a MerchantItemVO from its arguments and fills the text views. Both
 * objects are package-visible so that MerchantDetailClickListener can read them when the call or
 * map button is pressed. A single listener instance serves both buttons.
 */
package cn.velrivik.pay.e.merchant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.MerchantDetailVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.fragment.BaseFragment;

/**
 * 商户详情
 */
public class MerchantDetailFragment extends BaseFragment {

	/**
	 * Set from the "merchantInfo" argument; supplies the phone number, business name, description
	 * and discount text shown by bindViews.
	 */
	MerchantDetailVO merchant;

	/**
	 * Set from the "merchantItem" argument; its coordinates and name drive the map button's
	 * behaviour.
	 */
	MerchantItemVO merchantItem;

	private Button callButton, mapButton;

	private TextView areaText, descriptionText, discountText, titleText;

	private MerchantDetailCallback callback;

	/**
	 * Created at field initialization, so it already exists when bindViews attaches it to the
	 * buttons.
	 */
	private View.OnClickListener clickListener = new MerchantDetailClickListener(this);

	public void setCallback(MerchantDetailCallback callback) {
		this.callback = callback;
	}
 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_merchant_detail_info, container, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */ 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) { 
		super.onActivityCreated(savedInstanceState);
 
		// Arguments must be set before the fragment is shown, with both keys present, since
		// bindViews reads merchant without a null check.
		Bundle bundle = getArguments(); 
		merchant = (MerchantDetailVO) bundle.getSerializable("merchantInfo");
		merchantItem = bundle.getParcelable("merchantItem");
		// Binding waits until here because it needs getView(), which is only non-null after
		// onCreateView has returned.
		bindViews();
	}

	private void bindViews() {

		titleText = (TextView) this.getView().findViewById(R.id.merchantTitleTxt);
		titleText.setText(merchant.getTel());

		callButton = (Button) this.getView().findViewById(R.id.callBtn);
		callButton.setOnClickListener(clickListener);

		areaText = (TextView) this.getView().findViewById(R.id.areaTxt);
		areaText.setText(merchant.getBusinessName());

		mapButton = (Button) this.getView().findViewById(R.id.viewMapBtn);
		mapButton.setOnClickListener(clickListener);

		descriptionText = (TextView) this.getView().findViewById(R.id.merchantDescriptionTxt);
 
		discountText = (TextView) this.getView().findViewById(R.id.merchantDiscountTxt);

		descriptionText.setText(merchant.getDesc()); // 设置商户描述
		discountText.setText(merchant.getCountName()); // 设置优惠内容
	}

}
