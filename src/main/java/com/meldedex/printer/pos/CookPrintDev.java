/*
 * Sends a kitchen ticket to each configured network printer and stores a print log for the bill
 * items that printer handled. CookPrint pings each printer, copies its settings into finals and
 * starts one thread per printer. Each thread picks its orders, calls PosPrintTicket.PrintCookText,
 * passes the result to getSavePrintLogList, and reports the printer's list position through
 * InitAllDataInter. On a split printer the orders are only those whose goods type id appears among
 * the printer's dish bindings; otherwise they are the whole bill.
 */
package com.meldedex.printer.pos;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.meldedex.bean.print.PrintDishBean;
import com.meldedex.bean.print.PrintInfoBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.PrintLogBeanHelper;
import com.meldedex.util.DLLog;
import com.meldedex.util.LogUtils;
import com.meldedex.util.PingUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印调用时的--支持每种菜品的打印
 */
public class CookPrintDev {
    private Context context;
    private Activity mActivity;
    private String appModel;

    public CookPrintDev(Context context, Activity activity) {
        this.context = context;
        this.mActivity = activity;
        // Read once when the instance is built, from the "mode_choice" preference, with "1" when
        // it is not set.
        appModel = SharedPreferencesUtils.getString("mode_choice", "1");
    }

    /**
     * 每台打印机在单独的线程中打印厨打单，完成后回调打印机序号
     */
    public void CookPrint(final List<PrintInfoBean> printInfoList, final ArrayList<BillOrder> billOrder2,
                          final ArrayList<PrintLogBean> printLogInfos, final List<PrintDishBean> printDishBeanList, final String tableNo,
                          final String billno, final String memo, final InitAllDataInter m) {
        // The lock covers only the loop that starts the threads, so two calls on the same instance
        // start their threads one after the other, while the printing itself runs outside the
        // lock.
        synchronized (this) {
            boolean isNetFlag = true;
            // With no printers the method shows a message and returns before any thread starts, so
            // the callback is never called.
            if (printInfoList == null || printInfoList.size() <= 0) {
                Toast.makeText(mActivity, "没有设置打印机，请联系技术人员", Toast.LENGTH_LONG).show();
                return;
            }
            for (int i = 0; i < printInfoList.size(); i++) {
                PrintInfoBean printInfoBean = printInfoList.get(i);
                String printId = printInfoBean.getId() + "".trim();
                final int printid = Integer.parseInt(printId);
                final String ip = printInfoBean.getIp();
                final String printerName = printInfoBean.getName();
                // A failed ping only shows a message; the loop goes on and the print thread for
                // this printer is still started.
                boolean ping = PingUtils.pingIpAddress(ip);
                if (!ping) {
                    // The toast is posted to the UI thread because the ping result may be handled
                    // away from it.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessage(mActivity, "名称为【" + printerName + "】连接网口打印失败,请检查!");
                        }
                    });
                    if (isNetFlag && StringUtils.isEmpty(ip)) {
                        isNetFlag = false;
                    }
                }
                final int port = Integer.valueOf(printInfoBean.getPort()).intValue();
                final int printType = printInfoBean.getPrinttype();
                final int pageType = printInfoBean.getPagetype();
                final int printTimes = printInfoBean.getPrinttimes();
                final int freecount = printInfoBean.getFreecount();
                final String printhead = printInfoBean.getPrinttitle();
                final int cut = printInfoBean.getCut();
                final int printWay = printInfoBean.getPrintway();
                final int pagecharnum = printInfoBean.getPagecharnum();
                final int beeptimes = printInfoBean.getBeeptimes();
                final int beeptimelen = printInfoBean.getBeeptimelen();
                final String statuscmd = printInfoBean.getStatuscmd();
                LogUtils.v("+++++++++厨打菜品的打印头++++++++++" + printhead);
                // The loop position is copied into a final so each thread reports its own
                // printer's position, not the loop's last value.
                final int index = i;
                // Each printer prints on its own thread, so this method returns before any ticket
                // is printed and the callbacks can arrive in any order.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DLLog.e("进入网口打印", "billno:" + billno);
                        try {
                            // Print type 3 splits the bill: this printer gets only the items bound
                            // to it.
                            if (printType == 3) {// 菜品分单
                                LogUtils.v("+++++++++走到菜品分单的次数++++++++++" + printWay);
                                ArrayList<String> printdeviceList = getCookDevideBill(printid, printDishBeanList);
                                if (printdeviceList != null && printdeviceList.size() > 0) {
                                    ArrayList<BillOrder> tempOrder = new ArrayList<BillOrder>();
                                    // Each binding id is matched against the goods type id, so an
                                    // id listed twice adds the same orders twice.
                                    for (int i = 0; i < printdeviceList.size(); i++) {
                                        int typeid = Integer.valueOf(printdeviceList.get(i));
                                        for (BillOrder billOrder : billOrder2) {
                                            if (billOrder.goods.getTypeid() == typeid) {
                                                tempOrder.add(billOrder);
                                            }
                                        }
                                    }
                                    LogUtils.v("+++++++++走到菜品分单OrderList++++++++++" + tempOrder.size());
                                    LogUtils.v("+++++++++OrderList.size++++++++++" + tempOrder.size());
                                    // When no order matches, nothing is printed or logged, yet the
                                    // callback below still fires.
                                    if (tempOrder.size() > 0) {
                                        boolean isFinished = PosPrintTicket.PrintCookText(mActivity, ip, port,
                                                tableNo + "", printType, billno, tempOrder, printTimes, freecount,
                                                printhead, cut, memo, printWay, pageType, pagecharnum, beeptimes,
                                                beeptimelen, statuscmd);
                                        getSavePrintLogList(printLogInfos, tempOrder, isFinished, printid, tableNo);
                                    }
                                } else {//当没有绑定商品分类的时候打印全部商品
                                    boolean isFinished = PosPrintTicket.PrintCookText(mActivity, ip, port, tableNo + "",
                                            printType, billno, billOrder2, printTimes, freecount, printhead, cut,
                                            memo, printWay, pageType, pagecharnum, beeptimes, beeptimelen, statuscmd);
                                    getSavePrintLogList(printLogInfos, billOrder2, isFinished, printid, tableNo);
                                }
                            } else {
                                boolean isFinished = PosPrintTicket.PrintCookText(mActivity, ip, port, tableNo + "",
                                        printType, billno, billOrder2, printTimes, freecount, printhead, cut, memo,
                                        printWay, pageType, pagecharnum, beeptimes, beeptimelen, statuscmd);
                                getSavePrintLogList(printLogInfos, billOrder2, isFinished, printid, tableNo);
                            }
                            // Reached only when printing and logging finish without throwing; on
                            // an exception this printer's position is never reported.
                            m.InitataBack(index);
                            LogUtils.i("--------厨打结束返回---------");
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.v("++++++++++厨打异常++++++++++++" + e);
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Callback for CookPrint: InitataBack gets the finished printer's position in printInfoList;
     * failPing is not called by the code here.
     */
    public static interface InitAllDataInter {
        public void InitataBack(int index);

        public void failPing();
    }

    /**
     * Returns the product ids, as strings, of the dish bindings whose printer id equals printid,
     * in list order. The result is an empty list when none match.
     */
    public ArrayList<String> getCookDevideBill(int printid, List<PrintDishBean> list) {
        ArrayList<String> cooklist = new ArrayList<String>();// 厨打的type
        if (list.size() > 0) {
            for (PrintDishBean posPrintDishBean : list) {
                if (posPrintDishBean.printerid == printid) {
                    cooklist.add(posPrintDishBean.getProductid() + "");
                }
            }
        }
        return cooklist;
    }

    /**
     * 获取打印的日志记录
     *
     * @param list      日志信息
     * @param result    是否成功
     * @param printerid 传递过来打印机id
     */
    public void getSavePrintLogList(ArrayList<PrintLogBean> list, ArrayList<BillOrder> billOrder, boolean result,
                                    int printerid, String tableno) {
        // Each printer works on its own copies: the printerid, tableno and status writes below
        // leave the caller's beans intact.
        LogUtils.v("+++++++++++拿到厨打日志的记录++++++++++" + list.size());
        ArrayList<PrintLogBean> list1 = new ArrayList<PrintLogBean>();
        for (PrintLogBean logBean : list) {
            list1.add(logBean.objectClone());
        }
        ArrayList<Integer> positionList = new ArrayList<Integer>();
        for (int i = 0; i < list1.size(); i++) {
            boolean isOrderExists = false;
            PrintLogBean bean = list1.get(i);
            int suitflag = bean.suitFlag;
            int productid = bean.productid;
            int positionFlag = bean.positionFlag;
            int mainSuitFlag = bean.mainSuitFlag;
            // A set-meal row is checked only when it is the main dish; its side rows stay until
            // the pass below.
            if (suitflag == 1) {
                if (mainSuitFlag == 1) {
                    for (int j = 0; j < billOrder.size(); j++) {
                        int orderid = Integer.parseInt(billOrder.get(j).goods.getId() + "");
                        if (productid == orderid) {
                            isOrderExists = true;
                            break;
                        }
                    }
                    // A main dish missing from the orders is dropped and its position flag kept,
                    // so that its side rows can be dropped later.
                    if (!isOrderExists) {
                        positionList.add(positionFlag);
                        list1.remove(i);
                        // Stepping back after a removal makes the next pass read the row that
                        // moved into index i.
                        i--;
                    }
                }
            } else {
                // An ordinary row is kept only when its product id equals the goods id of some
                // order in this printer's list.
                for (int j = 0; j < billOrder.size(); j++) {
                    int orderid = Integer.parseInt(billOrder.get(j).goods.getId() + "");
                    if (productid == orderid) {
                        isOrderExists = true;
                        break;
                    }
                }
                if (!isOrderExists) {
                    list1.remove(i);
                    i--;
                }
            }
        }
        // 移除已被删除的套餐主菜所属的全部记录
        if (positionList.size() > 0) {
            // For example, with main dish A and side B sharing position flag 5 and only dish C
            // ordered, the first pass drops A and records 5, and this pass drops B, so only C is
            // logged.
            for (int n = 0; n < positionList.size(); n++) {
                Integer flag = positionList.get(n);
                for (int m = 0; m < list1.size(); m++) {
                    int positionFlag = list1.get(m).positionFlag;
                    if (flag == positionFlag) {
                        list1.remove(m);
                        m--;
                    }
                }
            }
        }
        // Every kept row gets this printer's id and the table number, and status 1 or 0 from the
        // print result, before all rows are inserted together.
        if (list1.size() > 0) {
            for (PrintLogBean printLogBean : list1) {
                printLogBean.printerid = printerid;
                printLogBean.tableno = tableno;
                if (result) {
                    printLogBean.status = 1;
                } else {
                    printLogBean.status = 0;
                }
            }
            PrintLogBeanHelper.insertMore(list1);
        }
    }

}
