/*
 * Keeps the configured document types and their behaviour flags in greenDao, behind a singleton
 * created on the first getInstance call. Types are queried by type number for display, or looked
 * up by name.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.WmsTypeInfoDao;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;

import java.util.List;

public class WmsTypeInfoHelper {
    private WmsTypeInfo wmsTypeInfo;
    private Application mContext;
    private static WmsTypeInfoHelper INSTANCE;
    private WmsTypeInfoDao dbDao;

    public WmsTypeInfoHelper() {
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getWmsTypeInfoDao();
    }

    public static WmsTypeInfoHelper getInstance() {
        if (WmsTypeInfoHelper.INSTANCE == null) {
            WmsTypeInfoHelper.INSTANCE = new WmsTypeInfoHelper();
        }
        return WmsTypeInfoHelper.INSTANCE;
    }

    public void deleteAll() {
        dbDao.deleteAll();
    }

    public void add(List<WmsTypeInfo> wmsTypeInfos) {
        dbDao.insertInTx(wmsTypeInfos);
    }

    /**
     * Unlike the single-entity add of the other helpers, this one discards the row id that
     * greenDao returns.
     */
    public void add(WmsTypeInfo wmsTypeInfo) {
        if (wmsTypeInfo == null)
            throw new NullPointerException("NotificationInfo not be null");
        dbDao.insert(wmsTypeInfo);
    }

    public long getWmsAllCount() {
        return dbDao.count();
    }

    /**
     * Both conditions must hold: the type number matches and showDestop is true, so types not
     * marked for display are left out.
     */
    public List<WmsTypeInfo> getWmsInfo(int wmsTypeInfoType) {
        return dbDao.queryBuilder().where(WmsTypeInfoDao.Properties.WmsType.eq(wmsTypeInfoType), WmsTypeInfoDao.Properties.ShowDestop.eq(true)).list();
    }

    public List<WmsTypeInfo> getAll() {
        return dbDao.loadAll();
    }

    /**
     * Returns the first type whose name equals the argument exactly, or null.
     */
    public WmsTypeInfo getWmsTypeInfo(String wmsTypeInfoName) {
        return dbDao.queryBuilder().where(WmsTypeInfoDao.Properties.WmsName.eq(wmsTypeInfoName)).limit(1).unique();
    }

    /**
     * Writes every column of the row that matches the entity's primary key.
     */
    public void updateWmsTypeInfo(WmsTypeInfo wmsTypeInfo) {
        dbDao.update(wmsTypeInfo);
    }

}
