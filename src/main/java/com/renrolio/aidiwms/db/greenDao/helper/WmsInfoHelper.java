/*
 * Reads and inserts warehouse document headers through greenDao behind a singleton created on the
 * first getInstance call. Besides lookups by document number and by state, it offers checks that
 * tell whether any document refers to a given supplier, customer or store.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.WmsInfoDao;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;

import java.util.List;

/**
 * 暂存表
 */

public class WmsInfoHelper {
    private Application mContext;
    private static WmsInfoHelper INSTANCE;
    private WmsInfoDao dbDao;

    public WmsInfoHelper() {
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getWmsInfoDao();
    }

    public static WmsInfoHelper getInstance() {
        if (WmsInfoHelper.INSTANCE == null) {
            WmsInfoHelper.INSTANCE = new WmsInfoHelper();
        }
        return WmsInfoHelper.INSTANCE;
    }


    /**
     * Returns the first header with this document number, or null.
     */
    public WmsInfo getInfo(String wmsNo) {
        return dbDao.queryBuilder().where(WmsInfoDao.Properties.WmsNo.eq(wmsNo)).limit(1).unique();
    }


    /**
     * True when one or more documents use this supplier id; limit(1) keeps the query to a single
     * row, and the customer and store checks below follow the same pattern.
     */
    public boolean checkSupplier(String supplierId) {
        WmsInfo info = dbDao.queryBuilder().where(WmsInfoDao.Properties.SupplierId.eq(supplierId)).limit(1).unique();
        return info != null;
    }

    public boolean checkCustomer(String customerId) {
        WmsInfo info = dbDao.queryBuilder().where(WmsInfoDao.Properties.CustomerId.eq(customerId)).limit(1).unique();
        return info != null;
    }

    public boolean checkStore(String storeId) {
        WmsInfo info = dbDao.queryBuilder().where(WmsInfoDao.Properties.StoreId.eq(storeId)).limit(1).unique();
        return info != null;
    }

    public long add(WmsInfo info) {
        if (info == null)
            throw new NullPointerException("NotificationInfo not be null");
        return dbDao.insert(info);
    }

    /**
     * Returns only headers in the given state, newest CreateTime first.
     */
    public List<WmsInfo> getAll(String wmsState) {
        return dbDao.queryBuilder().where(WmsInfoDao.Properties.WmsState.eq(wmsState))
                .orderDesc(WmsInfoDao.Properties.CreateTime).list();
    }


    public List<WmsInfo> getAll() {
        return dbDao.loadAll();
    }
}
