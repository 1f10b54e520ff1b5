/*
 * Feeds a list view with card transaction records. Each row shows the merchant name, the amount
 * with a yuan sign, the date rewritten from yyyyMMdd to yyyy-MM-dd, and a type label taken from
 * RecordLabels.transactionTypes. While the owning list fragment reports that it is loading,
 * getCount adds one trailing row, and getView fills that row from a separate layout. setRecords
 * only swaps the backing list and does not notify the view, so the caller must refresh the list
 * itself.
 */
package cn.velrivik.pay.fragment.wallet.record.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrivik.pay.R;
import cn.velrivik.pay.response.RecordLabels;
import cn.velrivik.pay.data.vo.CardTransVO;
import cn.velrivik.pay.fragment.BaseListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {
    
    private  List<CardTransVO> records;
    /**
     * Static, so every new adapter overwrites this one shared value in its constructor.
     */
    private  static Context context;
    /**
     * Parses the stored eight-digit date form, and dateFormat below prints it back with dashes
     * between year, month and day.
     */
    private SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private LayoutInflater inflater;
    /**
     * Read only in getCount, for its loading flag.
     */
    private BaseListFragment fragment; 
    
    public TransactionRecordAdapter(BaseListFragment fragment, List<CardTransVO> records) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.records = records;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }
    
    public void setRecords(List<CardTransVO> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        // While loading, the count is one more than the list size; getView shows that last row
        // without a record, and getItem must not be asked for it.
        return fragment != null && fragment.isLoading() ? records.size() + 1 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The extra row counted while loading has no record; it shows the "load more" row.
        if (position >= records.size()) {
            return inflater.inflate(R.layout.more_item, null);
        }
        RecordViewHolder holder = null;
        
        // A view that was inflated for the load-more row gets no holder here, so it goes to the
        // else branch and a fresh record row is inflated instead of being reused.
        if (convertView != null && convertView.getTag() instanceof RecordViewHolder) {
            holder = (RecordViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.transaction_record_info_item, null);
            holder = new RecordViewHolder(
                    this,
                    (TextView) convertView.findViewById(R.id.titleTv),
                    (TextView) convertView.findViewById(R.id.priceTv),
                    (TextView) convertView.findViewById(R.id.dateTv),
                    (TextView) convertView.findViewById(R.id.payStateTv)
            );
            // The tag ties the holder to the view, so that the branch above can reuse both on a
            // later call.
            convertView.setTag(holder);
        }
        
        CardTransVO record = records.get(position);
        holder.titleView.setText(record.getMerchantName());
        // The amount is shown exactly as stored, with the yuan sign appended; for example 12.50
        // becomes 12.50元.
        holder.priceView.setText(record.getTransMoney() + "元");
        try {
            // If parsing fails, the stack trace is printed and the date view is left holding
            // whatever text it already had.
            holder.dateView.setText(dateFormat.format(compactDateFormat.parse(record.getTansDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.stateView.setText(translateType(record.getTransType()));
        return convertView;
    }
    
    /**
     * Maps a transaction type code to its label; a code that is not in the map gives an empty
     * string rather than null.
     */
    private String translateType(String t) {
        return RecordLabels.transactionTypes.containsKey(t) ? RecordLabels.transactionTypes.get(t) : "" ;
    }
}
