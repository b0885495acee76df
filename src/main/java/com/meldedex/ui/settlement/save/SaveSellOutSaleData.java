/*
 * Saves a finished or cancelled checkout as one sale master row plus detail rows, then hands the
 * results to a callback. saveSaleData fills the master from the bill orders and an optional
 * earlier master, inserts it, and uses its id to link each order's detail row, each set-meal
 * component row and each practice record. Print log records are built in memory through
 * SavePrintLog, never inserted here, and returned with the rest. A paymethod of 1 records a normal
 * sale; any other value writes detail rows in the cancellation form, with quantity and received
 * amount negated.
 */
package com.meldedex.ui.settlement.save;

import android.content.Context;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.db.SaleMasterBeanHelper;
import com.meldedex.db.SalePracticeBeanHelper;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.LogUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.getAmountUtils;

import java.util.ArrayList;
import java.util.List;

public class SaveSellOutSaleData {
    Context context;
    /**
     * Read once in the constructor and used only for print log records; detail and master rows
     * fetch the machine number from the application again.
     */
    private String machNo;

    public SaveSellOutSaleData(Context context) {

        this.context = context;
        //机器号
        machNo = YCYApplication.getInstance().getMachNo();

    }

    /**
     * Preconditions: storeid, parentstoreid and the application's operator id must be numeric
     * strings, or Integer.valueOf throws before or during the inserts. With null or empty
     * billOrders nothing is written and the callback is never called. The master's amount fields
     * are set only for paymethod 1 or 2.
     */
    public void saveSaleData(String storeid, String parentstoreid, String billno, String tableno, SaleMasterBean sqlSaleMasterBean,
                             double reduceDouble, double saleAmount, int paymethod, double payAmount,
                             double rramtAmount, boolean isPackage, MemberInfoBean memberInfo,
                             ArrayList<BillOrder> billOrders, saveSellOutCallBack inter) {
        // Collects one print record per printable line, in order position; the caller receives
        // them through the callback.
        ArrayList<PrintLogBean> printLogBeans = new ArrayList();
        // Replaced below once orders are known; this instance is never saved.
        SaleMasterBean sqlSaleMaster = new SaleMasterBean();

        List<SaleDetailBean> sqlSaleDetailInfoList = new ArrayList<SaleDetailBean>();
        DLLog.i("订单数量", "billOrders:" + (billOrders == null ? 0 : billOrders.size()));
        if (billOrders != null && billOrders.size() > 0) {
            // 订单入库
            sqlSaleMaster = new SaleMasterBean();
            sqlSaleMaster.sid = Integer.valueOf(storeid);
            sqlSaleMaster.spid = Integer.valueOf(parentstoreid);

            sqlSaleMaster.billno = billno;

            sqlSaleMaster.payid = Integer.valueOf(YCYApplication.getInstance().getOperid());
            // The bill-level added amount is totalled from all orders by getAmountUtils, not taken
            // from the caller.
            sqlSaleMaster.addamt = getAmountUtils.getAddAmt(billOrders);
            // A null table number is stored as an empty string.
            sqlSaleMaster.tableno = tableno == null ? "" : tableno;
            // Table, head count, refund and service fields are copied only when an earlier master
            // is supplied; otherwise they keep their defaults.
            if (sqlSaleMasterBean != null) {
                sqlSaleMaster.tableid = sqlSaleMasterBean.getTableid();
                sqlSaleMaster.personnum = sqlSaleMasterBean.getPersonnum();

                sqlSaleMaster.refundbillno = sqlSaleMasterBean.getRefundbillno();
                sqlSaleMaster.refundid = sqlSaleMasterBean.getRefundid();
                sqlSaleMaster.refundtime = sqlSaleMasterBean.getRefundtime();
                sqlSaleMaster.serveid = sqlSaleMasterBean.getServeid();
                sqlSaleMaster.serviceamt = sqlSaleMasterBean.getServiceamt();
            }

            sqlSaleMaster.decamt = GetNorNum.getNormalAmount(reduceDouble, 3);
            // The handle amount is read from the first order only; the detail loop also books it
            // on a single line, so the bill carries it once.
            sqlSaleMaster.otheramt = GetNorNum.getNormalAmount(billOrders.get(0).handleAmount, 3);
            sqlSaleMaster.cashier = YCYApplication.getInstance().getCashier();

            if (paymethod == 1) {
                sqlSaleMaster.amt = saleAmount;//销售金额
                sqlSaleMaster.dscamt = getAmountUtils.getDscAmt(billOrders);  //折扣金额
                sqlSaleMaster.rramt = rramtAmount;
                sqlSaleMaster.saletype = 1;//正常
                sqlSaleMaster.cashier = YCYApplication.getInstance().getCashier();//收银员ID
                sqlSaleMaster.presentamt = getAmountUtils.getPresentAmt(billOrders);//赠菜金额

            } else if (paymethod == 2) {
                sqlSaleMaster.amt = 0;
                // Cancellation: the discount column holds the gap between paid and sale amounts,
                // e.g. payAmount 50 and saleAmount 45 give 5, while rramt takes the full sale
                // amount.
                sqlSaleMaster.dscamt = payAmount - saleAmount; //折扣金额
                sqlSaleMaster.rramt = saleAmount;
                sqlSaleMaster.saletype = 2;
                sqlSaleMaster.presentamt = getAmountUtils.getPresentAmt(billOrders);//赠菜金额
            }
            // The member id is stored only when a member is given and its id is not blank.
            if (memberInfo != null && StringUtils.isNotBlank("" + memberInfo.getId())) {
                sqlSaleMaster.memberid = Integer.parseInt("" + memberInfo.getId());
            }
            sqlSaleMaster.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
            sqlSaleMaster.upflag = 0;     //上传标志,初始是未上传
            sqlSaleMaster.paymachno = YCYApplication.getInstance().getMachNo(); //机器号
            sqlSaleMaster.wdate = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
            sqlSaleMaster.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
            sqlSaleMaster.paytime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
            sqlSaleMaster.togouser = "";
            // The insert must come before reading getId below, since every detail and practice row
            // links to this master id.
            SaleMasterBeanHelper.insertOne(sqlSaleMaster);
            // The copy taken after the insert is what the callback passes on for printing, so it
            // carries the stored id.
            SaleMasterBean printSaleBean = sqlSaleMaster.objectClone();
            String masterID = "" + sqlSaleMaster.getId();

            // Becomes true once the first non-gift line has taken the bill-level reduction and
            // handle amount, so later lines get only their own total.
            boolean flag = false;
            // 存储每条订单的明细
            for (int i = 0; i < billOrders.size(); i++) {

                BillOrder billOrder = billOrders.get(i);
                // Looked up only for service amount and type; a product missing from the goods
                // table leaves those fields at their defaults.
                GoodsBean dishInfo = GoodsDaoHelper.getDishInfo("" + billOrder.goods.id);
                GoodsBean goods = billOrder.goods;
                SaleDetailBean sqlSaleDetailInfo = new SaleDetailBean();
                sqlSaleDetailInfo.pointflag = goods.getPointflag();
                sqlSaleDetailInfo.masterid = Integer.valueOf(masterID);
                sqlSaleDetailInfo.priceorg = goods.getSourprice();
                sqlSaleDetailInfo.sid = Integer.valueOf(storeid);
                sqlSaleDetailInfo.spid = Integer.valueOf(parentstoreid);
                sqlSaleDetailInfo.productid = Integer.parseInt("" + goods.getId());
                sqlSaleDetailInfo.printflag = goods.printflag;
                sqlSaleDetailInfo.unit = goods.getUnitname();
                sqlSaleDetailInfo.name = goods.getName();
                sqlSaleDetailInfo.productname = goods.getName();
                sqlSaleDetailInfo.typeid = goods.getTypeid();
                sqlSaleDetailInfo.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                sqlSaleDetailInfo.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                sqlSaleDetailInfo.retirereason = billOrder.retirereason;
                if (dishInfo != null) {
                    sqlSaleDetailInfo.serveamt = dishInfo.serveamt;
                    sqlSaleDetailInfo.servetype = dishInfo.servetype;
                }
                if (paymethod == 1) {
                    sqlSaleDetailInfo.qty = billOrder.num;
                    // Gift lines are charged nothing: amount equals the gift value, with no add or
                    // discount amount and a 100 discount rate.
                    if (billOrder.presentflag == 1) {
                        sqlSaleDetailInfo.presentoperid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                        sqlSaleDetailInfo.presentflag = 1;
                        sqlSaleDetailInfo.presentamt = billOrder.presentAmount;
                        sqlSaleDetailInfo.amt = billOrder.presentAmount;//折扣前金额
                        sqlSaleDetailInfo.addamt = 0;
                        sqlSaleDetailInfo.dscamt = 0;
                        sqlSaleDetailInfo.discount = 100;//折扣率
                        // Only when the gift is the first order does it carry the handle amount,
                        // as otheramt and as a negative rramt.
                        if (i == 0) {
                            sqlSaleDetailInfo.rramt = (0 - billOrder.handleAmount);
                            sqlSaleDetailInfo.otheramt = billOrder.handleAmount;//其他金额
                        } else {
                            sqlSaleDetailInfo.rramt = 0;
                        }

                    } else {
                        sqlSaleDetailInfo.presentflag = 0;
                        // Negating the price for negative quantities keeps the pre-discount amount
                        // positive: num -2 at price 10 gives -2 × -10 = 20, the same as num 2.
                        if (billOrder.num < 0) {
                            sqlSaleDetailInfo.amt = GetNorNum.getNormalAmount(billOrder.num * -goods.sourprice, 3);//折扣前金额

                        } else {
                            sqlSaleDetailInfo.amt = GetNorNum.getNormalAmount(billOrder.num * goods.sourprice, 3);//折扣前金额
                        }


                        sqlSaleDetailInfo.addamt = billOrder.getAddAmount();
                        sqlSaleDetailInfo.dscamt = billOrder.getDisAmount();
                        sqlSaleDetailInfo.discount = billOrder.getDiscountNum();//折扣率
                        if (!flag) {
                            LogUtils.v("-----存抹零金额：-----" + GetNorNum.getNormalAmount(-billOrder.handleAmount, 3));
                            // The first non-gift line absorbs the whole bill reduction and handle
                            // amount: totalprice 30, reduceDouble 2, handleAmount 0.5 give rramt
                            // 30 - 2 - 0.5 = 27.5.
                            sqlSaleDetailInfo.rramt = billOrder.totalprice + GetNorNum.getNormalAmount(-reduceDouble, 3) + GetNorNum.getNormalAmount(-billOrder.handleAmount, 3);
                            sqlSaleDetailInfo.otheramt = GetNorNum.getNormalAmount(billOrder.handleAmount, 3);
                            flag = true;
                        } else {
                            sqlSaleDetailInfo.rramt = billOrder.totalprice;
                        }
                    }

                } else {
                    // Cancellation rows negate quantity and received amount, zero the pre-discount
                    // amount and record the cashier as the canceller.
                    sqlSaleDetailInfo.qty = -billOrder.num;
                    sqlSaleDetailInfo.amt = 0;//折扣前金额
                    sqlSaleDetailInfo.rramt = -billOrder.totalprice;
                    sqlSaleDetailInfo.canceltime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                    sqlSaleDetailInfo.cancelid = Integer.valueOf(YCYApplication.getInstance().getCashier());
                }
                sqlSaleDetailInfo.saleDetailFalg = 0;
                sqlSaleDetailInfo.specid = goods.getSpecid();
                // The bill reduction is split evenly as a share per order, e.g. 3 over 4 orders
                // stores 0.75 on each, separate from the full reduction booked on one line's rramt
                // above.
                sqlSaleDetailInfo.decamt = GetNorNum.getNormalAmount(reduceDouble / billOrders.size(), 3);
                sqlSaleDetailInfo.price = goods.getSourprice();
                sqlSaleDetailInfo.suitflag = goods.getSuitflag();
                // A set-meal parent line stores its own product id as suitid; its component rows
                // below use the same value to point back to it.
                if (sqlSaleDetailInfo.suitflag == 1) {
                    sqlSaleDetailInfo.suitid = Integer.parseInt("" + goods.id);
                }
                // The operator recorded on the order replaces the one set above; fast-food orders record none.
                if (billOrder.operid != 0) sqlSaleDetailInfo.operid = billOrder.operid;
                if (memberInfo != null && StringUtils.isNotBlank("" + memberInfo.getId())) {
                    sqlSaleDetailInfo.memberid = (memberInfo != null ? Integer.parseInt("" + memberInfo.getId()) : 0);
                }
                sqlSaleDetailInfo.machno = YCYApplication.getInstance().getMachNo();
                // The takeaway flag is set on order lines only; component rows never get it.
                if (isPackage) {
                    sqlSaleDetailInfo.packflag = 1;

                }
                // The returned id is what print records and practice links below use for this
                // line.
                Long detailId = SaleDetailBeanHelper.insertOne(sqlSaleDetailInfo);
                sqlSaleDetailInfoList.add(sqlSaleDetailInfo);

                String strDid = detailId.toString();
                ArrayList<PackageDishDetailBean> suitDetailList = billOrder.getSuitDetailList();
                ArrayList<SalePracticeBean> salePracList = billOrder.getSalePracList();
                // A line gets print handling when it is marked printable or is not a set meal; a
                // set meal not marked printable is skipped here and relies on its component rows.
                if (billOrder.goods.getPrintflag() == 1 || suitDetailList == null || suitDetailList.size() == 0) {
                    // Here the set meal is printable, so one print record is made with both
                    // set-meal flags set to 1; positionFlag is the one-based order position.
                    if (suitDetailList != null && suitDetailList.size() > 0) {
                        printLogBeans.add(SavePrintLog(masterID, strDid, billOrder.num,
                                Integer.parseInt("" + billOrder.goods.getId()), storeid,
                                parentstoreid, billno, machNo, 1, 1, i + 1, goods.name));
                    } else {

                        if (salePracList != null && salePracList.size() > 0) {
                            for (int k = 0; k < salePracList.size(); k++) {
                                SalePracticeBean tempSalePrac = billOrder.salePracList.get(k);
                                tempSalePrac.masterid = Integer.valueOf(masterID);
                                // Only practices for the main product point at this detail row;
                                // practices for components keep their link until the component
                                // loop sets it.
                                if (tempSalePrac.getProductid() == billOrder.goods.getId().longValue()) {
                                    tempSalePrac.detailid = Integer.valueOf(strDid);
                                }
                            }

                        }

                        // Plain lines get a print record only when printable, with both set-meal
                        // flags 0, while their practices are still linked above.
                        if (billOrder.goods.getPrintflag() == 1) {
                            printLogBeans.add(SavePrintLog(masterID, strDid, billOrder.num,
                                    Integer.parseInt("" + billOrder.goods.getId()), storeid,
                                    parentstoreid, billno, machNo, 0, 0, i + 1, goods.name));
                        }

                    }
                }
                //添加套餐明细
                if (suitDetailList != null && suitDetailList.size() > 0) {
                    // 存储套餐明细
                    for (int j = 0; j < suitDetailList.size(); j++) {
                        PackageDishDetailBean packageDishDetail = suitDetailList.get(j);
                        // A component whose product is missing from the goods table gets no row,
                        // no practice link and no print handling.
                        GoodsBean sdInfo = GoodsDaoHelper.getDishInfo("" + packageDishDetail.getProductid());
                        if (sdInfo != null) {
                            //存储套餐商品
                            SaleDetailBean sqlSaleDetailInfo1 = new SaleDetailBean();
                            sqlSaleDetailInfo1.pointflag = sdInfo.getPointflag();
                            sqlSaleDetailInfo1.masterid = Integer.valueOf(masterID);
                            sqlSaleDetailInfo1.productid = packageDishDetail.getProductid();
                            sqlSaleDetailInfo1.specid = packageDishDetail.getSpecid();
                            sqlSaleDetailInfo1.qty = packageDishDetail.getQty();
                            sqlSaleDetailInfo1.name = packageDishDetail.getName();
                            // The display name gets a set-meal prefix and comes from the goods
                            // table, while name keeps the package entry's own text.
                            sqlSaleDetailInfo1.productname = "[套]" + sdInfo.getName();
                            sqlSaleDetailInfo1.rramt = 0;
                            sqlSaleDetailInfo1.suitid = Integer.parseInt("" + goods.getId());
                            sqlSaleDetailInfo1.suitgroupid = packageDishDetail.getSuitid();
                            sqlSaleDetailInfo1.sid = Integer.valueOf(storeid);
                            sqlSaleDetailInfo1.spid = Integer.valueOf(parentstoreid);
                            sqlSaleDetailInfo1.unit = sdInfo.getUnitname();
                            sqlSaleDetailInfo1.typeid = sdInfo.getTypeid();
                            // Components take the order's operator when one was recorded, else the
                            // parent line's operator.
                            sqlSaleDetailInfo1.operid = billOrder.operid != 0 ? billOrder.operid : sqlSaleDetailInfo.operid;
                            sqlSaleDetailInfo1.amt = 0;//折扣前金额
                            sqlSaleDetailInfo1.addamt = 0;
                            sqlSaleDetailInfo1.dscamt = 0;
                            sqlSaleDetailInfo1.discount = 100;//折扣率
                            sqlSaleDetailInfo1.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                            if (sdInfo != null) {
                                sqlSaleDetailInfo1.serveamt = sdInfo.serveamt;
                                sqlSaleDetailInfo1.servetype = sdInfo.servetype;
                            }
                            sqlSaleDetailInfo1.retirereason = billOrder.retirereason;
                            // These values from the order and the package entry replace the fixed
                            // defaults set above, so a component's discount rate, prices and
                            // amounts are its own, not 100 and zero.
                            sqlSaleDetailInfo1.discount = billOrder.getDiscountNum();//折扣率
                            sqlSaleDetailInfo1.price = packageDishDetail.priceadd;
                            sqlSaleDetailInfo1.priceorg = packageDishDetail.priceadd;
                            sqlSaleDetailInfo1.amt = packageDishDetail.amt;
                            sqlSaleDetailInfo1.addamt = packageDishDetail.addamt;
                            sqlSaleDetailInfo1.rramt = packageDishDetail.rramt;
                            sqlSaleDetailInfo1.machno = YCYApplication.getInstance().getMachNo();
                            if (memberInfo != null && StringUtils.isNotBlank("" + memberInfo.getId())) {
                                sqlSaleDetailInfo1.memberid = (memberInfo != null ? Integer.parseInt("" + memberInfo.getId()) : 0);
                            }
                            sqlSaleDetailInfo1.saleDetailFalg = 0;
                            SaleDetailBeanHelper.insertOne(sqlSaleDetailInfo1);

                            // 对套餐内的要求，做和单品一样的处理
                            sqlSaleDetailInfoList.add(sqlSaleDetailInfo1);

                            // Read after the insert so the practice records below link to the new
                            // component row.
                            String detialId2 = sqlSaleDetailInfo1.getId() + "";
                            if (salePracList != null && salePracList.size() > 0) {
                                for (int k = 0; k < salePracList.size(); k++) {
                                    SalePracticeBean tempSalePrac = billOrder.salePracList.get(k);
                                    tempSalePrac.masterid = Integer.valueOf(masterID);
                                    // A practice for a product that appears as several components
                                    // ends up linked to the last matching one.
                                    if (tempSalePrac.getProductid() == packageDishDetail.getProductid()) {
                                        tempSalePrac.detailid = Integer.valueOf(detialId2);
                                    }
                                }

                            }
                        }
                    }
                }
                // 销售菜品的做法
                if (salePracList != null && salePracList.size() > 0) {
                    // Saved once per order, after both the main line and its components have set
                    // the detail ids, so the stored practices carry their links.
                    SalePracticeBeanHelper.saveSalePractice(salePracList);
                }

            }
            // Receivers read the values by position: master id, print records, master copy, then
            // every detail row including components.
            inter.success(masterID, printLogBeans, printSaleBean, sqlSaleDetailInfoList);
        }

    }

