/*
 * Holds one shelf location with greenDAO column names. storeId and storeName are stored on the
 * shelf itself, so a shelf can name its warehouse without a lookup. Nothing in this class ties
 * those two values to a warehouse record.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 货架（货位）信息
 */
public class ShelvesInfo {
    /**
     * Taken from Config each time a shelf object is built, by either constructor, and fixed from
     * then on unless the object is rebuilt.
     */
    private int companyID = Config.getCompanyID();
    /**
     * Null until the shelf is inserted, when greenDAO supplies the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "UUID")
    private String uuid;//货架的唯一标识
    @Property(nameInDb = "SHELVES_NO")
    private String shelvesNo;//货架的编号
    @Property(nameInDb = "STORE_ID")
    private String storeId;//仓库的id
    @Property(nameInDb = "STORE_NAME")
    private String storeName;

    public ShelvesInfo() {
    }

    /**
     * Values are stored as given, with no check that storeId and storeName refer to the same
     * warehouse.
     */
    public ShelvesInfo(Long id, String uuid, String shelvesNo, String storeId, String storeName) {
        this.id = id;
        this.uuid = uuid;
        this.shelvesNo = shelvesNo;
        this.storeId = storeId;
        this.storeName = storeName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getShelvesNo() {
        return shelvesNo;
    }

    public void setShelvesNo(String shelvesNo) {
        this.shelvesNo = shelvesNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
