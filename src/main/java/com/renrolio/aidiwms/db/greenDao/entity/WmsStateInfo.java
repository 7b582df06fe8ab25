/*
 * Pairs a state value with a logistics document, identified by wmsNo and wmsType. It also holds
 * the login of the operator who made the change, an update time, a local UUID and an autoincrement
 * key. companyID comes from Config when the object is created.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 表示物流状态的变更
 */
public class WmsStateInfo {
    /**
     * No column annotation and not set by the all-fields constructor, so it holds the Config value
     * from creation until setCompanyID changes it.
     */
    private int companyID=Config.getCompanyID();
    /**
     * Null until insert assigns the autoincrement key.
     */
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "UUID")
    private String uuid;//物流状态本地的唯一标识
    @Property(nameInDb = "WMS_NO")
    private String wmsNo;//物流清单单号
    @Property(nameInDb = "WMS_TYPE")
    private int wmsType;//物流清单的类型
    @Property(nameInDb = "WMS_STATE")
    private String wmsState;//物流的状态
    @Property(nameInDb = "U_NAME")
    private String uName;//操作人登录名
    /**
     * Primitive long, so a record built without a time reads 0.
     */
    @Property(nameInDb = "UPDATE_TIME")
    private long updateTime;

    public WmsStateInfo() {
    }

    /**
     * Sets every annotated field; companyID is left at its initializer value.
     */
    public WmsStateInfo(Long id, String uuid, String wmsNo, int wmsType, String wmsState, String uName, long updateTime) {
        this.id = id;
        this.uuid = uuid;
        this.wmsNo = wmsNo;
        this.wmsType = wmsType;
        this.wmsState = wmsState;
        this.uName = uName;
        this.updateTime = updateTime;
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

    public String getWmsState() {
        return wmsState;
    }

    public void setWmsState(String wmsState) {
        this.wmsState = wmsState;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
