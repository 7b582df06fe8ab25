/*
 * Stores supplier records through greenDao behind a singleton created on the first getInstance
 * call, with inserts, updates, deletes and lookups by name or uuid. getSname turns a uuid into a
 * display name, and update consults it before writing.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.SupplierInfoDao;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;

import java.util.List;

/**
 * 供应商资料处理
 */

public class SupplierInfoHelper {
    private SupplierInfo info;
    private Application mContext;
    private static SupplierInfoHelper INSTANCE;
    private SupplierInfoDao dbDao;

    public SupplierInfoHelper() {
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getSupplierInfoDao();
    }

    public static SupplierInfoHelper getInstance() {
        if (SupplierInfoHelper.INSTANCE == null) {
            SupplierInfoHelper.INSTANCE = new SupplierInfoHelper();
        }
        return SupplierInfoHelper.INSTANCE;
    }

    public long add(SupplierInfo info) {
        if (info == null)
            throw new NullPointerException("NotificationInfo not be null");
        // Returns the generated row id; a null entity throws before the insert.
        return dbDao.insert(info);
    }

    public void add(List<SupplierInfo> infoList) {
        dbDao.insertInTx(infoList);
    }

    public void update(SupplierInfo info) {
        String sname = getSname(info.getSName());
        if (sname != null) {
            // greenDao's update matches the row by the primary key carried in info, not by name or
            // uuid.
            dbDao.update(info);
        }
    }

    public void deleteAll() {
        dbDao.deleteAll();
    }

    public void delete(Long id) {
        dbDao.deleteByKey(id);
    }

    public List<SupplierInfo> getAll() {
        return dbDao.loadAll();
    }


    /**
     * A null or empty name short-circuits to null; otherwise this returns the first supplier with
     * exactly this name, or null.
     */
    public SupplierInfo getSameName(String sName) {
        if (sName == null || sName.isEmpty())
            return null;
        else
            return dbDao.queryBuilder()
                    .where(SupplierInfoDao.Properties.SName.eq(sName))
                    .limit(1).unique();

    }

    /**
     * Returns an empty string for a null or empty uuid, or when no supplier has that uuid;
     * otherwise it returns the stored name.
     */
    public String getSname(String uuid) {
        String sname = "";
        if (uuid == null || uuid.isEmpty())
            return sname;
        SupplierInfo info = dbDao.queryBuilder()
                .where(SupplierInfoDao.Properties.Uuid.eq(uuid))
                .limit(1).unique();
        if (info != null) {
            sname = info.getSName();
        }
        return sname;
    }


}
