/*
 * Binds concession merchants to list rows with icon, name, rating and title, adding a trailing
 * spinner row while more items load. Rows reuse inflated views through a tagged
 * ConcessionsViewHolder. Icons load through the activity's image loader or the fragment's image
 * fetcher, whichever is set. Whether icons show off Wi-Fi depends on the picture mode setting.
 */
package cn.velrivik.pay.adapter;

import android.content.Context;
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
import cn.velrivik.pay.data.vo.PreferMerchantVO;
import cn.velrivik.pay.fragment.BaseListFragment;
import cn.velrivik.pay.util.AppUtil;

import java.util.List;

public class ConcessionsAdapter extends BaseAdapter {

    private List<PreferMerchantVO> items;

    private LayoutInflater inflater;

    private BaseListFragment fragment;

    private BaseImageFragmentActivity activity;

    private Context context;

    /**
     * Read once in the constructor, so a setting changed later is not seen by this adapter.
     */
    private boolean pictureMode ;

    public ConcessionsAdapter(BaseImageFragmentActivity activity, List<PreferMerchantVO> items) {
    	this.context=activity;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        pictureMode = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("picture_mode_setting", false);
    }

    @Override
    public int getCount() {
        // The activity's loading state is checked first. Either source loading adds one row past
        // the items.
        if (activity != null && activity.isLoadingMore()) {
            return items.size() + 1;
        } else if (null != fragment && fragment.isLoading()) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the merchant.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The extra row that getCount adds while more load has no item: it shows a spinner.
        if (position >= items.size()) {
            return new ProgressBar(context);
        }
        ConcessionsViewHolder holder;

        // The tag check stops a recycled spinner, which carries no holder, from being reused as a
        // row.
        if (convertView != null && convertView.getTag() instanceof ConcessionsViewHolder) {
            holder = (ConcessionsViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.concessions_info_item, null);
            holder = new ConcessionsViewHolder((ImageView) convertView.findViewById(R.id.concessionsIcon),
                                           (TextView) convertView.findViewById(R.id.concessionsNameTxt),
                                           (RatingBar) convertView.findViewById(R.id.concessionsRatingBar),
                                           (TextView) convertView.findViewById(R.id.concessionsInfoTxt));
            // The holder is stored on the view so later binds skip the findViewById calls.
            convertView.setTag(holder);
        }
        
        PreferMerchantVO item = items.get(position);
        // On Wi-Fi the icon always loads. Off Wi-Fi, a true picture mode setting hides it.
        if(AppUtil.isWifi(context)){
        	holder.icon.setVisibility(View.VISIBLE);
            if (null != activity) {
             	activity.getImageLoader().loadImage(item.getTitleIcon(), holder.icon);
            }
            if (null != fragment) {
                fragment.getImageFetcher().loadImage(item.getTitleIcon(), holder.icon);
            }
        }else{
        	if(pictureMode){
        		holder.icon.setVisibility(View.GONE);
        	}else{
        		holder.icon.setVisibility(View.VISIBLE);
                if (null != activity) {
                	activity.getImageLoader().loadImage(item.getTitleIcon(), holder.icon);
                }
                if (null != fragment) {
                    fragment.getImageFetcher().loadImage(item.getTitleIcon(), holder.icon);
                }
        	}
        }
        holder.nameText.setText(item.getMerchantName());
        // Integer division halves the score before it becomes the float rating: "7" gives 3, not
        // 3.5. The score must parse as an integer.
        holder.ratingBar.setRating(Integer.parseInt(item.getScore())/2);
        holder.infoText.setText(item.getTitle());
        return convertView;
    }
}
