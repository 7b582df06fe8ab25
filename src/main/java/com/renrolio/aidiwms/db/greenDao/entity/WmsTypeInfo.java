package com.renrolio.aidiwms.db.greenDao.entity;

import com.renrolio.aidiwms.common.Config;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class WmsTypeInfo {
    private int companyID = Config.getCompanyID();
    @Id(autoincrement = true)
    private Long id;
    @NotNull
    private String uuid;
    @NotNull
    private String wmsName;
    @NotNull
    private int wmsType;
    @NotNull
    private boolean showDestop;
    private String icoPath;
    //是否允许扫码重复录入
    @NotNull
    private boolean alowScanRepeat;
    //是否校验商品信息
    @NotNull
    private boolean checkProduct;
    //是否变动库存
    @NotNull
    private boolean changeStock;
    //允许同批条码重复
    @NotNull
    private boolean alowWmsTypeRepeat;
    //自动打印吊飘
    @NotNull
    private boolean autoPrintTicket;
    //扫一扫后手动确认上架
    @NotNull
    private boolean scanToShelve;

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWmsName() {
        return this.wmsName;
    }

    public void setWmsName(String wmsName) {
        this.wmsName = wmsName;
    }

    public int getWmsType() {
        return this.wmsType;
    }

    public void setWmsType(int wmsType) {
        this.wmsType = wmsType;
    }

    public boolean getShowDestop() {
        return this.showDestop;
    }

    public void setShowDestop(boolean showDestop) {
        this.showDestop = showDestop;
    }

    public String getIcoPath() {
        return this.icoPath;
    }

    public void setIcoPath(String icoPath) {
        this.icoPath = icoPath;
    }

    public boolean getAlowScanRepeat() {
        return this.alowScanRepeat;
    }

    public void setAlowScanRepeat(boolean alowScanRepeat) {
        this.alowScanRepeat = alowScanRepeat;
    }

    public boolean getCheckProduct() {
        return this.checkProduct;
    }

    public void setCheckProduct(boolean checkProduct) {
        this.checkProduct = checkProduct;
    }

    public boolean getChangeStock() {
        return this.changeStock;
    }

    public void setChangeStock(boolean changeStock) {
        this.changeStock = changeStock;
    }

    public boolean getAlowWmsTypeRepeat() {
        return alowWmsTypeRepeat;
    }

    public void setAlowWmsTypeRepeat(boolean alowWmsTypeRepeat) {
        this.alowWmsTypeRepeat = alowWmsTypeRepeat;
    }

    public boolean getAutoPrintTicket() {
        return this.autoPrintTicket;
    }

    public void setAutoPrintTicket(boolean autoPrintTicket) {
        this.autoPrintTicket = autoPrintTicket;
    }

    public boolean getScanToShelve() {
        return this.scanToShelve;
    }

    public void setScanToShelve(boolean scanToShelve) {
        this.scanToShelve = scanToShelve;
    }

    @Generated(hash = 1223898353)
    public WmsTypeInfo() {
    }

    @Generated(hash = 588380183)
    public WmsTypeInfo(Long id, @NotNull String uuid, @NotNull String wmsName, int wmsType, boolean showDestop,
                       String icoPath, boolean alowScanRepeat, boolean checkProduct, boolean changeStock, boolean alowWmsTypeRepeat,
                       boolean autoPrintTicket, boolean scanToShelve) {
        this.id = id;
        this.uuid = uuid;
        this.wmsName = wmsName;
        this.wmsType = wmsType;
        this.showDestop = showDestop;
        this.icoPath = icoPath;
        this.alowScanRepeat = alowScanRepeat;
        this.checkProduct = checkProduct;
        this.changeStock = changeStock;
        this.alowWmsTypeRepeat = alowWmsTypeRepeat;
        this.autoPrintTicket = autoPrintTicket;
        this.scanToShelve = scanToShelve;
    }

}
