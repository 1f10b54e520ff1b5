/*
 * Binds network points to rows with name, address, phone, zip code, two images, and call and map
 * buttons. Rows are reused through a tagged NetworkViewHolder. Each bind attaches new button
 * listeners that hold this adapter and that row's point.
 */
package cn.velrivik.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.data.vo.NetworkPoint;
import cn.velrivik.pay.util.Logger;

import java.util.List;

public class NetworkAdapter extends BaseAdapter {
	
	private List<NetworkPoint> networks;
    private LayoutInflater inflater;
    BaseImageFragmentActivity activity ;
    /**
     * The map listener reads this when its button is clicked, not when the row is bound, so
     * setCityId also affects rows already shown.
     */
    String cityId ;
    public void setCityId(String cityId) {
    	this.cityId = cityId ;
    }
    
    public NetworkAdapter(BaseImageFragmentActivity activity,List<NetworkPoint> networks, String cityId){
    	this.activity=activity;
    	this.networks=networks;
        this.inflater = LayoutInflater.from(activity);
        this.cityId = cityId ;
    }

	@Override
	public int getCount() {
		// There is no loading row here; the count is exactly the list size.
		return networks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the network point.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NetworkViewHolder holder;
		if(convertView !=null && convertView.getTag() instanceof NetworkViewHolder){
			holder = (NetworkViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.network_info_item, null);
			holder = new NetworkViewHolder((TextView)convertView.findViewById(R.id.networkName),
									   (TextView) convertView.findViewById(R.id.networkAddrTxt), 
									   (TextView) convertView.findViewById(R.id.networkTelTxt), 
									   (TextView) convertView.findViewById(R.id.networkZipcodeTxt),
									   (ImageView) convertView.findViewById(R.id.networkIcon),
									   (ImageView) convertView.findViewById(R.id.networkIcon2),
									   (Button) convertView.findViewById(R.id.callTelBtn), 
									   (Button) convertView.findViewById(R.id.viewMapBtn));
			convertView.setTag(holder);
		}
		NetworkPoint network = networks.get(position);
		holder.nameText.setText(network.getNetworkName());
		holder.addrText.setText(network.getAddr());
		holder.telText.setText(network.getTel());
		holder.zipcodeText.setText(network.getZipCode());
		Logger.logInfo("img is : " + network.getImg());
		Logger.logInfo("img1 is : " + network.getImg1());
		// Both images load on every bind through the activity's image loader, with no Wi-Fi or
		// picture mode check.
		activity.getImageLoader().loadImage(network.getImg(), holder.icon);
		activity.getImageLoader().loadImage(network.getImg1(), holder.icon2);
		// New listeners on each bind keep a recycled row's buttons tied to the point now shown,
		// not the one it showed before.
		holder.callButton.setOnClickListener(new NetworkCallClickListener(this,network));
		holder.mapButton.setOnClickListener(new NetworkMapClickListener(this,network));
		return convertView;
	}
	
}
