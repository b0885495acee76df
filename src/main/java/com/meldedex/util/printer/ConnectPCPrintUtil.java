/*
 * Builds restaurant print jobs for a PC-side print service and sends each one as JSON through a
 * single shared SocketUtil. Each builder fills a SaleMasterBean with store, operator, machine,
 * amounts and a table number. It turns the bill's lines, either BillOrder objects or existing
 * SaleDetailBean rows, into detail rows. It then wraps header and rows in a TagDataBean inside a
 * TagRootBean marked with the label, kitchen or ticket command string, and serializes that with
 * fastjson and PascalNameFilter. Label and kitchen jobs do most of their work on new threads,
 * while a ticket is built on the caller's thread and only sent on a new one. Kitchen orders are
 * split into passes by line state, and after a hung or called pass is sent its lines are marked
 * printed in the database.
 */
package com.meldedex.util.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dobean.SalePayWayList;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.commonbean.dtobean.SaleDetailList;
import com.meldedex.commonbean.dtobean.SaleMasterInfo;
import com.meldedex.commonbean.dtobean.TagDataBean;
import com.meldedex.commonbean.dtobean.TagRootBean;
import com.meldedex.constant.ConstantKey;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.interf.PringFailInter;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleDetailMiniDB;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.GetServiceAmountUtils;
import com.meldedex.util.PascalNameFilter;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.getAmountUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于向PC端口发送打印指令的类
 */
public class ConnectPCPrintUtil {
    /**
     * The three what codes 998, 997 and 999 go to socketUtil.send with each job and become
     * Message.what on failure messages, so a handler can tell kitchen, ticket and label results
     * apart. Label failures carry hangdishflag in arg1, kitchen failures 3333 and ticket failures
     * 4444.
     */
    public static int KITCHEN_WHAT = 998;
    public static int TICKET_WAHT = 997;//小票标识
    public static int TAG_WHAT = 999;//标签标识
    /**
     * Each command string is stored in the TagRootBean next to the job data, so the serialized
     * payload names which of the three jobs it is.
     */
    public static String COOK_PRINT = "PrintKitChenSocekt"; // 打印厨打标识
    public static String PRINT_TICKET = "PrintPaymentScock";  //打印小票标识
    public static String LABLE_PRINT = "PrintLabelSocekt";  //打印标签标识
    /**
     * One SocketUtil is shared by every static method here and by all the threads they start;
     * every payload leaves through its send method.
     */
    private static SocketUtil socketUtil = new SocketUtil();

    /**
     * Marks the bill as holding a return. When the master bean exists and its prodchgflag is still
     * 0, any row with sqlflag 0 and a negative qty sets the flag to 2. Example: flag 0 with rows
     * of qty 2 and -1, both sqlflag 0, gives 2. A flag that is already set, such as 4 for hung
     * dishes, is left alone, and a null master does nothing. A null list with a qualifying master
     * throws NullPointerException from the loop. The loop does not stop at the first match, but
     * each match writes the same value.
     */
    public static void checkSDRefund(final SaleMasterBean methodSaleMasterBean, List<SaleDetailBean> saleDetailBean) {
        if (methodSaleMasterBean != null && methodSaleMasterBean.prodchgflag == 0) {
            for (SaleDetailBean bean : saleDetailBean) {
                if (bean.sqlflag == 0 && bean.qty < 0) {
                    methodSaleMasterBean.prodchgflag = 2;
                }
            }
        }
    }


    /**
     * Same rule as checkSDRefund, read from BillOrder lines: with prodchgflag 0, a line with
     * sqlflag 0 and num below 0 sets it to 2. Callers run it over the whole order list, not just
     * the lines they print.
     */
    public static void checkRefund(final SaleMasterBean methodSaleMasterBean, List<BillOrder> billOrders) {
        if (methodSaleMasterBean != null && methodSaleMasterBean.prodchgflag == 0) {
            for (BillOrder bean : billOrders) {
                if (bean.sqlflag == 0 && bean.num < 0) {
                    methodSaleMasterBean.prodchgflag = 2;
                }
            }
        }
    }

