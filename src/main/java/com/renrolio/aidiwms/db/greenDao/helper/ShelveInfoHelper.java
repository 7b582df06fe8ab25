/*
 * Stores shelf locations through greenDao behind a singleton created on the first getInstance
 * call, with inserts, deletes and lookups by shelf number. Updates merge into the stored row
 * instead of overwriting it.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.ShelvesInfoDao;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;

import java.util.List;

/**
 * 货位信息
 */

public class ShelveInfoHelper {
    private ShelvesInfo info;
    private Application mContext;
    private static ShelveInfoHelper INSTANCE;
    private ShelvesInfoDao dbDao;

    public ShelveInfoHelper() {
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getShelvesInfoDao();
    }

    public static ShelveInfoHelper getInstance() {
        if (ShelveInfoHelper.INSTANCE == null) {
            ShelveInfoHelper.INSTANCE = new ShelveInfoHelper();
        }
        return ShelveInfoHelper.INSTANCE;
    }

    public long add(ShelvesInfo info) {
        if (info == null)
            throw new NullPointerException("NotificationInfo not be null");
        // Returns the generated row id; a null entity throws before the database is touched.
        return dbDao.insert(info);
    }

    public void add(List<ShelvesInfo> infoList) {
        dbDao.insertInTx(infoList);
    }

    /**
     * Loads the stored row by id and copies only the shelf number, store id, store name and uuid
     * onto it, so any other stored columns keep their values; an id with no stored row is ignored.
     */
    public void update(ShelvesInfo info) {
        ShelvesInfo updateInfo = dbDao.load(info.getId());
        if (updateInfo != null) {
            updateInfo.setShelvesNo(info.getShelvesNo());
            updateInfo.setStoreId(info.getStoreId());
            updateInfo.setStoreName(info.getStoreName());
            updateInfo.setUuid(info.getUuid());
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
     * True when one or more rows have this exact shelf number, however many share it.
     */
    public boolean hasShelveNo(String shelveNo) {
        long count = dbDao.queryBuilder()
                .where(ShelvesInfoDao.Properties.ShelvesNo.eq(shelveNo))
                .count();
        if (count > 0)
            return true;
        else
            return false;
    }

    /**
     * Returns the first row with this shelf number, or null when there is none.
     */
    public ShelvesInfo getSameName(String shelveNo) {
        return dbDao.queryBuilder()
                .where(ShelvesInfoDao.Properties.ShelvesNo.eq(shelveNo))
                .limit(1).unique();
    }

    public List<ShelvesInfo> getAll() {
        return dbDao.loadAll();
    }


}
