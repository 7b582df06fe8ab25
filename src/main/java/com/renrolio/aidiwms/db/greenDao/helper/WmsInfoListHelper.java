/*
 * Writes the line items of a warehouse document, plus a stock change and a state record for each
 * line. In addWmsLogList, each line is stamped with header fields from the WmsInfo and inserted.
 * The product total may then be adjusted through ProductInfoHelper, and a WmsStateInfo is inserted
 * through WmsStateInfoHelper. Lookups return the lines of one document or the latest line for a
 * barcode.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.WmsInfoListDao;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.db.greenDao.entity.WmsStateInfo;

import java.util.List;
import java.util.UUID;

/**
 * 暂存表
 */

public class WmsInfoListHelper {
    private WmsInfoList info;
    private Application mContext;
    private static WmsInfoListHelper INSTANCE;
    private WmsInfoListDao dbDao;

    public WmsInfoListHelper() {
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getWmsInfoListDao();
    }

    public static WmsInfoListHelper getInstance() {
        if (WmsInfoListHelper.INSTANCE == null) {
            WmsInfoListHelper.INSTANCE = new WmsInfoListHelper();
        }
        return WmsInfoListHelper.INSTANCE;
    }

    public long add(WmsInfoList info) {
        if (info == null)
            throw new NullPointerException("NotificationInfo not be null");
        return dbDao.insert(info);
    }

    public void addWmsLogList(WmsInfo wmsInfo, List<WmsInfoList> list, boolean isChangeStock) {
        for (int i = 0; i < list.size(); i++) {
            WmsInfoList wmsInfoList = list.get(i);
            // Header fields are copied onto each line before its insert, so every stored line
            // carries the document number, partner ids, type and creation time of wmsInfo.
            wmsInfoList.setWmsNo(wmsInfo.getWmsNo());
            wmsInfoList.setCustomerId(wmsInfo.getCustomerId());
            wmsInfoList.setSupplierId(wmsInfo.getSupplierId());
            wmsInfoList.setWmsType(wmsInfo.getWmsType());
            wmsInfoList.setCreateTime(wmsInfo.getCreateTime());
            add(wmsInfoList);
            int proTotal = wmsInfoList.getProTotal();

            // With stock changes on, type 0 subtracts and every other type adds: a type 0 line of
            // 5 units calls updateProductCount with -5, and a type 1 line calls it with +5.
            if (isChangeStock) {
                if (wmsInfoList.getWmsType() == 0)//类型0减少库存
                    proTotal = -1 * proTotal;
                //操作库存
                ProductInfoHelper.getInstance().updateProductCount(wmsInfoList.getBarCode(), proTotal);
            }

            // One state record is written per line, not per document, so a document with three
            // lines leaves three state rows, each with a fresh random uuid.
            WmsStateInfo wmsStateInfo = new WmsStateInfo();
            wmsStateInfo.setUuid(UUID.randomUUID().toString());
            wmsStateInfo.setWmsNo(wmsInfo.getWmsNo());
            wmsStateInfo.setUName(wmsInfo.getUName());
            wmsStateInfo.setUpdateTime(wmsInfo.getUpdateTime());
            wmsStateInfo.setWmsState(wmsInfo.getWmsState());
            wmsStateInfo.setWmsType(wmsInfo.getWmsType());
            WmsStateInfoHelper.getInstance().add(wmsStateInfo);
        }
    }


    public List<WmsInfoList> getAll() {
        return dbDao.loadAll();
    }

    /**
     * Returns all lines of one document, newest CreateTime first.
     */
    public List<WmsInfoList> getList(String wmsNo) {
        return dbDao.queryBuilder().where(WmsInfoListDao.Properties.WmsNo.eq(wmsNo))
                .orderDesc(WmsInfoListDao.Properties.CreateTime).list();
    }


    /**
     * Returns the most recently updated line for this barcode, or null if the barcode has no
     * lines.
     */
    public WmsInfoList getLastWmsType(String barCode) {
        return dbDao.queryBuilder()
                .where(WmsInfoListDao.Properties.BarCode.eq(barCode))
                .orderDesc(WmsInfoListDao.Properties.UpdateTime).limit(1).unique();
    }


}