    /**
     * 创建打印日志记录
     */
    private PrintLogBean SavePrintLog(String masterid, String detailId, double qty,
                                      int productid, String storeid, String parentstoreid,
                                      String billno, String machid, int suitFlag, int mainSuitFlag, int positionFlag,
                                      String productName) {
        // Builds a print record without saving it; store, parent store and master ids must be
        // numeric strings.
        PrintLogBean sqlPrintLog = new PrintLogBean();
        sqlPrintLog.sid = Integer.valueOf(storeid);
        sqlPrintLog.spid = Integer.valueOf(parentstoreid);
        sqlPrintLog.billno = billno;
        sqlPrintLog.masterid = Integer.valueOf(masterid);
        // An empty detail id is stored as 0 rather than parsed, which would throw.
        sqlPrintLog.detailid = StringUtils.isEmpty(detailId) ? 0 : Integer.valueOf(detailId);
        sqlPrintLog.qty = qty;
        sqlPrintLog.machno = machid;
        sqlPrintLog.productid = productid;
        sqlPrintLog.suitFlag = suitFlag;
        sqlPrintLog.mainSuitFlag = mainSuitFlag;
        sqlPrintLog.positionFlag = positionFlag;
        sqlPrintLog.productname = productName;
        sqlPrintLog.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        return sqlPrintLog;
    }

    /**
     * 保存订单后的回调
     */
    public interface saveSellOutCallBack {
        /**
         * saveSaleData always passes exactly four values, in the order shown at its call.
         */
        void success(Object... results);
    }


}
