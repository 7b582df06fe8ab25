/*
 * Inserts and lists document state records through greenDao, behind a singleton created on the
 * first getInstance call; WmsInfoListHelper adds one record for each stored document line.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.WmsStateInfoDao;
import com.renrolio.aidiwms.db.greenDao.entity.WmsStateInfo;

import java.util.List;

/**
 * 暂存表
 */

public class WmsStateInfoHelper {
    private WmsStateInfo info;
    private Application mContext;
    private static WmsStateInfoHelper INSTANCE;
    private WmsStateInfoDao dbDao;

    public WmsStateInfoHelper() {
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getWmsStateInfoDao();
    }

    public static WmsStateInfoHelper getInstance() {
        if (WmsStateInfoHelper.INSTANCE == null) {
            WmsStateInfoHelper.INSTANCE = new WmsStateInfoHelper();
        }
        return WmsStateInfoHelper.INSTANCE;
    }

    /**
     * Returns the generated row id; a null entity throws before the insert.
     */
    public long add(WmsStateInfo info) {
        if (info == null)
            throw new NullPointerException("NotificationInfo not be null");
        return dbDao.insert(info);

    }

    /**
     * Returns every state record in the DAO's default order.
     */
    public List<WmsStateInfo> getAll() {
        return dbDao.loadAll();
    }


}
