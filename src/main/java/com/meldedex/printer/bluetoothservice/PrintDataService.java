/*
 * Formats sales receipts and cashier reconciliation slips as GB2312-encoded text lines and sends
 * them to a Bluetooth printer over an RFCOMM socket. Each instance is bound to one device address.
 * connect opens the socket, and the print methods write every byte array of a built page in list
 * order, then flush. The socket and output stream are static, so all instances share one live
 * connection, while the connected flag belongs to each instance. The receipt builder picks a 58 mm
 * or 80 mm layout from a stored preference and pads columns with getSpaceInfo, which counts GB2312
 * bytes, so a Chinese character fills two columns.
 */
package com.meldedex.printer.bluetoothservice;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;
import android.widget.Toast;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.commonbean.dobean.ItemBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.commonbean.dtobean.PaymentDetail;
import com.meldedex.db.MemberTypeBeanHelper;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * One instance per target printer address; instances differ only in device and flag, and all of
 * them share the static connection fields below.
 */
public class PrintDataService {


    /**
     * Alignment codes for fillStr, which tests only for CENTER and LEFT; any other int,
     * ALIGN_RIGHT included, pads on the left so the text ends up right-aligned.
     */
    public static final int ALIGN_LEFT = 11;
    public static final int ALIGN_CENTER = 12;
    public static final int ALIGN_RIGHT = 13;


    /**
     * Used only as the context and thread host for the toast shown when a connection attempt
     * fails.
     */
    private Activity mActivity = null;
    private String deviceAddress = null;// 连接的设备的地址

    /**
     * The default adapter is taken when the instance is created; it resolves the remote device and
     * cancels discovery after a successful connect.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // 获取固定的UUID
    private static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The socket and stream are static, so every instance shares them. Each connect() on any
     * instance closes the current pair before replacing it, and the static disconnect() closes
     * whichever pair is current.
     */
    private static BluetoothSocket bluetoothSocket = null;
    private static OutputStream outputStream = null;
    private BluetoothDevice device = null;// 获取远程蓝牙设备
    /**
     * Per-instance flag, set true only after a successful connect and never cleared in this class,
     * not even by disconnect; the print methods always test it together with the shared stream.
     */
    private boolean isConnection = false;// 记录连接状态

    /**
     * Resolves the device at once, so an address that getRemoteDevice rejects as malformed throws
     * from this constructor; no connection is opened until connect or a print method runs.
     */
    public PrintDataService(Activity mActivity, String deviceAddress) {
        this.mActivity = mActivity;
        this.deviceAddress = deviceAddress;
        device = bluetoothAdapter.getRemoteDevice(this.deviceAddress);// 获取远程蓝牙设备
    }

    // 获取蓝牙设备名字
    public String getDeviceName() {
        // Returns whatever the platform reports for the paired device's name, which can be null
        // when the name is not yet known.
        return device.getName();
    }

