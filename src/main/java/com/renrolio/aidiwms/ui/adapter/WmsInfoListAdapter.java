/*
 * Feeds a list of WmsInfo to a list view, one row per job from adapter_listview_wmsinfo, with each
 * row's child views cached in a ViewHolder tag. Each bind formats the job's createTime through the
 * adapter's single date format before showing it, while the other three fields are shown as given.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.xuexiang.xutil.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists stock jobs, one per row: job number, job type, creation time and the user who made it.
 */
public class WmsInfoListAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Held by reference from the constructor, so the caller's later edits show after
     * notifyDataSetChanged; it must not be null.
     */
    List<WmsInfo> list;
    /**
     * One formatter per adapter, reused for every row. It uses the device's default locale and
     * time zone, so the same createTime can show different clock times on devices set to different
     * zones.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public WmsInfoListAdapter(Context context, List<WmsInfo> _list) {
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
        // The position is returned as the id, so ids are not stable when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Child views are looked up only when a row is first inflated; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_listview_wmsinfo, parent, false);
            holder = new ViewHolder();
            holder.textView_wmsNo = (TextView) convertView.findViewById(R.id.textView_wmsNo);
            holder.textView_wmsState = (TextView) convertView.findViewById(R.id.textView_wmsState);
            holder.textView_createTime = (TextView) convertView.findViewById(R.id.textView_createTime);
            holder.textView_uName = (TextView) convertView.findViewById(R.id.textView_uName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WmsInfo _item = list.get(position);
        holder.textView_wmsNo.setText(_item.getWmsNo());
        holder.textView_wmsState.setText(_item.getWmsState());
        // createTime is read as milliseconds since the epoch; for example 90061000 formats as
        // 1970-01-02 01:01:01 on a device set to UTC.
        holder.textView_createTime.setText(DateUtils.millis2String(_item.getCreateTime(), dateFormat));
        holder.textView_uName.setText(_item.getUName());
        return convertView;
    }

    private class ViewHolder {
        TextView textView_wmsNo;
        TextView textView_wmsState;
        TextView textView_createTime;
        TextView textView_uName;
    }

}
