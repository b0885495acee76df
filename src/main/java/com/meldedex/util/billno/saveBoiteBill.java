/*
 * Writes one table order to the remote SQL store on a background thread: master totals and flags,
 * one detail row per ordered dish, one row per set-meal component, and the dishes' practice rows.
 * Results come back only through the caller's ResultInterface. saveDataOrignal handles each line
 * with its own update or insert call and builds print logs inside each insert's callback.
 * saveDataV2 first sets hang, call, refund and add-dish flags on the caller's BillOrders. It then
 * sorts rows into update and insert batches and matches new rows to their stored ids by sort
 * value, building print logs after the inserts. In both paths master fields are set first, because
 * every detail row carries the master id, and the master update is issued after the detail writes.
 */
package com.meldedex.util.billno;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleDetailMiniDB;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.mindb.SalePracticeMiniDB;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.getAmountUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each call to either save method starts its own thread, but all threads share the saleDetailID
 * field and the machNo captured at construction.
 */
public class saveBoiteBill {
    Context context;//上下文对象

    /**
     * Read once in the constructor and passed into every print log. Detail rows instead read
     * YCYApplication.getMahcNo() each time a row is built.
     */
    private String machNo;//机器号

    /**
     * Holds the id of the most recently inserted detail in saveDataOrignal. Each insert callback
     * sets it and reads it straight back, so it carries no meaning between callbacks or calls.
     */
    private int saleDetailID;

    /**
     * Used to post the final success of saveDataOrignal to the UI thread; no other callback in
     * this class is posted there.
     */
    Activity mActivity;

    /**
     * The machine number is fixed here, so a machine change after construction does not reach the
     * print logs of this instance.
     */
    public saveBoiteBill(Context context, Activity mActivity) {
        this.context = context;
        this.mActivity = mActivity;
        this.machNo = YCYApplication.getInstance().getMachNo();
    }

