/*
 * Holds one product record with its barcode, name, two prices, spec, weigh flag, quantity, add
 * time, description and shelf number, each field annotated with its database column name. Objects
 * are built either with the empty constructor and setters or with the all-fields constructor. In
 * both cases companyID takes its value from Config when the object is created.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

public class ProductInfo {
    /**
     * Read from Config each time an object is created, and the all-fields constructor does not
     * take it, so an object built from stored values carries the company ID current at that moment
     * until setCompanyID replaces it. Unlike the other fields it has no column annotation.
     */
    private int companyID=Config.getCompanyID();
    /**
     * A null id marks a record that has not been stored; the autoincrement key is assigned on
     * insert.
     */
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "UUID")
    private String uuid;//产品在本地的唯一标识
    @Property(nameInDb = "BAR_CODE")
    private String barCode;
    @Property(nameInDb = "PRO_NAME")
    private String proName;
    /**
     * Both prices are boxed Double, so either may be null and must be checked before unboxing or
     * doing arithmetic.
     */
    @Property(nameInDb = "PRU_PRICE")
    private Double pruPrice;
    @Property(nameInDb = "UNIT_PRICE")
    private Double unitPrice;
    @Property(nameInDb = "PRO_SPEC")
    private String proSpec;
    /**
     * Kept as an int rather than a boolean, so readers compare it against numeric values.
     */
    @Property(nameInDb = "IS_WEIGH")
    private int isWeigh;//是否称重
    @Property(nameInDb = "PRO_TOTAL")
    private int proTotal;
    @Property(nameInDb = "ADD_TIME")
    private long addTime;
    @Property(nameInDb = "PRO_DESC")
    private String proDesc;
    @Property(nameInDb = "SHELVE_NO")
    private String shelveNo;

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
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

    public Double getPruPrice() {
        return pruPrice;
    }

    public void setPruPrice(Double pruPrice) {
        this.pruPrice = pruPrice;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getProSpec() {
        return proSpec;
    }

    public void setProSpec(String proSpec) {
        this.proSpec = proSpec;
    }

    public int getIsWeigh() {
        return isWeigh;
    }

    public void setIsWeigh(int isWeigh) {
        this.isWeigh = isWeigh;
    }

    public int getProTotal() {
        return proTotal;
    }

    public void setProTotal(int proTotal) {
        this.proTotal = proTotal;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public String getShelveNo() {
        return shelveNo;
    }

    public void setShelveNo(String shelveNo) {
        this.shelveNo = shelveNo;
    }

    public ProductInfo() {
    }


    /**
     * Every annotated field is set from its argument; companyID keeps its initializer value.
     */
    public ProductInfo(Long id, String uuid, String barCode, String proName, Double pruPrice, Double unitPrice, String proSpec, int isWeigh, int proTotal, long addTime, String proDesc, String shelveNo) {
        this.id = id;
        this.uuid = uuid;
        this.barCode = barCode;
        this.proName = proName;
        this.pruPrice = pruPrice;
        this.unitPrice = unitPrice;
        this.proSpec = proSpec;
        this.isWeigh = isWeigh;
        this.proTotal = proTotal;
        this.addTime = addTime;
        this.proDesc = proDesc;
        this.shelveNo = shelveNo;
    }
}
