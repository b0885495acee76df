/*
 * Exercises the mindb classes against the test SQL server, with the app's saved address pointed at
 * it before each test. The calls report through a ResultInterface callback that may fire later.
 * answer() turns that callback into "ok" or the failure message by polling, and query() reads one
 * value straight from the server to check what was written. The tests cover daily bill numbering,
 * argument checks on moving a bill to another table, deleting an open bill only when it has no
 * dishes, and reuse of the cached connection.
 */
package com.meldedex.mindb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.meldedex.AppTestBase;
import com.meldedex.commonbean.dobean.TsaleBillnoBean;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.DateUtils;
import com.meldedex.util.ServerSqlUtil;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The shop PC's SQL Server (its H2 stand-in) through the mindb classes, on the address the app has set. */
public class MiniDbTest extends AppTestBase {

    @Before
    public void shopServerAddress() {
        // Set before every test so that the mindb calls and ServerSqlUtil reach the test server on
        // its current port.
        SharedPreferencesUtils.put("LOCAL_CONNECT_IP", "127.0.0.1");
        SharedPreferencesUtils.put("LOCAL_CONNECT_PORT", String.valueOf(servers.sql.getPort()));
    }

    /**
     * Any success is recorded as "ok" whatever its arguments; a failure records its message, which
     * the tests compare with the expected text.
     */
    private static String answer(Consumer<ResultInterface> call) {
        AtomicReference<String> answer = new AtomicReference<>();
        call.accept(new ResultInterface() {
            public void success(Object... objects) {
                answer.set("ok");
            }

            public void fail(String msg) {
                answer.set(msg);
            }
        });
        waitFor("answer", () -> answer.get() != null);
        return answer.get();
    }

    private static String query(String sql) throws Exception {
        try (Statement st = servers.sql.connection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            // Returns the first column of the first row, or null when no row matched, which the
            // deletion check relies on.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Saves a bill-number record for machine 7 and checks that the number stored in the table
     * equals the BOITEBILLNO preference. It then returns that stored number.
     */
    private static String saveBillno(int billno) throws Exception {
        TsaleBillnoBean sp = new TsaleBillnoBean();
        sp.sid = sp.spid = 1;
        sp.machid = 7;
        sp.billno = billno;
        sp.wdate = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        assertEquals("ok", answer(r -> SaleBillnoMiniDB.saveBillno(sp, r)));
        assertEquals(SharedPreferencesUtils.get("BOITEBILLNO", ""), query("select billno from t_sale_billno where machid=7"));
        return query("select billno from t_sale_billno where machid=7");
    }

    @Test
    public void billNumbersStartAtOneGoOnThroughTheDayAndRestartNextDay() throws Exception {
        // The first save stores 1 whatever number is passed; a second save on the same day stores
        // the number passed plus one, so 5 gives 6.
        assertEquals("1", saveBillno(5));
        assertEquals("6", saveBillno(5));
        // Backdating the row makes the next save count as a new day, so 6 restarts at 1.
        servers.sql.connection().createStatement().execute("update t_sale_billno set wdate='2020-01-01 10:00:00'");
        assertEquals("1", saveBillno(6));
        // The restart updated machine 7's row instead of adding one.
        assertEquals("1", query("select count(*) from t_sale_billno"));
    }

    @Test
    public void tableMoveRefusesAMissingTable() {
        assertEquals("桌台唯一标识不能为空", answer(r -> SaleMasterMiniDB.updateSQLTableID(0L, "A1", 1L, r)));
        assertEquals("桌台号不能为空", answer(r -> SaleMasterMiniDB.updateSQLTableID(3L, "", 1L, r)));
    }

    @Test
    public void anOpenBillIsDeletedOnlyWithoutDishes() throws Exception {
        Statement st = servers.sql.connection().createStatement();
        st.execute("insert into t_sale_master (id, sid, tableno) values (101, 1, 'A1'), (102, 1, 'A2')");
        st.execute("insert into t_sale_detail (masterid, name) values (101, '水煮鱼')");
        // Bill 101 has a detail row and bill 102 has none; neither delete returns anything, so the
        // test polls until 102 is gone.
        SaleMasterMiniDB.deleteFromSqlserverInId(101L);
        SaleMasterMiniDB.deleteFromSqlserverInId(102L);
        waitFor("bill 102 deleted", () -> {
            try {
                return query("select id from t_sale_master where id=102") == null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The short idle gives the 101 delete time to have run too, so 101 still being there shows
        // the delete was refused rather than still pending.
        idle(300);
        assertEquals("101", query("select id from t_sale_master where id=101"));
    }

    @Test
    public void theConnectionIsKeptAndReplacedOnceDead() throws Exception {
        Connection first = ServerSqlUtil.getSQLConnection();
        // While the connection is open, getSQLConnection hands back the same object; after it is
        // closed, the next call opens a new one.
        assertSame(first, ServerSqlUtil.getSQLConnection());
        first.close();
        Connection next = ServerSqlUtil.getSQLConnection();
        assertNotSame(first, next);
        assertFalse(next.isClosed());
    }
}
