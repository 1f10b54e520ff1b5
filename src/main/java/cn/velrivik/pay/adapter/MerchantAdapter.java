/*
 * Binds merchant items to list rows with icon, name, rating, address, distance and a discount
 * marker, adding one spinner row while more load. It serves either an image activity or a list
 * fragment. Each constructor sets one of them and leaves the other null, and getCount and icon
 * loading check both. Icons always show on Wi-Fi, and off Wi-Fi the picture mode setting decides.
 */
package cn.velrivik.pay.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.fragment.BaseListFragment;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;

import java.util.List;

public class MerchantAdapter extends BaseAdapter {

    private List<MerchantItemVO> merchants;

    private LayoutInflater inflater;

    private BaseListFragment fragment;

    private BaseImageFragmentActivity activity;

    /**
     * Kept so the picture mode setting is read on every bind, which means a change applies to rows
     * bound afterwards.
     */
    private SharedPreferences prefs;

    private Context context ;

    public MerchantAdapter(BaseImageFragmentActivity activity, List<MerchantItemVO> merchants) {
    	this.context=activity;
        this.activity = activity;
        this.merchants = merchants;
        this.inflater = LayoutInflater.from(activity);
        prefs = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }
    /**
     * Takes its context, inflater and preferences from the fragment's activity, so the fragment
     * must be attached when this runs.
     */
    public MerchantAdapter(BaseListFragment fragment, List<MerchantItemVO> merchants) {
    	this.context = fragment.getActivity();
        this.fragment = fragment;
        this.merchants = merchants;
        this.inflater = LayoutInflater.from(fragment.getActivity());
        prefs = fragment.getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // Either source loading adds one row past the merchants for the spinner.
        if (null != activity && activity.isLoadingMore()) {
            return merchants.size() + 1;
        } else if (null != fragment && fragment.isLoading()) {
            return merchants.size() + 1;
        } else {
            return merchants.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the merchant itself, while the other adapters here return the position.
        return merchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The extra row that getCount adds while more load has no merchant: it shows a spinner.
        if (position >= merchants.size()) {
            return new ProgressBar(context);
        }
        MerchantViewHolder holder;
        // Only a view tagged with a holder is reused, so a recycled spinner row is never rebound
        // as a merchant.
        if (convertView != null && convertView.getTag() instanceof MerchantViewHolder) {
            holder = (MerchantViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.merchant_info_item, null);
            holder = new MerchantViewHolder((ImageView) convertView.findViewById(R.id.merchantIcon), 
                                        (TextView) convertView.findViewById(R.id.merchantNameTxt),
                                        (RatingBar) convertView.findViewById(R.id.merchantRatingBar), 
                                        (TextView) convertView.findViewById(R.id.merchantInfoTxt),
                                        (TextView) convertView.findViewById(R.id.distanceTxt)
                                        );
            convertView.setTag(holder);
        }

        MerchantItemVO merchant = merchants.get(position);
        // Off Wi-Fi, a true picture mode setting hides the icon and skips loading it. Otherwise
        // the icon is shown and loaded.
        if(!AppUtil.isWifi(context)){
        	boolean isImageModeChecked = prefs.getBoolean("picture_mode_setting", false);
    		if (isImageModeChecked){
    			holder.icon.setVisibility(View.GONE) ;
    		} else {
    			holder.icon.setVisibility(View.VISIBLE);
                if (null != activity) {
                    activity.getImageLoader().loadImage(merchant.getMerchantIcon(), holder.icon);
                }
                if (null != fragment) {
                    fragment.getImageFetcher().loadImage(merchant.getMerchantIcon(), holder.icon);
                }
    		}
        }else {
            holder.icon.setVisibility(View.VISIBLE);
            if (null != activity) {
            	activity.getImageLoader().loadImage(merchant.getMerchantIcon(), holder.icon);
            }
            if (null != fragment) {
                fragment.getImageFetcher().loadImage(merchant.getMerchantIcon(), holder.icon);
            }
        }
        
        
        holder.nameText.setText(merchant.getName());
        // Float division halves the score, so "7" gives a rating of 3.5. A score that isn't a
        // number throws NumberFormatException.
        holder.ratingBar.setRating(Float.parseFloat(merchant.getScore())/2);
        holder.infoText.setText(merchant.getAddr());
        holder.distanceText.setText(merchant.getDistance()) ;
        // A discount value of "0" puts the discount drawable to the right of the name. Any other
        // value clears it, which a recycled row needs so it drops the marker from its last
        // merchant.
        if("0".equals(merchant.getDiscount())){
        	Logger.logError("有优惠");
        	holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.discount_icon), null);
        }else{
        	holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        
        
        return convertView;
    }
    
}