    /**
     * @param masterBean    主表信息
     * @param billno 单号
     * @param tableInfoBean 桌台信息
     * @param totalprice 总金额
     * @param hangdishflag 挂单标志
     * @param billOrders 菜品信息
     * @param inter   挂单反馈
     */
    public void saveDataOrignal(final SaleMasterBean masterBean, final String billno, final TableInfoBean tableInfoBean,
                                final double totalprice, final int hangdishflag,final int originalflag, final List<BillOrder> billOrders,
                                final ResultInterface inter) {
        // The method returns at once. Validation, row building and every database call run on this
        // thread, so results are known only through inter and never as a return value.
        new Thread(new Runnable() {
            public void run() {
                // Filled from detail insert success callbacks and passed as the first argument of
                // inter.success. When the order has no lines it stays empty.
                final List<PrintLogBean> printLogList = new ArrayList<>();

                // The store and parent store ids are parsed with Integer.valueOf for every row. A
                // non-numeric value throws NumberFormatException on this worker thread, and inter
                // then gets no callback.
                String store_id = YCYApplication.getInstance().getStoreId();

                String parentid = YCYApplication.getInstance().getParentStoreid();

                //如果未选择桌台，则不执行下单操作
                if (masterBean == null) {
                    if (inter != null) {
                        inter.fail("\u8bf7\u9009\u62e9\u684c\u53f0\uff01");
                    }
                    return;
                }

                masterBean.billno = billno;//下单号
                // amt comes from the line totals and rramt is the caller's total. decamt is
                // computed from the two with CalcUtils.sub3, and presentamt sums the gifted
                // amounts of the lines.
                masterBean.amt = getAmountUtils.getAmount(billOrders);//总金额
                masterBean.rramt = totalprice;//应收金额
                masterBean.decamt = CalcUtils.sub3(masterBean.amt, totalprice);//折扣金额
                masterBean.presentamt = getAmountUtils.getPresentAmt(billOrders);//赠送金额

                //是否存在未叫起的挂单菜品
                int hdflag = hangdishflag;
                if (billOrders != null && billOrders.size() > 0) {
                    for (int i = 0; i < billOrders.size(); i++) {
                        final BillOrder billOrder = billOrders.get(i);
                        if (billOrder.hangdishflag == 1 && billOrder.calldishflag == 0) {
                            hdflag = 1;
                        }
                    }
                }
                masterBean.setHangdishflag(hdflag);
                // The master id goes through string concatenation, so a null id becomes "null" and
                // parseInt throws. An id larger than an int also throws.
                int orderId = Integer.parseInt("" + masterBean.getId());
                //明细
                if (billOrders != null && billOrders.size() > 0) {
                    final List<SaleDetailBean> salesDetailList = new ArrayList<>();
                    for (int i = 0; i < billOrders.size(); i++) {
                        // The loop index is copied into a final variable so the insert callbacks
                        // can use it both for addPractice and for the 1-based print position.
                        final int index = i;
                        final BillOrder billOrder = billOrders.get(i);//遍历线程订单对象
                        final GoodsBean sc = billOrder.goods;//商品Bean类
                        final SaleDetailBean saleDetailBean = new SaleDetailBean();//遍历局域网订单详情对象
                        final ArrayList<PackageDishDetailBean> suitDetailList = billOrder.getSuitDetailList();
                        final ArrayList<SalePracticeBean> salePracticeList = billOrder.getSalePracList();
                        //将挂单数据组装
                        saleDetailBean.hangdishflag = billOrder.hangdishflag;//是否挂单
                        saleDetailBean.calldishflag = billOrder.calldishflag;//是否叫起
                        saleDetailBean.masterid = orderId;//订单ID（下单的原材料）
                        saleDetailBean.pointflag = sc.getPointflag();// 是否称重商品
                        saleDetailBean.sid = Integer.valueOf(store_id);
                        saleDetailBean.spid = Integer.valueOf(parentid);
                        saleDetailBean.productid = Integer.parseInt("" + sc.getId());
                        saleDetailBean.unit = sc.getUnitname();
                        saleDetailBean.name = sc.getName();
                        saleDetailBean.productname = sc.getName();
                        saleDetailBean.qty = billOrder.num;        //菜品数量
                        // tableInfoBean is dereferenced for every line and component, so it must
                        // be non-null whenever billOrders has lines.
                        saleDetailBean.tabletypeid = tableInfoBean.typeid;//时价类型
                        saleDetailBean.price = sc.getSourprice();//销售单价
                        saleDetailBean.priceorg = sc.getSourprice();//原始价格
                        saleDetailBean.rramt = billOrder.totalprice;
                        // amt is the unit price times the absolute quantity. For example, num -2
                        // and sourprice 15 give -15 * -2 = 30, so returned lines still carry a
                        // positive amount when the price is positive.
                        if(billOrder.num < 0) {
                            saleDetailBean.amt = -billOrder.goods.sourprice * billOrder.num;
                        } else {
                            saleDetailBean.amt = billOrder.goods.sourprice * billOrder.num; //数量乘以单价
                        }
                        saleDetailBean.suitflag = sc.getSuitflag();
                        // For a set meal the row's suitid is its own product id. For other goods
                        // it keeps the bean's initial value.
                        if(saleDetailBean.suitflag == 1) {
                            saleDetailBean.suitid = Integer.parseInt("" + sc.id);//记录组合ID
                        }
                        saleDetailBean.curflag = sc.getCurflag();//是否时价
                        saleDetailBean.editnumflag = sc.getEditnumflag();//是否改数量
                        saleDetailBean.dscflag = sc.getDscflag();//是否打折菜
                        saleDetailBean.specid = sc.specid;//规格ID
                        saleDetailBean.presentflag = billOrder.getPresentflag();//餐品赠送赠送标志
                        saleDetailBean.presentamt = billOrder.getPresentAmount();//餐品赠送金额
                        saleDetailBean.discount = billOrder.getDiscountNum();// 打折率
                        saleDetailBean.dscamt = billOrder.disAmount;//折扣金额
                        saleDetailBean.addamt = billOrder.getAddAmount(); //加价金额
                        saleDetailBean.productid = Integer.parseInt("" + sc.getId());
                        saleDetailBean.name = sc.getName();
                        saleDetailBean.productname = sc.getName();
                        saleDetailBean.typeid = sc.getTypeid();
                        saleDetailBean.otheramt = billOrder.getOtherAmount(); //除去赠送，夹加金额，套餐加价的金额
                        saleDetailBean.saleDetailFalg = 1;//是否为明细
                        LogUtils.v("billorder\u4e2d\u7684\u83dc\u54c1\u6253\u5370\u6807\u8bb0" + sc.getPrintflag());
                        // The stored printflag is always 0 on this path. The printing decision is
                        // made later in the insert callback from the goods' own printflag.
                        saleDetailBean.printflag = 0;
                        // Default sync state. Of the three branches below, only the insert branch
                        // keeps this value without setting it again.
                        saleDetailBean.sqlflag = 1;
                        saleDetailBean.promproductid = billOrder.promproductid;
                        saleDetailBean.promspecid = billOrder.promspecid;
                        saleDetailBean.promflag = billOrder.promflag;
                        saleDetailBean.specpriceflag = billOrder.specpriceflag;
                        saleDetailBean.price = billOrder.goods.sourprice;//销售单价
                        saleDetailBean.prombatchno = billOrder.prombatchno;
                        saleDetailBean.promusedqty = billOrder.promusedqty;
                        saleDetailBean.machno = YCYApplication.getMahcNo();
                        saleDetailBean.operid = Integer.parseInt(YCYApplication.getInstance().getOperid());//获取服务员ID
                        saleDetailBean.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                        saleDetailBean.retirereason=billOrder.retirereason;//退菜原因

                        // Routes each line. sqlflag 1 means the line is already in SQL: its stored
                        // copy is read and the line is updated. A positive id with sqlflag 0 is
                        // updated by that id. Anything else, normally id 0, is a new line and is
                        // inserted.
                        if (billOrder.sqlflag == 1) {//sqlflag=1:已同步到SQL
                            // The stored row supplies the id and its hang and call print state. A
                            // null result here would throw at the next line and end the thread.
                            SaleDetailBean saleDetailDB = SaleDetailMiniDB.getPrintDetailFromSql("" + billOrder.getId());
                            saleDetailBean.setId(saleDetailDB.getId());//订餐ID
                            // && binds tighter than ||, so this reads as (hung and hang slip not
                            // printed) or (called and call slip not printed). When it holds for a
                            // line that is not a gift, the caller's BillOrder is set back to
                            // sqlflag 0. The row written below still carries sqlflag 1.
                            if (saleDetailDB.hangdishflag == 1 && saleDetailDB.hangprnflag == 0 ||
                                    saleDetailDB.calldishflag == 1 && saleDetailDB.callprnflag == 0) {
                                if (billOrder.presentflag == 0) {//赠送的菜品，sql=1
                                    billOrder.sqlflag = 0;//sqlflag=0:未同步
                                }
                            }
                            saleDetailBean.subqty = billOrder.subqty;
                            // Passed a null callback, so a failed update of an existing line is
                            // never reported to inter.
                            SaleDetailMiniDB.updateIntoSQLServer(saleDetailBean, null);
                        } else if (billOrder.id > 0 && billOrder.sqlflag == 0) {//sql同步-- update
                            saleDetailBean.sqlflag = 1;
                            // The id is taken from the BillOrder itself, and the row is marked as
                            // synced before the update.
                            saleDetailBean.setId(Long.parseLong("" + billOrder.id));
                            saleDetailBean.subqty = billOrder.subqty;
                            SaleDetailMiniDB.updateIntoSQLServer(saleDetailBean, null);
                        } else {
                            // The caller's originalflag is stamped only on newly inserted lines.
                            // Updated lines keep whatever the bean starts with.
                            saleDetailBean.originalflag = originalflag;
                            salesDetailList.add(saleDetailBean);

                            Log.i("\u4fdd\u5b58\u6210\u529f", " \u4e3b\u8868ID:" + masterBean.id + "\u3000\u53f0\u53f7:" + masterBean.tableno + " \u5355\u53f7:" + billno + " \u83dc\u54c1\u540d:" + saleDetailBean.name + " \u6570\u91cf:" + saleDetailBean.qty);
                            // Inserting the main line comes first. Its callback then builds the
                            // print log, links practices and inserts set components, all of which
                            // need the new detail id. On failure inter gets the error with a fixed
                            // suffix.
                            SaleDetailMiniDB.insertIntoSQLServerReturnBean(saleDetailBean, new ResultInterface() {
                                @Override
                                public void fail(String erro) {
                                    inter.fail(erro+",\u8bf7\u91cd\u8bd5");
                                }

                                @Override
                                public void success(Object... objs) {
                                    // The new key is written back to the caller's BillOrder (id
                                    // and saledetailid) and to its goods, so a later save of the
                                    // same order takes an update branch instead of inserting
                                    // again.
                                    SaleDetailBean successBean = (SaleDetailBean) objs[0];
                                    saleDetailID = Integer.parseInt("" + successBean.getId());
                                    billOrder.id = saleDetailID;
                                    billOrder.saledetailid = saleDetailID;
                                    sc.locNetItemId = saleDetailID;//刷新订单主键
                                    // A print log is made only for goods with printflag 1; the
                                    // practices of any single dish are linked first. A set
                                    // meal is logged with suit and main-suit flags of 1, any other
                                    // dish with 0 and 0. The position is the 1-based order index,
                                    // e.g. index 0 → 1.
                                    if (billOrder.goods.getPrintflag() == 1 || suitDetailList == null || suitDetailList.size() == 0) {
                                        if (suitDetailList != null && suitDetailList.size() > 0) {
                                            PrintLogBean printLogBean = SavePrintLog(orderId, saleDetailID, billOrder.num, Integer.parseInt("" + sc.getId()), store_id, parentid, billno, machNo, 1, 1, index + 1, sc.name, masterBean.getTableno());//套餐正常款做法
                                            printLogList.add(printLogBean);
                                        } else {
                                            // Every practice of a plain dish gets the master id.
                                            // Only practices whose productid equals the dish's
                                            // product id get the new detail id. Others keep their
                                            // previous detailid.
                                            if(salePracticeList != null && salePracticeList.size() > 0) {
                                                for (int j = 0; j < salePracticeList.size(); j++) {
                                                    SalePracticeBean salePracticeBean = billOrder.salePracList.get(j);
                                                    salePracticeBean.masterid = orderId;
                                                    if (salePracticeBean.getProductid() == billOrder.goods.getId().longValue()) {
                                                        salePracticeBean.detailid = saleDetailID;
                                                    }
                                                }
                                            }
                                            if (billOrder.goods.getPrintflag() == 1) {
                                                PrintLogBean printLogBean = SavePrintLog(orderId, saleDetailID, billOrder.num, Integer.parseInt("" + sc.getId()), store_id, parentid, billno, machNo, 0, 0, index + 1, sc.name, masterBean.getTableno());
                                                printLogList.add(printLogBean);
                                            }
                                        }

                                    }
                                    // For a plain dish the saved row has a suitgroupid of 0, so
                                    // addPractice inserts the BillOrder's whole practice list in
                                    // one call. For a set-meal main row (suitflag 1) it does
                                    // nothing.
                                    addPractice(successBean,index,billOrders,inter);

                                    //套餐所包含的菜品信息,PackageDishDetailBean(套餐明细包含的商品信息)
                                    if (suitDetailList != null && suitDetailList.size() > 0) {
                                        //遍历套餐内的商品
                                        for (int j = 0; j < suitDetailList.size(); j++) {
                                            PackageDishDetailBean suitBean = suitDetailList.get(j);//套餐内的所有商品
                                            // Looks the component up in the local goods table. A
                                            // missing product gives a null bean and the next reads
                                            // throw.
                                            GoodsBean suitgoodsBean = GoodsDaoHelper.getDishInfo("" + suitBean.getProductid());//获得商品的基本信息
                                            SaleDetailBean cs = new SaleDetailBean();//根据商品的基本信息，生成订单的明细
                                            cs.sid = Integer.valueOf(store_id);//店编
                                            cs.spid = Integer.valueOf(parentid);//总店编
                                            // productname gets a bracketed marker in front, while
                                            // name keeps the plain component name.
                                            cs.productname = "[\u5957]" + suitBean.name;//商品名称
                                            cs.unit = suitgoodsBean.getUnitname();//单位
                                            cs.masterid = orderId;//订单ID
                                            cs.pointflag = suitgoodsBean.getPointflag();// 是否称重商品
                                            cs.productid = suitBean.getProductid();//商品ID
                                            cs.specid = suitBean.getSpecid(); //规格ID
                                            cs.qty = suitBean.getQty();//点单数量
                                            cs.name = suitBean.name;//点单菜品名称
                                            cs.typeid = suitgoodsBean.getTypeid(); //菜品类别ID
                                            // Points the component at the parent's detail row id.
                                            // saveDataV2 instead stores the parent's product id
                                            // here.
                                            cs.suitid = saleDetailID;// 套ID 增加details
                                            cs.suitgroupid = suitBean.getSuitid();
                                            // Components are flagged 1 here. saveDataV2 writes 0
                                            // for the same field.
                                            cs.saleDetailFalg = 1;  //套餐主表标志
                                            cs.sqlflag = 1;//同步到SQL中
                                            cs.machno = YCYApplication.getMahcNo();
                                            cs.operid = Integer.parseInt(YCYApplication.getInstance().getOperid());
                                            cs.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                                            cs.tabletypeid = tableInfoBean.typeid;//时价类型
                                            cs.retirereason=billOrder.retirereason;//退菜原因
                                            cs.discount = billOrder.getDiscountNum();
                                            // Price, amount, added amount and receivable are
                                            // copied from the set definition, not computed from
                                            // quantity.
                                            cs.price = suitBean.priceadd; //销售单价
                                            cs.priceorg = suitBean.priceadd;//原始价格
                                            cs.amt = suitBean.amt;
                                            cs.addamt = suitBean.addamt;
                                            cs.rramt = suitBean.rramt;
                                            // Overwrites the machno set a few lines above with the
                                            // instance accessor's value. The later assignment is
                                            // the one stored.
                                            cs.machno = YCYApplication.getInstance().getMachNo();
                                            salesDetailList.add(cs);//订单明细存入列表中

                                            Log.i("\u4fdd\u5b58\u6210\u529f", " \u4e3b\u8868ID:" + masterBean.id + "\u3000\u53f0\u53f7:" + masterBean.tableno + " \u5355\u53f7:" + billno
                                                    + " \u83dc\u54c1\u540d:" + cs.name + " \u6570\u91cf:" + cs.qty);
                                            // Each component is inserted on its own. A failure is
                                            // forwarded to inter, if present, with a fixed suffix,
                                            // and the other components still go ahead.
                                            SaleDetailMiniDB.insertReturnNoThreadBean(cs, new ResultInterface() {
                                                @Override
                                                public void fail(String erro) {
                                                    if (inter != null) {
                                                        inter.fail(erro+",\u8bf7\u91cd\u8bd5");
                                                    }
                                                }

                                                @Override
                                                public void success(Object... objs) {
                                                    final SaleDetailBean successBean = (SaleDetailBean) objs[0];
                                                    // Called with the component's saved row, which
                                                    // carries a non-zero suitgroupid. addPractice then
                                                    // inserts only practices whose detailid matches a
                                                    // set component's local id and whose product equals
                                                    // this component's product.
                                                    addPractice(successBean,index,billOrders,inter);
                                                    if (successBean != null) {
                                                        // The component's new id is kept on the set
                                                        // definition as locNetDetId. Matching practices get
                                                        // it as detailid only in memory, because their
                                                        // insert already ran inside addPractice just above.
                                                        int packageDetailId = Integer.parseInt("" + successBean.getId());
                                                        suitBean.locNetDetId = packageDetailId;
                                                        if(salePracticeList != null && salePracticeList.size() > 0) {
                                                            for (int k = 0; k < salePracticeList.size(); k++) {
                                                                SalePracticeBean salePracticeBean = billOrder.salePracList.get(k);
                                                                salePracticeBean.masterid = orderId;//订单ID
                                                                if (salePracticeBean.getProductid() == suitBean.getProductid()) {
                                                                    salePracticeBean.detailid = packageDetailId;//订餐菜品ID
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                    // The master update is issued once, after the loop has started every detail
                    // write for this order.
                    Log.i("\u4fdd\u5b58\u6210\u529f", " \u4e3b\u8868ID:" + masterBean.id + "\u3000\u53f0\u53f7:" + masterBean.tableno + " \u5355\u53f7:" + billno + " \u6d88\u8d39\u91d1\u989d\uff1a" + masterBean.rramt);
                    // On success the callback is posted to the UI thread through mActivity. On
                    // failure inter.fail runs on whatever thread the database helper calls back
                    // on.
                    SaleMasterMiniDB.updateIntoSQLServer(masterBean, new ResultInterface() {
                        @Override
                        public void fail(String erro) {
                            if (inter != null) {
                                inter.fail(erro);
                            }
                        }

                        @Override
                        public void success(Object... objs) {
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (inter != null) {//保存后回调
                                        // This path passes print logs, master, bill number and
                                        // lines, in that order. saveDataV2 passes master, print
                                        // logs and detail rows instead.
                                        inter.success(printLogList, masterBean, billno, billOrders);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // No lines: success is reported from the worker thread with an empty print
                    // list, and the master is not updated.
                    if (inter != null) {//保存后回调
                        inter.success(printLogList, masterBean, billno, billOrders);
                    }
                }
            }
        }).start();
    }

    /**
     * @param masterBean    主表信息
     * @param billno 单号
     * @param tableInfoBean 桌台信息
     * @param totalprice 总金额
     * @param hangdishflag 挂单标志
     * @param billOrders 菜品信息
     * @param inter   挂单反馈
     */
    public void saveDataV2(final SaleMasterBean masterBean, final String billno, final TableInfoBean tableInfoBean,
                           final double totalprice, final int hangdishflag,final int originalflag, final List<BillOrder> billOrders,
                           final ResultInterface inter) {
        // As in saveDataOrignal, all work runs on a new thread and results return only through
        // inter.
        new Thread(new Runnable() {
            public void run() {
                final List<PrintLogBean> printLogList = new ArrayList<>();

                String store_id = YCYApplication.getInstance().getStoreId();
                String parentid = YCYApplication.getInstance().getParentStoreid();

                //如果未选择桌台，则不执行下单操作
                if (masterBean == null) {
                    if (inter != null) {
                        inter.fail("\u8bf7\u9009\u62e9\u684c\u53f0\uff01");
                    }
                    return;
                }

                masterBean.billno = billno;//下单号
                masterBean.amt = getAmountUtils.getAmount(billOrders);//总金额
                masterBean.rramt = totalprice;//应收金额
                masterBean.decamt = CalcUtils.sub3(masterBean.amt, totalprice);//折扣金额
                masterBean.presentamt = getAmountUtils.getPresentAmt(billOrders);//赠送金额

                //是否存在未叫起的挂单菜品
                int hdflag = hangdishflag;

                //如果有叫起数据则不是虚拟账单
                Boolean isOriginal = true;

                // billOrders is iterated here before the null check below, so a null list must not
                // reach this method.
                for (BillOrder billOrder : billOrders) {
                    if (billOrder.getOriginalflag() != 1 && billOrder.getId() != 0) {
                        isOriginal = false;
                        break;
                    }
                }

                // Sets flags on the caller's BillOrder objects, so the changes stay visible to the
                // caller after the save. Argument 1 hangs every unsynced line. Argument 2 calls
                // every synced line that is hung and has neither a call slip nor a call. With any
                // other argument, refunded lines (subflag 1) get refundsheetflag 1, and unsynced,
                // uncalled lines get addproductsheetflag 0 when isOriginal holds and 1 when it
                // does not.
                if (billOrders != null && billOrders.size() > 0) {
                    for (int i = 0; i < billOrders.size(); i++) {
                        final BillOrder billOrder = billOrders.get(i);//遍历线程订单对象
                        //如果是挂单,设置标志位
                        if(hangdishflag == 1){
                            if(billOrder.sqlflag != 1){
                                billOrders.get(i).hangdishflag = 1;
                            }
                        }else if(hangdishflag == 2){
                            if(billOrder.sqlflag == 1 && billOrder.hangdishflag == 1
                                    && billOrder.callprnflag == 0 && billOrder.calldishflag == 0){
                                billOrders.get(i).calldishflag = 1;
                            }
                        }else if(billOrders.get(i).getSubflag() == 1){
                            billOrders.get(i).refundsheetflag = 1;
                        }else {
                            //普通菜品,需要标记加菜标志或者打印补打数据
                            if(billOrder.sqlflag == 0 && billOrder.calldishflag == 0 && isOriginal){

                                //虚拟账单和实账单切换
                                billOrders.get(i).addproductsheetflag = 0;

                            }else if(billOrder.sqlflag == 0 && billOrder.calldishflag == 0 && !isOriginal){

                                //虚拟账单和实账单切换
                                billOrders.get(i).addproductsheetflag = 1;

                            }
                        }

                        //存在未叫起的挂单菜品,则是挂单
                        if (billOrder.hangdishflag == 1 && billOrder.calldishflag == 0) {
                            hdflag = 1;
                        }
                    }
                }
                masterBean.setHangdishflag(hdflag);//远程:是否挂单,远程保存订单主表

                // Collects the rows handed back for printing: clones of original-print lines, the
                // rows that were updated, and the rows that were newly inserted.
                List<SaleDetailBean> returnSaleDetailBeans = new ArrayList<>();//返回订单菜品

                // Same int conversion of the master id as in saveDataOrignal. A null or
                // out-of-range id throws.
                int orderId = Integer.parseInt("" + masterBean.getId());//获得订单ID

                if (billOrders != null && billOrders.size() > 0) {
                    final List<SaleDetailBean> salesDetailList = new ArrayList<>();//存储所有订单的细节，便于统一操作

                    final List<SaleDetailBean> originalList = new ArrayList<>();//存储实时打印数据

                    //将商品的排序置为递增的
                    final AtomicInteger sortIndex = new AtomicInteger(1);
                    for (int i = 0; i < billOrders.size(); i++) {
                        final BillOrder billOrder = billOrders.get(i);//遍历线程订单对象
                        final GoodsBean sc = billOrder.goods;//商品Bean类
                        final SaleDetailBean saleDetailBean = new SaleDetailBean();//遍历局域网订单详情对象
                        final ArrayList<PackageDishDetailBean> suitDetailList = billOrder.getSuitDetailList();
                        final ArrayList<SalePracticeBean> salePracticeList = billOrder.getSalePracList();
                        //将挂单数据组装
                        saleDetailBean.setId(Long.parseLong("" + billOrder.id));
                        saleDetailBean.setSort(""+sortIndex.getAndAdd(1));
                        saleDetailBean.hangdishflag = billOrder.hangdishflag;//是否挂单
                        saleDetailBean.hangprnflag = billOrder.hangprnflag;
                        saleDetailBean.calldishflag = billOrder.calldishflag;//是否叫起
                        saleDetailBean.callprnflag = billOrder.callprnflag;//是否压单

                        saleDetailBean.masterid = orderId;//订单ID（下单的原材料）
                        saleDetailBean.pointflag = sc.getPointflag();// 是否称重商品
                        saleDetailBean.sid = Integer.valueOf(store_id);
                        saleDetailBean.spid = Integer.valueOf(parentid);
                        saleDetailBean.productid = Integer.parseInt("" + sc.getId());
                        saleDetailBean.unit = sc.getUnitname();
                        saleDetailBean.name = sc.getName();
                        saleDetailBean.productname = sc.getName();
                        saleDetailBean.qty = billOrder.num;        //菜品数量
                        // The sale price comes from getPrice1 and the original price from
                        // sourprice. amt below is also based on sourprice.
                        saleDetailBean.price = sc.getPrice1();//销售单价
                        saleDetailBean.priceorg = sc.getSourprice();//原始价格
                        saleDetailBean.rramt = billOrder.totalprice;

                        //记录原来桌台(菜品转台需要后台去找到原来桌台，然后打印转到哪桌)
                        saleDetailBean.setOrgtableid(billOrder.orgtableid);

                        if(billOrder.num < 0) {
                            saleDetailBean.amt = -billOrder.goods.sourprice * billOrder.num;
                        } else {
                            saleDetailBean.amt = billOrder.goods.sourprice * billOrder.num; //数量乘以单价
                        }
                        saleDetailBean.suitflag = sc.getSuitflag();
                        if(saleDetailBean.suitflag == 1) {
                            saleDetailBean.suitid = Integer.parseInt("" + sc.id);//记录组合ID
                        }
                        saleDetailBean.curflag = sc.getCurflag();//是否时价
                        saleDetailBean.editnumflag = sc.getEditnumflag();//是否改数量
                        saleDetailBean.dscflag = sc.getDscflag();//是否打折菜
                        saleDetailBean.specid = sc.specid;//规格ID

                        // The refund flag on the row copies the line's subflag, which matches the
                        // refundsheetflag set above for subflag 1.
                        saleDetailBean.refundsheetflag=billOrder.subflag;
                        saleDetailBean.addproductsheetflag = billOrder.addproductsheetflag;
                        saleDetailBean.subqty = billOrder.subqty;

                        saleDetailBean.presentflag = billOrder.getPresentflag();//餐品赠送赠送标志
                        saleDetailBean.presentamt = billOrder.getPresentAmount();//餐品赠送金额
                        saleDetailBean.discount = billOrder.getDiscountNum();// 打折率
                        saleDetailBean.dscamt = billOrder.disAmount;//折扣金额
                        saleDetailBean.addamt = billOrder.getAddAmount(); //加价金额
                        saleDetailBean.productid = Integer.parseInt("" + sc.getId());
                        saleDetailBean.name = sc.getName();
                        saleDetailBean.productname = sc.getName();
                        saleDetailBean.typeid = sc.getTypeid();
                        saleDetailBean.otheramt = billOrder.getOtherAmount(); //除去赠送，夹加金额，套餐加价的金额
                        saleDetailBean.saleDetailFalg = 1;//是否为明细
                        LogUtils.v("billorder\u4e2d\u7684\u83dc\u54c1\u6253\u5370\u6807\u8bb0" + sc.getPrintflag());
                        // Unlike saveDataOrignal, the goods' print flag is stored on the row as it
                        // is.
                        saleDetailBean.printflag = sc.getPrintflag();//是否打印
                        saleDetailBean.labelFlag = sc.labelflag;

                        saleDetailBean.promproductid = billOrder.promproductid;
                        saleDetailBean.tabletypeid = tableInfoBean.typeid;//时价类型
                        saleDetailBean.promspecid = billOrder.promspecid;
                        saleDetailBean.promflag = billOrder.promflag;
                        saleDetailBean.specpriceflag = billOrder.specpriceflag;
                        saleDetailBean.price = sc.getPrice1();//销售单价
                        saleDetailBean.prombatchno = billOrder.prombatchno;
                        saleDetailBean.promusedqty = billOrder.promusedqty;
                        saleDetailBean.machno = YCYApplication.getMahcNo();
                        // The line's own operator is kept when it has one. Otherwise the current
                        // operator id is parsed and used.
                        if (billOrder.getOperid() != 0) {
                            saleDetailBean.operid = billOrder.getOperid();
                        } else {
                            saleDetailBean.operid = Integer.parseInt(YCYApplication.getInstance().getOperid());//获取服务员ID
                        }
                        saleDetailBean.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                        saleDetailBean.retirereason=billOrder.retirereason;//退菜原因

                        //id为零时，表示是新加菜
                        if (billOrder.id == 0) {  //sql未转换到云端
                            saleDetailBean.sqlflag = 0;
                        } else if(saleDetailBean.originalflag != 1){ //非叫起数据，都要转
                            saleDetailBean.sqlflag = 1;
                        }
                        // The caller's originalflag is stamped on every row here, after the
                        // sqlflag choice above.
                        saleDetailBean.originalflag = originalflag;
                        saleDetailBean.isOriginalPrint = billOrder.isOriginalPrint;

                        // Routes each main row. Rows with a non-zero suitid, which includes
                        // set-meal mains, go to salesDetailList without practices attached. Lines
                        // flagged original (1) whose goods print go to originalList with printflag
                        // 1. Lines flagged 0 go to salesDetailList with their practices attached.
                        // Any other line is added to neither list, but its components are still
                        // built below.
                        if (saleDetailBean.getSuitid() != 0) {
                            salesDetailList.add(saleDetailBean);
                        } else if (billOrder.originalflag == 1 && sc.getPrintflag() == 1) {//叫起的商品需要打印,只需要新加的叫起菜品

                            saleDetailBean.printflag = 1;

                            originalList.add(saleDetailBean);

                        } else if (billOrder.originalflag == 0) {

                            saleDetailBean.salePracticeBeanList = salePracticeList;

                            salesDetailList.add(saleDetailBean);
                        }

                        //套餐所包含的菜品信息,PackageDishDetailBean(套餐明细包含的商品信息)
                        if (suitDetailList != null && suitDetailList.size() > 0) {
                            //遍历套餐内的商品
                            for (int j = 0; j < suitDetailList.size(); j++) {
                                PackageDishDetailBean suitBean = suitDetailList.get(j);//套餐内的所有商品
                                GoodsBean suitgoodsBean = GoodsDaoHelper.getDishInfo("" + suitBean.getProductid());//获得商品的基本信息
                                SaleDetailBean cs = new SaleDetailBean();//根据商品的基本信息，生成订单的明细
                                // The set definition's id decides the path: null or 0 sends the
                                // component to insert, and any other value to update.
                                cs.setId(suitBean.getId());//本地商品的ID

                                cs.sid = Integer.valueOf(store_id);//店编
                                cs.spid = Integer.valueOf(parentid);//总店编

                                cs.hangdishflag = billOrder.hangdishflag;
                                cs.hangprnflag = billOrder.hangprnflag;
                                cs.calldishflag = billOrder.calldishflag;//是否叫起
                                cs.callprnflag = billOrder.callprnflag;//是否压单

                                cs.sort=""+sortIndex.getAndAdd(1);
                                cs.productname = "[\u5957]" + suitBean.name;//商品名称
                                cs.unit = suitgoodsBean.getUnitname();//单位
                                cs.masterid = orderId;//订单ID
                                cs.pointflag = suitgoodsBean.getPointflag();// 是否称重商品
                                cs.productid = suitBean.getProductid();//商品ID
                                cs.printflag=suitgoodsBean.printflag;//套餐商品打印标志
                                cs.specid = suitBean.getSpecid(); //规格ID
                                cs.qty = suitBean.getQty();//点单数量
                                cs.name = suitBean.name;//点单菜品名称
                                cs.typeid = suitgoodsBean.getTypeid(); //菜品类别ID
                                cs.tabletypeid = tableInfoBean.typeid;//时价类型

                                // Links the component to the parent's product id, not its detail
                                // row id. suitgroupid keeps the set group.
                                cs.suitid=saleDetailBean.getProductid();// 套ID（所属套餐的ProductId）增加details
                                cs.suitgroupid = suitBean.getSuitid();
                                //套餐本身数据
                                if(saleDetailBean.suitflag == 1){
                                    cs.suitflag = 1;
                                    cs.suitDetailFlag = 1;

                                }
                                cs.addproductsheetflag = billOrder.addproductsheetflag;
                                cs.refundsheetflag = billOrder.subflag;
                                cs.subqty = billOrder.subqty;

                                // 0 on components, where main lines carry 1.
                                cs.saleDetailFalg = 0;  //套餐主表标志
                                // Copies the parent's sync state, so a new parent and its
                                // components start unsynced together.
                                cs.sqlflag = saleDetailBean.sqlflag;//同步到SQL中

                                //记录原来桌台(菜品转台需要后台去找到原来桌台，然后打印转到哪桌)
                                cs.setOrgtableid(billOrder.orgtableid);

                                cs.machno = YCYApplication.getMahcNo();
                                if (billOrder.getOperid() != 0) {
                                    cs.operid = billOrder.getOperid();
                                } else {
                                    cs.operid = Integer.parseInt(YCYApplication.getInstance().getOperid());
                                }

                                cs.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                                cs.retirereason=billOrder.retirereason;//退菜原因
                                cs.discount = billOrder.getDiscountNum();
                                cs.price = suitBean.priceadd; //销售单价
                                cs.priceorg = suitBean.priceadd;//原始价格
                                cs.amt = suitBean.amt;
                                cs.addamt = suitBean.addamt;
                                cs.rramt = suitBean.rramt;
                                // Replaces the machno set earlier in the block with the instance
                                // accessor's value.
                                cs.machno = YCYApplication.getInstance().getMachNo();

                                // Component practices are attached only when present, and are
                                // linked to the component's id by addPracticeV1 after insert.
                                if(suitBean.salePracList != null && suitBean.salePracList.size() > 0){
                                    cs.salePracticeBeanList = suitBean.salePracList;
                                }

                                salesDetailList.add(cs);//订单明细存入列表中
                            }
                        }
                    }

                    //实时打印,此处排序已经确定，且不用重新设置
                    if (originalList.size() > 0) {
                        SaleDetailMiniDB.updateIntoListSQLServer(originalList, null);
                        for (SaleDetailBean saleDetailBean : originalList){
                            if(saleDetailBean.isOriginalPrint){
                                //克隆数据
                                SaleDetailBean saleDetailBeanClone = saleDetailBean.objectClone();
                                saleDetailBeanClone.sqlflag = 0;//本地打印，需要转正
                                returnSaleDetailBeans.add(saleDetailBeanClone);
                            }
                        }
                    }

                    //更新已经保存到SQL的菜品
                    final List<SaleDetailBean> updateBeans = new ArrayList<>();
                    //插入未保存到SQL的数据
                    final List<SaleDetailBean> insertBeans = new ArrayList<>();

                    // Splits by id. A null or 0 id means the row gets inserted: it is marked
                    // synced, and a hung row also gets hangprnflag 1 before its clone is queued.
                    // Any other id means the row gets updated, and one clone goes to the update
                    // batch while a second goes to the print return list.
                    for (SaleDetailBean saleDetailBean : salesDetailList) {
                        if (saleDetailBean.id == null || saleDetailBean.id == 0) {
                            saleDetailBean.sqlflag = 1;//本地打印保存一次SQL

                            //挂单置打印标志
                            if (saleDetailBean.hangdishflag == 1) {
                                saleDetailBean.hangprnflag = 1;
                            }
                            insertBeans.add(saleDetailBean.objectClone());

                        } else {    //sql同步-- update,存储需要本地打印的数据
                            updateBeans.add(saleDetailBean.objectClone());

                            //需要打印的数据（已同步到云端的菜品）
                            returnSaleDetailBeans.add(saleDetailBean.objectClone());
                        }
                    }

                    //更新订单明细数据
                    if (updateBeans.size() > 0) {
                        //挂单叫起打印标志
                        for (SaleDetailBean saleDetailBean : updateBeans) {

                            if (saleDetailBean.callprnflag == 0 && saleDetailBean.calldishflag == 1) {
                                saleDetailBean.callprnflag = 1;
                            }
                        }
                        SaleDetailMiniDB.updateIntoListSQLServer(updateBeans, null);
                        SaleMasterMiniDB.updateIntoSQLServer(masterBean, new ResultInterface() {
                            @Override
                            public void fail(String erro) {
                                if (insertBeans.isEmpty() && inter != null) {
                                    inter.fail(erro);
                                }
                            }

                            @Override
                            public void success(Object... obj) {
                                if (insertBeans.isEmpty() && inter != null) {//保存后回调
                                    inter.success(masterBean, printLogList, returnSaleDetailBeans);
                                }
                            }
                        });
                    }

                    //插入未保存到SQL的菜品
                    if(insertBeans.size() > 0){

                        // On failure inter is called with a fixed suffix, and no master update
                        // follows on this path.
                        SaleDetailMiniDB.insertListSQLServerReturnBean(insertBeans, new ResultInterface() {
                            @Override
                            public void fail(String erro) {
                                inter.fail(erro+",\u8bf7\u91cd\u8bd5");
                            }

                            @Override
                            public void success(Object... objs) {
                                // objs[0] holds the rows that were inserted. Their ids are then
                                // taken from the master's stored rows.
                                final List<SaleDetailBean> successBeans = (List<SaleDetailBean>) objs[0];
                                List<SaleDetailBean> undueBeans = (List<SaleDetailBean>) objs[1];
                                //根据排序，更新ID,来自于保存订单明细时的返回值
                                List<SaleDetailBean> detaleList = SaleDetailMiniDB.getAllDetailFromSqlServerNoOriginal(masterBean.getId().intValue());//获取订单所有明细信息

                                //为插入服务器成功的数据赋予本地id
                                for(int i = 0; i < successBeans.size(); i++){
                                    SaleDetailBean successBean = successBeans.get(i);
                                    for(int j = 0; j < detaleList.size(); j++){
                                        SaleDetailBean detailBean = detaleList.get(j);
                                        if(StringUtils.isEquals(detailBean.getSort(),successBean.getSort())){//判断数据ID
                                            //赋值
                                            successBean.setId(detailBean.getId());
                                        }
                                    }
                                }

                                // addPracticeV1 calls this callback's success at its end with the
                                // same list, so the print logs below are built before the return
                                // list is filled.
                                addPracticeV1(successBeans, detaleList, inter, new ResultInterface() {
                                    @Override
                                    public void success(Object... obj) {
                                        List<SaleDetailBean> printDetails=(ArrayList<SaleDetailBean>)obj[0];

                                        //遍历打印订单数据组
                                        for(int i = 0; i < printDetails.size(); i++) {
                                            SaleDetailBean printBean = printDetails.get(i);

                                            // Needs the id set during the sort matching above. A
                                            // row left with a null id throws here.
                                            int detailId = printBean.getId().intValue();

                                            if (printBean.salePracticeBeanList != null && printBean.salePracticeBeanList.size() > 0) {
                                                // A log is built only for details that carry
                                                // practices. Set meals use suit and main-suit
                                                // flags of 1 and plain dishes 0 and 0, with the
                                                // 1-based position in printDetails.
                                                if (printBean.getSuitflag() == 1) {
                                                    PrintLogBean  printLogBean = SavePrintLog(orderId, detailId, printBean.qty, printBean.productid, store_id, parentid, billno, machNo, 1, 1, i + 1, printBean.name, masterBean.getTableno());//套餐正常款做法
                                                    printLogList.add(printLogBean);
                                                } else {

                                                    if (printBean.salePracticeBeanList != null && printBean.salePracticeBeanList.size() > 0) {
                                                        for (int j = 0; j < printBean.salePracticeBeanList.size(); j++) {//做法数据赋值订单ID

                                                            SalePracticeBean salePracticeBean = printBean.salePracticeBeanList.get(j);
                                                            salePracticeBean.masterid = orderId;//订单ID
                                                            if (salePracticeBean.getProductid() == printBean.getProductid()) {
                                                                salePracticeBean.detailid = detailId;//订餐菜品ID
                                                            }
                                                        }
                                                    }
                                                    // Plain dishes first link their practices to this
                                                    // master and detail id, for practices whose product
                                                    // matches, and then get a log with flags 0 and 0 at
                                                    // position i + 1.
                                                    PrintLogBean  printLogBean = SavePrintLog(orderId, detailId, printBean.qty, printBean.productid, store_id, parentid, billno, machNo, 0, 0, i + 1, printBean.name, masterBean.getTableno());
                                                    printLogList.add(printLogBean);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void fail(String erro) {

                                    }
                                });

                                // Before return, hung rows get hangprnflag set back to 0 and all
                                // rows get sqlflag 0. The insert itself wrote hangprnflag 1 and
                                // sqlflag 1 for these rows.
                                for(SaleDetailBean successBean : successBeans){
                                    //挂单的需要设置打印标志
                                    if(successBean.hangdishflag == 1){
                                        successBean.hangprnflag = 0;
                                    }
                                    successBean.sqlflag = 0;//本地打印数据转正
                                    returnSaleDetailBeans.add(successBean);
                                }

                                //更新当前台号的人数
                                masterBean.personnum = tableInfoBean.person;
                                // This is the only path that copies the table's person count into
                                // the master. If it fails, inter receives fail and a toast is
                                // shown.
                                SaleMasterMiniDB.updateIntoSQLServer(masterBean, new ResultInterface() {
                                    @Override
                                    public void fail(String erro) {
                                        if (inter != null) {
                                            inter.fail(erro);
                                        }
                                        // On failure a toast is shown as well as the inter
                                        // failure.
                                        ToastUtils.showMessage("\u4fdd\u5b58\u5931\u8d25");
                                    }

                                    @Override
                                    public void success(Object... objs) {
                                        if (inter != null) {//保存后回调
                                            inter.success(masterBean, printLogList, returnSaleDetailBeans);
                                        }
                                    }
                                });
                            }
                        });

                    }else {
                        // With nothing to insert or update, inter.success is called on the worker
                        // thread with the print lists built so far. They may be empty.
                        if (inter != null && updateBeans.isEmpty()) {//保存后回调
                            // The updateBeans check leaves reporting to the master update callback
                            // whenever an update batch was sent, so inter gets one success here
                            // only when both batches are empty.
                            inter.success(masterBean, printLogList, returnSaleDetailBeans);
                        }
                    }

                } else {
                    // No lines: success is reported from the worker thread with empty lists, and
                    // the master is not written.
                    if (inter != null) {//保存后回调
                        inter.success(masterBean, printLogList, returnSaleDetailBeans);
                    }
                }

            }


        }).start();

    }

    /**
     * Links and inserts the practice rows of billOrders[index] for one saved detail row. A null
     * row or a set-meal main does nothing. For a set component (non-zero suitgroupid), each
     * practice whose detailid equals a set component's local id, where that component's product
     * equals the saved row's product, is repointed to the saved master and row ids and inserted on
     * its own. Otherwise the whole practice list is inserted in one call. Insert failures go to
     * inter and successes are ignored. index must be within billOrders, because the else branch
     * reads billOrders.get(index) without a bounds check.
     */
    private void addPractice(SaleDetailBean successBean, int index, List<BillOrder> billOrders, ResultInterface inter) {
        if (successBean != null && successBean.suitflag != 1) {
            if (billOrders.size() > index && successBean.suitgroupid != 0) {
                for (int j = 0; j < billOrders.get(index).getSalePracList().size(); j++) {
                    for (int k = 0; k < billOrders.get(index).getSuitDetailList().size(); k++) {//遍历订单的套餐明细
                        // Matches on the practice's old detailid, which still holds the
                        // component's local id. For example, a practice with detailid 7, set
                        // component id 7 with product 301, and saved row product 301 with new id
                        // 9001 give the practice detailid 9001. Once changed, the practice no
                        // longer matches a local id.
                        if (billOrders.get(index).salePracList.get(j).detailid == billOrders.get(index).suitDetailList.get(k).id.longValue()) {
                            if (billOrders.get(index).suitDetailList.get(k).productid == successBean.productid) {
                                billOrders.get(index).salePracList.get(j).masterid = successBean.getMasterid();
                                billOrders.get(index).salePracList.get(j).detailid = Integer.parseInt("" + successBean.getId());
                                SalePracticeMiniDB.insertIntoSQLServer(billOrders.get(index).getSalePracList().get(j), new ResultInterface() {
                                    @Override
                                    public void fail(String erro) {
                                        if (inter != null) {
                                            inter.fail(erro);
                                        }
                                    }

                                    @Override
                                    public void success(Object... objs) {
                                    }
                                });
                            }
                        }
                    }
                }
            } else {
                // Used for plain dishes and for an index out of range. An out-of-range index
                // throws here instead of being skipped.
                SalePracticeMiniDB.insertIntoSQLServer(billOrders.get(index).getSalePracList(), new ResultInterface() {
                    @Override
                    public void fail(String erro) {
                        if (inter != null) {
                            inter.fail(erro);
                        }
                    }

                    @Override
                    public void success(Object... objs) {
                    }
                });
            }
        }
    }

    /**
     * Stamps the practices of every inserted row, other than set-meal mains, with that row's
     * master id and new id, and inserts them. For set components the insert is all. For plain
     * lines the insert's success re-reads the stored practices and replaces the row's list when
     * the result is non-empty. resultInterface.success is called once at the end with the same
     * list. Whether the re-read lists are in place by then depends on when
     * insertIntoNoThreadSQLServer calls back.
     */
    private void addPracticeV1(List<SaleDetailBean> successBean, List<SaleDetailBean> allBean, ResultInterface inter, final ResultInterface resultInterface) {

        // Logs the two list sizes, treating a null list as 0, before the loop dereferences
        // successBean.
        DLLog.w("saveBoiteBill-addPractice","successBean:"+(successBean == null ? 0 : successBean.size())+"|allBean"+(allBean == null ? 0 : allBean.size()));
        for (int i = 0; i < successBean.size(); i++) {
            SaleDetailBean sbean = successBean.get(i);
            if (sbean.suitflag != 1) {
                if (sbean.suitgroupid != 0) {
                    List<SalePracticeBean> salePracticeBeanList = sbean.salePracticeBeanList;
                    if(salePracticeBeanList != null && salePracticeBeanList.size() >= 1){

                        //初始化做法数据
                        for (int j = 0; j < salePracticeBeanList.size(); j++) {

                            salePracticeBeanList.get(j).setMasterid(sbean.getMasterid());
                            // Each row must carry its id by now, found through the sort matching,
                            // because intValue is called on it.
                            salePracticeBeanList.get(j).setDetailid(sbean.getId().intValue());
                        }

                        // Component practice inserts ignore both success and failure.
                        SalePracticeMiniDB.insertIntoNoThreadSQLServer(salePracticeBeanList, new ResultInterface() {
                            @Override
                            public void fail(String erro) {

                            }

                            @Override
                            public void success(Object... objs) {

                            }
                        });

                    }
                } else {
                    //插入后从云端重新获取做法
                    List<SalePracticeBean> salePracticeBeanList = sbean.salePracticeBeanList;
                    if(salePracticeBeanList != null && salePracticeBeanList.size() >= 1){
                        //初始化做法数据
                        for (int j = 0; j < salePracticeBeanList.size(); j++) {

                            salePracticeBeanList.get(j).setMasterid(sbean.getMasterid());
                            salePracticeBeanList.get(j).setDetailid(sbean.getId().intValue());
                        }

                        SalePracticeMiniDB.insertIntoNoThreadSQLServer(salePracticeBeanList, new ResultInterface() {
                            @Override
                            public void success(Object... objs) {
                                //获取云端做法
                                List<SalePracticeBean> salePracticeBeanList = SalePracticeMiniDB.getAllSalePracticeFromSqlServer(sbean.getMasterid(), sbean.getId().intValue());
                                if(salePracticeBeanList != null && salePracticeBeanList.size() > 0) {

                                    sbean.salePracticeBeanList = salePracticeBeanList;

                                }
                            }

                            @Override
                            public void fail(String erro) {

                            }
                        });

                    }
                }
            }
        }
        resultInterface.success(successBean);
    }

    /**
     * Single-row version of addPracticeV1. It returns without calling resultInterface when the row
     * is a set-meal main or has no practices, so a caller must not wait for a callback in those
     * cases. Otherwise it stamps, inserts and then calls success with the row.
     */
    private void addPracticeV2(SaleDetailBean successBean, ResultInterface inter, final ResultInterface resultInterface) {

        // Logs the whole row as JSON through fastjson before any check.
        DLLog.w("saveBoiteBill-addPractice","successBean:"+ JSON.toJSONString(successBean));
        if (successBean.suitflag == 1) {
            return;
        }
        if (successBean.suitgroupid != 0) {
            List<SalePracticeBean> salePracticeBeanList = successBean.salePracticeBeanList;
            if(salePracticeBeanList == null || salePracticeBeanList.size() < 1){
                return;
            }

            //初始化做法数据
            for (int j = 0; j < salePracticeBeanList.size(); j++) {

                salePracticeBeanList.get(j).setMasterid(successBean.getMasterid());
                salePracticeBeanList.get(j).setDetailid(successBean.getId().intValue());
            }

            SalePracticeMiniDB.insertIntoNoThreadSQLServer(salePracticeBeanList, new ResultInterface() {
                @Override
                public void fail(String erro) {

                }

                @Override
                public void success(Object... objs) {

                }
            });
        } else {
            //插入后从云端重新获取做法
            List<SalePracticeBean> salePracticeBeanList = successBean.salePracticeBeanList;
            if(salePracticeBeanList == null || salePracticeBeanList.size() < 1){
                return;
            }
            //初始化做法数据
            for (int j = 0; j < salePracticeBeanList.size(); j++) {

                salePracticeBeanList.get(j).setMasterid(successBean.getMasterid());
                salePracticeBeanList.get(j).setDetailid(successBean.getId().intValue());
            }

            // As in addPracticeV1, the stored practices replace the row's list in memory only when
            // the re-read finds some.
            SalePracticeMiniDB.insertIntoNoThreadSQLServer(successBean.salePracticeBeanList, new ResultInterface() {
                @Override
                public void success(Object... objs) {
                    //获取云端做法
                    List<SalePracticeBean> salePracticeBeanList = SalePracticeMiniDB.getAllSalePracticeFromSqlServer(successBean.getMasterid(), successBean.getId().intValue());
                    if(salePracticeBeanList != null && salePracticeBeanList.size() > 0) {

                        successBean.salePracticeBeanList = salePracticeBeanList;

                    }
                }

                @Override
                public void fail(String erro) {

                }
            });
        }
        resultInterface.success(successBean);
    }

    /**
     * Builds a print log in memory and returns it without storing it; callers add it to
     * printLogList. suitFlag fills both suitFlag and isSuit, mainSuit fills mainSuitFlag, and
     * sortFlag fills positionFlag. For example, a call with 1, 1, 3 gives suitFlag 1, isSuit 1,
     * mainSuitFlag 1 and positionFlag 3. boitePrintFlag is always 1, and createtime is the current
     * time as a formatted string. Store ids must be numeric strings.
     */
    public PrintLogBean SavePrintLog(int masterID, int detailID, double qty, int productId, String store_id, String part_id, String billno, String machNo
            , int suitFlag, int mainSuit, int sortFlag, String productName, String tabeleno) {
        PrintLogBean printLogBean = new PrintLogBean();
        printLogBean.sid = Integer.valueOf(store_id);
        printLogBean.spid = Integer.valueOf(part_id);
        printLogBean.billno = billno;
        printLogBean.masterid = masterID;
        printLogBean.detailid = detailID;
        printLogBean.qty = qty;
        printLogBean.machno = machNo;
        printLogBean.productid = productId;
        printLogBean.suitFlag = suitFlag;
        printLogBean.mainSuitFlag = mainSuit;
        printLogBean.positionFlag = sortFlag;
        printLogBean.productname = productName;
        printLogBean.boitePrintFlag = 1;
        printLogBean.tableno = tabeleno;
        printLogBean.isSuit = suitFlag;
        printLogBean.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        return printLogBean;
    }
}
