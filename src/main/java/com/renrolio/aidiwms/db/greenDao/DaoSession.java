/*
 * Builds one unit of work over the database. It takes its own copy of each DAO configuration from
 * DaoMaster, attaches an identity scope of the requested type to that copy, and creates one DAO
 * per entity on it. Each DAO is then registered under its entity class, so the base session's
 * generic entity methods can find it. The getters return these same instances for the whole life
 * of the session. A DAO class that DaoMaster did not register makes the constructor fail, because
 * its config lookup returns null.
 */
package com.renrolio.aidiwms.db.greenDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.db.greenDao.entity.WmsStateInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configurations; they hold this session's identity scope
     * caches.
     */
    private final DaoConfig customerInfoDaoConfig;
    private final DaoConfig productInfoDaoConfig;
    private final DaoConfig shelvesInfoDaoConfig;
    private final DaoConfig storeInfoDaoConfig;
    private final DaoConfig supplierInfoDaoConfig;
    private final DaoConfig wmsInfoDaoConfig;
    private final DaoConfig wmsInfoListDaoConfig;
    private final DaoConfig wmsStateInfoDaoConfig;
    private final DaoConfig wmsTypeInfoDaoConfig;

    /**
     * One DAO per entity for this session, each built on the matching config above.
     */
    private final CustomerInfoDao customerInfoDao;
    private final ProductInfoDao productInfoDao;
    private final ShelvesInfoDao shelvesInfoDao;
    private final StoreInfoDao storeInfoDao;
    private final SupplierInfoDao supplierInfoDao;
    private final WmsInfoDao wmsInfoDao;
    private final WmsInfoListDao wmsInfoListDao;
    private final WmsStateInfoDao wmsStateInfoDao;
    private final WmsTypeInfoDao wmsTypeInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned first, so the scope attached next belongs to this session only.
        // Sessions built from the same master then do not share cached entities.
        customerInfoDaoConfig = daoConfigMap.get(CustomerInfoDao.class).clone();
        customerInfoDaoConfig.initIdentityScope(type);

        productInfoDaoConfig = daoConfigMap.get(ProductInfoDao.class).clone();
        productInfoDaoConfig.initIdentityScope(type);

        shelvesInfoDaoConfig = daoConfigMap.get(ShelvesInfoDao.class).clone();
        shelvesInfoDaoConfig.initIdentityScope(type);

        storeInfoDaoConfig = daoConfigMap.get(StoreInfoDao.class).clone();
        storeInfoDaoConfig.initIdentityScope(type);

        supplierInfoDaoConfig = daoConfigMap.get(SupplierInfoDao.class).clone();
        supplierInfoDaoConfig.initIdentityScope(type);

        wmsInfoDaoConfig = daoConfigMap.get(WmsInfoDao.class).clone();
        wmsInfoDaoConfig.initIdentityScope(type);

        wmsInfoListDaoConfig = daoConfigMap.get(WmsInfoListDao.class).clone();
        wmsInfoListDaoConfig.initIdentityScope(type);

        wmsStateInfoDaoConfig = daoConfigMap.get(WmsStateInfoDao.class).clone();
        wmsStateInfoDaoConfig.initIdentityScope(type);

        wmsTypeInfoDaoConfig = daoConfigMap.get(WmsTypeInfoDao.class).clone();
        wmsTypeInfoDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope, because each DAO takes its
        // config at construction.
        customerInfoDao = new CustomerInfoDao(customerInfoDaoConfig, this);
        productInfoDao = new ProductInfoDao(productInfoDaoConfig, this);
        shelvesInfoDao = new ShelvesInfoDao(shelvesInfoDaoConfig, this);
        storeInfoDao = new StoreInfoDao(storeInfoDaoConfig, this);
        supplierInfoDao = new SupplierInfoDao(supplierInfoDaoConfig, this);
        wmsInfoDao = new WmsInfoDao(wmsInfoDaoConfig, this);
        wmsInfoListDao = new WmsInfoListDao(wmsInfoListDaoConfig, this);
        wmsStateInfoDao = new WmsStateInfoDao(wmsStateInfoDaoConfig, this);
        wmsTypeInfoDao = new WmsTypeInfoDao(wmsTypeInfoDaoConfig, this);

        // Registering each DAO under its entity class lets the base session's generic calls, such
        // as insert or load by class, route to the right DAO.
        registerDao(CustomerInfo.class, customerInfoDao);
        registerDao(ProductInfo.class, productInfoDao);
        registerDao(ShelvesInfo.class, shelvesInfoDao);
        registerDao(StoreInfo.class, storeInfoDao);
        registerDao(SupplierInfo.class, supplierInfoDao);
        registerDao(WmsInfo.class, wmsInfoDao);
        registerDao(WmsInfoList.class, wmsInfoListDao);
        registerDao(WmsStateInfo.class, wmsStateInfoDao);
        registerDao(WmsTypeInfo.class, wmsTypeInfoDao);
    }

    /**
     * Every getter returns the single DAO built in the constructor, not a new one.
     */
    public CustomerInfoDao getCustomerInfoDao() {
        return customerInfoDao;
    }

    public ProductInfoDao getProductInfoDao() {
        return productInfoDao;
    }

    public ShelvesInfoDao getShelvesInfoDao() {
        return shelvesInfoDao;
    }

    public StoreInfoDao getStoreInfoDao() {
        return storeInfoDao;
    }

    public SupplierInfoDao getSupplierInfoDao() {
        return supplierInfoDao;
    }

    public WmsInfoDao getWmsInfoDao() {
        return wmsInfoDao;
    }

    public WmsInfoListDao getWmsInfoListDao() {
        return wmsInfoListDao;
    }

    public WmsStateInfoDao getWmsStateInfoDao() {
        return wmsStateInfoDao;
    }

    public WmsTypeInfoDao getWmsTypeInfoDao() {
        return wmsTypeInfoDao;
    }

}
