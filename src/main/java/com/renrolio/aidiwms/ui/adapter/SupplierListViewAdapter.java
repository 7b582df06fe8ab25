/*
 * Feeds a list of SupplierInfo to a list view, one row per supplier from
 * adapter_listview_supplier, reusing rows through a ViewHolder stored in each row's tag. Every
 * text field is bound on each getView call, so a recycled row never keeps values from the supplier
 * it showed before.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;

import java.util.List;

/**
 * Lists suppliers: name, contact, phone and address.
 */
public class SupplierListViewAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * The caller's list is held by reference; edits to it appear after notifyDataSetChanged, and a
     * null list fails at getCount.
     */
    List<SupplierInfo> list;

    public SupplierListViewAdapter(Context context, List<SupplierInfo> _list) {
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
        // The position serves as the id, so a supplier's id changes when rows above it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflating against parent without attaching gives the row the parent's layout params,
        // while the list view itself does the attaching.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_listview_supplier, parent, false);
            holder = new ViewHolder();
            holder.textView_name = (TextView) convertView.findViewById(R.id.textView_name);
            holder.textView_uname = (TextView) convertView.findViewById(R.id.textView_uname);
            holder.textView_uphone = (TextView) convertView.findViewById(R.id.textView_uphone);
            holder.textView_address = (TextView) convertView.findViewById(R.id.textView_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SupplierInfo _item = list.get(position);
        // getSName gives the supplier's name and getSUname its contact person. A null value shows
        // as an empty field.
        holder.textView_name.setText(_item.getSName());
        holder.textView_uname.setText(_item.getSUname());
        holder.textView_uphone.setText(_item.getSPhone());
        holder.textView_address.setText(_item.getSAddress());
        return convertView;
    }

    private class ViewHolder {
        TextView textView_name;
        TextView textView_uname;
        TextView textView_uphone;
        TextView textView_address;
    }

}
