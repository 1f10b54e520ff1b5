/*
 * Shows a list of strings as dropdown rows. It reuses inflated rows through a tagged
 * DropdownViewHolder and applies one shared text gravity.
 */
package cn.velrivik.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrivik.pay.R;

import java.util.List;

public class DropdownAdapter extends BaseAdapter {
	
	/**
	 * Zero until setGravity is called. It is read on every bind, so a change shows on rows bound
	 * afterwards.
	 */
	private int gravity;
    private List<String> items;
    private LayoutInflater inflater;
    
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public DropdownAdapter(Context context,List<String> items){
    	inflater = LayoutInflater.from(context);
    	this.items = items;
    }

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DropdownViewHolder holder;
		
		if(convertView !=null && convertView.getTag() instanceof DropdownViewHolder){
			holder = (DropdownViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.dropdown_select_item, null);
			holder = new DropdownViewHolder((TextView)convertView.findViewById(R.id.itemTxt));
			convertView.setTag(holder);
		}
		
		// Gravity is set on each bind because a recycled row may carry an older value.
		holder.textView.setGravity(gravity);
		holder.textView.setText(items.get(position));
		return convertView;
	}

}
