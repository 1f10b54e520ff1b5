/*
 * Grid adapter built on SimpleAdapter that binds each map in the data list to the cell layout,
 * matching the from keys to the to view ids.
 */
package cn.velrivik.pay.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class IconGridAdapter extends SimpleAdapter {

    final HomeFragment fragment;

    IconGridAdapter(HomeFragment fragment, Context context, List<? extends Map<String, ?>> data, int resource,
	    String[] from, int[] to) {
	super(context, data, resource, from, to);

	this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// Delegates to SimpleAdapter, so cells are recycled through convertView and bound as usual.
	return super.getView(position, convertView, parent);
    }
}
