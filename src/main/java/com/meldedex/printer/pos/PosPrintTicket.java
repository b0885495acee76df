/*
 * Builds kitchen tickets as an ordered list of printer command and GBK text byte arrays, then
 * writes that list over a socket to a network printer through Pos. Each PrintCookText overload
 * first drops non-printing items with getBillOrder and adds the init command. For each copy it
 * then appends a header (printBillNoInfo), dish rows (printDishInfo), a footer (printTotal) and a
 * beep command. With printWay 2 all dishes share one ticket, and with printWay 1 every dish gets
 * its own. Both overloads are static synchronized, so they share the class lock and only one
 * build-and-send runs at a time, and the connection is closed in finally.
 */
package com.meldedex.printer.pos;

import android.app.Activity;
import android.content.Context;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.util.DateUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.LogUtils;
import com.meldedex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PosPrintTicket {

    /**
     * Every text line is encoded with this charset, and addDetStr measures widths from the same
     * byte lengths, so changing it changes both the output and the padding.
     */
    private static String encoding = "GBK";

    /**
     * Command arrays are built once at class load and added to print lists by reference;
     * fontSize0Set returns text to normal size after the enlarged header lines.
     */
    private static byte[] fontSize0Set = PrinterCmdUtils.fontSizeSetBig(0);
    private static byte[] fontSize2Set = PrinterCmdUtils.fontSizeSetBig(2);
    private static byte[] fontSize3Set = PrinterCmdUtils.fontSizeSetBig(3);

    private static byte[] printCenter = PrinterCmdUtils.alignCenter();
    private static byte[] printLeft = PrinterCmdUtils.alignLeft();
    private static byte[] printRight = PrinterCmdUtils.alignRight();

    /**
     * Feed commands for one to four lines; printTotal appends line_4_wrap after every ticket
     * before any extra freecount feed.
     */
    private static byte[] line_1_wrap = PrinterCmdUtils.nextLine(1);

    private static byte[] line_2_wrap = PrinterCmdUtils.nextLine(2);

    private static byte[] line_3_wrap = PrinterCmdUtils.nextLine(3);

    private static byte[] line_4_wrap = PrinterCmdUtils.nextLine(4);

    // 打印切纸
    private static byte[] CUT_PAPER = PrinterCmdUtils.cutPaper();
    /**
     * PRINTER_INIT is always the first entry of a send list, so each job starts from the printer's
     * reset state.
     */
    private static byte[] PRINTER_INIT = PrinterCmdUtils.init_printer();

    /**
     * Status query written after the ticket; the Activity overload compares its reply string with
     * printCmd.
     */
    private static byte[] PRINTER_STATE = PrinterCmdUtils.getPrinterState(1);


    /**
     * 厨房分单打印，返回打印机状态是否与期望状态一致
     *
     * @param mActivity
     * @param ipAddress  ip地址
     * @param Port       打印机端口号
     * @param tableNO    台号
     * @param printType  打印类型（未使用）
     * @param billNo     单号
     * @param printcount 打印份数
     * @param freecount  走纸
     * @param printName  打印抬头
     * @param cut        自动剪纸
     * @param remarks    备注
     * @param printWay   1：一菜一单，2：一桌一单
     * @param pageType   纸张类型
     * @param printCmd   期望的打印机状态
     */
    public synchronized static boolean PrintCookText(final Activity mActivity, String ipAddress, int Port, String tableNO,
                                                     int printType, String billNo, List<BillOrder> billOrder,
                                                     int printcount, int freecount, String printName, int cut, String remarks,
                                                     int printWay, int pageType, int pageCharNum, int beepTimes, int beepTimeLen, String printCmd) {
        // getBillOrder removes items with printflag 0 from the caller's list itself; if none
        // remain, the method returns false without opening a connection.
        billOrder = getBillOrder(billOrder);
        if (billOrder.size() > 0) {
            Pos tep = null;
            try {
                boolean isPrintSuccess = false;
                List<byte[]> printList = new ArrayList<>();
                // The connection is opened before the ticket is built; the whole ticket is
                // assembled in memory and written afterwards in one pass.
                tep = new Pos(ipAddress, Port, "GBK");
                printList.add(PRINTER_INIT);
                // All copies go into the same list. With printcount 0 or a printWay other than 1
                // or 2, only the init command is sent.
                for (int i = 0; i < printcount; i++) {
                    if (printWay == 2) {
                        //一台一单
                        LogUtils.v("+++++++++走到一桌一单中+++++++++");
                        printBillNoInfo(billNo, billOrder, printName, remarks, tableNO,
                                pageType, printList, pageCharNum);
                        double totalNumber = 0;
                        for (int z = 0; z < billOrder.size(); z++) {

                            // The running sum is passed in and returned. If one item fails,
                            // printDishInfo returns 0, so the sum restarts from zero for the
                            // following items.
                            totalNumber = printDishInfo(billOrder, z, totalNumber,
                                    printWay, pageType, printList, pageCharNum);
                        }
                        isPrintSuccess = printTotal(freecount, cut, isPrintSuccess,
                                totalNumber, printWay, pageType, printList, pageCharNum);
                        beepDetails(printList, beepTimes, beepTimeLen);
                    } else if (printWay == 1) {
                        //一菜一单
                        LogUtils.v("+++++++++走到一菜一单中+++++++++");
                        // Each dish gets its own header and footer and starts its count at 0;
                        // printTotal prints no total line for printWay 1, so that count never
                        // appears on paper.
                        for (int z = 0; z < billOrder.size(); z++) {
                            printBillNoInfo(billNo, billOrder, printName, remarks, tableNO,
                                    pageType, printList, pageCharNum);
                            isPrintSuccess = printTotal(freecount, cut, isPrintSuccess,
                                    printDishInfo(billOrder, z, 0, printWay, pageType, printList,
                                            pageCharNum), printWay, pageType, printList, pageCharNum);
                            beepDetails(printList, beepTimes, beepTimeLen);
                        }
                    }
                }
                // If the socket dropped while the ticket was being built, a new connection to the
                // same address is opened once before writing.
                if (!tep.isSocketConnect()) {
                    tep = new Pos(ipAddress, Port, "GBK");
                }
                if (tep != null) {
                    int size = printList.size();
                    for (int i = 0; i < size; i++) {
                        byte[] temp = printList.get(i);
                        // Each chunk is flushed right after it is written, so command and text
                        // bytes leave in list order.
                        tep.getSocketOut().write(temp);
                        tep.getSocketOut().flush();
                        LogUtils.i("菜品分单打印了+" + i + "次");
                    }
                    LogUtils.i("菜品分单打印结束");
                }
                // The reply must equal printCmd exactly to return true; any exception while
                // writing or reading also yields false.
                String PrinterState = tep.getPrinterState(PRINTER_STATE);
                if (PrinterState.equals(printCmd)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (tep != null) {
                    // The socket is closed even after a return from the try block; the new empty
                    // list only fills the helper's parameter.
                    clolsePrintStream(tep, new ArrayList<byte[]>());
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 厨房分单打印，连接成功并发送完毕即返回true
     *
     * @param context
     * @param ipAddress  ip地址
     * @param Port       打印机端口号
     * @param tableNO    台号
     * @param printType  打印类型（未使用）
     * @param billNo     单号
     * @param printcount 打印份数
     * @param freecount  走纸
     * @param printName  打印抬头
     * @param cut        自动剪纸
     * @param remarks    备注
     * @param printWay   1：一菜一单，2：一桌一单
     * @param pageType   纸张类型
     * @param printCmd   期望的打印机状态（未参与判断）
     */
    public synchronized static boolean PrintCookText(final Context context, String ipAddress, int Port, String tableNO,
                                                     int printType, String billNo, List<BillOrder> billOrder,
                                                     int printcount, int freecount, String printName, int cut, String remarks,
                                                     int printWay, int pageType, int pageCharNum, int beepTimes, int beepTimeLen, String printCmd) {
        billOrder = getBillOrder(billOrder);
        boolean isPrintSuccess = false;
        if (billOrder.size() > 0) {
            Pos tep = null;
            try {
                List<byte[]> printList = new ArrayList<>();
                tep = new Pos(ipAddress, Port, "GBK");
                printList.add(PRINTER_INIT);
                for (int i = 0; i < printcount; i++) {
                    if (printWay == 2) {
                        //一台一单
                        LogUtils.v("+++++++++走到一桌一单中+++++++++");
                        printBillNoInfo(billNo, billOrder, printName, remarks, tableNO,
                                pageType, printList, pageCharNum);
                        double totalNumber = 0;
                        for (int z = 0; z < billOrder.size(); z++) {

                            totalNumber = printDishInfo(billOrder, z, totalNumber,
                                    printWay, pageType, printList, pageCharNum);
                        }
                        isPrintSuccess = printTotal(freecount, cut, isPrintSuccess,
                                totalNumber, printWay, pageType, printList, pageCharNum);
                        beepDetails(printList, beepTimes, beepTimeLen);
                    } else if (printWay == 1) {
                        //一菜一单
                        LogUtils.v("+++++++++走到一菜一单中+++++++++");
                        for (int z = 0; z < billOrder.size(); z++) {
                            printBillNoInfo(billNo, billOrder, printName, remarks, tableNO,
                                    pageType, printList, pageCharNum);
                            isPrintSuccess = printTotal(freecount, cut, isPrintSuccess,
                                    printDishInfo(billOrder, z, 0, printWay, pageType, printList,
                                            pageCharNum), printWay, pageType, printList, pageCharNum);
                            beepDetails(printList, beepTimes, beepTimeLen);
                        }
                    }
                }
                // This overload does not reconnect: a closed socket returns false with nothing
                // written.
                boolean isSocketConnect = tep.isSocketConnect();
                if (isSocketConnect) {
                    int size = printList.size();
                    for (int i = 0; i < size; i++) {
                        byte[] temp = printList.get(i);
                        tep.getSocketOut().write(temp);
                        LogUtils.i("菜品分单打印了+" + i + "次");
                    }
                    // The status reply is read but not compared, so once every chunk is written
                    // without an exception the result is true whatever printCmd holds.
                    tep.getPrinterState(PRINTER_STATE);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (tep != null) {
                    clolsePrintStream(tep, new ArrayList<byte[]>());
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 打印单号信息
     *
     * @param billNo 单号
     */
    private static void printBillNoInfo(String billNo, List<BillOrder> billOrder, String printName,
                                        String remarks, String tableNO, int pageType,
                                        List<byte[]> printList, int pageChamNum) {
        try {
            printList.add(printCenter); // 居中
            printList.add(fontSize2Set);
            // Only the first item decides the title: a negative quantity marks the ticket as a
            // return slip; otherwise printName is used, or the default title when it is blank.
            if (billOrder.size() > 0 && billOrder.get(0).num < 0) {
                printList.add("退菜单\n".getBytes(encoding));
            } else {
                if (StringUtils.isBlank(printName)) {
                    printList.add("厨打单\n".getBytes(encoding));
                } else {
                    printList.add((printName + "\n").getBytes(encoding));
                }
            }

            if (StringUtils.isNotBlank(remarks)) {
                printList.add(printLeft);
                printList.add(fontSize2Set);
                printList.add(("备注:" + remarks + "\n").getBytes(encoding));
            }

            // A table number of exactly "0" leaves out the table line.
            if (!"0".equals(tableNO)) {
                printList.add(printLeft); // 左对齐
                printList.add(fontSize3Set);
                printList.add(("台号:" + tableNO + "\n").getBytes(encoding));
            }

            // Font size and alignment are reset before the bill number, cashier and time lines, so
            // these print small even after the enlarged title.
            printList.add(printLeft); // 左对齐
            printList.add(fontSize0Set); // 恢复字体大小
            printList.add(("单号 ：" + billNo + "\n").getBytes(encoding));
            printList.add(("收银员 ：" + YCYApplication.getInstance().getCashier() + "\n").getBytes(encoding));
            // The time printed is when the ticket is built, not when the order was placed.
            printList.add(("时间 ：" + DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss") + "\n").getBytes(encoding));
            RowPrintNumLine(printList, pageChamNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印菜品信息，返回累计数量；出错时返回0
     */
    private static double printDishInfo(List<BillOrder> billOrder, int position, double TotalNumber, int printWay,
                                        int pagetype, List<byte[]> printList, int pageCharNum) {

        // The result starts from 0, not from TotalNumber, so the method returns 0 on failure
        // instead of the incoming sum.
        double totalNumber = 0;
        try {

            BillOrder temp = billOrder.get(position);
            printList.add(printLeft); // 左对齐
            printList.add(fontSize2Set);
            String mainDishName = temp.goods.getName();
            String unit = "";
            String amount = "";
            if (StringUtils.isBlank(temp.goods.getUnitname())) {
                unit = "份";
            } else {
                unit = temp.goods.getUnitname();
            }
            // With editnumflag 1 the quantity is formatted by GetNorNum.getNormalAmount; otherwise
            // it is truncated to an int, e.g. num 2.7 with a blank unit prints "2/份".
            if (temp.goods.editnumflag == 1) {
                amount = GetNorNum.getNormalAmount(temp.num, 1) + "/" + unit;
            } else {
                int num = (int) temp.num;
                amount = num + "/" + unit;
            }
            // Presentflag 1 adds [赠] and packflag 1 adds [打包]. On a whole-table ticket a 1-based
            // number comes first, so position 0 with both flags set gives "1.[赠][打包]name". Flag
            // values other than 0 or 1 get no prefix.
            if (temp.getPresentflag() == 1 && temp.goods.packflag == 1) {
                if (printWay == 2) {
                    mainDishName = (position + 1) + ".[赠][打包]" + mainDishName;
                } else {
                    mainDishName = "[赠][打包]" + mainDishName;
                }
            } else if (temp.getPresentflag() == 1 && temp.goods.packflag == 0) {
                if (printWay == 2) {
                    mainDishName = (position + 1) + ".[赠]" + mainDishName;
                } else {
                    mainDishName = "[赠]" + mainDishName;
                }
            } else if (temp.getPresentflag() == 0 && temp.goods.packflag == 1) {
                if (printWay == 2) {
                    mainDishName = (position + 1) + ".[打包]" + mainDishName;
                } else {
                    mainDishName = "[打包]" + mainDishName;
                }
            } else if (temp.getPresentflag() == 0 && temp.goods.packflag == 0) {
                if (printWay == 2) {
                    mainDishName = (position + 1) + "." + mainDishName;
                }
            }
            ArrayList<SalePracticeBean> practice = temp.getSalePracList();
            ArrayList<PackageDishDetailBean> packgDishDetailList = temp.getSuitDetailList();
            // The name is padded toward the right edge with the quantity, keeping at least the gap
            // of k = 3 used by addDetStr.
            printList.add((addDetStr(mainDishName, amount,
                    3, pageCharNum) + "\n").getBytes(encoding));
            // The main quantity is added as is, so return items with negative num reduce the sum.
            totalNumber = TotalNumber + temp.num;
            String tableSpace = PrinterCmdUtils.getTableSpace(1);
            // In the set-meal branch each component prints as "[套]name qty/份", with its quantity
            // truncated to an int and added to the sum. The practices whose productid matches that
            // component follow on an indented line.
            if (packgDishDetailList.size() > 0 && packgDishDetailList != null) {

                for (int j = 0; j < packgDishDetailList.size(); j++) {
                    PackageDishDetailBean detail = packgDishDetailList.get(j);
                    String suit = "[套]" + detail.name;
                    int qty = (int) detail.getQty();
                    totalNumber = totalNumber + qty;
                    printList.add((addDetStr(suit, qty + "/份", 3,
                            pageCharNum) + "\n").getBytes(encoding));
                    if (practice.size() > 0 && practice != null) {
                        String name = "";
                        for (int i = 0; i < practice.size(); i++) {
                            SalePracticeBean bean = practice.get(i);
                            if (detail.getProductid() == bean.getProductid()) {
                                // Each practice adds "memo(price)," and the last comma is cut off
                                // below, so two matches print as "A(price),B(price)".
                                name = name + bean.getMemoname() + "(" + bean.getPrice() + "),";
                            }
                        }
                        if (StringUtils.isNotBlank(name)) {
                            printList.add((tableSpace + name.substring(0, name.length()
                                    - 1) + "\n").getBytes(encoding));
                        }
                    }
                }
            } else {
                // 下面打印主菜的做法
                if (practice.size() > 0 && practice != null) {
                    String name = "";
                    for (int i = 0; i < practice.size(); i++) {
                        SalePracticeBean bean = practice.get(i);
                        name = name + bean.getMemoname() + "(" + bean.getPrice() + "),";
                    }
                    if (StringUtils.isNotBlank(name)) {
                        printList.add((tableSpace + name.substring(0, name.length()
                                - 1) + "\n").getBytes(encoding));
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Lines appended before the failure stay in printList even though 0 is returned.
            return 0;
        }
        return totalNumber;
    }

    /**
     * 去掉括号
     */
    public static String removeProductTag(String source) {
        // With no '(' the result is null, not the input; a null source throws at indexOf.
        int staus = 1;
        int beginIndex = source.indexOf('(');
        if (beginIndex == -1) {
            return null;
        }
        int endIndex = beginIndex + 1;
        do {
            // The depth starts at 1 at the '('. '[' raises it and ']' lowers it, and at 0 the text
            // from '(' through that ']' is cut, in every place it appears. Scanning then starts
            // again at the next '('. A '(' that no ']' closes ends the scan at the end of the text.
            if (endIndex >= source.length()) {
                break;
            }
            char c = source.charAt(endIndex);
            if (c == '[') {
                staus++;
            } else if (c == ']') {
                staus--;
            }
            endIndex++;
            // Example: "Rice(x]" has '(' at index 4; 'x' keeps depth 1 and ']' drops it to 0, so
            // "(x]" is cut, leaving "Rice", and indexOf returns -1, ending the loop.
            if (staus == 0) {
                String tag = source.substring(beginIndex, endIndex);
                source = source.replace(tag, "");
                beginIndex = source.indexOf('(');
                endIndex = beginIndex + 1;
                staus = 1;
            }
        } while (beginIndex != -1);
        return source;
    }

    /**
     * Returns leftStr, a space run from getTableSpace, then rightStr, sized so the pair fills
     * whole rows of pageCharNum half-width units.
     */
    private static String addDetStr(String leftStr, String rightStr,
                                    int k, int pageCharNum) {
        try {
            int spaceRow = 0, len = 0;
            // Widths are counted as twice the GBK byte length, so an ASCII character counts 2 and
            // a two-byte Chinese character counts 4; the result is halved later. Example:
            // pageCharNum 32, "Tea" (6) and "2/份" (8) give row 14 and len 17 ≤ 32, so spaceRow is
            // 18, halved to 9.
            len = leftStr.getBytes(encoding).length * 2 + rightStr.getBytes(encoding).length * 2 + k;
            int row = leftStr.getBytes(encoding).length * 2 + rightStr.getBytes(encoding).length * 2;
            // 按内容占用的行数补齐空格，超过三行则不补
            if (len <= pageCharNum) {
                spaceRow = pageCharNum - row;
            } else if (len <= pageCharNum * 2) {
                spaceRow = pageCharNum * 2 - row;
            } else if (len <= pageCharNum * 3) {
                spaceRow = pageCharNum * 3 - row;
            }
            spaceRow = spaceRow / 2;
            String space = PrinterCmdUtils.getTableSpace(spaceRow);
            return leftStr + space + rightStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An encoding failure gives an empty string, so the caller prints only a blank line.
        return "";

    }

    private static boolean printTotal(int freecount, int cut, boolean isPrintSuccess, double TotalNumber, int printWay
            , int pageType, List<byte[]> printList, int pageCharNum) {
        try {
            LogUtils.i("打印合计信息");
            printList.add(fontSize0Set);
            if (printWay == 2) {
                RowPrintNumLine(printList, pageCharNum);
                printList.add(printLeft);
                // The total line appears only on whole-table tickets: a dashed rule, then "合计:"
                // padded with pageCharNum - 8 spaces and the sum truncated to an int.
                String space = PrinterCmdUtils.getTableSpace(pageCharNum - 8);
                printList.add(("合计:" + space + (int) TotalNumber + "\n").getBytes(encoding));
            }
            printList.add(line_4_wrap);

            // The feed of freecount lines is added on top of the fixed four-line feed.
            if (freecount > 0) {
                printList.add(PrinterCmdUtils.nextLine(freecount));
            }
            // The cut command is added only when cut equals 1.
            if (cut == 1) {//自动切纸
                printList.add(CUT_PAPER);
            }
            // True once all footer commands are added; if an exception comes first, the incoming
            // value is returned instead.
            isPrintSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPrintSuccess;
    }

    /**
     * Closes the connection and clears the given list; any exception is only printed.
     */
    private static void clolsePrintStream(Pos tep, List<byte[]> printList) {
        try {
            tep.closeIOAndSocket();
            printList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the beep command after each ticket footer; beepTimes and beepTimeLen go unchanged to
     * PrinterCmdUtils.BeepTimes.
     */
    private static void beepDetails(List<byte[]> printList, int beepTimes, int beepTimeLen) {
        try {
            printList.add(PrinterCmdUtils.BeepTimes(beepTimes, beepTimeLen));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Draws a rule of pageCharNum dashes, e.g. 32 gives 32 '-' characters; zero or a negative
     * width adds nothing.
     */
    private static void RowPrintNumLine(List<byte[]> printList, int pageCharNum) {
        if (pageCharNum > 0) {
            try {
                String line = "";
                for (int i = 0; i < pageCharNum; i++) {
                    line = line + "-";
                }
                printList.add((line + "\n").getBytes(encoding));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates directly to Pos.getPosStatus with the given address.
     */
    public static String getPrinterStatus(String ip) {
        return Pos.getPosStatus(ip);
    }

    /**
     * Removes in place and returns the same list object. The index steps back after each removal
     * so the element that moved into that slot is checked too. For printflags [0,0,1], both
     * leading items are removed and one remains.
     */
    public static List<BillOrder> getBillOrder(List<BillOrder> billOrder) {
        for (int i = 0; i < billOrder.size(); i++) {
            if (billOrder.get(i).goods.getPrintflag() == 0) {
                billOrder.remove(i);
                i--;
            }
        }
        return billOrder;
    }


}
