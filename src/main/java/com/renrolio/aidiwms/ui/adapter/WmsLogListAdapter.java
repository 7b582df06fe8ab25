/*
 * Feeds a list of WmsInfoList lines to a list view, one row each from adapter_listview_wmslog,
 * with the row's five text views cached in a ViewHolder tag. Count and price are turned into text
 * before binding, while name, barcode and shelf number are shown as given.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;

import java.util.List;

/**
 * Lists the lines of a stock job: product name, barcode, count, price and
 * shelf.
 */
public class WmsLogListAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * The caller's list, kept by reference; edits show after notifyDataSetChanged, and a null list
     * fails at getCount.
     */
    List<WmsInfoList> list;

    public WmsLogListAdapter(Context context, List<WmsInfoList> _list) {
        mContext = context;
        list = _list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the id, so it shifts when lines are added or removed above it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Without a recycled row, one is inflated and its views are found once. Otherwise the
        // holder saved in the tag is reused, so all five fields are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_listview_wmslog, parent, false);
            holder = new ViewHolder();
            holder.textView_proName = (TextView) convertView.findViewById(R.id.textView_proName);
            holder.textView_barCode = (TextView) convertView.findViewById(R.id.textView_barCode);
            holder.textView_proTotal = (TextView) convertView.findViewById(R.id.textView_proTotal);
            holder.textView_proPrice = (TextView) convertView.findViewById(R.id.textView_proPrice);
            holder.textView_shelvesNo = (TextView) convertView.findViewById(R.id.textView_shelvesNo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WmsInfoList _item = list.get(position);
        holder.textView_proName.setText(_item.getProName());
        holder.textView_barCode.setText(_item.getBarCode());
        // Joining with an empty string turns the count into its default text, for example 12 into
        // "12". A bare int passed to setText would instead be taken as a string resource id.
        holder.textView_proTotal.setText(""+_item.getProTotal());
        // The price is converted the same way, with no rounding or fixed number of decimal places
        // applied.
        holder.textView_proPrice.setText(""+_item.getProPrice());
        holder.textView_shelvesNo.setText(_item.getShelvesNo());
        return convertView;
    }

    private class ViewHolder {
        TextView textView_proName;
        TextView textView_barCode;
        TextView textView_proTotal;
        TextView textView_proPrice;
        TextView textView_shelvesNo;
    }

}
