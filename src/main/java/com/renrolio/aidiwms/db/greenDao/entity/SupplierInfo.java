/*
 * Holds one supplier record with greenDAO column names: company name, contact person, phone,
 * address, a free-text description and a creation time. The full constructor sets all eight mapped
 * fields at once. The empty one leaves the strings null and createTime 0 until the setters fill
 * them, and nothing here checks the values.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 供应商资料
 */
public class SupplierInfo {
    /**
     * Taken from Config each time a supplier object is built, by either constructor, so it
     * reflects Config at that moment.
     */
    private int companyID = Config.getCompanyID();
    /**
     * Null until inserted, when greenDAO supplies the next key; a non-null id is used as given.
     */
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "UUID")
    private String uuid;//供应商的唯一标识
    @Property(nameInDb = "S_NAME")
    private String sName;
    @Property(nameInDb = "S_UNAME")
    private String sUname;//联系人
    @Property(nameInDb = "S_PHONE")
    private String sPhone;
    @Property(nameInDb = "S_ADDRESS")
    private String sAddress;
    @Property(nameInDb = "S_DESC")
    private String sDesc;
    @Property(nameInDb = "CREATE_TIME")
    private long createTime;

    public SupplierInfo() {
    }

    /**
     * Argument order matters because five Strings sit side by side (sName, sUname, sPhone,
     * sAddress, sDesc). Swapping two still compiles but stores each value under the wrong column.
     */
    public SupplierInfo(Long id, String uuid, String sName, String sUname, String sPhone, String sAddress, String sDesc, long createTime) {
        this.id = id;
        this.uuid = uuid;
        this.sName = sName;
        this.sUname = sUname;
        this.sPhone = sPhone;
        this.sAddress = sAddress;
        this.sDesc = sDesc;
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

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    /**
     * Returns the contact person, not the supplier's own name, which comes from getSName.
     */
    public String getSUname() {
        return sUname;
    }

    public void setSUname(String sUname) {
        this.sUname = sUname;
    }

    public String getSPhone() {
        return sPhone;
    }

    public void setSPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getSAddress() {
        return sAddress;
    }

    public void setSAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getSDesc() {
        return sDesc;
    }

    public void setSDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
