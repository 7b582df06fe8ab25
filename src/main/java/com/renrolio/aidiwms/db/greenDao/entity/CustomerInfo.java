/*
 * Holds one customer record whose fields carry greenDAO column names. The full constructor fills
 * every mapped field at once. The empty one leaves the strings null and createTime 0 for the
 * setters to fill, and no accessor checks or trims what it is given.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 客户资料
 */
public class CustomerInfo {
    /**
     * Read from Config each time an object is built, by either constructor, so a record keeps the
     * company ID that was current at that moment even if Config changes later.
     */
    private int companyID = Config.getCompanyID();
    /**
     * While id is null, greenDAO assigns the next row key when the record is inserted; a non-null
     * id is used as given.
     */
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "UUID")
    private String uuid;//客户的唯一标识
    @Property(nameInDb = "C_NAME")
    private String cName;
    @Property(nameInDb = "C_PHONE")
    private String cPhone;
    @Property(nameInDb = "C_ADDRESS")
    private String cAddress;
    @Property(nameInDb = "C_DESC")
    private String cDesc;
    @Property(nameInDb = "CREATE_TIME")
    private long createTime;

    public CustomerInfo() {
    }

    /**
     * Values are stored as given, with no null or format checks. Argument order matters because
     * four Strings sit side by side (cName, cPhone, cAddress, cDesc): swapping two still compiles
     * but stores each value under the wrong column.
     */
    public CustomerInfo(Long id, String uuid, String cName, String cPhone, String cAddress, String cDesc, long createTime) {
        this.id = id;
        this.uuid = uuid;
        this.cName = cName;
        this.cPhone = cPhone;
        this.cAddress = cAddress;
        this.cDesc = cDesc;
        this.createTime = createTime;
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

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getCPhone() {
        return cPhone;
    }

    public void setCPhone(String cPhone) {
        this.cPhone = cPhone;
    }

    public String getCAddress() {
        return cAddress;
    }

    public void setCAddress(String cAddress) {
        this.cAddress = cAddress;
    }

    public String getCDesc() {
        return cDesc;
    }

    public void setCDesc(String cDesc) {
        this.cDesc = cDesc;
    }

    /**
     * Stays 0 until set on an object built by the empty constructor.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
