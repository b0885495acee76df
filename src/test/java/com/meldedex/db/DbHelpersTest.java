/*
 * Exercises the db helpers on goods, categories, parameter tables, pay ways, tables, handwork
 * details, print logs and sale masters. Each test writes through a helper and reads back through
 * the same helper or straight through the DAO session, so the checks show what the helper kept,
 * replaced, dropped or flagged. The store ids are set to 1 in preferences before each test, and
 * rows of another store are added where a lookup's store scope is checked.
 */
package com.meldedex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.handwork.HandworkDetailsBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.bean.sys.Sysparms;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The local SQLite store (Robolectric's native SQLite) through the db helpers, as downloads and screens call them. */
@RunWith(RobolectricTestRunner.class)
public class DbHelpersTest {

    @Before
    public void store() {
        SharedPreferencesUtils.put("STOREID", "1");
        SharedPreferencesUtils.put("PARENTSTOREID", "1");
    }

    /**
     * Builds a goods row of store 1. Status and stopflag are the fields the download keeps or
     * purges by.
     */
    private static GoodsBean goods(long id, String name, String status, int stopflag) {
        GoodsBean g = new GoodsBean();
        g.id = id;
        g.spid = 1;
        g.name = name;
        g.status = status;
        g.stopflag = stopflag;
        return g;
    }

    /**
     * Each entry is the id joined to the name, sorted so load order does not matter.
     */
    private static List<String> goodsNames() {
        List<String> names = new ArrayList<>();
        for (GoodsBean g : DbManager.getDaoSession().getGoodsBeanDao().loadAll()) names.add(g.id + g.name);
        Collections.sort(names);
        return names;
    }

    @Test
    public void downloadedGoodsAreUpsertedByIdAndStoppedOnesPurged() throws Exception {
        GoodsDaoHelper.modifyProduct(Arrays.asList(goods(1, "鱼", "1", 0), goods(2, "茶", "1", 0), goods(3, "饭", "1", 0)), true);
        assertEquals(Arrays.asList("1鱼", "2茶", "3饭"), goodsNames());
        // A download also stamps update_product_info_time.
        assertNotEquals("", SharedPreferencesUtils.get("update_product_info_time", ""));

        GoodsDaoHelper.modifyProduct(Arrays.asList(goods(1, "水煮鱼", "1", 0), goods(2, "茶", "0", 0), goods(3, "饭", "1", 1)), true);
        // Same ids update in place: 1 is renamed, while 2 with status "0" and 3 with stopflag 1
        // are removed, leaving only "1水煮鱼".
        assertEquals(Collections.singletonList("1水煮鱼"), goodsNames());
    }

    @Test
    public void categoriesAreClearedBeforeSaving() throws Exception {
        CategoryBeanHelper.modifyProduct(Arrays.asList(new CategoryBean(1L, 1, "热菜", 1, 1), new CategoryBean(2L, 1, "凉菜", 2, 1)), true);
        CategoryBeanHelper.modifyProduct(Collections.singletonList(new CategoryBean(3L, 1, "饮料", 1, 1)), true);
        // A second save replaces the whole table instead of merging, so only 饮料 remains.
        assertEquals(1, CategoryBeanHelper.queryAll().size());
        assertEquals("饮料", CategoryBeanHelper.queryAll().get(0).name);

        CategoryBeanHelper.modifyProduct(new ArrayList<>(), true);
        // An empty download clears all categories too.
        assertTrue(CategoryBeanHelper.queryAll().isEmpty());
    }

    @Test
    public void parameterTablesStampTheTimesTheirDownloadsSend() throws Exception {
        // GetSysDataUtils sends update_parameter_time with t_parameter and update_sysparms_time with sysparms
        SysParamsBeanHelper.modifyProduct(Collections.singletonList(new SysParamsBean(7L, 1, 1, "T", "C1", "v", 0, 0, "", 0)), true);
        assertNotEquals("", SharedPreferencesUtils.get("update_parameter_time", ""));
        // Each download stamps only its own time key, so saving t_parameter leaves
        // update_sysparms_time empty.
        assertEquals("", SharedPreferencesUtils.get("update_sysparms_time", ""));

        SysParmsHelper.modifyProduct(Collections.singletonList(new Sysparms(1, "K", "v", "")), true);
        assertNotEquals("", SharedPreferencesUtils.get("update_sysparms_time", ""));
        assertEquals("v", SysParamsBeanHelper.getParamsValues("1", "1", "C1"));
        // The same code under a first argument of "2" instead of "1" finds no row and gives "".
        assertEquals("", SysParamsBeanHelper.getParamsValues("2", "1", "C1"));
    }

    @Test
    public void localParametersAreReadAndUpdatedPerStore() {
        SharedPreferencesUtils.put("STOREID", "");
        SysParmsHelper.updateSysParams(Arrays.asList(new Sysparms(0, "STOREID", "5", ""), new Sysparms(5, "PRINTNUM", "1", "")));
        assertEquals("5", SysParmsHelper.getStoreId());
        // With STOREID blank in preferences, getStoreId reads 5 from the sid 0 row and writes it
        // back to preferences.
        assertEquals("5", SharedPreferencesUtils.get("STOREID", ""));
        // getSysParamVal finds nothing for PRINTNUM stored under store 5, although getSysparmsVal
        // with store 5 reads it below.
        assertEquals("", SysParmsHelper.getSysParamVal("PRINTNUM"));

        // Updating a key that has no row returns false.
        assertFalse(SysParmsHelper.updateSysparmByKey("NOKEY", "2"));
        assertTrue(SysParmsHelper.updateSysparmByKey("PRINTNUM", "2"));
        assertEquals("2", SysParmsHelper.getSysparmsVal("PRINTNUM", "5"));
    }

    @Test
    public void lookupsKeepToActiveRowsOfTheStore() throws Exception {
        PaywayBeanHelper.insertMore(Arrays.asList(
                new PayWayBean(5L, 1, "01", "现金", 1, 0, 0, 0, 0, 0, 0, 1),
                new PayWayBean(6L, 1, "02", "卡", 1, 0, 1, 0, 0, 0, 0, 1),
                new PayWayBean(7L, 2, "03", "券", 1, 0, 0, 0, 0, 0, 0, 1)));
        assertEquals(5, PaywayBeanHelper.getPayWayID("01"));
        assertEquals(0, PaywayBeanHelper.getPayWayID("02"));
        // Only 01 is found, id 5. 02 differs from it in one flag, and 03 belongs to store 2, so
        // both give 0.
        assertEquals(0, PaywayBeanHelper.getPayWayID("03"));

        List<TableInfoBean> tables = new ArrayList<>();
        // Each entry is id, code, typeid and stopflag. Id 5 goes to store 2.
        for (String[] t : new String[][]{{"1", "10", "1", "0"}, {"2", "2", "1", "0"}, {"3", "1", "2", "0"}, {"4", "3", "1", "1"}, {"5", "4", "2", "0"}}) {
            TableInfoBean table = new TableInfoBean();
            table.id = Long.parseLong(t[0]);
            table.code = t[1];
            table.sid = "5".equals(t[0]) ? 2 : 1;
            table.typeid = Integer.parseInt(t[2]);
            table.stopflag = Integer.parseInt(t[3]);
            tables.add(table);
        }
        TableInfoBeanHelper.updatePromotionSend(tables);
        List<String> codes = new ArrayList<>();
        for (TableInfoBean t : TableInfoBeanHelper.getTableInfoBeanByTableId("-1", "-1")) codes.add(t.code);
        // "-1", "-1" yields store 1's active tables 1 to 3, ordered by code as numbers: 1, 2, 10
        // rather than the string order 1, 10, 2. Stopped table 4 and store-2 table 5 are left out.
        assertEquals(Arrays.asList("1", "2", "10"), codes);
        // The first argument 1 keeps typeid 1: tables 1 and 2, since table 4 is stopped.
        assertEquals(2, TableInfoBeanHelper.getTableInfoBeanByTableId("1", "-1").size());
    }

    @Test
    public void rowsAreFlaggedWhenSavedPrintedOrUploaded() {
        HandDetailsBeanHelper.saveHandWorkDetail(new HandworkDetailsBean(null, 3, 1, 10));
        HandDetailsBeanHelper.saveHandWorkDetail(new HandworkDetailsBean(null, 3, 2, 30));
        List<HandworkDetailsBean> details = DbManager.getDaoSession().getHandworkDetailsBeanDao().loadAll();
        assertEquals(1, details.size());
        // Two saves under the same key 3 leave one row, with count 2.
        assertEquals(2, details.get(0).count);

        PrintLogBean log = new PrintLogBean();
        log.id = 9L;
        log.sid = log.spid = 1;
        PrintLogBeanHelper.insertOne(log);
        assertEquals(1, PrintLogBeanHelper.getLogNotPrint().size());
        PrintLogBeanHelper.updateflag(2, "9");
        assertTrue(PrintLogBeanHelper.getLogNotPrint().isEmpty());
        // Flag 2 drops the log from the not-printed list but keeps it in the full list. Flag 1
        // drops it from both.
        assertEquals(1, PrintLogBeanHelper.getAllPrintLog().size());
        PrintLogBeanHelper.updateflag(1, "9");
        assertTrue(PrintLogBeanHelper.getAllPrintLog().isEmpty());

        SaleMasterBean master = new SaleMasterBean();
        master.id = 4L;
        master.sid = master.spid = 1;
        SaleMasterBeanHelper.insertOne(master);
        assertEquals(1, SaleMasterBeanHelper.getAddPayment("0").size());
        SaleMasterBeanHelper.updatePaymentState("4");
        // An inserted master is listed as unpaid until updatePaymentState marks it.
        assertTrue(SaleMasterBeanHelper.getAddPayment("0").isEmpty());
        SaleMasterBean otherStore = new SaleMasterBean();
        otherStore.id = 5L;
        otherStore.sid = 2;
        otherStore.spid = 1;
        SaleMasterBeanHelper.insertOne(otherStore);
        // A master of store 2 is listed too, so this lookup is not limited to store 1.
        assertEquals(1, SaleMasterBeanHelper.getAddPayment("0").size());
        SaleMasterBeanHelper.updatePaymentState("5");
        assertTrue(SaleMasterBeanHelper.getAddPayment("0").isEmpty());
    }
}
