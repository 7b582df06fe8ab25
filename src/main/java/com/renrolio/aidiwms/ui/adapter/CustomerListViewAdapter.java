/*
 * Lists customers in a ListView, one row per CustomerInfo. Each row shows the name, the phone
 * number and the address, and it reuses the supplier row layout. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomerListViewAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * The empty default is replaced by the caller's list in the constructor, and getCount and
     * getView read that list directly.
     */
    List<CustomerInfo> list = new ArrayList<>();

    public CustomerListViewAdapter(Context context, List<CustomerInfo> _list) {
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

        // The context is cast to Activity to get its inflater, so this adapter must be built with
        // an Activity context.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().
                    inflate(R.layout.adapter_listview_supplier, parent, false);
            holder = new ViewHolder();
            holder.textView_name = (TextView) convertView.findViewById(R.id.textView_name);
            holder.textView_uname = (TextView) convertView.findViewById(R.id.textView_uname);
            holder.textView_address = (TextView) convertView.findViewById(R.id.textView_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomerInfo _item = list.get(position);
        holder.textView_name.setText(_item.getCName());
        // The phone number goes into the view with id textView_uname. A null or empty value is
        // written as "" explicitly, so a recycled row does not keep a previous customer's text.
        if (_item.getCPhone() != null && !_item.getCPhone().equals(""))
            holder.textView_uname.setText(_item.getCPhone());
        else
            holder.textView_uname.setText("");

        // The address follows the same rule: null or empty becomes "", which clears any text left
        // over in a recycled row.
        if (_item.getCAddress() != null && !_item.getCAddress().equals(""))
            holder.textView_address.setText(_item.getCAddress());
        else
            holder.textView_address.setText("");

        return convertView;
    }

    private class ViewHolder {
        TextView textView_name;
        TextView textView_uname;
        TextView textView_address;
        TextView textView_uphone;
    }

}
