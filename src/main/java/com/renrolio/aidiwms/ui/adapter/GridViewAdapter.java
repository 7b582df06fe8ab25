/*
 * Feeds a list of WmsTypeInfo to an AdapterView, inflating one cell per visible item from
 * itemLayout. Cells are recycled through a ViewHolder kept in each view's tag. The icon is looked
 * up by name at every bind, so a drawable must exist under each icoPath string.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;

import java.util.List;

/**
 * Shows the job types on the home grid: the icon named by icoPath (a drawable name such as
 * ico_store_in_1) above the type name.
 */
public class GridViewAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * The caller's list is kept, not copied, so changes to it appear after notifyDataSetChanged.
     * It must not be null, since getCount reads its size.
     */
    List<WmsTypeInfo> list;
    /** The row of one type: a grid cell here, a list row in WmsTypeListViewAdapter. */
    protected int itemLayout = R.layout.adapter_gridview_wmstype;

    public GridViewAdapter(Context context, List<WmsTypeInfo> _list) {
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
        // The position doubles as the id, so ids shift whenever items are added or removed before
        // that position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no recycled cell is available, so one is inflated and its child
        // views are found once and cached in the tag. A recycled cell reuses its cached holder,
        // which is why both views are set again below on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayout, parent, false);
            holder = new ViewHolder();
            holder.imageView_ico = (ImageView) convertView.findViewById(R.id.imageView_ico);
            holder.textView_wmsName = (TextView) convertView.findViewById(R.id.textView_wmsName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WmsTypeInfo _item = list.get(position);
        // getIdentifier resolves the name against this app's package at each bind, for example
        // "ico_store_in_1" to the drawable of that name. It returns 0 when no drawable has the
        // name.
        holder.imageView_ico.setImageResource(mContext.getResources().getIdentifier(_item.getIcoPath(), "drawable", mContext.getPackageName()));
        holder.textView_wmsName.setText(_item.getWmsName());
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView_ico;
        TextView textView_wmsName;
    }

}
