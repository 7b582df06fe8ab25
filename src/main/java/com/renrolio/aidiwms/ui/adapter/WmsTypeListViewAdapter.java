package com.renrolio.aidiwms.ui.adapter;

import android.content.Context;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;

import java.util.List;

/**
 * Lists the job types, one per row: the icon named by icoPath beside the type name.
 */
public class WmsTypeListViewAdapter extends GridViewAdapter {

    public WmsTypeListViewAdapter(Context context, List<WmsTypeInfo> _list) {
        super(context, _list);
        itemLayout = R.layout.adapter_listview_wmstype;
    }
}
