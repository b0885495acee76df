/*
 * Drives the handover (交班) upload from HandWorkActivity against the cloud tables in servers.cloud
 * and checks what arrives and what is flagged as sent locally. The first test logs in, waits for
 * the download, fills the local database with unsent sales and payments, print logs, a new goods
 * row and a changed parameter, and then taps 交班. It then checks the cloud tables and polls the
 * local rows until their upload flags change. The second test starts the application's own table
 * upload directly and waits only for the print log's flag.
 */
package com.meldedex.ui.handover.activity;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.meldedex.AppTestBase;
import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.dao.DaoSession;
import com.meldedex.dao.SaleMasterBeanDao;
import com.meldedex.db.DbManager;
import com.meldedex.util.DateUtils;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HandWorkActivityTest extends AppTestBase {

    /** 交班 uploads the unsent sales in pages of 20, then the handover, print logs, added goods and changed parameters. */
    @Test
    public void handoverUploadsSalesAndTheLocalTables() {
        // Building MainActivity from the login's next Intent starts the download, and the download
        // is treated as finished once CASHIER_AUTHORITY is no longer empty.
        Robolectric.buildActivity(MainActivity.class, login(openLogin(), "1001", "123456")).setup();
        waitFor("the download", () -> !SharedPreferencesUtils.getString("CASHIER_AUTHORITY", "").isEmpty());
        DaoSession db = DbManager.getDaoSession();
        // Twenty-one sales of 10 each is one more than a page of 20, so the sales go up as 20 + 1.
        // The handover's amt is then 21 × 10 = 210.
        for (int i = 1; i <= 21; i++) {
            SaleMasterBean sale = new SaleMasterBean();
            sale.sid = sale.spid = 1;
            sale.billno = "1001-001-240101-" + (1000 + i);
            sale.cashier = "1001";
            sale.rramt = sale.amt = 10;
            sale.paymachno = "001";
            sale.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
            db.getSaleMasterBeanDao().insert(sale);
            PaymentBean pay = new PaymentBean();
            // sale.id is set by the insert above, so each payment can only be built after its sale
            // is saved.
            pay.masterid = sale.id.intValue();
            pay.payid = 1;
            pay.payname = "现金";
            pay.payamt = pay.rramt = 10;
            db.getPaymentBeanDao().insert(pay);
        }
        // Both print logs carry status 1 and the same bill number, and both are expected in the
        // cloud's t_print_log.
        for (int i = 1; i <= 2; i++) {
            PrintLogBean log = new PrintLogBean();
            log.sid = log.spid = log.status = 1;
            log.billno = "1001-001-240101-1001";
            log.printmsg = "厨打" + i;
            db.getPrintLogBeanDao().insert(log);
        }
        GoodsBean goods = new GoodsBean();
        goods.setId(2001L);
        goods.setSpid(1);
        goods.setCode("2001");
        goods.setName("新菜");
        // Flag 1 on the new goods and flag 3 on parameter 1 queue them for upload. Both flags are
        // expected to drop to 0 once the cloud replies.
        goods.setAppupdateflag(1);
        db.getGoodsBeanDao().insert(goods);
        SysParamsBean param = db.getSysParamsBeanDao().load(1L);
        param.setName("1");
        param.setAppupdateflag(3);
        db.getSysParamsBeanDao().update(param);

        HandWorkActivity handover = Robolectric.buildActivity(HandWorkActivity.class).setup().get();
        handover.findViewById(R.id.hangTextView).performClick();
        waitFor("the handover's upload", () -> ShadowToast.showedToast("完成交班，即将退出本页面"));
        // Once the completion toast is shown, every sale and payment is already on the cloud and
        // no local sale still has Upflag 0.
        assertEquals(21, servers.cloud.table("t_sale_master").size());
        assertEquals(21, servers.cloud.table("t_sale_payway").size());
        assertEquals(0, db.getSaleMasterBeanDao().queryBuilder().where(SaleMasterBeanDao.Properties.Upflag.eq(0)).count());
        waitFor("the uploads' replies", () -> {
            // clear() empties the session's cached entities. Without it, loadAll and load would
            // return the objects cached before the upload's replies changed the rows, and the wait
            // would never end.
            db.clear();
            return db.getHandworkBeanDao().loadAll().get(0).getUpflag() == 1 && db.getPrintLogBeanDao().loadAll().get(1).getUpflag() == 1
                    && db.getGoodsBeanDao().load(2001L).getAppupdateflag() == 0 && db.getSysParamsBeanDao().load(1L).getAppupdateflag() == 0
                    && ShadowToast.showedToast("上传成功");
        });
        JSONArray handovers = servers.cloud.table("t_handover_master");
        assertEquals(1, handovers.size());
        assertEquals(210, handovers.getJSONObject(0).getIntValue("amt"));
        assertEquals(2, servers.cloud.table("t_print_log").size());
        // The new goods row is expected at index 14 of the cloud's product table.
        assertEquals("新菜", servers.cloud.table("t_product_info").getJSONObject(14).getString("name"));
        assertEquals("1", servers.cloud.table("t_parameter").getJSONObject(0).getString("name"));
    }

    /** The app's own table upload sends the unsent print logs. */
    @Test
    public void appTableUploadSendsThePrintLogs() {
        login(openLogin(), "1001", "123456");
        DaoSession db = DbManager.getDaoSession();
        PrintLogBean log = new PrintLogBean();
        log.sid = log.spid = log.status = 1;
        log.billno = "1001-001-240101-1001";
        log.printmsg = "厨打";
        db.getPrintLogBeanDao().insert(log);
        // Only the print log's flag is checked, which is enough to show that this upload includes
        // the unsent print logs.
        YCYApplication.getInstance().AddGoodsUpload();
        waitFor("the print log uploaded", () -> {
            db.clear();
            return db.getPrintLogBeanDao().loadAll().get(0).getUpflag() == 1;
        });
    }
}
