/*
 * Lists shelves in a ListView, reusing the store row layout. In that layout the shelf number is
 * placed in the view with id textView_storename and the store name in the one with id
 * textView_uname. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;

import java.util.ArrayList;
import java.util.List;

public class ShelveListViewAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Replaced by the caller's list in the constructor, and read directly by getCount and getView.
     */
    List<ShelvesInfo> list = new ArrayList<>();

    public ShelveListViewAdapter(Context context, List<ShelvesInfo> _list) {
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

        if (convertView == null) {

            convertView = ((Activity) mContext).getLayoutInflater().
                    inflate(R.layout.adapter_listview_store, parent, false);

            holder = new ViewHolder();
            // The id names here do not match the holder field names: textView_storename holds the
            // shelf number and textView_uname holds the store name.
            holder.textView_shelveNo = (TextView)convertView.findViewById(R.id.textView_storename);
            holder.textView_storeName = (TextView) convertView.findViewById(R.id.textView_uname);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShelvesInfo _item = list.get(position);

        // The store name is written exactly as returned, with no empty check.
        holder.textView_storeName.setText(_item.getStoreName());

        // A null or empty shelf number is written as "", so a recycled row does not show a
        // previous shelf's number.
        if (_item.getShelvesNo() != null && !_item.getShelvesNo().equals(""))
            holder.textView_shelveNo.setText(_item.getShelvesNo());
        else
            holder.textView_shelveNo.setText("");

        return convertView;
    }

    private class ViewHolder {
        TextView textView_shelveNo;
        TextView textView_storeName;
    }

}
