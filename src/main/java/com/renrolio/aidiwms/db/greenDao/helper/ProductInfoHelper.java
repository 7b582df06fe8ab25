/*
 * Manages the product table through greenDao with inserts, updates, barcode-keyed field changes,
 * keyword search with paging and stock totals. Each single-field update loads the product by
 * barcode with getProductInfo, changes one column and writes the whole row back. It does nothing
 * when the barcode is unknown.
 */
package com.renrolio.aidiwms.db.greenDao.helper;

import android.app.Application;

import com.renrolio.aidiwms.ClientApplication;
import com.renrolio.aidiwms.db.greenDao.ProductInfoDao;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 商品信息
 */

public class ProductInfoHelper {
    private ProductInfo productInfo;
    private Application mContext;
    private static ProductInfoHelper INSTANCE;
    private ProductInfoDao dbDao;


    public ProductInfoHelper() {
        this.dbDao = ClientApplication.getAppInstance().getDaoSession().getProductInfoDao();
    }

    public static ProductInfoHelper getInstance() {
        if (ProductInfoHelper.INSTANCE == null) {
            ProductInfoHelper.INSTANCE = new ProductInfoHelper();
        }
        return ProductInfoHelper.INSTANCE;
    }

    public long add(ProductInfo info) {
        long count = 0;
        // The null check sits inside the try, so a null product also ends in a return of 0 rather
        // than an exception.
        try {
            if (info == null)
                throw new NullPointerException("NotificationInfo not be null");
            count=dbDao.insert(info);
        } catch (Exception ex) {
            // 插入失败时返回0
        }
        return count;
    }

    public void add(List<ProductInfo> infoList) {
        dbDao.insertInTx(infoList);
    }

    public void updateShelveNo(String barCode,String shelveNo){
        ProductInfo pinfo= getProductInfo(barCode);
        if(pinfo!=null){
            pinfo.setShelveNo(shelveNo);
            dbDao.update(pinfo);
        }
    }

    public void update(ProductInfo info) {
        // save inserts when the entity has no key and updates the keyed row otherwise.
        dbDao.save(info);
    }

    public void updateUnitPrice(String barCode, Double unitPrice) {
        ProductInfo pinfo = getProductInfo(barCode);
        if (pinfo != null) {
            pinfo.setUnitPrice(unitPrice);
            dbDao.update(pinfo);
        }
    }

    public void updatePruPrice(String barCode, Double pruPrice) {
        ProductInfo pinfo = getProductInfo(barCode);
        if (pinfo != null) {
            pinfo.setPruPrice(pruPrice);
            dbDao.update(pinfo);
        }
    }


    public void delete(Long id) {
        dbDao.deleteByKey(id);
    }

    public void deleteall() {
        dbDao.deleteAll();
    }

    /**
     * Matches the keyword anywhere in either the name or the barcode; an empty keyword yields the
     * pattern %% and so matches any non-null name or barcode.
     */
    public long getProductCount(String keyword) {
        QueryBuilder qb = dbDao.queryBuilder();
        qb.where(qb.or(ProductInfoDao.Properties.ProName.like("%" + keyword + "%"), ProductInfoDao.Properties.BarCode.like("%" + keyword + "%")));
        return qb.count();
    }

    /**
     * Offset is a 1-based page number, not a row offset: Offset 3 with Limit 20 skips (3-1)*20 =
     * 40 rows and returns rows 41 to 60 of the same filter that getProductCount counts.
     */
    public List<ProductInfo> getProductByPage(String keyword, int Offset, int Limit) {
        QueryBuilder qb = dbDao.queryBuilder();
        return qb.where(qb.or(ProductInfoDao.Properties.ProName.like("%" + keyword + "%"), ProductInfoDao.Properties.BarCode.like("%" + keyword + "%"))).limit(Limit).offset((Offset - 1) * Limit).list();
    }

    public List<ProductInfo> getProductAll() {
        return dbDao.loadAll();
    }

    public ProductInfo getProductInfo(String barCode) {
        // Returns the first product with this exact barcode, or null when none matches.
        return dbDao.queryBuilder().where(ProductInfoDao.Properties.BarCode.eq(barCode)).limit(1).unique();
    }

    /**
     * proTotal is a signed change added to the stored total, so a stored 10 with proTotal -3 gives
     * 7; an unknown barcode changes nothing.
     */
    public void updateProductCount(String barCode, int proTotal) {
        ProductInfo pinfo = getProductInfo(barCode);
        int count = pinfo != null ? pinfo.getProTotal() + proTotal : 0;
        if (pinfo != null) {
            pinfo.setProTotal(count);
            dbDao.update(pinfo);
        }
    }
}
