/*
 * Holds one line of a logistics document as a flat row. Each row repeats the document fields, such
 * as number, type, state, supplier, customer, store and operator, next to the product fields:
 * barcode, name, quantity, weigh value, weight and price. It also carries a shelves number. A
 * transient order value is kept only in memory. companyID comes from Config when the object is
 * created and is not part of the all-fields constructor. The order value starts as null and is set
 * only through setOrder.
 */
package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

public class WmsInfoList {
    /**
     * No column annotation, and the all-fields constructor does not set it, so it keeps the Config
     * value read at creation.
     */
    private int companyID=Config.getCompanyID();
    /**
     * Null until the first insert assigns the autoincrement key.
     */
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "UUID")//本地物流的唯一标识
    private String uuid;
    @Property(nameInDb = "WMS_NO")
    private String wmsNo;//物流清单单号
    @Property(nameInDb = "WMS_TYPE")
    private int wmsType;//物流清单的类型
    @Property(nameInDb = "BAR_CODE")//产品的条码
    private String barCode;
    @Property(nameInDb = "PRO_NAME")//商品的名称
    private String proName;
    /**
     * Primitive int, so an unset quantity reads 0.
     */
    @Property(nameInDb = "PRO_TOTAL")//商品的数量
    private int proTotal;
    /**
     * Typed Double here, while ProductInfo keeps the weigh flag as an int, so copying between the
     * two needs an explicit conversion and a null check.
     */
    @Property(nameInDb = "IS_WEIGH")//是否称重
    private Double isWeigh;
    /**
     * Weight and price are boxed and may be null; check before unboxing.
     */
    @Property(nameInDb = "PRO_WEIGHT")
    private Double proWeight;
    @Property(nameInDb = "PRO_PRICE")
    private Double proPrice;
    /**
     * createTime and updateTime are primitive long and read 0 when never set.
     */
    @Property(nameInDb = "CREATE_TIME")
    private long createTime;
    @Property(nameInDb = "WMS_DESC")
    private String wmsDesc;
    @Property(nameInDb = "SUPPLIER_ID")
    private String supplierId;
    @Property(nameInDb = "CUSTOMER_ID")
    private String customerId;
    @Property(nameInDb = "U_NAME")
    private String uName;
    @Property(nameInDb = "WMS_STATE")//物流的状态
    private String wmsState;
    @Property(nameInDb = "UPDATE_TIME")
    private long updateTime;
    @Property(nameInDb = "STORE_ID")//仓库的id
    private String storeId;

    /**
     * Named shelvesNo with column SHELVES_NO, whereas ProductInfo uses shelveNo and SHELVE_NO, so
     * mapping between them must name each side explicitly.
     */
    @Property(nameInDb = "SHELVES_NO")
    private String shelvesNo;//货架的编号




    public WmsInfoList() {
    }


    /**
     * Argument order follows the annotated fields. Neither companyID nor order is an argument:
     * companyID keeps its Config value and order stays null.
     */
    public WmsInfoList(Long id, String uuid, String wmsNo, int wmsType, String barCode, String proName, int proTotal, Double isWeigh, Double proWeight, Double proPrice, long createTime, String wmsDesc, String supplierId, String customerId, String uName, String wmsState, long updateTime, String storeId, String shelvesNo) {
        this.id = id;
        this.uuid = uuid;
        this.wmsNo = wmsNo;
        this.wmsType = wmsType;
        this.barCode = barCode;
        this.proName = proName;
        this.proTotal = proTotal;
        this.isWeigh = isWeigh;
        this.proWeight = proWeight;
        this.proPrice = proPrice;
        this.createTime = createTime;
        this.wmsDesc = wmsDesc;
        this.supplierId = supplierId;
        this.customerId = customerId;
        this.uName = uName;
        this.wmsState = wmsState;
        this.updateTime = updateTime;
        this.storeId = storeId;
        this.shelvesNo = shelvesNo;
    }

    @Transient//这个是自定义一个order列
    private String order;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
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

    public int getProTotal() {
        return proTotal;
    }

    public void setProTotal(int proTotal) {
        this.proTotal = proTotal;
    }

    public Double getIsWeigh() {
        return isWeigh;
    }

    public void setIsWeigh(Double isWeigh) {
        this.isWeigh = isWeigh;
    }

    public Double getProWeight() {
        return proWeight;
    }

    public void setProWeight(Double proWeight) {
        this.proWeight = proWeight;
    }

    public Double getProPrice() {
        return proPrice;
    }

    public void setProPrice(Double proPrice) {
        this.proPrice = proPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getWmsDesc() {
        return wmsDesc;
    }

    public void setWmsDesc(String wmsDesc) {
        this.wmsDesc = wmsDesc;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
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

    public String getShelvesNo() {
        return shelvesNo;
    }

    public void setShelvesNo(String shelvesNo) {
        this.shelvesNo = shelvesNo;
    }
}