    /**
     * 将标签打印数据发送到pc端口
     *
     * @param context
     * @param billOrders
     * @param tableid    台位id
     * @param tablename  台位名称
     * @param hangdishflag
     * @param handler    handler
     * @param storeid
     * @param parentstoreid
     * @param billno
     * @param total
     * @param methodSaleMasterBean
     */
    public static void printTag(final Context context, final List<BillOrder> billOrders, final int tableid, final String tablename,
                                final String boiteTableNo, final int hangdishflag, final Handler handler,
                                final String storeid, final String parentstoreid, final String billno, final double total, final SaleMasterBean methodSaleMasterBean) {
        // Builds a label job from BillOrder lines and sends it on a new thread. Returns before any
        // thread starts when there is nothing to print, which also keeps the later
        // billOrders.get(0) in range.
        if (null == billOrders || billOrders.size() == 0) {
            return;
        }
        // From here on all the work, including database lookups and the shared preference counter
        // update, happens on this thread. The method returns at once and reports back only through
        // the handler.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                SaleMasterBean saleMasterBean = null;
                List<SaleDetailList> saleDetailList = new ArrayList<>();
                if (methodSaleMasterBean == null) {
                    saleMasterBean = new SaleMasterBean();
                } else {
                    // A caller's bean is filled in place rather than copied, so after the thread
                    // runs the caller sees the new billno, amounts, table number and flags on its
                    // own object.
                    saleMasterBean = methodSaleMasterBean;
                }
                // storeid and parentstoreid must be numeric text, or Integer.valueOf throws.
                // Because this is outside the try below, such a failure ends the thread without a
                // handler message.
                saleMasterBean.sid = Integer.valueOf(storeid);
                saleMasterBean.spid = Integer.valueOf(parentstoreid);
                // The table record only supplies tabletypeid for the detail rows; if the lookup
                // returns null, those rows keep the field unset.
                final TableInfoBean tableInfo = TableInfoBeanHelper.getTableInfoBean("" + tableid);
                // Existing timestamps are kept and only blank ones get the current time, so a bill
                // that already has a creation or pay time prints with it.
                if (StringUtils.isBlank(saleMasterBean.createtime)) {
                    saleMasterBean.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                }
                if (StringUtils.isBlank(saleMasterBean.paytime)) {
                    saleMasterBean.paytime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                }
                saleMasterBean.billno = billno;
                saleMasterBean.cashier = YCYApplication.getInstance().getCashier();
                saleMasterBean.payid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                saleMasterBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                // The header amounts are computed from the whole billOrders list, before the
                // sqlflag filter further down. rramt, by contrast, is the caller's total as given.
                saleMasterBean.amt = getAmountUtils.getAmount(billOrders);
                saleMasterBean.dscamt = getAmountUtils.getDscAmt(billOrders);
                saleMasterBean.rramt = total;
                saleMasterBean.presentamt = getAmountUtils.getPresentAmt(billOrders);
                saleMasterBean.upflag = 0;
                // paymachid is set only when the machine number is not blank, and that number must
                // parse as an int.
                if (StringUtils.isNotBlank(YCYApplication.getInstance().getMachNo())) {
                    saleMasterBean.paymachid = Integer.parseInt(YCYApplication.getInstance().getMachNo());
                }
                saleMasterBean.saletype = 1;
                saleMasterBean.tableno = boiteTableNo;
                saleMasterBean.tableid = tableid;
                saleMasterBean.addamt = getAmountUtils.getAddAmt(billOrders);
                if (null != methodSaleMasterBean) {
                    saleMasterBean.serveid = methodSaleMasterBean.getServeid();
                }
                saleMasterBean.hangdishflag = hangdishflag;
                // hangdishflag 1 gives prodchgflag 4, anything else gives 0. checkRefund below can
                // only change a 0, so a hung-dish label keeps 4 even with returned lines. With
                // hangdishflag 0, a new line of num -1 turns it into 2.
                if (saleMasterBean.hangdishflag == 1) {
                    saleMasterBean.prodchgflag = 4;
                } else {
                    saleMasterBean.prodchgflag = 0;
                }
                // The service fee put on the header just after this is the first line's
                // handleAmount only. This matches the count == 0 branches below, which put the
                // same fee on the first row.
                checkRefund(saleMasterBean, billOrders);
                //服务费
                saleMasterBean.otheramt = billOrders.get(0).handleAmount;
                // Running table number kept in shared preferences, used only when mode_choice and
                // FLOW_MARK are both "1". The printed number is the current value and current+1 is
                // stored; once current passes the end value, the start value is printed and
                // start+1 is stored. Example with start 1 and end 100: current 37 prints 37 and
                // stores 38; current 100 prints 100 and stores 101; current 101 prints 1 and
                // stores 2. A stored value that is not an integer makes parseInt throw.
                String tableNoCurrentString = SharedPreferencesUtils.getString("TABLE_NO_CURRENT_NUM", "0");
                int tableNoEndNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_END_NUM", "100"));
                int tableNoStartNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_START_NUM", "1"));
                int tableNoCurrentNum = Integer.parseInt(tableNoCurrentString);
                if ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1")) && "1".equals(SharedPreferencesUtils.getString("FLOW_MARK", "0"))) {
                    //台位号
                    if (tableNoCurrentNum > tableNoEndNum) {
                        SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoStartNum + 1) + "");
                    } else {
                        SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoCurrentNum + 1) + "");
                        tableNoStartNum = tableNoCurrentNum;
                    }
                    saleMasterBean.tableno = tableNoStartNum +"";
                } else {
                    // Outside that mode the table number given by the caller is used as is.
                    saleMasterBean.tableno = boiteTableNo;
                }

                // Builds one detail row per line, plus child rows for package contents. When the
                // header's hangdishflag is 0, lines with sqlflag 1 are skipped; with any other
                // hangdishflag every line is kept.
                List<SaleDetailBean> saleDetailBeans = new ArrayList<>();
                for (int count = 0; count < billOrders.size(); count++) {
                    BillOrder billOrder = billOrders.get(count);
                    if (billOrder.sqlflag ==1 && saleMasterBean.hangdishflag == 0) {
                        continue;
                    }
                    SaleDetailBean saleDetailBean = new SaleDetailBean();
                    // The row id is the goods' locNetItemId parsed through its text form, so it
                    // must be numeric. Package child rows below reuse the same id.
                    saleDetailBean.id = Long.parseLong("" + billOrder.goods.locNetItemId);
                    saleDetailBean.sid = Integer.valueOf(storeid);
                    saleDetailBean.spid = Integer.valueOf(parentstoreid);
                    //菜品ID
                    saleDetailBean.productid = Integer.parseInt("" + billOrder.goods.getId());
                    //计量单位
                    saleDetailBean.unit = billOrder.goods.getUnitname();
                    //菜品名
                    saleDetailBean.name = billOrder.goods.getName();
                    //账单主表ID
                    saleDetailBean.masterid = saleMasterBean.getId() == null ? 0 : Integer.parseInt("" + saleMasterBean.getId());
                    //规格ID
                    saleDetailBean.specid = billOrder.goods.specid;
                    //菜品数量
                    saleDetailBean.qty = billOrder.num;
                    //售价
                    saleDetailBean.price = billOrder.goods.getPrice1();
                    //是否时价标志
                    saleDetailBean.curflag = billOrder.goods.curflag;
                    //是否可修改价格
                    saleDetailBean.specpriceflag = billOrder.specpriceflag;
                    //是否可修改数量
                    saleDetailBean.editnumflag = billOrder.goods.editnumflag;
                    //让菜标志
                    saleDetailBean.promflag = billOrder.promflag;
                    //是否标签
                    saleDetailBean.labelFlag = billOrder.goods.labelflag;
                    //打印标志
                    saleDetailBean.printflag = billOrder.goods.printflag;
                    //催菜标志
                    saleDetailBean.hurryflag = billOrder.hurryflag;
                    //叫起标志
                    saleDetailBean.calldishflag = billOrder.calldishflag;
                    // The line's own hang and hang-print flags are copied per row, apart from the
                    // header's hangdishflag argument.
                    saleDetailBean.hangdishflag = billOrder.hangdishflag;
                    saleDetailBean.hangprnflag = billOrder.hangprnflag;
                    //菜品原价
                    saleDetailBean.priceorg = billOrder.goods.getSourprice();
                    //套餐标志
                    saleDetailBean.suitflag = billOrder.goods.getSuitflag();
                    //套餐主菜ID
                    saleDetailBean.suitid = Integer.parseInt("" + billOrder.goods.getId());
                    // suitid, set just above, is the dish's own id on every line, package or not;
                    // the child rows below use it to point back to this line.
                    saleDetailBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                    saleDetailBean.typeid = billOrder.goods.getTypeid();
                    saleDetailBean.salePracticeBeanList = billOrder.salePracList;
                    //原单点菜标志
                    saleDetailBean.originalflag = billOrder.originalflag;
                    // Gift lines get amt equal to the gift amount, add and discount amounts of 0,
                    // discount 100 and rramt 0. The first line of the list also carries the
                    // service fee as otheramt, with rramt set to its negative: handleAmount 5
                    // gives rramt -5 and otheramt 5. The test uses the index in billOrders, so
                    // when the first line was skipped above, no row carries the fee.
                    if (billOrder.presentflag == 1) {
                        saleDetailBean.presentoperid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                        //赠送标志
                        saleDetailBean.presentflag = 1;
                        //赠送金额
                        saleDetailBean.presentamt = billOrder.presentAmount;
                        if (count == 0) {
                            //实收金额
                            saleDetailBean.rramt = 0 - billOrder.handleAmount;
                            //服务费
                            saleDetailBean.otheramt = billOrder.handleAmount;
                        } else {
                            //实收金额
                            saleDetailBean.rramt = 0;
                        }
                        //赠送金额
                        saleDetailBean.amt = billOrder.presentAmount;
                        //加价
                        saleDetailBean.addamt = 0;
                        //折扣金额
                        saleDetailBean.dscamt = 0;
                        saleDetailBean.discount = 100;
                    } else {
                        //折扣
                        saleDetailBean.discount = billOrder.getDiscountNum();
                        // For normal lines, amt is quantity times original price passed through
                        // GetNorNum with 3. Example: num 2 and sourprice 12.5 give 25 before that
                        // call.
                        saleDetailBean.amt = GetNorNum.getNormalAmount(billOrder.num * billOrder.goods.sourprice, 3);
                        //加价
                        saleDetailBean.addamt = billOrder.getAddAmount();
                        //折扣金额
                        saleDetailBean.dscamt = billOrder.getDisAmount();
                        // rramt is the line total, less the service fee on the first line:
                        // totalprice 30 and handleAmount 3 give rramt 27 and otheramt 3. Later
                        // lines keep their full total.
                        if (count == 0) {
                            //实收金额
                            saleDetailBean.rramt = billOrder.totalprice - billOrder.handleAmount;
                            //服务费
                            saleDetailBean.otheramt = billOrder.handleAmount;
                        } else {
                            //实收金额
                            saleDetailBean.rramt = billOrder.totalprice;
                        }
                    }
                    //明细临时标志
                    saleDetailBean.saleDetailFalg = 0;
                    // Every row carries this machine's number as text, while the header got it
                    // parsed into paymachid.
                    saleDetailBean.machno = YCYApplication.getInstance().getMachNo() ;
                    if (tableInfo != null) {
                        saleDetailBean.tabletypeid = tableInfo.getTypeid();
                    }
                    saleDetailBeans.add(saleDetailBean);

                    //套餐详情
                    ArrayList<PackageDishDetailBean> suitDetailList = billOrder.getSuitDetailList();
                    // Each PackageDishDetailBean whose product is found in the local goods table
                    // becomes a child row right after its parent. The child has zero amounts,
                    // discount 100, suitDetailFlag 1, suitid set to the parent dish id and
                    // suitgroupid from the detail. Entries with no goods record are dropped, and
                    // the detail's own name is replaced by "[套]" plus the local dish name.
                    if (suitDetailList != null && suitDetailList.size() > 0) {
                        for (int f = 0; f < suitDetailList.size(); f++) {
                            PackageDishDetailBean detailBean = suitDetailList.get(f);
                            GoodsBean dishInfo = GoodsDaoHelper.getDishInfo("" + detailBean.getProductid());
                            if (dishInfo != null) {
                                SaleDetailBean detail = new SaleDetailBean();
                                // masterid comes from the caller's bean when there is one, and
                                // that bean needs a non-null id: "" + null is the text null, which
                                // parseInt rejects. Without a bean, the child keeps the default
                                // masterid.
                                if (methodSaleMasterBean != null) {
                                    detail.masterid = Integer.parseInt("" + methodSaleMasterBean.getId());
                                }
                                detail.productid = detailBean.getProductid();
                                detail.specid = detailBean.getSpecid();
                                detail.qty = detailBean.getQty();
                                detail.name = detailBean.name;
                                detail.rramt = 0;
                                detail.suitid = Integer.parseInt("" + billOrder.goods.getId());
                                detail.suitgroupid = detailBean.getSuitid();
                                detail.suitDetailFlag = 1;
                                detail.sid = Integer.valueOf(storeid);
                                detail.spid = Integer.valueOf(parentstoreid);
                                detail.unit = dishInfo.getUnitname();
                                detail.name = "[套]" + dishInfo.getName();
                                detail.typeid = dishInfo.getTypeid();
                                detail.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                                detail.amt = 0;
                                detail.addamt = 0;
                                detail.curflag = dishInfo.curflag;
                                detail.editnumflag = dishInfo.editnumflag;
                                detail.printflag = dishInfo.printflag;
                                detail.labelFlag = dishInfo.labelflag;
                                detail.dscamt = 0;
                                detail.discount = 100;
                                detail.memberid = 0;
                                detail.machno = YCYApplication.getInstance().getMachNo() ;
                                detail.saleDetailFalg = 0;
                                if (tableInfo != null) {
                                    detail.tabletypeid = tableInfo.getTypeid();
                                }
                                detail.id = Long.parseLong("" + billOrder.goods.locNetItemId);
                                saleDetailBeans.add(detail);
                            }
                        }
                    }
                }
                // Header and rows are wrapped in their DTO forms, rows in the order built, each
                // parent followed by its package children.
                SaleMasterInfo saleMasterInfo = new SaleMasterInfo(saleMasterBean);
                for (SaleDetailBean detail : saleDetailBeans) {
                    SaleDetailList list = new SaleDetailList(detail);
                    saleDetailList.add(list);
                }
                // A label job carries no payment list, and the three booleans passed to
                // TagDataBean are all false.
                List<SalePayWayList> salePayWayList = null;
                boolean isRePrint = false;
                boolean preprint = false;
                boolean printfil = false;
                TagDataBean tagDataBean = new TagDataBean(saleMasterBean.billno, saleMasterBean.createtime, saleMasterBean.paytime,
                        saleMasterBean.personnum, tablename, saleMasterBean.payid, saleMasterBean.togouser, saleMasterBean.amt,
                        saleMasterBean.dscamt, saleMasterBean.presentamt, saleMasterBean.decamt, saleMasterBean.rramt, saleMasterInfo, saleDetailList, salePayWayList,preprint, isRePrint, printfil);
                TagRootBean tagRootBean = new TagRootBean(tagDataBean, LABLE_PRINT);
                try {
                    // The payload is serialized with fastjson through PascalNameFilter. The
                    // handler, hangdishflag and the row list go to socketUtil along with it.
                    socketUtil.send(JSON.toJSONString(tagRootBean, new PascalNameFilter()), TAG_WHAT, hangdishflag, handler,saleDetailBeans);
                } catch (Exception e) {
                    // Any exception from serialization or the send is logged. When a handler is
                    // given, it is also turned into a Message with what set to TAG_WHAT and arg1
                    // set to hangdishflag.
                    e.printStackTrace();
                    DLLog.e("PC标签打印-ConnectException:", e.getMessage());
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.obj = "PC标签打印-ConnectException";
                        message.what = TAG_WHAT;
                        message.arg1 = hangdishflag;
                        handler.sendMessage(message);
                    }
                }
            }
        });
        t.start();
    }

    /**
     * 将标签打印数据发送到pc端口
     *  @param context
     * @param tableid    台位id
     * @param tablename  台位名称
     * @param hangdishflag
     * @param handler    handler
     * @param storeid
     * @param parentstoreid
     * @param billno
     * @param total
     * @param methodSaleMasterBean
     * @param saleDetailBeanList
     */
    public static void printTagV1(final Context context, final int tableid, final String tablename,
                                final String boiteTableNo, final int hangdishflag, final Handler handler,
                                final String storeid, final String parentstoreid, final String billno, final double total, final SaleMasterBean methodSaleMasterBean,
                                  final List<SaleDetailBean> saleDetailBeanList) {
        // Label job built from rows that already exist as SaleDetailBean. The header logic matches
        // printTag, but amounts come from the getSD helpers, and the caller's row objects are
        // edited and sent directly instead of new rows being built. Returns without starting a
        // thread on a null or empty list.
        if (null == saleDetailBeanList || saleDetailBeanList.size() == 0) {
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                SaleMasterBean saleMasterBean = null;
                List<SaleDetailList> saleDetailList = new ArrayList<>();
                if (methodSaleMasterBean == null) {
                    saleMasterBean = new SaleMasterBean();
                } else {
                    saleMasterBean = methodSaleMasterBean;
                }
                saleMasterBean.sid = Integer.valueOf(storeid);
                saleMasterBean.spid = Integer.valueOf(parentstoreid);
                TableInfoBeanHelper.getTableInfoBean("" + tableid);
                if (StringUtils.isBlank(saleMasterBean.createtime)) {
                    saleMasterBean.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                }
                if (StringUtils.isBlank(saleMasterBean.paytime)) {
                    saleMasterBean.paytime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                }
                saleMasterBean.billno = billno;
                saleMasterBean.cashier = YCYApplication.getInstance().getCashier();
                saleMasterBean.payid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                saleMasterBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                // Header amounts, and the service fee further down, are summed by the getSD
                // helpers over the given rows. printTag instead takes the fee from the first line.
                saleMasterBean.amt = getAmountUtils.getSDAmount(saleDetailBeanList);
                saleMasterBean.dscamt = getAmountUtils.getSDDscAmt(saleDetailBeanList);
                saleMasterBean.rramt = total;
                saleMasterBean.presentamt = getAmountUtils.getSDPresentAmt(saleDetailBeanList);
                saleMasterBean.upflag = 0;
                if (StringUtils.isNotBlank(YCYApplication.getInstance().getMachNo())) {
                    saleMasterBean.paymachid = Integer.parseInt(YCYApplication.getInstance().getMachNo());
                }
                saleMasterBean.saletype = 1;
                saleMasterBean.tableno = boiteTableNo;
                saleMasterBean.tableid = tableid;
                saleMasterBean.addamt = getAmountUtils.getSDAddAmt(saleDetailBeanList);
                if (null != methodSaleMasterBean) {
                    saleMasterBean.serveid = methodSaleMasterBean.getServeid();
                }
                saleMasterBean.hangdishflag = hangdishflag;
                if (saleMasterBean.hangdishflag == 1) {
                    saleMasterBean.prodchgflag = 4;
                } else {
                    saleMasterBean.prodchgflag = 0;
                }
                // checkSDRefund reads qty on the rows, with the same rule as before: only a 0 flag
                // can become 2.
                checkSDRefund(saleMasterBean, saleDetailBeanList);
                //服务费
                saleMasterBean.otheramt = getAmountUtils.getSDOtherAmt(saleDetailBeanList);
                String tableNoCurrentString = SharedPreferencesUtils.getString("TABLE_NO_CURRENT_NUM", "0");
                int tableNoEndNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_END_NUM", "100"));
                int tableNoStartNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_START_NUM", "1"));
                int tableNoCurrentNum = Integer.parseInt(tableNoCurrentString);
                // Same counter and mode test as in printTag; each call that reaches this step
                // advances the stored value once.
                if ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1")) && "1".equals(SharedPreferencesUtils.getString("FLOW_MARK", "0"))) {
                    //台位号
                    if (tableNoCurrentNum > tableNoEndNum) {
                        SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoStartNum + 1) + "");
                    } else {
                        SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoCurrentNum + 1) + "");
                        tableNoStartNum = tableNoCurrentNum;
                    }
                    saleMasterBean.tableno = tableNoStartNum +"";
                } else {
                    saleMasterBean.tableno = boiteTableNo;
                }

                // Package rows (suitflag 1) with a local goods record are rewritten in place on
                // the caller's objects: name, type, operator and machine are reset, amounts are
                // zeroed and discount is set to 100. The name is rebuilt from the goods record
                // rather than from the current name, so running this twice on the same row still
                // gives a single "[套]" prefix.
                for (int count = 0; count < saleDetailBeanList.size(); count++) {
                    SaleDetailBean detail = saleDetailBeanList.get(count);
                    if (detail != null && detail.getSuitflag() == 1) {
                        GoodsBean dishInfo = GoodsDaoHelper.getDishInfo("" + detail.getProductid());
                        if (dishInfo != null) {
                            detail.name = "[套]" + dishInfo.getName();
                            detail.typeid = dishInfo.getTypeid();
                            detail.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                            detail.amt = 0;
                            detail.addamt = 0;
                            detail.curflag = dishInfo.curflag;
                            detail.editnumflag = dishInfo.editnumflag;
                            detail.printflag = dishInfo.printflag;
                            detail.labelFlag = dishInfo.labelflag;
                            detail.dscamt = 0;
                            detail.discount = 100;
                            detail.memberid = 0;
                            detail.machno = YCYApplication.getInstance().getMachNo() ;
                            detail.saleDetailFalg = 0;
                        }
                    }
                }

                SaleMasterInfo saleMasterInfo = new SaleMasterInfo(saleMasterBean);
                for (SaleDetailBean detail : saleDetailBeanList) {
                    // Rows with negative qty or positive subqty are logged as returns with their
                    // JSON. This is logging only; the row is still sent.
                    if (detail.getQty() < 0 || detail.getSubqty() > 0) {
                        DLLog.e("退菜品", "saleDetailBean：" + JSON.toJSONString(detail));
                    }
                    SaleDetailList list = new SaleDetailList(detail);
                    saleDetailList.add(list);
                }

                List<SalePayWayList> salePayWayList = null;
                boolean isRePrint = false;
                boolean preprint = false;
                boolean printfil = false;
                TagDataBean tagDataBean = new TagDataBean(saleMasterBean.billno, saleMasterBean.createtime, saleMasterBean.paytime,
                        saleMasterBean.personnum, tablename, saleMasterBean.payid, saleMasterBean.togouser, saleMasterBean.amt,
                        saleMasterBean.dscamt, saleMasterBean.presentamt, saleMasterBean.decamt, saleMasterBean.rramt, saleMasterInfo, saleDetailList, salePayWayList,preprint, isRePrint, printfil);
                TagRootBean tagRootBean = new TagRootBean(tagDataBean, LABLE_PRINT);
                try {
                    // The caller's own list is passed on, so socketUtil gets the rows as edited
                    // above.
                    socketUtil.send(JSON.toJSONString(tagRootBean, new PascalNameFilter()), TAG_WHAT, hangdishflag, handler,saleDetailBeanList);
                } catch (Exception e) {
                    // Failure handling is the same as in printTag: log, then post a TAG_WHAT
                    // message with arg1 set to hangdishflag.
                    e.printStackTrace();
                    DLLog.e("PC标签打印-ConnectException:", e.getMessage());
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.obj = "PC标签打印-ConnectException";
                        message.what = TAG_WHAT;
                        message.arg1 = hangdishflag;
                        handler.sendMessage(message);
                    }
                }
            }
        });
        t.start();
    }

    /**
     * PC打印厨打
     * @param context
     * @param billOrders
     * @param tableid
     * @param tablename
     * @param hangdishflag
     * @param handler
     * @param billno
     * @param total
     * @param methodSaleMasterBean
     */
    public static void printCook(final Context context, final List<BillOrder> billOrders, final int tableid, final String tablename, final String boiteTableNo,
                                 final int hangdishflag, final Handler handler, String billno, final double total, final SaleMasterBean methodSaleMasterBean, final PringFailInter inter, final String... parm) {
        // hangdishflag 8 sends a single pass of type 8 with no line filter. Otherwise up to three
        // passes follow: type 0 for ordinary lines, type 4 for hung lines only when
        // HANG_PRINT_COOK is "1", and type 5 for called lines. Each pass starts its own thread,
        // and each gets its own clone of methodSaleMasterBean when one is given.
        if (hangdishflag == 8) {
            printCookData(true, 8, context, billOrders, tableid, tablename, boiteTableNo, hangdishflag, handler, billno, total, methodSaleMasterBean == null ? null : methodSaleMasterBean.objectClone(), inter, parm);
        } else {
            printCookData(true, 0, context, billOrders, tableid, tablename, boiteTableNo, hangdishflag, handler, billno, total, methodSaleMasterBean == null ? null : methodSaleMasterBean.objectClone(), inter, parm);
            // HANG_PRINT_COOK defaults to "0", so the hung-dish pass runs only when that
            // preference is set to "1".
            if ("1".equals(SharedPreferencesUtils.getString("HANG_PRINT_COOK", "0"))) {
                printCookData(true, 4, context, billOrders, tableid, tablename, boiteTableNo, hangdishflag, handler, billno, total, methodSaleMasterBean == null ? null : methodSaleMasterBean.objectClone(), inter, parm);
            }
            // The called-dish pass always starts. printCookData stops without sending or updating
            // flags when no line qualifies, so on a bill with no called lines this pass produces
            // no output.
            printCookData(true, 5, context, billOrders, tableid, tablename, boiteTableNo, hangdishflag, handler, billno, total, methodSaleMasterBean == null ? null : methodSaleMasterBean.objectClone(), inter, parm);
        }
    }

    /**
     * PC打印厨打
     * @param context
     * @param billOrders
     * @param tableid
     * @param tablename
     * @param hangdishflag
     * @param handler
     * @param billno
     * @param total
     * @param methodSaleMasterBean
     */
    public static void printCookV1(final Context context, final List<BillOrder> billOrders, final int tableid, final String tablename, final String boiteTableNo,
                                 final int hangdishflag, final Handler handler, String billno, final double total, final SaleMasterBean methodSaleMasterBean,final List<SaleDetailBean> saleDetailBeans, final PringFailInter inter, final String... parm) {
        // Same pass split as printCook, but the ordinary passes go through printCookDataV1 with
        // the given rows, while hangdishflag 8 still goes through printCookData with billOrders.
        // methodSaleMasterBean is dereferenced for objectClone without a null test, so it must be
        // non-null here. saleDetailBeans must also be non-null for the list copies.
        if (hangdishflag == 8) {
            printCookData(true, 8, context, billOrders, tableid, tablename, boiteTableNo, hangdishflag, handler, billno, total, methodSaleMasterBean.objectClone(), inter, parm);
        } else {
            // Each pass gets its own ArrayList copy of the rows, so passes never share a list,
            // though the row objects inside are the same ones.
            printCookDataV1(true, 0, context, tableid, tablename, boiteTableNo, hangdishflag, handler, billno, total, methodSaleMasterBean.objectClone(), new ArrayList<>(saleDetailBeans), inter, parm);
            if ("1".equals(SharedPreferencesUtils.getString("HANG_PRINT_COOK", "0"))) {
                printCookDataV1(true, 4, context, tableid, tablename, boiteTableNo, hangdishflag, handler, billno, total, methodSaleMasterBean.objectClone(), new ArrayList<>(saleDetailBeans), inter, parm);
            }
            printCookDataV1(true, 5, context, tableid, tablename, boiteTableNo, hangdishflag, handler, billno, total, methodSaleMasterBean.objectClone(), new ArrayList<>(saleDetailBeans), inter, parm);
        }
    }

    /**
     * Builds and sends one kitchen pass from BillOrder lines on a new thread; the send and the
     * print-flag update then happen in setPrintFlag. type 0 means ordinary lines, 4 hung, 5 called
     * and 8 no filter, and the type is also written into the header's prodchgflag.
     */
    public static void printCookData(boolean runthread, final int type, final Context context, final List<BillOrder> billOrders, final int tableid, final String tablename, final String boiteTableNo,
                                     final int hangdishflag, final Handler handler, String billno, final double total, final SaleMasterBean methodSaleMasterBean, final PringFailInter inter, final String... parm) {
        // A null or empty list returns before any thread starts.
        if (null == billOrders || billOrders.size() == 0) {
            return;
        }
        // Store ids are read on the calling thread and captured by the runnable; everything else
        // runs on the new thread.
        final String sid = YCYApplication.getInstance().getStoreId();
        final String spid = YCYApplication.getInstance().getParentStoreid();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // As in printTag, the table record only supplies tabletypeid for rows, and a null
                // result leaves it unset.
                final TableInfoBean tableInfo = TableInfoBeanHelper.getTableInfoBean("" + tableid);
                SaleMasterBean saleMasterBean = null;
                List<SaleDetailList> saleDetailList = new ArrayList<>();
                if (methodSaleMasterBean == null) {
                    saleMasterBean = new SaleMasterBean();
                } else {
                    saleMasterBean = methodSaleMasterBean;
                }
                saleMasterBean.sid = Integer.valueOf(sid);
                saleMasterBean.spid = Integer.valueOf(spid);
                if (StringUtils.isBlank(saleMasterBean.createtime)) {
                    saleMasterBean.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                }
                if (StringUtils.isBlank(saleMasterBean.paytime)) {
                    saleMasterBean.paytime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                }
                saleMasterBean.billno = billno;
                saleMasterBean.cashier = YCYApplication.getInstance().getCashier();
                saleMasterBean.payid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                saleMasterBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                saleMasterBean.amt = getAmountUtils.getAmount(billOrders);
                saleMasterBean.dscamt = getAmountUtils.getDscAmt(billOrders);
                saleMasterBean.rramt = total;
                saleMasterBean.presentamt = getAmountUtils.getPresentAmt(billOrders);
                saleMasterBean.upflag = 0;
                if (StringUtils.isNotBlank(YCYApplication.getInstance().getMachNo())) {
                    saleMasterBean.paymachid = Integer.parseInt(YCYApplication.getInstance().getMachNo());
                }
                saleMasterBean.saletype = 1;
                saleMasterBean.tableid = tableid;
                saleMasterBean.addamt = getAmountUtils.getAddAmt(billOrders);
                if (null != methodSaleMasterBean) {
                    saleMasterBean.serveid = methodSaleMasterBean.getServeid();
                }
                saleMasterBean.hangdishflag = hangdishflag;
                if (saleMasterBean.hangdishflag == 1) {
                    saleMasterBean.prodchgflag = 4;
                } else if(saleMasterBean.hangdishflag ==8) {
                    // hangdishflag 8 also copies the first extra argument, when one is passed,
                    // into printRemark. The prodchgflag values chosen in this block are replaced
                    // by type further down, but printRemark stays.
                    saleMasterBean.prodchgflag = 8;
                    if (parm.length > 0) {
                        saleMasterBean.printRemark = parm[0];
                    }
                } else {
                    saleMasterBean.prodchgflag = 0;
                }
                checkRefund(saleMasterBean, billOrders);
                //服务费
                saleMasterBean.otheramt = billOrders.get(0).handleAmount;
                String tableNoCurrentString = SharedPreferencesUtils.getString("TABLE_NO_CURRENT_NUM", "0");
                int tableNoEndNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_END_NUM", "100"));
                int tableNoStartNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_START_NUM", "1"));
                int tableNoCurrentNum = Integer.parseInt(tableNoCurrentString);
                // Unlike the label and ticket paths, this counter step checks only mode_choice,
                // not FLOW_MARK, and an index of 0 prints as an empty table number. It runs before
                // the line filter and before the empty-result return, so every pass thread
                // advances the stored counter by one even when it sends nothing. One printCook
                // call can therefore move it two or three times. Example: with nothing stored,
                // current is 0, the table number is "" and 1 is stored.
                if ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1"))) {
                    //台位号
                    if (tableNoCurrentNum > tableNoEndNum) {
                        SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoStartNum + 1) + "");
                    } else {
                        SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoCurrentNum + 1) + "");
                        tableNoStartNum = tableNoCurrentNum;
                    }
                    saleMasterBean.tableno = tableNoStartNum ==0 ? "" : tableNoStartNum+"";
                } else {
                    // Otherwise the caller's number is used, with null turned into an empty
                    // string.
                    saleMasterBean.tableno = boiteTableNo==null ? "" : boiteTableNo;
                }

                // From here on, prodchgflag names the pass type.
                saleMasterBean.prodchgflag = type;
                List<SaleDetailBean> saleDetailBeans = new ArrayList<>();
                for (int count = 0; count < billOrders.size(); count++) {
                    BillOrder billOrder = billOrders.get(count);
                    // Line filter per pass. Type 0 keeps lines whose sqlflag, hangdishflag and
                    // calldishflag are all other than 1. Type 4 keeps hung lines (hangdishflag 1)
                    // whose hangprnflag is 0, and type 5 keeps called lines (calldishflag 1) whose
                    // callprnflag is 0. Type 8 keeps every line. Example: a line with sqlflag 0,
                    // hangdishflag 1 and hangprnflag 0 appears only in the type 4 pass.
                    if(type == 0){//按打印类型过滤菜品
                        if(billOrder.sqlflag == 1 || billOrder.hangdishflag ==1 || billOrder.calldishflag == 1){
                            continue;
                        }
                    }else if(4 == type){
                        if(billOrder.hangdishflag !=1 || billOrder.hangprnflag !=0){
                            continue;
                        }
                    }else if(5 == type){
                        if(billOrder.calldishflag !=1 || billOrder.callprnflag !=0){
                            continue;
                        }
                    }
                    // In a type 0 pass prodchgflag is 0 here, so once one line passes the filter,
                    // any line in the whole list with sqlflag 0 and num below 0 turns it into 2.
                    // In passes 4, 5 and 8 the flag is nonzero and this does nothing. Example: a
                    // type 0 pass over lines with num 1 and num -1, both sqlflag 0, sends
                    // prodchgflag 2.
                    checkRefund(saleMasterBean, billOrders);
                    SaleDetailBean saleDetailBean = new SaleDetailBean();
                    saleDetailBean.id = Long.parseLong("" + billOrder.goods.locNetItemId);
                    saleDetailBean.sid = Integer.valueOf(sid);
                    saleDetailBean.spid = Integer.valueOf(spid);
                    //菜品ID
                    saleDetailBean.productid = Integer.parseInt("" + billOrder.goods.getId());
                    //计量单位
                    saleDetailBean.unit = billOrder.goods.getUnitname();
                    //菜品名字
                    saleDetailBean.name = billOrder.goods.getName();
                    //账单ID
                    if (saleMasterBean.getId() == null) {
                        saleDetailBean.masterid = 0;
                    } else {
                        saleDetailBean.masterid = Integer.parseInt("" + saleMasterBean.getId());
                    }
                    //菜品X规格ID
                    saleDetailBean.specid = billOrder.goods.specid;
                    //数量
                    saleDetailBean.qty = billOrder.num;
                    //售价
                    saleDetailBean.price = billOrder.goods.getPrice1();
                    //是否时价
                    saleDetailBean.curflag = billOrder.goods.curflag;
                    //是否可修改价格
                    saleDetailBean.specpriceflag = billOrder.specpriceflag;
                    //是否可修改数量
                    saleDetailBean.editnumflag = billOrder.goods.editnumflag;
                    //让菜标志
                    saleDetailBean.promflag = billOrder.promflag;
                    //打印标志
                    saleDetailBean.printflag = billOrder.goods.printflag;
                    //是否标签
                    saleDetailBean.labelFlag = billOrder.goods.labelflag;
                    //菜品原售价
                    saleDetailBean.priceorg = billOrder.goods.getSourprice();
                    //是否作为套餐菜
                    saleDetailBean.suitflag = billOrder.goods.getSuitflag();
                    //如果是主套餐，标识为当前菜ID
                    saleDetailBean.suitid = Integer.parseInt("" + billOrder.goods.getId());
                    //操作员ID
                    saleDetailBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                    //类别
                    saleDetailBean.typeid = billOrder.goods.getTypeid();
                    //标识为被召起的菜
                    saleDetailBean.calldishflag = billOrder.calldishflag;
                    //原单标志
                    saleDetailBean.originalflag = billOrder.originalflag;
                    //做法列表
                    saleDetailBean.salePracticeBeanList = billOrder.salePracList;

                    // Gift and normal lines get the same amounts as in printTag, including the
                    // service fee on the line at index 0 of billOrders. Since the filter can skip
                    // that line, a pass without it sends no row with otheramt.
                    if (billOrder.presentflag == 1) {
                        saleDetailBean.presentoperid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                        //赠送标志
                        saleDetailBean.presentflag = 1;
                        //赠送金额
                        saleDetailBean.presentamt = billOrder.presentAmount;
                        if (count == 0) {
                            //实收金额
                            saleDetailBean.rramt = 0 - billOrder.handleAmount;
                            //服务费
                            saleDetailBean.otheramt = billOrder.handleAmount;
                        } else {
                            //实收金额
                            saleDetailBean.rramt = 0;
                        }
                        //明细金额
                        saleDetailBean.amt = billOrder.presentAmount;
                        //加价
                        saleDetailBean.addamt = 0;
                        //折扣金额
                        saleDetailBean.dscamt = 0;
                        saleDetailBean.discount = 100;
                    } else {
                        //折扣比例
                        saleDetailBean.discount = billOrder.getDiscountNum();
                        //明细金额
                        saleDetailBean.amt = GetNorNum.getNormalAmount(billOrder.num * billOrder.goods.sourprice, 3);
                        //加价
                        saleDetailBean.addamt = billOrder.getAddAmount();
                        //折扣金额
                        saleDetailBean.dscamt = billOrder.getDisAmount();
                        if (count == 0) {
                            //实收金额
                            saleDetailBean.rramt = billOrder.totalprice - billOrder.handleAmount;
                            //服务费
                            saleDetailBean.otheramt = billOrder.handleAmount;
                        } else {
                            //实收金额
                            saleDetailBean.rramt = billOrder.totalprice;
                        }
                    }
                    //明细临时标志
                    saleDetailBean.saleDetailFalg = 0;

                    //Android端编号
                    saleDetailBean.machno = YCYApplication.getInstance().getMachNo() ;
                    if (tableInfo != null) {
                        //台类型
                        saleDetailBean.tabletypeid = tableInfo.getTypeid();
                    }
                    //原单台位
                    saleDetailBean.orgtableid = billOrder.orgtableid;
                    // orgtableid is copied onto each parent row here and onto each package child
                    // row below.
                    saleDetailBeans.add(saleDetailBean);
                    //套餐详情
                    ArrayList<PackageDishDetailBean> suitDetailList = billOrder.getSuitDetailList();
                    if (suitDetailList != null && suitDetailList.size() > 0) {
                        for (int f = 0; f < suitDetailList.size(); f++) {
                            PackageDishDetailBean detailBean = suitDetailList.get(f);
                            GoodsBean dishInfo = GoodsDaoHelper.getDishInfo("" + detailBean.getProductid());
                            if (dishInfo != null) {
                                SaleDetailBean detail = new SaleDetailBean();
                                if (methodSaleMasterBean != null) {
                                    detail.masterid = Integer.parseInt("" + methodSaleMasterBean.getId());
                                }
                                detail.productid = detailBean.getProductid();
                                detail.specid = detailBean.getSpecid();
                                detail.qty = detailBean.getQty();
                                detail.name = detailBean.name;
                                detail.rramt = 0;
                                detail.suitid = Integer.parseInt("" + billOrder.goods.getId());
                                detail.suitgroupid = detailBean.getSuitid();
                                detail.suitDetailFlag = 1;
                                detail.sid = Integer.valueOf(sid);
                                detail.spid = Integer.valueOf(spid);
                                detail.unit = dishInfo.getUnitname();
                                detail.name = "[套]" + dishInfo.getName();
                                detail.typeid = dishInfo.getTypeid();
                                detail.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                                detail.amt = 0;
                                detail.addamt = 0;
                                detail.curflag = dishInfo.curflag;
                                detail.editnumflag = dishInfo.editnumflag;
                                detail.printflag = dishInfo.printflag;
                                detail.labelFlag = dishInfo.labelflag;
                                detail.dscamt = 0;
                                detail.discount = 100;
                                detail.memberid = 0;
                                detail.machno = YCYApplication.getInstance().getMachNo() ;
                                detail.saleDetailFalg = 0;
                                if (tableInfo != null) {
                                    detail.tabletypeid = tableInfo.getTypeid();
                                }
                                // Unlike printTag, a child row here takes its id from the detail's
                                // locNetDetId, and only the parent's practice entries whose
                                // detailid equals that id go to the child. Example: locNetDetId 12
                                // and practices with detailid 12, 12 and 15 give the child the two
                                // entries with 12. With no match, the child's practice list stays
                                // unset; the parent row keeps the full list.
                                detail.id = Long.parseLong("" + detailBean.locNetDetId);
                                ArrayList<SalePracticeBean> salePracticeBeanList = billOrder.salePracList;
                                if (null != salePracticeBeanList) {
                                    int locNetDetId = detailBean.locNetDetId ;
                                    ArrayList<SalePracticeBean> newPracticeBeans = new ArrayList<>();
                                    for (int k= 0; k<salePracticeBeanList.size();k++){
                                        SalePracticeBean practiceBean = salePracticeBeanList.get(k);
                                        if (locNetDetId == practiceBean.getDetailid()){
                                            newPracticeBeans.add(practiceBean);
                                        }
                                    }
                                    if (newPracticeBeans.size() > 0) {
                                        detail.salePracticeBeanList = newPracticeBeans;
                                    }
                                }
                                //原单台位
                                detail.orgtableid = billOrder.orgtableid;
                                saleDetailBeans.add(detail);
                            }
                        }
                    }
                }
                SaleMasterInfo saleMasterInfo = new SaleMasterInfo(saleMasterBean);
                for (SaleDetailBean detail : saleDetailBeans) {
                    SaleDetailList list = new SaleDetailList(detail);
                    saleDetailList.add(list);
                }
                // A pass with no rows after filtering returns here, so nothing is sent and
                // setPrintFlag never runs. The counter step above has already happened by this
                // point.
                if (saleDetailList.size() == 0) {
                    return;
                }

                TagDataBean tagDataBean = new TagDataBean(saleMasterBean.billno, saleMasterBean.createtime, saleMasterBean.paytime,
                        saleMasterBean.personnum, tablename, saleMasterBean.payid, saleMasterBean.togouser, saleMasterBean.amt,
                        saleMasterBean.dscamt, saleMasterBean.presentamt, saleMasterBean.decamt, saleMasterBean.rramt, saleMasterInfo, saleDetailList, null, false, false, false);
                TagRootBean tagRootBean = new TagRootBean(tagDataBean, COOK_PRINT);
                // getId must be non-null here, because "" + null is the text null and parseInt
                // throws. No try surrounds this code, so such a failure ends the thread without a
                // handler message.
                int masterid = Integer.parseInt("" + saleMasterBean.getId());
                // Both branches call setPrintFlag, which starts yet another thread for the send,
                // so each pass uses two threads.
                if (runthread) {
                    setPrintFlag(context, type, masterid, tagRootBean, handler, saleDetailBeans);
                } else {
                    setPrintFlag(context, type, masterid, tagRootBean, handler, saleDetailBeans);
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Kitchen pass over existing SaleDetailBean rows, mirroring printCookData. The header comes
     * from the getSD helpers, the same counter step runs before filtering, prodchgflag is set to
     * type, and then each row is filtered. Kept rows are the caller's objects, not copies, so
     * edits made in the loop are visible to the caller.
     */
    public static void printCookDataV1(boolean runthread, final int type, final Context context , final int tableid, final String tablename,
                                     final String boiteTableNo, final int hangdishflag, final Handler handler, String billno, final double total, final SaleMasterBean methodSaleMasterBean, final List<SaleDetailBean> saleDetailBeanList, final PringFailInter inter, final String... parm) {
        if (null == saleDetailBeanList || saleDetailBeanList.size() == 0) {
            return;
        }
        final String sid = YCYApplication.getInstance().getStoreId();
        final String spid = YCYApplication.getInstance().getParentStoreid();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SaleMasterBean saleMasterBean = null;
                List<SaleDetailList> saleDetailList = new ArrayList<>();
                if (methodSaleMasterBean == null) {
                    saleMasterBean = new SaleMasterBean();
                } else {
                    saleMasterBean = methodSaleMasterBean;
                }
                saleMasterBean.sid = Integer.valueOf(sid);
                saleMasterBean.spid = Integer.valueOf(spid);
                if (StringUtils.isBlank(saleMasterBean.createtime)) {
                    saleMasterBean.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                }
                if (StringUtils.isBlank(saleMasterBean.paytime)) {
                    saleMasterBean.paytime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                }
                saleMasterBean.billno = billno;
                saleMasterBean.cashier = YCYApplication.getInstance().getCashier();
                saleMasterBean.payid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                saleMasterBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                saleMasterBean.amt = getAmountUtils.getSDAmount(saleDetailBeanList);
                saleMasterBean.dscamt = getAmountUtils.getSDDscAmt(saleDetailBeanList);
                saleMasterBean.rramt = total;
                saleMasterBean.presentamt = getAmountUtils.getSDPresentAmt(saleDetailBeanList);
                saleMasterBean.upflag = 0;
                if (StringUtils.isNotBlank(YCYApplication.getInstance().getMachNo())) {
                    saleMasterBean.paymachid = Integer.parseInt(YCYApplication.getInstance().getMachNo());
                }
                saleMasterBean.saletype = 1;
                saleMasterBean.tableid = tableid;
                saleMasterBean.addamt = getAmountUtils.getSDAddAmt(saleDetailBeanList);
                if (null != methodSaleMasterBean) {
                    saleMasterBean.serveid = methodSaleMasterBean.getServeid();
                }
                saleMasterBean.hangdishflag = hangdishflag;
                if (saleMasterBean.hangdishflag == 1) {
                    saleMasterBean.prodchgflag = 4;
                } else if(saleMasterBean.hangdishflag ==8) {
                    saleMasterBean.prodchgflag = 8;
                    if (parm.length > 0) {
                        saleMasterBean.printRemark = parm[0];
                    }
                } else {
                    saleMasterBean.prodchgflag = 0;
                }
                checkSDRefund(saleMasterBean, saleDetailBeanList);
                //服务费
                saleMasterBean.otheramt = getAmountUtils.getSDOtherAmt(saleDetailBeanList);
                String tableNoCurrentString = SharedPreferencesUtils.getString("TABLE_NO_CURRENT_NUM", "0");
                int tableNoEndNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_END_NUM", "100"));
                int tableNoStartNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_START_NUM", "1"));
                int tableNoCurrentNum = Integer.parseInt(tableNoCurrentString);
                if ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1"))) {
                    //台位号
                    if (tableNoCurrentNum > tableNoEndNum) {
                        SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoStartNum + 1) + "");
                    } else {
                        SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoCurrentNum + 1) + "");
                        tableNoStartNum = tableNoCurrentNum;
                    }
                    saleMasterBean.tableno = tableNoStartNum ==0 ? "" : tableNoStartNum+"";
                } else {
                    saleMasterBean.tableno = boiteTableNo==null ? "" : boiteTableNo;
                }

                saleMasterBean.prodchgflag = type;
                List<SaleDetailBean> saleDetailBeans = new ArrayList<>();
                for (int count = 0; count < saleDetailBeanList.size(); count++) {
                    SaleDetailBean saleDetailBean = saleDetailBeanList.get(count);
                    // These filters also test sqlflag, unlike printCookData. Type 0 drops rows
                    // with sqlflag, hangdishflag or calldishflag equal to 1. Type 4 keeps only
                    // rows with sqlflag 0, hangdishflag 1 and hangprnflag 0, and type 5 keeps only
                    // rows with sqlflag 1, calldishflag 1 and callprnflag 0. Example: a row with
                    // sqlflag 1, calldishflag 1 and callprnflag 0 goes out in pass 5 and is
                    // dropped in pass 0.
                    if(type == 0){//按打印类型过滤菜品
                        if(saleDetailBean.sqlflag == 1 || saleDetailBean.hangdishflag ==1 || saleDetailBean.calldishflag == 1){
                            continue;
                        }
                    }else if(4 == type){
                        if(saleDetailBean.sqlflag !=0 ||saleDetailBean.hangdishflag !=1 || saleDetailBean.hangprnflag !=0){
                            continue;
                        }
                    }else if(5 == type){
                        if(saleDetailBean.sqlflag !=1 ||saleDetailBean.calldishflag !=1 || saleDetailBean.callprnflag !=0){
                            continue;
                        }
                    }
                    saleDetailBeans.add(saleDetailBean);
                    // Kept package rows (suitflag 1) with a local goods record get the header's id
                    // as masterid, which needs that id to be non-null. Their name becomes "[套]"
                    // plus the goods name.
                    if(saleDetailBean != null && saleDetailBean.getSuitflag() == 1) {
                        GoodsBean dishInfo = GoodsDaoHelper.getDishInfo("" + saleDetailBean.getProductid());
                        if(dishInfo != null) {
                            saleDetailBean.masterid = saleMasterBean.getId().intValue();
                            saleDetailBean.name = "[套]" + dishInfo.getName();
                        }
                    }
                    // While prodchgflag is still 0, as in the type 0 pass, the current row can set
                    // it. hurryflag 1 gives HURRYPRINT, otherwise addproductsheetflag 1 gives
                    // ADDPRODUCTSHEET, otherwise refundsheetflag 1 gives REFUNDSHEET. Rows are
                    // checked in list order, so the first kept row carrying one of these marks
                    // decides the value, unless the constant it writes is itself 0.
                    if(saleMasterBean.prodchgflag == 0){//补充标记
                        if(saleDetailBean.hurryflag == 1){
                            saleMasterBean.prodchgflag = ConstantKey.HURRYPRINT;
                        }else if(saleDetailBean.addproductsheetflag == 1){
                            saleMasterBean.prodchgflag = ConstantKey.ADDPRODUCTSHEET;
                        }else if (saleDetailBean.refundsheetflag == 1){
                            saleMasterBean.prodchgflag = ConstantKey.REFUNDSHEET;
                        }
                    }
                    // In the hung pass, a kept row with refundsheetflag 1 changes prodchgflag from
                    // 4 to 2. Later rows no longer see 4, so this happens at most once per pass.
                    if(saleMasterBean.prodchgflag == 4 && saleDetailBean.refundsheetflag == 1){
                        saleMasterBean.prodchgflag = 2;
                    }
                }
                SaleMasterInfo saleMasterInfo = new SaleMasterInfo(saleMasterBean);
                for (SaleDetailBean detail : saleDetailBeans) {
                    SaleDetailList list = new SaleDetailList(detail);
                    saleDetailList.add(list);
                }
                // With no kept rows, the method returns without sending or updating flags.
                if (saleDetailList.size() == 0) {
                    return;
                }

                TagDataBean tagDataBean = new TagDataBean(saleMasterBean.billno, saleMasterBean.createtime, saleMasterBean.paytime,
                        saleMasterBean.personnum, tablename, saleMasterBean.payid, saleMasterBean.togouser, saleMasterBean.amt,
                        saleMasterBean.dscamt, saleMasterBean.presentamt, saleMasterBean.decamt, saleMasterBean.rramt, saleMasterInfo, saleDetailList, null, false, false, false);
                TagRootBean tagRootBean = new TagRootBean(tagDataBean, COOK_PRINT);
                // As in printCookData, the header id must be non-null for this parse.
                int masterid = Integer.parseInt("" + saleMasterBean.getId());
                if (runthread) {
                    setPrintFlag(context, type, masterid, tagRootBean, handler, saleDetailBeans);
                } else {
                    setPrintFlag(context, type, masterid, tagRootBean, handler, saleDetailBeans);
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * 设置打印标志
     * @param context
     * @param type
     * @param masterid
     * @param tagRootBean
     * @param handler
     * @param saleDetailBeans
     */
    public static void setPrintFlag(final Context context, final int type, final int masterid, final TagRootBean tagRootBean, final Handler handler, final List<SaleDetailBean> saleDetailBeans) {
        // Sends one kitchen payload on its own thread, with what KITCHEN_WHAT and arg1 0. For
        // passes 4 and 5 it then marks the printed lines in t_sale_detail through
        // SaleDetailMiniDB, with masterid joined into the SQL text as an int.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socketUtil.send(JSON.toJSONString(tagRootBean, new PascalNameFilter()), KITCHEN_WHAT, 0, handler,saleDetailBeans);  //厨打
                    // Once the send returns without an exception, the hang and call print flags
                    // are set to 1. The update covers every matching row of the bill, not only the
                    // rows in saleDetailBeans. Both callbacks are empty, so a failed update leaves
                    // no trace here.
                    if(type == 4){
                        SaleDetailMiniDB.updateIntoSQLServer("update t_sale_detail set hangprnflag = 1 where hangdishflag=1 and hangprnflag=0 and masterid= " + masterid, new ResultInterface() {
                            @Override
                            public void success(Object... param) {}
                            @Override
                            public void fail(String s) {}
                        });
                    }
                    if(type == 5){
                        SaleDetailMiniDB.updateIntoSQLServer("update t_sale_detail set callprnflag = 1 where calldishflag=1 and callprnflag=0 and masterid= " + masterid, new ResultInterface() {
                            @Override
                            public void success(Object... param) {}
                            @Override
                            public void fail(String s) {}
                        });
                    }
                } catch (Exception e) {
                    // A failed send skips both updates, since they follow it in the same try. The
                    // failure is posted as a KITCHEN_WHAT message whose arg1 is 3333 rather than a
                    // hang flag.
                    e.printStackTrace();
                    DLLog.e("PC厨打打印-ConnectException:", e.getMessage());
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.obj = "PC厨打打印-ConnectException";
                        message.what = KITCHEN_WHAT;
                        message.arg1 = 3333;
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }


    /**
     * Builds a receipt job on the calling thread and sends it on a new one. Unlike the label and
     * kitchen paths, it prints every line without filtering and adds payments, member data and the
     * caller's preprint, reprint and printer-check flags. tableid arrives as text here and must
     * parse as an int.
     */
    public static void printTicket(Context context, final List<BillOrder> billOrders, String tableid, final String tablename, final String boiteTableNo,
                                   final int hangdishflag, final Handler handler, String billno, double total,SaleMasterBean saleMasterBeanFromMain,ArrayList<PaymentBean> paymentBeans,
                                   int openFlag, boolean preprint, boolean IsRePrint, boolean PrinterCheck, MemberInfoBean memberInfo) throws IOException, InterruptedException {
        final String sid = YCYApplication.getInstance().getStoreId();
        final String spid = YCYApplication.getInstance().getParentStoreid();
        // Store ids are read before this check. A null or empty list returns without building
        // anything.
        if(billOrders == null || billOrders.size() == 0){
            return;
        }
        final SaleMasterBean saleMasterBean,beforeDBSaleMasterBean;
        double minSaleMoney = new Double(0);
        // With a caller bean, saleMasterBean and beforeDBSaleMasterBean are the same object, so
        // the later copies of decamt, prodchgflag, serveid and memberid keep the caller's values.
        // Without one they are two fresh beans, and those copies take the fresh defaults.
        if (saleMasterBeanFromMain != null) {
            final TableInfoBean tableInfoBean = TableInfoBeanHelper.getTableInfoBean(tableid);
            // The minimum-spend difference is computed only when the bean's service amount is
            // nonzero, from the table record (which may be null, as the log line shows), the lines
            // and that amount. Otherwise it stays 0, and either value goes into minsalesdiffamt.
            if(Double.compare(saleMasterBeanFromMain.getServiceamt(),0.0) != 0){
                DLLog.w("ConnectPCPrintUtil-printTicket","tableInfoBean:" + (tableInfoBean == null));
                minSaleMoney = GetServiceAmountUtils.getMinSalemoney(tableInfoBean, billOrders, saleMasterBeanFromMain.getServiceamt());
            }
            beforeDBSaleMasterBean = saleMasterBeanFromMain;
            saleMasterBean =beforeDBSaleMasterBean;
        }else {
            beforeDBSaleMasterBean = new SaleMasterBean();
            saleMasterBean = new SaleMasterBean();
        }

        List<SaleDetailList> saleDetailList = new ArrayList<SaleDetailList>();
        saleMasterBean.id = saleMasterBean.getId();
        saleMasterBean.sid = Integer.valueOf(sid);
        saleMasterBean.spid = Integer.valueOf(spid);
        saleMasterBean.minsalesdiffamt = minSaleMoney;
        if (StringUtils.isBlank(saleMasterBean.createtime)) {
            saleMasterBean.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        }
        if (StringUtils.isBlank(saleMasterBean.paytime)) {
            saleMasterBean.paytime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        }
        saleMasterBean.billno = billno;
        saleMasterBean.cashier = YCYApplication.getInstance().getCashier();
        saleMasterBean.payid = Integer.valueOf(YCYApplication.getInstance().getOperid());
        saleMasterBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
        saleMasterBean.amt = getAmountUtils.getAmount(billOrders);
        saleMasterBean.dscamt = getAmountUtils.getDscAmt(billOrders);
        saleMasterBean.decamt = beforeDBSaleMasterBean.getDecamt();
        saleMasterBean.rramt = total;
        saleMasterBean.presentamt = getAmountUtils.getPresentAmt(billOrders);
        saleMasterBean.upflag = 0;
        if (StringUtils.isNotBlank(YCYApplication.getInstance().getMachNo())) {
            saleMasterBean.paymachid = Integer.parseInt(YCYApplication.getInstance().getMachNo());
        }
        saleMasterBean.saletype = 1;
        saleMasterBean.tableno = boiteTableNo;
        // A non-numeric tableid throws NumberFormatException here, on the caller's thread, and it
        // propagates out of printTicket.
        saleMasterBean.tableid = Integer.parseInt(tableid);
        saleMasterBean.addamt = getAmountUtils.getAddAmt(billOrders);
        saleMasterBean.hangdishflag = hangdishflag;
        saleMasterBean.prodchgflag = beforeDBSaleMasterBean.prodchgflag;
        saleMasterBean.serveid = beforeDBSaleMasterBean.serveid;
        //会员id
        saleMasterBean.memberid = beforeDBSaleMasterBean.getMemberid();
        //服务费
        saleMasterBean.otheramt = billOrders.get(0).handleAmount;
        String tableNoCurrentString = SharedPreferencesUtils.getString("TABLE_NO_CURRENT_NUM", "0");
        int tableNoEndNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_END_NUM", "100"));
        int tableNoStartNum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_START_NUM", "1"));
        int tableNoCurrentNum = Integer.parseInt(tableNoCurrentString);
        // Same counter step as printTag, needing both mode_choice and FLOW_MARK set to "1".
        if ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1")) && "1".equals(SharedPreferencesUtils.getString("FLOW_MARK","0"))) {

            //台位号
            if (tableNoCurrentNum > tableNoEndNum) {
                SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoStartNum + 1) + "");
            } else {
                SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", (tableNoCurrentNum + 1) + "");
                tableNoStartNum = tableNoCurrentNum;
            }
            saleMasterBean.tableno = tableNoStartNum +"";
        } else {
            saleMasterBean.tableno = boiteTableNo;
        }

        List<SaleDetailBean> saleDetailBeans = new ArrayList<SaleDetailBean>();
        // Every line becomes a row, with no sqlflag, hang or call filter. The row price is the
        // original price, where the label and kitchen paths use price1.
        for (int count = 0; count < billOrders.size(); count++) {
            BillOrder billOrder = billOrders.get(count);
            SaleDetailBean saleDetailBean = new SaleDetailBean();
            saleDetailBean.id = Long.parseLong("" + billOrder.goods.locNetItemId);
            saleDetailBean.sid = Integer.valueOf(sid);
            saleDetailBean.spid = Integer.valueOf(spid);
            //菜品ID
            saleDetailBean.productid = Integer.parseInt("" + billOrder.goods.getId());
            //计量单位
            saleDetailBean.unit = billOrder.goods.getUnitname();
            //菜品名字
            saleDetailBean.name = billOrder.goods.getName();
            //账单ID
            saleDetailBean.masterid = StringUtils.isNotBlank(saleMasterBean.getId() + "") ? Integer.parseInt("" + saleMasterBean.getId()) : 0;
            //菜品X规格ID
            saleDetailBean.specid = billOrder.goods.specid;
            //数量
            saleDetailBean.qty = billOrder.num;
            //售价
            saleDetailBean.price = billOrder.goods.getSourprice();
            //是否时价
            saleDetailBean.curflag = billOrder.goods.curflag;
            //是否可修改价格
            saleDetailBean.specpriceflag = billOrder.specpriceflag;
            //是否可修改数量
            saleDetailBean.editnumflag = billOrder.goods.editnumflag;
            //让菜标志
            saleDetailBean.promflag = billOrder.promflag;
            //打印标志
            saleDetailBean.printflag = billOrder.goods.printflag;
            //是否标签
            saleDetailBean.labelFlag = billOrder.goods.labelflag;
            //催菜标志
            saleDetailBean.hurryflag = billOrder.hurryflag;
            //标识为被召起的菜
            saleDetailBean.calldishflag = billOrder.calldishflag;
            // Hang flags are copied per line, while the header's prodchgflag was taken from the
            // bean rather than derived from these flags.
            saleDetailBean.hangdishflag = billOrder.hangdishflag;
            //是否打印过起菜单
            saleDetailBean.hangprnflag = billOrder.hangprnflag;
            //菜品原售价
            saleDetailBean.priceorg = billOrder.goods.getSourprice();
            //是否作为套餐菜
            saleDetailBean.suitflag = billOrder.goods.getSuitflag();
            //如果是主套餐，标识为当前菜ID
            saleDetailBean.suitid = Integer.parseInt("" + billOrder.goods.getId());
            //操作员ID
            saleDetailBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
            //会员id
            saleDetailBean.memberid = beforeDBSaleMasterBean.getMemberid();
            //类别
            saleDetailBean.typeid = billOrder.goods.getTypeid();
            //原单点菜标志
            saleDetailBean.originalflag = billOrder.originalflag;
            //做法列表
            saleDetailBean.salePracticeBeanList = billOrder.salePracList;
            // Gift and normal amounts follow the same rules as in printTag, with the service fee
            // on the first line of the list. Since no line is filtered here, the first row always
            // carries it.
            if (billOrder.presentflag == 1) {
                saleDetailBean.presentoperid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                //赠送标志
                saleDetailBean.presentflag = 1;
                //赠送金额
                saleDetailBean.presentamt = billOrder.presentAmount;
                if (count == 0) {
                    //实收金额
                    saleDetailBean.rramt = 0 - billOrder.handleAmount;
                    //服务费
                    saleDetailBean.otheramt = billOrder.handleAmount;
                } else {
                    //实收金额
                    saleDetailBean.rramt = 0;
                }
                //明细金额
                saleDetailBean.amt = billOrder.presentAmount;
                //加价
                saleDetailBean.addamt = 0;
                //折扣金额
                saleDetailBean.dscamt = 0;
                saleDetailBean.discount = 100;
            } else {
                //折扣
                saleDetailBean.discount = billOrder.getDiscountNum();
                //明细金额
                saleDetailBean.amt = GetNorNum.getNormalAmount(billOrder.num * billOrder.goods.sourprice, 3);
                //加价
                saleDetailBean.addamt = billOrder.getAddAmount();
                //折扣金额
                saleDetailBean.dscamt = billOrder.getDisAmount();
                if (count == 0) {
                    //实收金额
                    saleDetailBean.rramt = billOrder.totalprice - billOrder.handleAmount;
                    //服务费
                    saleDetailBean.otheramt = billOrder.handleAmount;
                } else {
                    //实收金额
                    saleDetailBean.rramt = billOrder.totalprice;
                }
            }
            //明细临时标志
            saleDetailBean.saleDetailFalg = 0;
            //Android端编号
            saleDetailBean.machno = YCYApplication.getInstance().getMachNo();
            saleDetailBeans.add(saleDetailBean);

            //套餐详情
            ArrayList<PackageDishDetailBean> suitDetailList = billOrder.getSuitDetailList();
            // Package child rows are built as in printTag, with zero amounts and the parent's
            // locNetItemId as id. masterid comes from the bean's id, which must be non-null to
            // parse, and memberid comes from the bean. No tabletypeid is set on any ticket row.
            if (suitDetailList != null && suitDetailList.size() > 0) {
                for (int f = 0; f < suitDetailList.size(); f++) {
                    PackageDishDetailBean detailBean = suitDetailList.get(f);
                    GoodsBean dishInfo = GoodsDaoHelper.getDishInfo("" + detailBean.getProductid());
                    if (dishInfo != null) {
                        SaleDetailBean detail = new SaleDetailBean();
                        detail.masterid = Integer.parseInt("" + beforeDBSaleMasterBean.getId());
                        detail.productid = detailBean.getProductid();
                        detail.specid = detailBean.getSpecid();
                        detail.qty = detailBean.getQty();
                        detail.name = detailBean.name;
                        detail.rramt = 0;
                        detail.suitid = Integer.parseInt("" + billOrder.goods.getId());
                        detail.suitgroupid = detailBean.getSuitid();
                        detail.suitDetailFlag = 1;
                        detail.sid = Integer.valueOf(sid);
                        detail.spid = Integer.valueOf(spid);
                        detail.unit = dishInfo.getUnitname();
                        detail.name = "[套]" + dishInfo.getName();
                        detail.typeid = dishInfo.getTypeid();
                        detail.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                        detail.amt = 0;
                        detail.addamt = 0;
                        detail.curflag = dishInfo.curflag;
                        detail.editnumflag = dishInfo.editnumflag;
                        detail.printflag = dishInfo.printflag;
                        detail.labelFlag = dishInfo.labelflag;
                        detail.dscamt = 0;
                        detail.discount = 100;
                        detail.memberid = beforeDBSaleMasterBean.getMemberid();
                        detail.machno = YCYApplication.getInstance().getMachNo();
                        detail.saleDetailFalg = 0;
                        detail.id = Long.parseLong("" + billOrder.goods.locNetItemId);
                        saleDetailBeans.add(detail);
                    }
                }
            }
        }

        SaleMasterInfo saleMasterInfo = new SaleMasterInfo(saleMasterBean);
        for (SaleDetailBean detail : saleDetailBeans) {
            SaleDetailList list = new SaleDetailList(detail);
            saleDetailList.add(list);
        }
        // A null paymentBeans gives an empty payment list rather than null. With memberInfo
        // present, each payment's cardno is overwritten with the member's card number on the
        // caller's PaymentBean objects, and each payment is then wrapped together with openFlag.
        List<SalePayWayList> salePayWayList = new ArrayList<>();
        if(!(paymentBeans == null)) {
            for(PaymentBean payment: paymentBeans) {
                if( memberInfo != null ) {
                    payment.cardno = memberInfo.getCardno();
                }
                salePayWayList.add(new SalePayWayList(payment, openFlag));
            }
        }
        TagDataBean tagDataBean = new TagDataBean(saleMasterBean.billno, saleMasterBean.createtime, saleMasterBean.paytime,
                saleMasterBean.personnum, tablename, saleMasterBean.payid, saleMasterBean.togouser, saleMasterBean.amt,
                saleMasterBean.dscamt, saleMasterBean.presentamt, saleMasterBean.decamt, saleMasterBean.rramt, saleMasterInfo, saleDetailList, salePayWayList, preprint,IsRePrint,PrinterCheck);
        // Member data is attached to the payload only when it is given.
        if(memberInfo != null){
            tagDataBean.setMemberInfo(memberInfo);
        }
        final TagRootBean tagRootBean = new TagRootBean(tagDataBean, PRINT_TICKET);
        // Only the send runs on this thread. A failure is logged and posted with what TICKET_WAHT
        // and arg1 4444.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    socketUtil.send(JSON.toJSONString(tagRootBean, new PascalNameFilter()), TICKET_WAHT, 0, handler,saleDetailBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    DLLog.e("PC小票打印-ConnectException:", e.getMessage());
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.obj = "PC小票打印-ConnectException";
                        message.what = TICKET_WAHT;
                        message.arg1 = 4444;
                        handler.sendMessage(message);
                    }
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public static void printSubmitMessage() {
    }
}