    /**
     * Opens the shared connection to this instance's device and replaces any connection already
     * open; failures are logged and shown as a toast, never thrown to the caller.
     */
    public void connect() {

        // Once this instance has connected, later calls reuse the shared stream without
        // reconnecting while that stream is still set.
        if (isConnection && outputStream != null) {
            return;
        }

        BluetoothSocket socket = null;
        try {
            // Gets an RFCOMM socket on channel 1 by calling createRfcommSocket through reflection,
            // not by a service UUID; a failed lookup or invoke lands in the catch below like a
            // failed connect.
            socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(device, 1);
            // Closes the previously shared socket and stream, whichever instance opened them,
            // before the new socket takes their place, so at most one connection is kept open.
            disconnect();
            bluetoothSocket = socket;
            // Blocks until the link is up or throws IOException; the stream is fetched only after
            // this returns.
            bluetoothSocket.connect();// 尝试连接
            outputStream = bluetoothSocket.getOutputStream();
            // Set only after the stream exists, so a failed attempt leaves the flag false and the
            // next print call goes down the reconnect path again.
            isConnection = true;
            // Stops any ongoing device scan once the link is established.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Closes only the socket made in this call; if the failure came after the assignment
            // above, the shared socket field still refers to it until the next disconnect clears
            // it.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            LogUtils.v("++++++++打印时蓝牙连接失败+++++++++" + e);

            // The toast is posted through runOnUiThread, so it shows on the UI thread whichever
            // thread called connect.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "蓝牙连接失败,请检查!", Toast.LENGTH_LONG).show();
                }
            });
        }

        LogUtils.v("++++++++打印时蓝牙连接成功+++++++++");
    }

    /**
     * Closes whichever of the shared static socket and stream is set, then clears both.
     */
    public static void disconnect() {// 断开连接；
        System.out.println("断开蓝牙设备连接");
        try {
            if (bluetoothSocket != null) {
                // The socket is closed before its stream; an IOException from either one skips the
                // remaining close, but both fields are still cleared below.
                bluetoothSocket.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With the stream cleared, every instance's next print call takes its reconnect branch,
        // since the direct-write path needs a non-null stream.
        bluetoothSocket = null;
        outputStream = null;
    }


    /**
     * 打印数据
     *
     * @param billno       单号
     * @param billMoney    合计
     * @param getMoney     收款
     * @param returnMoney  找零
     * @param memberinfo   会员
     * @param takeoutName  外送姓名
     * @param takeoutPhone 外送电话
     * @param takeoutAddr  外送地址
     * @param attachs      附加输出明细
     */
    public void PrintData(String billno, String billMoney, String srcAmount, String getMoney, String returnMoney, MemberInfoBean memberinfo, String takeoutName, String takeoutPhone, String takeoutAddr, String[] attachs, List<BillOrder> orders, List<PaymentDetail> details, List<SaleDetailBean> saleDetailList, String billTime, List<PaymentBean> payways, boolean ispreprint, String payUrl, String tableno,boolean isTableOrder) {

        // Writes straight to the shared stream when this instance has connected and the stream is
        // still set; otherwise it calls connect first and then builds and writes the same page.
        if (isConnection && outputStream != null) {
            System.out.println("开始打印！！");
            try {
                List<byte[]> msglist = this.getPrintPage(billno, billMoney, srcAmount, getMoney, returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders, details, saleDetailList, billTime, payways, ispreprint, payUrl,tableno,isTableOrder);
                // Each array is one encoded line or block, so writing them in list order
                // reproduces the layout top to bottom.
                for (int i = 0; i < msglist.size(); i++) {
                    byte[] byteArray = msglist.get(i);
                    outputStream.write(byteArray);//数据打印
                }
                outputStream.flush();
            } catch (Exception e) {
                // Exceptions from building or writing are printed and not rethrown; the caller
                // gets no return value or signal either way.
                e.printStackTrace();
            }
        } else {
            // connect returns normally whether or not it succeeded, so the loop below either sends
            // the page or throws into the catch.
            connect();
            try {
                List<byte[]> msglist = this.getPrintPage(billno, billMoney, srcAmount, getMoney, returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders, details, saleDetailList, billTime, payways, ispreprint, payUrl,tableno,isTableOrder);
                for (int i = 0; i < msglist.size(); i++) {
                    byte[] byteArray = msglist.get(i);
                    outputStream.write(byteArray);//数据打印
                }
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打印收银统计
     */
    public void PrintBluetToothCashCheck(String storename, String userid, String cashierchecktime,
                                         String firsttime, String lasttime, int cash_number, double cash_amount,
                                         int bank_number, double bank_amount, int weixin_number, double weixin_amount,
                                         int zhifubao_number, double zhifubao_amount, int valuecard_number, double valuecard_amount,
                                         int other_number, double other_amount, int returnmoney_number, double returnmoney_amount,
                                         int order_number, double order_amount, int reject_number, double reject_amount,
                                         double recharge_total_amount, double recharge_cash_amount, double recharge_bank_amount,
                                         double recharge_weixin_amount, double recharge_zhifubao_amount, double recharge_other_amount,
                                         List<SaleDetailBean> dishTotalList, List<ItemBean> cateList) {
        // Same connect-then-write flow as PrintData, but it always builds the 58 mm slip through
        // getBlueToothmsg, whatever the paper-width preference holds.
        if (isConnection && outputStream != null) {
            System.out.println("开始打印！");
            try {
                List<byte[]> msglist = PrintDataService.getBlueToothmsg(storename, userid, cashierchecktime, firsttime, lasttime, cash_number, cash_amount,
                        bank_number, bank_amount, weixin_number, weixin_amount, zhifubao_number, zhifubao_amount,
                        valuecard_number, valuecard_amount, other_number, other_amount, returnmoney_number, returnmoney_amount,
                        order_number, order_amount, reject_number, reject_amount, recharge_total_amount, recharge_cash_amount,
                        recharge_bank_amount, recharge_weixin_amount, recharge_zhifubao_amount, recharge_other_amount, dishTotalList, cateList);
                for (int i = 0; i < msglist.size(); i++) {
                    byte[] byteArray = msglist.get(i);
                    outputStream.write(byteArray);//数据打印
                }
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            connect();
            try {

                List<byte[]> msglist = PrintDataService.getBlueToothmsg(storename, userid, cashierchecktime, firsttime, lasttime, cash_number, cash_amount,
                        bank_number, bank_amount, weixin_number, weixin_amount, zhifubao_number, zhifubao_amount,
                        valuecard_number, valuecard_amount, other_number, other_amount, returnmoney_number, returnmoney_amount,
                        order_number, order_amount, reject_number, reject_amount, recharge_total_amount, recharge_cash_amount,
                        recharge_bank_amount, recharge_weixin_amount, recharge_zhifubao_amount, recharge_other_amount, dishTotalList, cateList);
                for (int i = 0; i < msglist.size(); i++) {
                    byte[] byteArray = msglist.get(i);
                    outputStream.write(byteArray);//数据打印
                }
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 组合打印收银统计报表数据
     */
    public static List<byte[]> getBlueToothmsg(String storename, String userid, String cashierchecktime,
                                                String firsttime, String lasttime, int cash_number, double cash_amount,
                                                int bank_number, double bank_amount, int weixin_number, double weixin_amount,
                                                int zhifubao_number, double zhifubao_amount, int valuecard_number, double valuecard_amount,
                                                int other_number, double other_amount, int returnmoney_number, double returnmoney_amount,
                                                int order_number, double order_amount, int reject_number, double reject_amount,
                                                double recharge_total_amount, double recharge_cash_amount, double recharge_bank_amount,
                                                double recharge_weixin_amount, double recharge_zhifubao_amount, double recharge_other_amount,
                                                List<SaleDetailBean> dishTotalList, List<ItemBean> cateList) {
        // Builds the 58 mm reconciliation slip, whose rules are 32 dashes wide; every line is
        // encoded on its own and ends in a newline.
        List<byte[]> datalist = new ArrayList();
        try {
            //把表头打印出来
            datalist.add("              收银对账\n".getBytes("gb2312"));
            datalist.add("--------------------------------\n".getBytes("gb2312"));
            //营业门店:XXXX
            datalist.add(("营业门店:" + storename + "\n").getBytes("gb2312"));
            //收银员:
            datalist.add(("收银员:" + userid + "\n").getBytes("gb2312"));
            //对账日期:
            datalist.add(("对账日期:" + cashierchecktime + "\n").getBytes("gb2312"));
            //首笔时间:
            datalist.add(("首笔时间:" + firsttime + "\n").getBytes("gb2312"));
            //末笔时间:
            datalist.add(("末笔时间:" + lasttime + "\n").getBytes("gb2312"));
            datalist.add("--------------------------------\n".getBytes("gb2312"));
            //现金:
            datalist.add("现金:\n".getBytes("gb2312"));

            //           笔数:xxxx       金额xxx
            datalist.add(("笔数:" + cash_number + "       金额" + cash_amount + "\n").getBytes("gb2312"));
            //银行卡:
            datalist.add("银行卡:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + bank_number + "       金额" + bank_amount + "\n").getBytes("gb2312"));
            //微信:
            datalist.add("微信:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + weixin_number + "       金额" + weixin_amount + "\n").getBytes("gb2312"));
            //支付宝:
            datalist.add("支付宝:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + zhifubao_number + "       金额" + zhifubao_amount + "\n").getBytes("gb2312"));
            //储值卡:
            datalist.add("储值卡:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + valuecard_number + "       金额" + valuecard_amount + "\n").getBytes("gb2312"));
            //其他支付:
            datalist.add("其他支付:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + other_number + "       金额" + other_amount + "\n").getBytes("gb2312"));
            //支出找零:
            datalist.add("支出找零:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + returnmoney_number + "       金额" + returnmoney_amount + "\n").getBytes("gb2312"));
            //订单总计:
            datalist.add("订单总计:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + order_number + "       金额" + order_amount + "\n").getBytes("gb2312"));

            // The dish table appears only for a non-null, non-empty list; each row is a 17-byte
            // name column, a 13-byte quantity column, then the amount.
            if (dishTotalList != null && dishTotalList.size() > 0) {
                datalist.add("--------------------------------\n".getBytes("gb2312"));
                datalist.add("菜品名称    菜品数量   菜品金额\r\n".getBytes("gb2312"));
                for (SaleDetailBean bean : dishTotalList) {
                    String name = bean.getName();
                    // Cutting to 10 characters first keeps the trim loop short: ten Chinese
                    // characters are 20 bytes, and the loop then drops two of them to reach 16
                    // bytes.
                    if (name.length() > 10) {
                        name = name.substring(0, 10);
                    }
                    // The condition holds exactly while the name is 17 bytes or longer, because
                    // getSpaceInfo then returns an empty string; each pass drops the last
                    // character.
                    while (getSpaceInfo(name, 17, "gb2312").length() == 0) {
                        name = name.substring(0, name.length() - 1);
                    }
                    // Name column is 17 bytes. For example, "宫保鸡丁" is 8 bytes, so 9 spaces follow
                    // it. A longer name is first trimmed to at most 16 bytes, so at least one space
                    // follows it.
                    String cmd = getSpaceInfo(name, 17, "gb2312");
                    // Quantity column is 13 bytes measured on the quantity's printed text; for
                    // example, text "2.0" is 3 bytes, so 10 spaces come before the amount.
                    String cmd3 = getSpaceInfo("" + bean.getQty(), 13, "gb2312");


                    datalist.add((name + cmd + bean.getQty() + cmd3 + bean.getRramt() + "\r\n").getBytes("gb2312"));
                }
                datalist.add("--------------------------------\n".getBytes("gb2312"));
            }

            // The category table repeats the dish-table rules, with the same 10-character cut,
            // byte trim and column widths, using the item name, number and total.
            if (cateList != null && cateList.size() > 0) {
                datalist.add("--------------------------------\n".getBytes("gb2312"));
                datalist.add("类别名称    类别数量   类别金额\r\n".getBytes("gb2312"));
                for (ItemBean bean : cateList) {
                    String name = bean.getItem_name();
                    if (name.length() > 10) {
                        name = name.substring(0, 10);
                    }
                    while (getSpaceInfo(name, 17, "gb2312").length() == 0) {
                        name = name.substring(0, name.length() - 1);
                    }
                    String cmd = getSpaceInfo(name, 17, "gb2312");
                    String cmd3 = getSpaceInfo("" + bean.getItem_number(), 13, "gb2312");

                    datalist.add((name + cmd + bean.getItem_number() + cmd3 + bean.getItem_total() + "\r\n").getBytes("gb2312"));
                }
                datalist.add("--------------------------------\n".getBytes("gb2312"));

            }

            // With zero refunds it prints fixed wording and ignores reject_amount; otherwise the
            // count and amount print as they were passed.
            if (reject_number == 0) {
                //退款笔数:xxxxxx
                datalist.add(("退款笔数:无退款订单！\n").getBytes("gb2312"));
                //退款金额：
                datalist.add(("退款金额：退款金额为0.00！\n").getBytes("gb2312"));
            } else {
                //退款笔数:xxxxxx
                datalist.add(("退款笔数:" + reject_number + "\n").getBytes("gb2312"));
                //退款金额：
                datalist.add(("退款金额:" + reject_amount + "\n").getBytes("gb2312"));
            }
        } catch (Exception e) {
            // Any exception, such as a null dish name reaching length(), stops building here, and
            // the lines added so far are still returned and printed.
            e.printStackTrace();
        }
        return datalist;
    }

    /**
     * 获取80毫米的打印数据
     */
    public static List<byte[]> get80BlueToothmsg(String storename, String userid, String cashierchecktime,
                                                 String firsttime, String lasttime, int cash_number, double cash_amount,
                                                 int bank_number, double bank_amount, int weixin_number, double weixin_amount,
                                                 int zhifubao_number, double zhifubao_amount, int valuecard_number, double valuecard_amount,
                                                 int other_number, double other_amount, int returnmoney_number, double returnmoney_amount,
                                                 int order_number, double order_amount, int reject_number, double reject_amount,
                                                 double recharge_total_amount, double recharge_cash_amount, double recharge_bank_amount,
                                                 double recharge_weixin_amount, double recharge_zhifubao_amount, double recharge_other_amount,
                                                 List<SaleDetailBean> dishTotalList, List<ItemBean> cateList) {
        // Builds the 80 mm version of the same slip: rules are 41 dashes, the gap before each
        // amount is 11 spaces, and table columns are 22 and 18 bytes wide.
        List<byte[]> datalist = new ArrayList();
        try {
            //把表头打印出来
            datalist.add("                       收银对账\n".getBytes("gb2312"));
            datalist.add("-----------------------------------------\n".getBytes("gb2312"));
            //营业门店:XXXX
            datalist.add(("营业门店:" + storename + "\n").getBytes("gb2312"));
            //收银员:
            datalist.add(("收银员:" + userid + "\n").getBytes("gb2312"));
            //对账日期:
            datalist.add(("对账日期:" + cashierchecktime + "\n").getBytes("gb2312"));
            //首笔时间:
            datalist.add(("首笔时间:" + firsttime + "\n").getBytes("gb2312"));
            //末笔时间:
            datalist.add(("末笔时间:" + lasttime + "\n").getBytes("gb2312"));
            datalist.add("-----------------------------------------\n".getBytes("gb2312"));
            //现金:
            datalist.add("现金:\n".getBytes("gb2312"));
            //           笔数:xxxx       金额xxx
            datalist.add(("笔数:" + cash_number + "           金额" + cash_amount + "\n").getBytes("gb2312"));
            //银行卡:
            datalist.add("银行卡:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + bank_number + "           金额" + bank_amount + "\n").getBytes("gb2312"));
            //微信:
            datalist.add("微信:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + weixin_number + "           金额" + weixin_amount + "\n").getBytes("gb2312"));
            //支付宝:
            datalist.add("支付宝:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + zhifubao_number + "           金额" + zhifubao_amount + "\n").getBytes("gb2312"));
            //储值卡:
            datalist.add("储值卡:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + valuecard_number + "           金额" + valuecard_amount + "\n").getBytes("gb2312"));
            //其他支付:
            datalist.add("其他支付:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + other_number + "           金额" + other_amount + "\n").getBytes("gb2312"));
            //支出找零:
            datalist.add("支出找零:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + returnmoney_number + "           金额" + returnmoney_amount + "\n").getBytes("gb2312"));
            //订单总计:
            datalist.add("订单总计:\n".getBytes("gb2312"));
            datalist.add(("笔数:" + order_number + "           金额" + order_amount + "\n").getBytes("gb2312"));
            if (dishTotalList != null && dishTotalList.size() > 0) {
                datalist.add("-----------------------------------------\n".getBytes("gb2312"));
                datalist.add("菜品名称        菜品数量       菜品金额\r\n".getBytes("gb2312"));
                for (SaleDetailBean bean : dishTotalList) {
                    String name = bean.getName();
                    // Only the 15-character cut applies here, with no byte trim; a name of 22
                    // bytes or more, such as fifteen Chinese characters at 30 bytes, gets no
                    // padding, and the quantity follows it directly.
                    if (name.length() > 15) {
                        name = name.substring(0, 15);
                    }
                    String cmd = getSpaceInfo(name, 22, "gb2312");
                    // Quantity column is 18 bytes; quantity text "2.0" gets 15 spaces before the
                    // amount.
                    String cmd3 = getSpaceInfo("" + bean.getQty(), 18, "gb2312");
                    datalist.add((name + cmd + bean.getQty() + cmd3 + bean.getRramt() + "\r\n").getBytes("gb2312"));
                }
                datalist.add("-----------------------------------------\n".getBytes("gb2312"));
            }
            if (cateList != null && cateList.size() > 0) {
                datalist.add("-----------------------------------------\n".getBytes("gb2312"));
                datalist.add("类别名称        类别数量       类别金额\r\n".getBytes("gb2312"));
                for (ItemBean bean : cateList) {
                    String name = bean.getItem_name();
                    if (name.length() > 15) {
                        name = name.substring(0, 15);
                    }
                    String cmd = getSpaceInfo(name, 22, "gb2312");
                    String cmd3 = getSpaceInfo("" + bean.getItem_number(), 18, "gb2312");
                    datalist.add((name + cmd + bean.getItem_number() + cmd3 + bean.getItem_total() + "\r\n").getBytes("gb2312"));
                }
                datalist.add("-----------------------------------------\n".getBytes("gb2312"));
            }
            if (reject_number == 0) {
                //退款笔数:xxxxxx
                datalist.add(("退款笔数:无退款订单！\n").getBytes("gb2312"));
                //退款金额：
                datalist.add(("退款金额：退款金额为0.00！\n").getBytes("gb2312"));
            } else {
                //退款笔数:xxxxxx
                datalist.add(("退款笔数:" + reject_number + "\n").getBytes("gb2312"));
                //退款金额：
                datalist.add(("退款金额:" + reject_amount + "\n").getBytes("gb2312"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datalist;
    }


    /**
     * Builds the payment breakdown that follows the receipt label: each kept entry adds a newline,
     * two spaces, the name, a gap chosen by name length and the amount. Null entries and null
     * names are skipped, and an empty name matches no branch and adds nothing. If nothing is kept,
     * the result is empty and the callers fall back to getMoney.
     */
    private String getPayDetail(List<PaymentBean> payways){
        String payamts = "";
        for(PaymentBean payway : payways) {
            if (payway == null || payway.getPayname()==null) {
                continue;
            }
            // Spacing depends on name length in characters. Two Chinese characters (4 bytes) plus
            // 6 spaces, and three (6 bytes) plus 4 spaces, both reach 10 columns, so the amounts
            // line up. Names longer than 3 characters get only 2 spaces. One-character names get
            // 8 spaces.
            if (payway.getPayname().length() == 3) {
                payamts += ("\n  " + payway.getPayname() + "    " + payway.getPayamt());
            } else if (payway.getPayname().length() == 2) {
                payamts +=( "\n  " + payway.getPayname() + "      " + payway.getPayamt());
            } else if (payway.getPayname().length() > 3) {
                payamts +=( "\n  " + payway.getPayname() + "  " + payway.getPayamt());
            } else if (payway.getPayname().length() == 1) {
                payamts +=( "\n  " + payway.getPayname() + "        " + payway.getPayamt());
            }
        }
        return payamts;
    }

    /**
     * 组合打印数据
     */
    public List<byte[]> getPrintPage(String billno, String billMoney, String srcAmount, String getMoney, String returnMoney, MemberInfoBean memberinfo, String takeoutName, String takeoutPhone, String takeoutAddr, String[] attachs, List<BillOrder> orders, List<PaymentDetail> details, List<SaleDetailBean> saleDetailList, String billTime, List<PaymentBean> payways, boolean ispreprint, String payUrl, String tableno,boolean isTableOrder) {
        // Only the exact stored value "80" selects the wide layout; the default "58" and any other
        // value use the 58 mm builder.
        String printchar = SharedPreferencesUtils.getString("PRINTCHARNUMBER", "58");
        if (printchar.equals("80")) {
            return this.getPrintPage80(billno, billMoney, srcAmount, getMoney, returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders, details,saleDetailList,billTime,payways,ispreprint,payUrl,tableno,isTableOrder);
        } else {
            return this.getPrintPageOld(billno, billMoney, srcAmount, getMoney, returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders, details,saleDetailList,billTime,payways,ispreprint,payUrl,tableno,isTableOrder);
        }
    }

    /**
     * Builds the 58 mm receipt from top to bottom: heading, rule, time, table and bill number,
     * cashier, item rows, total, payments, change, an optional member block and a footer.
     */
    public List<byte[]> getPrintPageOld(String billno, String billMoney, String srcAmount, String getMoney, String returnMoney, MemberInfoBean memberinfo, String takeoutName, String takeoutPhone, String takeoutAddr, String[] attachs, List<BillOrder> orders, List<PaymentDetail> details, List<SaleDetailBean> saleDetailList, String billTime, List<PaymentBean> payways, boolean ispreprint, String payUrl, String tableno,boolean isTableOrder) {


        List<byte[]> datalist = new ArrayList();
        try {

            // A non-blank title preference replaces the table-order and settlement headings, but
            // not the pre-print or takeout ones, which are chosen before it is checked.
            String PRINT_TITLE = SharedPreferencesUtils.getString("PRINT_TITLE", "");
            YCYApplication.getInstance().getStoreName();
            // The parent store id, empty if not stored, is the key for looking up the member type
            // further down.
            String mstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
            //把表头打印出来

            if (ispreprint) {
                // The pre-print heading wins over every other heading, even when takeout details
                // are given.
                datalist.add("        ***预打小票***\n".getBytes("gb2312"));
            } else {
                // Any non-null takeoutName, even an empty string, selects the takeout heading.
                if (takeoutName == null) {
                    if(StringUtils.isNotBlank(PRINT_TITLE)) {
                        datalist.add(("              " + PRINT_TITLE + "\n").getBytes("gb2312"));
                    }else if (isTableOrder) {
                        datalist.add(("              " + "台单" + "\n").getBytes("gb2312"));
                    } else {
                        datalist.add(("              " + "结算单" + "\n").getBytes("gb2312"));
                    }
                } else {
                    datalist.add(("              " + "外送单" + "\n").getBytes("gb2312"));
                }
            }


            datalist.add("--------------------------------\n".getBytes("gb2312"));

            // Stamps the moment the page is built, formatted for the default locale.
            datalist.add((new Date().toLocaleString() + "\n").getBytes("gb2312"));
            //台号和流水单号
            datalist.add(("台号:" + tableno + "\n").getBytes("gb2312"));
            datalist.add(("单号:" + billno + "\n").getBytes("gb2312"));
            datalist.add(("收银员:" + YCYApplication.getInstance().getCashier() + "\n").getBytes("gb2312"));
            datalist.add("--------------------------------\n".getBytes("gb2312"));

            //菜品            数量         价格           小计
            //.*************           *            *              *
            datalist.add("名称     数量     价格     小计\n".getBytes("gb2312"));
            datalist.add("\n".getBytes("gb2312"));
            if (orders != null) {
                for (int i = 0; i < orders.size(); i++) {
                    BillOrder order = orders.get(i);
                    // Each item takes two lines: number and name, then a line indented 13 spaces
                    // with quantity, unit price and line total. Quantity and price each sit in an
                    // 8-byte field, so quantity text "3" gets 7 spaces after it and price text
                    // "12.5" gets 4.
                    String cmd = getSpaceInfo("", 13, "gb2312");
                    String cmd1 = getSpaceInfo(order.num + "", 8, "gb2312");
                    String cmd2 = getSpaceInfo(order.goods.price1 + "", 8, "gb2312");

                    datalist.add(((i + 1) + "." + order.goods.name + "\n").getBytes("gb2312"));
                    datalist.add((cmd + order.num + cmd1 + order.goods.price1 + cmd2 + order.totalprice + "\n").getBytes("gb2312"));
                }
            }

            datalist.add(("--------------------------------\n").getBytes("gb2312"));
            datalist.add(("总金额:" + billMoney + "\n").getBytes("gb2312"));
            //总金额 <=> xxxxxx
            //收 款。。。。   <=> 刷卡 150.（应收)
            // 找零。
            if (payways != null){
                String paydetail = getPayDetail(payways);
                if (paydetail.length() > 0){
                    datalist.add(("收  款:" + paydetail + "\n").getBytes("gb2312"));
                } else {
                    datalist.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            } else if (StringUtils.isNotBlank(getMoney)) {
                datalist.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
            }

            // The change line is always printed, whatever the payment path.
            datalist.add(("找 零:" + returnMoney + "\n").getBytes("gb2312"));

            datalist.add(("--------------------------------\n").getBytes("gb2312"));

            // The member block needs both member info and a non-blank card number; the type line
            // appears only when the stored type lookup finds a match.
            if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
                MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(mstoreid, memberinfo.getTypeid() + "");
                datalist.add(("会员卡号:" + memberinfo.getCardno() + "\n").getBytes("gb2312"));
                datalist.add(("会员姓名:" + memberinfo.getCardname() + "\n").getBytes("gb2312"));
                if (memberTypeBean != null) {
                    datalist.add(("会员类别:" + memberTypeBean.getName() + "\n").getBytes("gb2312"));
                }
                // The balance line depends only on getMoney being non-null, not on any member
                // field.
                if (getMoney != null) {
                    datalist.add(("会员余额:" + memberinfo.getNowmoney() + "\n").getBytes("gb2312"));
                }
                datalist.add(("累计积分:" + memberinfo.getNowzf() + "\n").getBytes("gb2312"));
            }
            datalist.add(("--------------------------------\n").getBytes("gb2312"));
            // The footer has no newline of its own; the three newlines that follow end it and feed
            // blank paper out.
            datalist.add("             谢谢惠顾".getBytes("gb2312"));
            datalist.add(("\n\n\n".getBytes("gb2312")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return datalist;
    }

    /**
     * 80毫米打印数据
     */
    public List<byte[]> getPrintPage80(String billno, String billMoney, String srcAmount, String getMoney, String returnMoney, MemberInfoBean memberinfo, String takeoutName, String takeoutPhone, String takeoutAddr, String[] attachs, List<BillOrder> orders, List<PaymentDetail> details, List<SaleDetailBean> saleDetailList, String billTime, List<PaymentBean> payways, boolean ispreprint, String payUrl, String tableno,boolean isTableOrder) {


        // Builds the same receipt for 80 mm paper: 41-dash rules, headings indented further, and
        // item lines indented 14 spaces with 11-byte quantity and price fields.
        List<byte[]> datalist = new ArrayList();
        try {
            String PRINT_TITLE = SharedPreferencesUtils.getString("PRINT_TITLE", "");
            YCYApplication.getInstance().getStoreName();
            String mstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
            // 打印订单内容

            //把表头打印出来

            if (ispreprint) {
                datalist.add("                       ***预打小票***\n".getBytes("gb2312"));
            } else {
                if (takeoutName == null) {
                    if(StringUtils.isNotBlank(PRINT_TITLE)) {
                        // A custom title is indented 30 spaces, while the fixed headings below use
                        // 23.
                        datalist.add(("                              " + PRINT_TITLE + "\n").getBytes("gb2312"));
                    }else if (isTableOrder) {
                        datalist.add(("                       " + "台单" + "\n").getBytes("gb2312"));
                    } else {
                        datalist.add(("                       " + "结算单" + "\n").getBytes("gb2312"));
                    }
                } else {
                    datalist.add(("                       " + "外送单" + "\n").getBytes("gb2312"));
                }
            }

            datalist.add("-----------------------------------------\n".getBytes("gb2312"));

            datalist.add((new Date().toLocaleString() + "\n").getBytes("gb2312"));
            //台号和流水单号
            datalist.add(("台号:" + tableno + "\n").getBytes("gb2312"));
            datalist.add(("单号:" + billno + "\n").getBytes("gb2312"));
            datalist.add(("收银员:" + YCYApplication.getInstance().getCashier() + "\n").getBytes("gb2312"));
            datalist.add("-----------------------------------------\n".getBytes("gb2312"));

            datalist.add("名称          数量         价格         小计\n".getBytes("gb2312"));
            datalist.add("\n".getBytes("gb2312"));
            if (orders != null) {
                for (int i = 0; i < orders.size(); i++) {
                    BillOrder order = orders.get(i);
                    // With 11-byte fields, quantity text "3" gets 10 spaces after it and price
                    // text "12.5" gets 7.
                    String cmd = getSpaceInfo("", 14, "gb2312");
                    String cmd1 = getSpaceInfo(order.num + "", 11, "gb2312");
                    String cmd2 = getSpaceInfo(order.goods.price1 + "", 11, "gb2312");

                    datalist.add(((i + 1) + "." + order.goods.name + "\n").getBytes("gb2312"));
                    datalist.add((cmd + order.num + cmd1 + order.goods.price1 + cmd2 + order.totalprice + "\n").getBytes("gb2312"));
                }
            }

            datalist.add(("-----------------------------------------\n").getBytes("gb2312"));
            datalist.add(("总金额:" + billMoney + "\n").getBytes("gb2312"));
            //总金额 <=> xxxxxx
            //收 款。。。。   <=> 刷卡 150.（应收)
            // 找零。
            if (payways != null){
                String paydetail = getPayDetail(payways);
                if (paydetail.length() > 0){
                    datalist.add(("收  款:" + paydetail + "\n").getBytes("gb2312"));
                } else {
                    datalist.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            } else if (StringUtils.isNotBlank(getMoney)) {
                datalist.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
            }
            datalist.add(("找 零:" + returnMoney + "\n").getBytes("gb2312"));

            datalist.add(("-----------------------------------------\n").getBytes("gb2312"));
            if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
                MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(mstoreid, memberinfo.getTypeid() + "");
                datalist.add(("会员卡号:" + memberinfo.getCardno() + "\n").getBytes("gb2312"));
                datalist.add(("会员姓名:" + memberinfo.getCardname() + "\n").getBytes("gb2312"));
                if (memberTypeBean != null) {
                    datalist.add(("会员类别:" + memberTypeBean.getName() + "\n").getBytes("gb2312"));
                }
                if (getMoney != null) {
                    datalist.add(("会员余额:" + memberinfo.getNowmoney() + "\n").getBytes("gb2312"));
                }
                datalist.add(("累计积分:" + memberinfo.getNowzf() + "\n").getBytes("gb2312"));
            }
            datalist.add(("-----------------------------------------\n").getBytes("gb2312"));
            datalist.add("                             谢谢惠顾".getBytes("gb2312"));
            datalist.add(("\n\n\n".getBytes("gb2312")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return datalist;
    }

    /**
     * 获取指定长度的字符串
     *
     * @param length 字符串长度
     * @param c      填充字符
     * @return 字符串
     */
    public static String fill(int length, char c) {
        // Zero or a negative length returns an empty string, because the loop does not run.
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; i++) {
            sb.append(c);
        }

        return sb.toString();
    }

    /**
     * 对字符串进行填充
     *
     * @param str   填充前字符串
     * @param len   填充后长度
     * @param align 填充对齐方式
     * @param c     填充字符
     * @return 填充后字符串
     */
    public static String fillStr(String str, int len, int align, char c) {
        // Widths count GB2312 bytes, so each Chinese character uses two of len; text already len
        // bytes or longer comes back unchanged and is never cut.
        byte[] bs = null;
        String fstr = null;

        try {
            bs = str.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            // 不会发生
            return str;
        }

        if (bs.length >= len) {
            return str;
        }

        if (align == ALIGN_CENTER) {
            // Odd leftover space goes to the right: "ab" padded to 7 has 5 blanks, 2 on the left
            // and 3 on the right.
            int lblank = (len - bs.length) / 2;
            int rblank = (len - bs.length) - lblank;

            fstr = fill(lblank, c);
            fstr += str;
            fstr += fill(rblank, c);
        } else if (align == ALIGN_LEFT) {
            int rblank = len - bs.length;

            fstr = str + fill(rblank, c);
        } else {
            // Reached for ALIGN_RIGHT and for any code that is neither CENTER nor LEFT; "ab"
            // padded to 7 becomes five fill characters and then "ab".
            int lblank = len - bs.length;

            fstr = fill(lblank, c) + str;
        }

        return fstr;
    }

    /**
     * 通过字符串获取指定长度的空格信息
     *
     * @param str       需要空格的字符串
     * @param spaceSize 空格宽度
     * @param charset   编码方式：GB2312
     * @return
     */
    public static String getSpaceInfo(String str, int spaceSize, String charset) {
        // Returns spaceSize minus the byte length of str as spaces; for example "12" with size 8
        // gives 6 spaces, and a two-character Chinese name (4 bytes) with size 17 gives 13. When
        // str is as long as spaceSize or longer, the loop does not run and the result is empty,
        // which the report builders use to detect an overlong name.
        StringBuilder sb = new StringBuilder();
        // A null string counts as empty, so it gets the full spaceSize of padding.
        if (str == null) {
            str = "";
        }
        byte[] bs = null;
        try {
            bs = str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
            Log.i("报错：", e.getMessage());
        }
        if (bs != null) {
            spaceSize -= bs.length;
        } else {
            // An unsupported charset leaves bs null, so the method returns no padding at all.
            spaceSize = 0;
        }
        for (int k = 0; k < spaceSize; k++) {
            sb.append(" ");
        }
        return sb.toString();
    }

}
