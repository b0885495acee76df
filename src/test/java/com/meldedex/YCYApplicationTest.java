/*
 * Checks YCYApplication's ticket numbering and how its settings getters choose between shared
 * preferences and the local parameter table.
 */
package com.meldedex;

import static org.junit.Assert.assertEquals;

import com.meldedex.bean.Ticket;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.sys.Sysparms;
import com.meldedex.db.SaleMasterBeanHelper;
import com.meldedex.db.SysParmsHelper;
import com.meldedex.util.DateUtils;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class YCYApplicationTest {
    private final YCYApplication app = YCYApplication.getInstance();

    /**
     * Seeds user code 01, BILLNOMAX 3, the last local bill number and machine 003, then asks the
     * app for the next ticket.
     */
    private Ticket ticketAfter(String lastLocalBillNo) {
        SysParmsHelper.updateSysParams("0", "USERCODE", "01");
        SysParmsHelper.updateSysParams("0", "BILLNOMAX", "3");
        SysParmsHelper.updateSysParams("0", "LAST_LOCALBILLNO", lastLocalBillNo);
        SharedPreferencesUtils.put("MACHNO", "003");
        return app.genNextTicket();
    }

    @Test
    public void ticketNumbersGoOnThroughTheDaySkippingTakenOnes() {
        String today = DateUtils.getTimeStamp("yyMMdd");
        Ticket ticket = ticketAfter("01003" + today + "0007");
        // Worked case: the last number 01003 + today + 0007 yields serial 0008. The source form is
        // user code, machine, date and a four-digit serial run together. The shown form puts
        // dashes between them.
        assertEquals("01003" + today + "0008", ticket.sourceTicket);
        assertEquals("01-003-" + today + "-0008", ticket.showTicket);

        SaleMasterBean bill = new SaleMasterBean();
        bill.id = 1L;
        bill.billno = "01-003-" + today + "-0009";
        SaleMasterBeanHelper.insertOne(bill);
        // A saved bill already holding serial 0009 makes the next ticket skip to 0010.
        assertEquals("01-003-" + today + "-0010", app.genNextTicket().showTicket);
    }

    @Test
    public void ticketNumbersRestartOnANewDay() {
        // Yesterday is now minus 86 400 000 ms. A last serial of 0042 from that date restarts at
        // 0001 today.
        String yesterday = new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        assertEquals("01-003-" + DateUtils.getTimeStamp("yyMMdd") + "-0001", ticketAfter("01003" + yesterday + "0042").showTicket);
    }

    @Test
    public void settingsFallBackToTheParameterTableWhenBlank() {
        Map<String, Supplier<String>> getters = new LinkedHashMap<>();
        getters.put("USERCODE", app::getCashier);
        getters.put("RECHARGEFLAG", app::getrechargeflag);
        getters.put("PAYFLAG", app::getpayflag);
        getters.put("DSCRTFLAG", app::getdscrtflag);
        getters.put("STORESTOPFLAG", app::getstoreStopflag);
        for (Map.Entry<String, Supplier<String>> g : getters.entrySet()) {
            SysParmsHelper.updateSysParams(new Sysparms(0, g.getKey(), "7", "local_param"));
            // A blank preference falls back to the parameter row's 7. A non-blank 8 then wins over
            // the row.
            SharedPreferencesUtils.put(g.getKey(), "");
            assertEquals(g.getKey(), "7", g.getValue().get());
            SharedPreferencesUtils.put(g.getKey(), "8");
            assertEquals(g.getKey(), "8", g.getValue().get());
        }
    }
}
