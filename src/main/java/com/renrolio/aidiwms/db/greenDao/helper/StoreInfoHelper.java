/*
 * Stores warehouse records through greenDao behind a singleton created on the first getInstance
 * call. It offers inserts, merged updates, deletes, and lookups by name or by the usable flag.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.StoreInfoDao;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;

import java.util.List;

/**
 * 仓库信息
 */

public class StoreInfoHelper {
    private StoreInfo info;
    private Application mContext;
    private static StoreInfoHelper INSTANCE;
    private StoreInfoDao dbDao;

    public StoreInfoHelper() {
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getStoreInfoDao();
    }

    public static StoreInfoHelper getInstance() {
        if (StoreInfoHelper.INSTANCE == null) {
            StoreInfoHelper.INSTANCE = new StoreInfoHelper();
        }
        return StoreInfoHelper.INSTANCE;
    }

    public long add(StoreInfo info) {
        if (info == null)
            throw new NullPointerException("NotificationInfo not be null");
        // Returns the generated row id; a null entity throws first.
        return dbDao.insert(info);
    }

    public void add(List<StoreInfo> infoList) {
        dbDao.insertInTx(infoList);
    }

    /**
     * Copies just the name, usable flag and user name onto the row loaded by id and writes it
     * back; other columns stay as stored, and an unknown id does nothing.
     */
    public void update(StoreInfo info) {
        StoreInfo updateInfo = dbDao.load(info.getId());
        if (updateInfo != null) {
            updateInfo.setStoreName(info.getStoreName());
            updateInfo.setCanUse(info.getCanUse());
            updateInfo.setUName(info.getUName());
            dbDao.update(updateInfo);
        }
    }

    public void delete(Long id) {
        dbDao.deleteByKey(id);
    }

    public void deleteAll() {
        dbDao.deleteAll();
    }

    /**
     * Returns the first store whose name equals storeName exactly, or null.
     */
    public StoreInfo getSameName(String storeName) {
        return dbDao.queryBuilder()
                .where(StoreInfoDao.Properties.StoreName.eq(storeName))
                .limit(1).unique();
    }

    public List<StoreInfo> getAll() {
        return dbDao.loadAll();
    }

    /**
     * Returns only stores whose CanUse column equals 1, in the DAO's default order.
     */
    public List<StoreInfo> getAllCanUse() {
        return dbDao.queryBuilder().where(StoreInfoDao.Properties.CanUse.eq(1)).list();
    }


}
