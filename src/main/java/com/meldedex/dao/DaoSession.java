/*
 * Builds and holds one data-access object per stored entity class, 37 in all, sharing the database
 * handle passed to the constructor. The constructor runs three passes in a fixed order. First it
 * copies each entity's config from the caller's map and gives the copy an identity scope of the
 * requested kind. Then it builds each DAO on its copy with this session, and finally it registers
 * each DAO under its entity class with the base session. Callers reach a DAO through its getter or
 * through the base session's generic calls, and clear() empties every identity scope at once.
 */
package com.meldedex.dao;

import com.meldedex.bean.employee.EmployeeInfoBean;
import com.meldedex.bean.employee.HandworkBean;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.flow.SalePaywayBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.flow.TakeOutFlowBean;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.OriginalProductBean;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.bean.goods.PracticeTypeBean;
import com.meldedex.bean.goods.ProductMemoBean;
import com.meldedex.bean.goods.ReasonInfoBean;
import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.handwork.HandworkDetailsBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.bean.other.TakeOutAddressBean;
import com.meldedex.bean.print.PrintDishBean;
import com.meldedex.bean.print.PrintInfoBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.bean.promotion.SpecPriceBean;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.bean.sys.SysTypeDscBean;
import com.meldedex.bean.sys.Sysparms;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.bean.table.TableTypeBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, which keeps the database handle and the map from entity
 * class to DAO that registerDao fills. Every field here is final and set once in the constructor,
 * so a session never swaps a DAO or config after it is built.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each entity's DaoConfig. Each copy owns the identity scope, the cache
     * of entity objects by key, for its entity, so two sessions built from the same map keep
     * separate caches. They are kept as fields so that clear() can reach every scope.
     */
    private final DaoConfig employeeInfoBeanDaoConfig;
    private final DaoConfig handworkBeanDaoConfig;
    private final DaoConfig paymentBeanDaoConfig;
    private final DaoConfig saleDetailBeanDaoConfig;
    private final DaoConfig saleMasterBeanDaoConfig;
    private final DaoConfig salePaywayBeanDaoConfig;
    private final DaoConfig salePracticeBeanDaoConfig;
    private final DaoConfig takeOutFlowBeanDaoConfig;
    private final DaoConfig categoryBeanDaoConfig;
    private final DaoConfig goodSpecInfoBeanDaoConfig;
    private final DaoConfig goodsBeanDaoConfig;
    private final DaoConfig originalProductBeanDaoConfig;
    private final DaoConfig packageBeanDaoConfig;
    private final DaoConfig packageDishDetailBeanDaoConfig;
    private final DaoConfig practiceInfoBeanDaoConfig;
    private final DaoConfig practiceTypeBeanDaoConfig;
    private final DaoConfig productMemoBeanDaoConfig;
    private final DaoConfig reasonInfoBeanDaoConfig;
    private final DaoConfig specInfoBeanDaoConfig;
    private final DaoConfig warnProductBeanDaoConfig;
    private final DaoConfig handworkDetailsBeanDaoConfig;
    private final DaoConfig memberInfoBeanDaoConfig;
    private final DaoConfig memberTypeBeanDaoConfig;
    private final DaoConfig payWayBeanDaoConfig;
    private final DaoConfig takeOutAddressBeanDaoConfig;
    private final DaoConfig printDishBeanDaoConfig;
    private final DaoConfig printInfoBeanDaoConfig;
    private final DaoConfig printLogBeanDaoConfig;
    private final DaoConfig fullCutInfoBeanDaoConfig;
    private final DaoConfig productPresentMasterBeanDaoConfig;
    private final DaoConfig productPromotionDetailBeanDaoConfig;
    private final DaoConfig specPriceBeanDaoConfig;
    private final DaoConfig sysParamsBeanDaoConfig;
    private final DaoConfig sysTypeDscBeanDaoConfig;
    /**
     * Sysparms and SysParamsBean are distinct entity classes, each with its own config, DAO,
     * registration and getter. A change meant for one must not be copied to the other because the
     * names look alike.
     */
    private final DaoConfig sysparmsDaoConfig;
    private final DaoConfig tableInfoBeanDaoConfig;
    private final DaoConfig tableTypeBeanDaoConfig;

    /**
     * One DAO per entity, each built on the matching config field above. The pairing is written
     * out by hand, so a DAO given the wrong config would use another entity's table name, columns
     * and statements.
     */
    private final EmployeeInfoBeanDao employeeInfoBeanDao;
    private final HandworkBeanDao handworkBeanDao;
    private final PaymentBeanDao paymentBeanDao;
    private final SaleDetailBeanDao saleDetailBeanDao;
    private final SaleMasterBeanDao saleMasterBeanDao;
    private final SalePaywayBeanDao salePaywayBeanDao;
    private final SalePracticeBeanDao salePracticeBeanDao;
    private final TakeOutFlowBeanDao takeOutFlowBeanDao;
    private final CategoryBeanDao categoryBeanDao;
    private final GoodSpecInfoBeanDao goodSpecInfoBeanDao;
    private final GoodsBeanDao goodsBeanDao;
    private final OriginalProductBeanDao originalProductBeanDao;
    private final PackageBeanDao packageBeanDao;
    private final PackageDishDetailBeanDao packageDishDetailBeanDao;
    private final PracticeInfoBeanDao practiceInfoBeanDao;
    private final PracticeTypeBeanDao practiceTypeBeanDao;
    private final ProductMemoBeanDao productMemoBeanDao;
    private final ReasonInfoBeanDao reasonInfoBeanDao;
    private final SpecInfoBeanDao specInfoBeanDao;
    private final WarnProductBeanDao warnProductBeanDao;
    private final HandworkDetailsBeanDao handworkDetailsBeanDao;
    private final MemberInfoBeanDao memberInfoBeanDao;
    private final MemberTypeBeanDao memberTypeBeanDao;
    private final PayWayBeanDao payWayBeanDao;
    private final TakeOutAddressBeanDao takeOutAddressBeanDao;
    private final PrintDishBeanDao printDishBeanDao;
    private final PrintInfoBeanDao printInfoBeanDao;
    private final PrintLogBeanDao printLogBeanDao;
    private final FullCutInfoBeanDao fullCutInfoBeanDao;
    private final ProductPresentMasterBeanDao productPresentMasterBeanDao;
    private final ProductPromotionDetailBeanDao productPromotionDetailBeanDao;
    private final SpecPriceBeanDao specPriceBeanDao;
    private final SysParamsBeanDao sysParamsBeanDao;
    private final SysTypeDscBeanDao sysTypeDscBeanDao;
    private final SysparmsDao sysparmsDao;
    private final TableInfoBeanDao tableInfoBeanDao;
    private final TableTypeBeanDao tableTypeBeanDao;

    /**
     * db is the open database every DAO uses. type picks the caching mode: IdentityScopeType.None
     * keeps no cache, while IdentityScopeType.Session keeps one object per key for this session.
     * daoConfigMap must hold an entry for each of the 37 DAO classes used below. A missing key
     * makes get return null, so the clone() after it throws NullPointerException and no session is
     * built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session first, so the base class is ready before any DAO
        // is registered against it.
        super(db);

        // Cloning instead of using the map entry directly leaves the caller's config untouched.
        // Each session therefore gets its own identity scope, and clearing one session's caches
        // does not affect any other session built from the same map.
        employeeInfoBeanDaoConfig = daoConfigMap.get(EmployeeInfoBeanDao.class).clone();
        // Must run before the DAO is built on this config further down, because the DAO takes its
        // identity scope from the config when it is constructed. With type None no scope is
        // created, and every load then yields a new object.
        employeeInfoBeanDaoConfig.initIdentityScope(type);

        handworkBeanDaoConfig = daoConfigMap.get(HandworkBeanDao.class).clone();
        handworkBeanDaoConfig.initIdentityScope(type);

        paymentBeanDaoConfig = daoConfigMap.get(PaymentBeanDao.class).clone();
        paymentBeanDaoConfig.initIdentityScope(type);

        saleDetailBeanDaoConfig = daoConfigMap.get(SaleDetailBeanDao.class).clone();
        saleDetailBeanDaoConfig.initIdentityScope(type);

        saleMasterBeanDaoConfig = daoConfigMap.get(SaleMasterBeanDao.class).clone();
        saleMasterBeanDaoConfig.initIdentityScope(type);

        salePaywayBeanDaoConfig = daoConfigMap.get(SalePaywayBeanDao.class).clone();
        salePaywayBeanDaoConfig.initIdentityScope(type);

        salePracticeBeanDaoConfig = daoConfigMap.get(SalePracticeBeanDao.class).clone();
        salePracticeBeanDaoConfig.initIdentityScope(type);

        takeOutFlowBeanDaoConfig = daoConfigMap.get(TakeOutFlowBeanDao.class).clone();
        takeOutFlowBeanDaoConfig.initIdentityScope(type);

        categoryBeanDaoConfig = daoConfigMap.get(CategoryBeanDao.class).clone();
        categoryBeanDaoConfig.initIdentityScope(type);

        goodSpecInfoBeanDaoConfig = daoConfigMap.get(GoodSpecInfoBeanDao.class).clone();
        goodSpecInfoBeanDaoConfig.initIdentityScope(type);

        goodsBeanDaoConfig = daoConfigMap.get(GoodsBeanDao.class).clone();
        goodsBeanDaoConfig.initIdentityScope(type);

        originalProductBeanDaoConfig = daoConfigMap.get(OriginalProductBeanDao.class).clone();
        originalProductBeanDaoConfig.initIdentityScope(type);

        packageBeanDaoConfig = daoConfigMap.get(PackageBeanDao.class).clone();
        packageBeanDaoConfig.initIdentityScope(type);

        packageDishDetailBeanDaoConfig = daoConfigMap.get(PackageDishDetailBeanDao.class).clone();
        packageDishDetailBeanDaoConfig.initIdentityScope(type);

        practiceInfoBeanDaoConfig = daoConfigMap.get(PracticeInfoBeanDao.class).clone();
        practiceInfoBeanDaoConfig.initIdentityScope(type);

        practiceTypeBeanDaoConfig = daoConfigMap.get(PracticeTypeBeanDao.class).clone();
        practiceTypeBeanDaoConfig.initIdentityScope(type);

        productMemoBeanDaoConfig = daoConfigMap.get(ProductMemoBeanDao.class).clone();
        productMemoBeanDaoConfig.initIdentityScope(type);

        reasonInfoBeanDaoConfig = daoConfigMap.get(ReasonInfoBeanDao.class).clone();
        reasonInfoBeanDaoConfig.initIdentityScope(type);

        specInfoBeanDaoConfig = daoConfigMap.get(SpecInfoBeanDao.class).clone();
        specInfoBeanDaoConfig.initIdentityScope(type);

        warnProductBeanDaoConfig = daoConfigMap.get(WarnProductBeanDao.class).clone();
        warnProductBeanDaoConfig.initIdentityScope(type);

        handworkDetailsBeanDaoConfig = daoConfigMap.get(HandworkDetailsBeanDao.class).clone();
        handworkDetailsBeanDaoConfig.initIdentityScope(type);

        memberInfoBeanDaoConfig = daoConfigMap.get(MemberInfoBeanDao.class).clone();
        memberInfoBeanDaoConfig.initIdentityScope(type);

        memberTypeBeanDaoConfig = daoConfigMap.get(MemberTypeBeanDao.class).clone();
        memberTypeBeanDaoConfig.initIdentityScope(type);

        payWayBeanDaoConfig = daoConfigMap.get(PayWayBeanDao.class).clone();
        payWayBeanDaoConfig.initIdentityScope(type);

        takeOutAddressBeanDaoConfig = daoConfigMap.get(TakeOutAddressBeanDao.class).clone();
        takeOutAddressBeanDaoConfig.initIdentityScope(type);

        printDishBeanDaoConfig = daoConfigMap.get(PrintDishBeanDao.class).clone();
        printDishBeanDaoConfig.initIdentityScope(type);

        printInfoBeanDaoConfig = daoConfigMap.get(PrintInfoBeanDao.class).clone();
        printInfoBeanDaoConfig.initIdentityScope(type);

        printLogBeanDaoConfig = daoConfigMap.get(PrintLogBeanDao.class).clone();
        printLogBeanDaoConfig.initIdentityScope(type);

        fullCutInfoBeanDaoConfig = daoConfigMap.get(FullCutInfoBeanDao.class).clone();
        fullCutInfoBeanDaoConfig.initIdentityScope(type);

        productPresentMasterBeanDaoConfig = daoConfigMap.get(ProductPresentMasterBeanDao.class).clone();
        productPresentMasterBeanDaoConfig.initIdentityScope(type);

        productPromotionDetailBeanDaoConfig = daoConfigMap.get(ProductPromotionDetailBeanDao.class).clone();
        productPromotionDetailBeanDaoConfig.initIdentityScope(type);

        specPriceBeanDaoConfig = daoConfigMap.get(SpecPriceBeanDao.class).clone();
        specPriceBeanDaoConfig.initIdentityScope(type);

        sysParamsBeanDaoConfig = daoConfigMap.get(SysParamsBeanDao.class).clone();
        sysParamsBeanDaoConfig.initIdentityScope(type);

        sysTypeDscBeanDaoConfig = daoConfigMap.get(SysTypeDscBeanDao.class).clone();
        sysTypeDscBeanDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pair as every other entity. Adding an entity means adding such a
        // pair here, plus a config field, a DAO field, a constructor call, a registration, a
        // clear() call and a getter.
        sysparmsDaoConfig = daoConfigMap.get(SysparmsDao.class).clone();
        sysparmsDaoConfig.initIdentityScope(type);

        tableInfoBeanDaoConfig = daoConfigMap.get(TableInfoBeanDao.class).clone();
        tableInfoBeanDaoConfig.initIdentityScope(type);

        tableTypeBeanDaoConfig = daoConfigMap.get(TableTypeBeanDao.class).clone();
        tableTypeBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built on its own scoped config and given this session. All 37 configs are
        // fully set up before this pass starts, so no DAO ever sees a config that lacks its
        // identity scope.
        employeeInfoBeanDao = new EmployeeInfoBeanDao(employeeInfoBeanDaoConfig, this);
        handworkBeanDao = new HandworkBeanDao(handworkBeanDaoConfig, this);
        paymentBeanDao = new PaymentBeanDao(paymentBeanDaoConfig, this);
        saleDetailBeanDao = new SaleDetailBeanDao(saleDetailBeanDaoConfig, this);
        saleMasterBeanDao = new SaleMasterBeanDao(saleMasterBeanDaoConfig, this);
        salePaywayBeanDao = new SalePaywayBeanDao(salePaywayBeanDaoConfig, this);
        salePracticeBeanDao = new SalePracticeBeanDao(salePracticeBeanDaoConfig, this);
        takeOutFlowBeanDao = new TakeOutFlowBeanDao(takeOutFlowBeanDaoConfig, this);
        categoryBeanDao = new CategoryBeanDao(categoryBeanDaoConfig, this);
        goodSpecInfoBeanDao = new GoodSpecInfoBeanDao(goodSpecInfoBeanDaoConfig, this);
        goodsBeanDao = new GoodsBeanDao(goodsBeanDaoConfig, this);
        originalProductBeanDao = new OriginalProductBeanDao(originalProductBeanDaoConfig, this);
        packageBeanDao = new PackageBeanDao(packageBeanDaoConfig, this);
        packageDishDetailBeanDao = new PackageDishDetailBeanDao(packageDishDetailBeanDaoConfig, this);
        practiceInfoBeanDao = new PracticeInfoBeanDao(practiceInfoBeanDaoConfig, this);
        practiceTypeBeanDao = new PracticeTypeBeanDao(practiceTypeBeanDaoConfig, this);
        productMemoBeanDao = new ProductMemoBeanDao(productMemoBeanDaoConfig, this);
        reasonInfoBeanDao = new ReasonInfoBeanDao(reasonInfoBeanDaoConfig, this);
        specInfoBeanDao = new SpecInfoBeanDao(specInfoBeanDaoConfig, this);
        warnProductBeanDao = new WarnProductBeanDao(warnProductBeanDaoConfig, this);
        handworkDetailsBeanDao = new HandworkDetailsBeanDao(handworkDetailsBeanDaoConfig, this);
        memberInfoBeanDao = new MemberInfoBeanDao(memberInfoBeanDaoConfig, this);
        memberTypeBeanDao = new MemberTypeBeanDao(memberTypeBeanDaoConfig, this);
        payWayBeanDao = new PayWayBeanDao(payWayBeanDaoConfig, this);
        takeOutAddressBeanDao = new TakeOutAddressBeanDao(takeOutAddressBeanDaoConfig, this);
        printDishBeanDao = new PrintDishBeanDao(printDishBeanDaoConfig, this);
        printInfoBeanDao = new PrintInfoBeanDao(printInfoBeanDaoConfig, this);
        printLogBeanDao = new PrintLogBeanDao(printLogBeanDaoConfig, this);
        fullCutInfoBeanDao = new FullCutInfoBeanDao(fullCutInfoBeanDaoConfig, this);
        productPresentMasterBeanDao = new ProductPresentMasterBeanDao(productPresentMasterBeanDaoConfig, this);
        productPromotionDetailBeanDao = new ProductPromotionDetailBeanDao(productPromotionDetailBeanDaoConfig, this);
        specPriceBeanDao = new SpecPriceBeanDao(specPriceBeanDaoConfig, this);
        sysParamsBeanDao = new SysParamsBeanDao(sysParamsBeanDaoConfig, this);
        sysTypeDscBeanDao = new SysTypeDscBeanDao(sysTypeDscBeanDaoConfig, this);
        sysparmsDao = new SysparmsDao(sysparmsDaoConfig, this);
        tableInfoBeanDao = new TableInfoBeanDao(tableInfoBeanDaoConfig, this);
        tableTypeBeanDao = new TableTypeBeanDao(tableTypeBeanDaoConfig, this);

        // Each registration maps an entity class to its DAO in the base session. The base
        // session's generic insert, update, delete and load calls use this map to find the DAO
        // from an entity's class. An entity left out here can still be used through its getter,
        // but those generic calls fail for it.
        registerDao(EmployeeInfoBean.class, employeeInfoBeanDao);
        registerDao(HandworkBean.class, handworkBeanDao);
        registerDao(PaymentBean.class, paymentBeanDao);
        registerDao(SaleDetailBean.class, saleDetailBeanDao);
        registerDao(SaleMasterBean.class, saleMasterBeanDao);
        registerDao(SalePaywayBean.class, salePaywayBeanDao);
        registerDao(SalePracticeBean.class, salePracticeBeanDao);
        registerDao(TakeOutFlowBean.class, takeOutFlowBeanDao);
        registerDao(CategoryBean.class, categoryBeanDao);
        registerDao(GoodSpecInfoBean.class, goodSpecInfoBeanDao);
        registerDao(GoodsBean.class, goodsBeanDao);
        registerDao(OriginalProductBean.class, originalProductBeanDao);
        registerDao(PackageBean.class, packageBeanDao);
        registerDao(PackageDishDetailBean.class, packageDishDetailBeanDao);
        registerDao(PracticeInfoBean.class, practiceInfoBeanDao);
        registerDao(PracticeTypeBean.class, practiceTypeBeanDao);
        registerDao(ProductMemoBean.class, productMemoBeanDao);
        registerDao(ReasonInfoBean.class, reasonInfoBeanDao);
        registerDao(SpecInfoBean.class, specInfoBeanDao);
        registerDao(WarnProductBean.class, warnProductBeanDao);
        registerDao(HandworkDetailsBean.class, handworkDetailsBeanDao);
        registerDao(MemberInfoBean.class, memberInfoBeanDao);
        registerDao(MemberTypeBean.class, memberTypeBeanDao);
        registerDao(PayWayBean.class, payWayBeanDao);
        registerDao(TakeOutAddressBean.class, takeOutAddressBeanDao);
        registerDao(PrintDishBean.class, printDishBeanDao);
        registerDao(PrintInfoBean.class, printInfoBeanDao);
        registerDao(PrintLogBean.class, printLogBeanDao);
        registerDao(FullCutInfoBean.class, fullCutInfoBeanDao);
        registerDao(ProductPresentMasterBean.class, productPresentMasterBeanDao);
        registerDao(ProductPromotionDetailBean.class, productPromotionDetailBeanDao);
        registerDao(SpecPriceBean.class, specPriceBeanDao);
        registerDao(SysParamsBean.class, sysParamsBeanDao);
        registerDao(SysTypeDscBean.class, sysTypeDscBeanDao);
        // Registered under Sysparms.class, not SysParamsBean.class. Each class key must map to its
        // own DAO, because a second registration under the same class would replace the first
        // entry in the base session's map.
        registerDao(Sysparms.class, sysparmsDao);
        registerDao(TableInfoBean.class, tableInfoBeanDao);
        registerDao(TableTypeBean.class, tableTypeBeanDao);
    }
    
    /**
     * Empties the identity scope of every entity; the scopes are independent, so the order of the
     * calls does not matter. With type None there is no scope, and each call does nothing. Objects
     * already handed out stay usable but are no longer tracked. For example, a SaleMasterBean
     * loaded, then clear(), then loaded again by the same key yields two distinct instances
     * instead of one. No database rows are touched.
     */
    public void clear() {
        employeeInfoBeanDaoConfig.clearIdentityScope();
        handworkBeanDaoConfig.clearIdentityScope();
        paymentBeanDaoConfig.clearIdentityScope();
        saleDetailBeanDaoConfig.clearIdentityScope();
        saleMasterBeanDaoConfig.clearIdentityScope();
        salePaywayBeanDaoConfig.clearIdentityScope();
        salePracticeBeanDaoConfig.clearIdentityScope();
        takeOutFlowBeanDaoConfig.clearIdentityScope();
        categoryBeanDaoConfig.clearIdentityScope();
        goodSpecInfoBeanDaoConfig.clearIdentityScope();
        goodsBeanDaoConfig.clearIdentityScope();
        originalProductBeanDaoConfig.clearIdentityScope();
        packageBeanDaoConfig.clearIdentityScope();
        packageDishDetailBeanDaoConfig.clearIdentityScope();
        practiceInfoBeanDaoConfig.clearIdentityScope();
        practiceTypeBeanDaoConfig.clearIdentityScope();
        productMemoBeanDaoConfig.clearIdentityScope();
        reasonInfoBeanDaoConfig.clearIdentityScope();
        specInfoBeanDaoConfig.clearIdentityScope();
        warnProductBeanDaoConfig.clearIdentityScope();
        handworkDetailsBeanDaoConfig.clearIdentityScope();
        memberInfoBeanDaoConfig.clearIdentityScope();
        memberTypeBeanDaoConfig.clearIdentityScope();
        payWayBeanDaoConfig.clearIdentityScope();
        takeOutAddressBeanDaoConfig.clearIdentityScope();
        printDishBeanDaoConfig.clearIdentityScope();
        printInfoBeanDaoConfig.clearIdentityScope();
        printLogBeanDaoConfig.clearIdentityScope();
        fullCutInfoBeanDaoConfig.clearIdentityScope();
        productPresentMasterBeanDaoConfig.clearIdentityScope();
        productPromotionDetailBeanDaoConfig.clearIdentityScope();
        specPriceBeanDaoConfig.clearIdentityScope();
        sysParamsBeanDaoConfig.clearIdentityScope();
        sysTypeDscBeanDaoConfig.clearIdentityScope();
        // The Sysparms config is cleared like the others. Any entity added later also needs a line
        // here, or its cached objects would outlive clear().
        sysparmsDaoConfig.clearIdentityScope();
        tableInfoBeanDaoConfig.clearIdentityScope();
        tableTypeBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO created in the constructor. Every getter here returns the same instance on
     * each call for the life of the session, so callers may keep the reference. That DAO stays
     * bound to this session's identity scope and database.
     */
    public EmployeeInfoBeanDao getEmployeeInfoBeanDao() {
        return employeeInfoBeanDao;
    }

    public HandworkBeanDao getHandworkBeanDao() {
        return handworkBeanDao;
    }

    public PaymentBeanDao getPaymentBeanDao() {
        return paymentBeanDao;
    }

    public SaleDetailBeanDao getSaleDetailBeanDao() {
        return saleDetailBeanDao;
    }

    public SaleMasterBeanDao getSaleMasterBeanDao() {
        return saleMasterBeanDao;
    }

    public SalePaywayBeanDao getSalePaywayBeanDao() {
        return salePaywayBeanDao;
    }

    public SalePracticeBeanDao getSalePracticeBeanDao() {
        return salePracticeBeanDao;
    }

    public TakeOutFlowBeanDao getTakeOutFlowBeanDao() {
        return takeOutFlowBeanDao;
    }

    public CategoryBeanDao getCategoryBeanDao() {
        return categoryBeanDao;
    }

    public GoodSpecInfoBeanDao getGoodSpecInfoBeanDao() {
        return goodSpecInfoBeanDao;
    }

    public GoodsBeanDao getGoodsBeanDao() {
        return goodsBeanDao;
    }

    public OriginalProductBeanDao getOriginalProductBeanDao() {
        return originalProductBeanDao;
    }

    public PackageBeanDao getPackageBeanDao() {
        return packageBeanDao;
    }

    public PackageDishDetailBeanDao getPackageDishDetailBeanDao() {
        return packageDishDetailBeanDao;
    }

    public PracticeInfoBeanDao getPracticeInfoBeanDao() {
        return practiceInfoBeanDao;
    }

    public PracticeTypeBeanDao getPracticeTypeBeanDao() {
        return practiceTypeBeanDao;
    }

    public ProductMemoBeanDao getProductMemoBeanDao() {
        return productMemoBeanDao;
    }

    public ReasonInfoBeanDao getReasonInfoBeanDao() {
        return reasonInfoBeanDao;
    }

    public SpecInfoBeanDao getSpecInfoBeanDao() {
        return specInfoBeanDao;
    }

    public WarnProductBeanDao getWarnProductBeanDao() {
        return warnProductBeanDao;
    }

    public HandworkDetailsBeanDao getHandworkDetailsBeanDao() {
        return handworkDetailsBeanDao;
    }

    public MemberInfoBeanDao getMemberInfoBeanDao() {
        return memberInfoBeanDao;
    }

    public MemberTypeBeanDao getMemberTypeBeanDao() {
        return memberTypeBeanDao;
    }

    public PayWayBeanDao getPayWayBeanDao() {
        return payWayBeanDao;
    }

    public TakeOutAddressBeanDao getTakeOutAddressBeanDao() {
        return takeOutAddressBeanDao;
    }

    public PrintDishBeanDao getPrintDishBeanDao() {
        return printDishBeanDao;
    }

    public PrintInfoBeanDao getPrintInfoBeanDao() {
        return printInfoBeanDao;
    }

    public PrintLogBeanDao getPrintLogBeanDao() {
        return printLogBeanDao;
    }

    public FullCutInfoBeanDao getFullCutInfoBeanDao() {
        return fullCutInfoBeanDao;
    }

    public ProductPresentMasterBeanDao getProductPresentMasterBeanDao() {
        return productPresentMasterBeanDao;
    }

    public ProductPromotionDetailBeanDao getProductPromotionDetailBeanDao() {
        return productPromotionDetailBeanDao;
    }

    public SpecPriceBeanDao getSpecPriceBeanDao() {
        return specPriceBeanDao;
    }

    public SysParamsBeanDao getSysParamsBeanDao() {
        return sysParamsBeanDao;
    }

    public SysTypeDscBeanDao getSysTypeDscBeanDao() {
        return sysTypeDscBeanDao;
    }

    /**
     * Returns the DAO for Sysparms, which is separate from the one getSysParamsBeanDao returns for
     * SysParamsBean.
     */
    public SysparmsDao getSysparmsDao() {
        return sysparmsDao;
    }

    public TableInfoBeanDao getTableInfoBeanDao() {
        return tableInfoBeanDao;
    }

    /**
     * Last of the getters. Like the others, it never returns null after the constructor has
     * finished, because every DAO field is final and assigned a newly constructed object there.
     */
    public TableTypeBeanDao getTableTypeBeanDao() {
        return tableTypeBeanDao;
    }

}
