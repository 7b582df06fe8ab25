/*
 * Holds one warehouse record with greenDAO column names. Its fields are filled through the full
 * constructor or one setter at a time, with no checks on any value.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 仓库信息
 */
public class StoreInfo {
    /**
     * Taken from Config each time a warehouse object is built, by either constructor.
     */
    private int companyID = Config.getCompanyID();
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "UUID")
    private String uuid;//仓库的唯一标识
    @Property(nameInDb = "STORE_NAME")
    private String storeName;
    @Property(nameInDb = "U_NAME")
    private String uName;//负责人
    @Property(nameInDb = "CAN_USE")
    private int canUse;//1可用 0停用

    /**
     * An object built here has canUse 0 until setCanUse is called, which under the 1/0 rule on
     * that field reads as stopped.
     */
    public StoreInfo() {
    }

    public StoreInfo(Long id, String uuid, String storeName, String uName, int canUse) {
        this.id = id;
        this.uuid = uuid;
        this.storeName = storeName;
        this.uName = uName;
        this.canUse = canUse;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public int getCanUse() {
        return canUse;
    }

    /**
     * Any int is accepted here; only 1 and 0 carry the meaning noted on the field.
     */
    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }
}
