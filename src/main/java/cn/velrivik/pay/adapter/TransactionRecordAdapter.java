/*
 * Adapter that shows OrderSummary rows and adds one trailing "load more" row while the activity or
 * a BaseListFragment reports loading. Rows reuse a RecordViewHolder kept in the view tag. Each row
 * shows the order type, amount, date and status, with the date parsed from a 14-digit creation
 * timestamp and shown as year-month-day. Unpaid orders get a different status colour.
 * setStatusColor is static and reads a static context set in the constructor, so an adapter must
 * be built before it is called.
 */
package cn.velrivik.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.BaseImageFragmentActivity;
import cn.velrivik.pay.data.vo.OrderSummary;
import cn.velrivik.pay.fragment.BaseListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {
	private List<OrderSummary> orders;
	private LayoutInflater inflater;
	private BaseListFragment moreSource;
	private BaseImageFragmentActivity activity;
	private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMddhhmmss");
	private SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Static so setStatusColor can be static; each new adapter overwrites it with its activity.
	 */
	private static Context appContext;
	
	public TransactionRecordAdapter(BaseImageFragmentActivity activity, List<OrderSummary> orders) {
		appContext = activity;
		this.activity = activity;
		this.orders = orders;
		inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		if(activity != null && activity.isLoadingMore()) {
			// Example: 10 orders while loading gives 11 rows, and position 10 is the footer.
			return orders.size() + 1;
		} else if(moreSource != null && moreSource.isLoading()) {
			return orders.size() + 1;
		} else {
			return orders.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int pos) {
		// The row position doubles as the item id.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// The extra row counted while loading has no order; it shows the "load more" row.
		if(pos >= orders.size()) {
			return inflater.inflate(R.layout.more_item, null);
		}
		RecordViewHolder holder;
		// The tag check keeps footer views, which carry no holder, from being reused as order
		// rows.
		if(convertView != null && convertView.getTag() instanceof RecordViewHolder){
			holder = (RecordViewHolder)convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.transaction_record_info_item, null);
			holder = new RecordViewHolder((TextView)convertView.findViewById(R.id.titleTv), (TextView)convertView.findViewById(R.id.priceTv), (TextView)convertView.findViewById(R.id.dateTv), (TextView)convertView.findViewById(R.id.payStateTv));
			convertView.setTag(holder);
		}
		
		OrderSummary order = orders.get(pos);
		holder.titleView.setText(order.getOrderType());
		holder.priceView.setText(order.getOrderAmount() + "元");
		try {
			// On a ParseException the date view keeps its old text, which on a recycled row is the
			// previous order's date.
			holder.dateView.setText(displayFormat.format(parseFormat.parse(order.getCreatetime())));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.stateView.setText(order.getOrderStatus());
		setStatusColor(holder.stateView, order.getOrderStatus());
		return convertView;
	}
	
	public static void setStatusColor(TextView stateView, String orderStatus) {
		// Exact string match; any other status, including null, is shown in black.
		if("未支付".equals(orderStatus)) {
			stateView.setTextColor(appContext.getResources().getColor(R.color.viewfinder_laser));
		} else {
			stateView.setTextColor(appContext.getResources().getColor(R.color.black));
		}
	}
}
