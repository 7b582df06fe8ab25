/*
 * Feeds a ListView with discovered Bluetooth devices, one row per DeviceItem. Each row shows the
 * device name with blanks removed, or its address when the name is empty. A connected device
 * (status 1) gets darker text and a visible connection label.
 */
package com.renrolio.aidiwms.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.componet.print.DeviceItem;
import com.renrolio.aidiwms.util.StringUtil;

import java.util.List;

/**
 * @description: 蓝牙搜寻适配器
 */
public class BluetoothDeviceAdapter extends BaseAdapter {


    /**
     * Held by reference, so the caller's later changes to this list show up after the adapter is
     * notified.
     */
    private List<DeviceItem> deviceList;

    public BluetoothDeviceAdapter(List<DeviceItem> list) {
        deviceList = list;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through the tag ViewHolder, so the inflate and findViewById calls happen
     * only for new rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceItem deviceItem = deviceList.get(position);

        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.deviceInfo.setText(TextUtils.isEmpty(deviceItem.getDeviceName()) ?
                deviceItem.getDeviceAddr() :
                StringUtil.replaceBlank(deviceItem.getDeviceName()));
        // status 1: device is connected
        if (deviceItem.getDeviceStatus() == 1) {
            holder.deviceInfo.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.darkGrey));
            holder.connStatus.setVisibility(View.VISIBLE);
        } else {
            holder.deviceInfo.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.colorSecondaryText));
            holder.connStatus.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Keeps the two row text views so recycled rows skip the lookups.
     */
    class ViewHolder {
        private TextView deviceInfo;
        private TextView connStatus;

        public ViewHolder(View view) {
            deviceInfo = (TextView) view.findViewById(R.id.item_bluetooth_device_info);
            connStatus = (TextView) view.findViewById(R.id.item_bluetooth_device_conn_status);
        }
    }
}
