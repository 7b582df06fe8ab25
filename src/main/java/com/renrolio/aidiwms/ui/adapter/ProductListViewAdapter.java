/*
 * Lists products in a ListView, one row per ProductInfo. Each row shows the name, barcode,
 * quantity and two prices as plain text. Rows are recycled through a ViewHolder kept in the view
 * tag.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductListViewAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Protected and replaced by the caller's list in the constructor; the adapter reads that list
     * live on each getCount and getView.
     */
    protected List<ProductInfo> list = new ArrayList<>();

    public ProductListViewAdapter(Context context, List<ProductInfo> _list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // The context must be an Activity, because its layout inflater is taken through a cast.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().
                    inflate(R.layout.adapter_listview_product, parent, false);
            holder = new ViewHolder();
            holder.textView_pName = (TextView) convertView.findViewById(R.id.textView_pName);
            holder.textView_pBarCode = (TextView) convertView.findViewById(R.id.textView_pBarCode);
            holder.textView_proTotal = (TextView) convertView.findViewById(R.id.textView_proTotal);
            holder.textView_pruPrice = (TextView) convertView.findViewById(R.id.textView_pruPrice);
            holder.textView_unitPrice = (TextView) convertView.findViewById(R.id.textView_unitPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductInfo _item = list.get(position);
        holder.textView_pName.setText(_item.getProName());
        holder.textView_pBarCode.setText(_item.getBarCode());
        // The numbers are turned into text by string concatenation, so a price such as 12.5 shows
        // as "12.5" with no rounding or currency sign.
        holder.textView_proTotal.setText(""+_item.getProTotal());
        // pruPrice and unitPrice are shown in two separate columns, each read from its own getter.
        holder.textView_pruPrice.setText(""+_item.getPruPrice());
        holder.textView_unitPrice.setText(""+_item.getUnitPrice());
        return convertView;
    }

    /**
     * Caches the five row text views so rebinding a recycled row does no lookups.
     */
    private class ViewHolder {
        TextView textView_pName;
        TextView textView_pBarCode;
        TextView textView_proTotal;
        TextView textView_pruPrice;
        TextView textView_unitPrice;
    }

}
