/*
 * Holds the header of a logistics document: its number and type, batch, supplier, customer,
 * operator, state, description, store and creation and update times, each with its database column
 * name. It implements Serializable, so whole objects can be turned into a byte stream and back.
 * Unlike the other entities, its companyID field is annotated with a column name. Its value still
 * comes from Config when the object is created.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

public class WmsInfo implements Serializable {
    /**
     * Deserialization fails when this value differs from the one in the stream, so changing it
     * makes previously serialized objects unreadable.
     */
    static final long serialVersionUID = 42L;
    /**
     * Null until the first insert assigns the autoincrement key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Mapped to COMPANY_ID, but set only from Config at creation or through setCompanyID, since
     * the all-fields constructor does not take it.
     */
    @Property(nameInDb = "COMPANY_ID")
    private int companyID=Config.getCompanyID();
    @Property(nameInDb = "UUID")
    private String uuid;//本地物流的唯一标识
    @Property(nameInDb = "WMS_NO")
    private String wmsNo;//物流清单单号
    @Property(nameInDb = "WMS_TYPE")
    private int wmsType;//物流清单的类型
    @Property(nameInDb = "WMS_BATCH")
    private String wmsBatch;
    @Property(nameInDb = "SUPPLIER_ID")
    private String supplierId;
    @Property(nameInDb = "WMS_DESC")
    private String wmsDesc;
    @Property(nameInDb = "CUSTOMER_ID")
    private String customerId;
    @Property(nameInDb = "U_NAME")
    private String uName;
    @Property(nameInDb = "WMS_STATE")
    private String wmsState;//物流的状态
    /**
     * Both times are primitive long, so an unset value reads 0 rather than null.
     */
    @Property(nameInDb = "CREATE_TIME")
    private long createTime;
    @Property(nameInDb = "UPDATE_TIME")
    private long updateTime;
    @Property(nameInDb = "STORE_ID")
    private String storeId;//仓库的id

    public WmsInfo() {
    }

    /**
     * Sets every annotated field except companyID, which keeps the Config value read when this
     * object was created.
     */
    public WmsInfo(Long id, String uuid, String wmsNo, int wmsType, String wmsBatch, String supplierId, String wmsDesc, String customerId, String uName, String wmsState, long createTime, long updateTime, String storeId) {
        this.id = id;
        this.uuid = uuid;
        this.wmsNo = wmsNo;
        this.wmsType = wmsType;
        this.wmsBatch = wmsBatch;
        this.supplierId = supplierId;
        this.wmsDesc = wmsDesc;
        this.customerId = customerId;
        this.uName = uName;
        this.wmsState = wmsState;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.storeId = storeId;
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

    public String getWmsNo() {
        return wmsNo;
    }

    public void setWmsNo(String wmsNo) {
        this.wmsNo = wmsNo;
    }

    public int getWmsType() {
        return wmsType;
    }

    public void setWmsType(int wmsType) {
        this.wmsType = wmsType;
    }



    public String getWmsBatch() {
        return wmsBatch;
    }

    public void setWmsBatch(String wmsBatch) {
        this.wmsBatch = wmsBatch;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getWmsDesc() {
        return wmsDesc;
    }

    public void setWmsDesc(String wmsDesc) {
        this.wmsDesc = wmsDesc;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getWmsState() {
        return wmsState;
    }

    public void setWmsState(String wmsState) {
        this.wmsState = wmsState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
