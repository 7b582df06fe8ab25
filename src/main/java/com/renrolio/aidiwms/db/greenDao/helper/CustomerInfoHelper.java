/*
 * Wraps the generated customer DAO from the application's shared DaoSession behind a singleton,
 * and offers inserts, updates, deletes and lookups by name or uuid. getInstance builds the helper
 * on its first call, so the application and its DaoSession must already exist by then.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.CustomerInfoDao;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;

import java.util.List;

/**
 * 客户资料处理
 */

public class CustomerInfoHelper {
    private CustomerInfo info;
    private Application mContext;
    private static CustomerInfoHelper INSTANCE;
    private CustomerInfoDao dbDao;

    public CustomerInfoHelper() {
        // The DAO is fetched once here, and every method of this instance reuses it.
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getCustomerInfoDao();
    }

    public static CustomerInfoHelper getInstance() {
        if (CustomerInfoHelper.INSTANCE == null) {
            CustomerInfoHelper.INSTANCE = new CustomerInfoHelper();
        }
        return CustomerInfoHelper.INSTANCE;
    }

    /**
     * Returns the row id that greenDao assigns on insert; a null entity is rejected before any
     * database work.
     */
    public long add(CustomerInfo info) {
        if (info == null)
            throw new NullPointerException("NotificationInfo not be null");
        return dbDao.insert(info);
    }

    public void add(List<CustomerInfo> infoList) {
        dbDao.insertInTx(infoList);
    }

    /**
     * The uuid count only decides whether to write; greenDao's update then matches the row by
     * primary key, so info must carry the stored id.
     */
    public void update(CustomerInfo info) {
        long count = dbDao.queryBuilder()
                .where(CustomerInfoDao.Properties.Uuid.eq(info.getUuid()))
                .count();
        if (count > 0)
            dbDao.update(info);
    }

    public void delete(long id) {
        dbDao.deleteByKey(id);
    }

    public void deleteAll() {
        dbDao.deleteAll();
    }

    /**
     * A null or empty name returns null without a query; otherwise this returns the first customer
     * with exactly that name, or null if there is none.
     */
    public CustomerInfo getSameName(String cName) {
        if (cName == null || cName.isEmpty())
            return null;
        else
            return dbDao.queryBuilder()
                    .where(CustomerInfoDao.Properties.CName.eq(cName))
                    .limit(1).unique();

    }

    public List<CustomerInfo> getAll() {
        return dbDao.loadAll();
    }

    public long getCount() {
        return dbDao.count();
    }

    /**
     * Returns an empty string, not null, when the uuid is null or empty or matches no customer.
     */
    public String getCname(String uuid) {
        String cname = "";
        if (uuid == null || uuid.isEmpty())
            return cname;
        CustomerInfo info = dbDao.queryBuilder()
                .where(CustomerInfoDao.Properties.Uuid.eq(uuid))
                .limit(1).unique();
        if (info != null) {
            cname = info.getCName();
        }
        return cname;
    }
}
