/*
 * Holds a product entry tied to a logistics document through wmsNo and wmsType, together with the
 * product's barcode, name and weight, the document state, customer, operator login, description,
 * and creation and update times. Records are built with the empty constructor and setters or with
 * the all-fields constructor. companyID is taken from Config when the object is created and is not
 * a constructor argument.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

public class ProductWmsInfo {
    /**
     * Not annotated as a column, and the all-fields constructor leaves it at the Config value read
     * when the object was created.
     */
    private int companyID=Config.getCompanyID();
    /**
     * Null until the record is inserted, when the autoincrement key fills it.
     */
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "UUID")
    private String uuid;//本地唯一标识
    @Property(nameInDb = "WMS_NO")
    private String wmsNo;//物流的单号
    @Property(nameInDb = "WMS_TYPE")
    private int wmsType;//物流的类型
    @Property(nameInDb = "BAR_CODE")
    private String barCode;
    @Property(nameInDb = "PRO_NAME")
    private String proName;
    /**
     * Boxed, so a missing weight is null rather than zero and must be checked before unboxing.
     */
    @Property(nameInDb = "PRO_WEIGHT")
    private Double proWeight;
    /**
     * Primitive long, so it reads 0 when never set; the same holds for updateTime.
     */
    @Property(nameInDb = "CREATE_TIME")
    private long createTime;
    @Property(nameInDb = "WMS_STATE")
    private String wmsState;//物流的状态
    @Property(nameInDb = "CUSTOMER_ID")
    private String customerId;//客户的id
    /**
     * The accessors for this field are getUName and setUName, with a capital U.
     */
    @Property(nameInDb = "U_NAME")
    private String uName;//操作人登录名
    @Property(nameInDb = "WMS_DESC")
    private String wmsDesc;//物流的描述
    @Property(nameInDb = "UPDATE_TIME")
    private long updateTime;

    public ProductWmsInfo() {
    }

    /**
     * Argument order follows the field order above; companyID is not among the arguments.
     */
    public ProductWmsInfo(Long id, String uuid, String wmsNo, int wmsType, String barCode, String proName, Double proWeight, long createTime, String wmsState, String customerId, String uName, String wmsDesc, long updateTime) {
        this.id = id;
        this.uuid = uuid;
        this.wmsNo = wmsNo;
        this.wmsType = wmsType;
        this.barCode = barCode;
        this.proName = proName;
        this.proWeight = proWeight;
        this.createTime = createTime;
        this.wmsState = wmsState;
        this.customerId = customerId;
        this.uName = uName;
        this.wmsDesc = wmsDesc;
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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public Double getProWeight() {
        return proWeight;
    }

    public void setProWeight(Double proWeight) {
        this.proWeight = proWeight;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getWmsState() {
        return wmsState;
    }

    public void setWmsState(String wmsState) {
        this.wmsState = wmsState;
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

    public String getWmsDesc() {
        return wmsDesc;
    }

    public void setWmsDesc(String wmsDesc) {
        this.wmsDesc = wmsDesc;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
