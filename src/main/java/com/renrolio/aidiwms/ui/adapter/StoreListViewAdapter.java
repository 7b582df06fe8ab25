/*
 * Lists stores in a ListView, one row per StoreInfo, showing the name, the uname value and a
 * usable or unusable label. Stores with canUse 0 are drawn entirely in red. The original text
 * colours are captured when a row is created, so a recycled row can be returned to normal colours.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreListViewAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * The empty default is replaced by the caller's list in the constructor, and that list is read
     * live on each getCount and getView.
     */
    List<StoreInfo> list = new ArrayList<>();

    public StoreListViewAdapter(Context context, List<StoreInfo> _list) {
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

            // The context must be an Activity, because its inflater is taken through a cast.
            convertView = ((Activity) mContext).getLayoutInflater().
                    inflate(R.layout.adapter_listview_store, parent, false);

            holder = new ViewHolder();
            holder.textView_storename = (TextView) convertView.findViewById(R.id.textView_storename);
            holder.textView_uname = (TextView) convertView.findViewById(R.id.textView_uname);
            holder.textView_canuse = (TextView) convertView.findViewById(R.id.textView_canuse);
            // The default colour lists are saved once per new row. Without them, a recycled row
            // that was turned red could not get its original colours back.
            holder.color_storename = holder.textView_storename.getTextColors();
            holder.color_uname = holder.textView_uname.getTextColors();
            holder.color_canuse = holder.textView_canuse.getTextColors();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final StoreInfo _item = list.get(position);

        holder.textView_storename.setText(_item.getStoreName());

        // A null or empty uname is written as "", which clears text left in a recycled row.
        if (_item.getUName() != null && !_item.getUName().equals(""))
            holder.textView_uname.setText(_item.getUName());
        else
            holder.textView_uname.setText("");

        // canUse == 1 selects the activity_text_canuse label; any other value selects
        // activity_text_cannotuse, and canUse == 0 also red text.
        holder.textView_canuse.setText(_item.getCanUse() == 1 ? mContext.getResources().getString(R.string.activity_text_canuse) : mContext.getResources().getString(R.string.activity_text_cannotuse));
        // The else branch restores the saved colours, because a recycled row may still be red from
        // an earlier canUse-0 store.
        if (_item.getCanUse() == 0) {
            holder.textView_storename.setTextColor(Color.RED);
            holder.textView_uname.setTextColor(Color.RED);
            holder.textView_canuse.setTextColor(Color.RED);
        } else {
            holder.textView_storename.setTextColor(holder.color_storename);
            holder.textView_uname.setTextColor(holder.color_uname);
            holder.textView_canuse.setTextColor(holder.color_canuse);
        }

        return convertView;
    }

    /**
     * Holds the three row views together with their original colour lists, so they can be restored
     * on recycled rows.
     */
    private class ViewHolder {
        TextView textView_storename;
        TextView textView_uname;
        TextView textView_canuse;
        ColorStateList color_storename;
        ColorStateList color_uname;
        ColorStateList color_canuse;
    }

}
