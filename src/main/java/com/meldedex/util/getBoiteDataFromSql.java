/*
 * Rebuilds the in-memory BillOrder lines of one sale from locally stored sale-detail rows, in two
 * forms: getSqlDataV2 reads through SaleDetailMiniDB and getSqlLocalData reads through
 * SaleDetailBeanHelper. Each row becomes one BillOrder carrying quantity, prices, discounts,
 * promotion and hold/call flags, plus a few catalog values from GoodsDaoHelper. Rows that belong
 * to a set meal are not emitted as lines; instead they are attached to their parent as
 * PackageDishDetailBean entries. getSqlDataV2 first gathers parents and children, then pairs them
 * by position through getSaleDetailList and getAllSuitData, while getSqlLocalData queries each
 * parent's children directly. Practice rows are matched to lines by detail id, and their prices
 * are added to the line's price1.
 */
package com.meldedex.util;

import android.content.Context;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.PackageBeanHelper;
import com.meldedex.db.PackageDishDetailHelper;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.db.SalePracticeBeanHelper;
import com.meldedex.mindb.SaleDetailMiniDB;
import com.meldedex.mindb.SalePracticeMiniDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取本地 saleDetail 菜品、套餐
 * 从order中数据分出：
 * 一：单品
 * 二：套餐，每个套餐中的子菜品
 */
public class getBoiteDataFromSql {
    Context context;

    public getBoiteDataFromSql(Context context) {
        this.context = context;
    }

    /**
     * 1 .得到每道菜品的做法
     *
     * @param bId             每道菜品的id号
     */
    public List<SalePracticeBean> getPracticeByDetailId(List<SalePracticeBean> allSalePractice, String bId) {
        //根据List练饭中的标志符detailid 来找属于哪个菜品的该做法
        List<SalePracticeBean> p = new ArrayList<>();
        // A blank id or "0" returns an empty list without scanning, so practices stored with
        // detail id 0 are never handed out.
        if (StringUtils.isEmpty(bId) || StringUtils.isEquals(bId, "0")) {
            return p;
        }
        for (int i = 0; i < allSalePractice.size(); i++) {
            // The comparison is on the string form of each practice's detail id, and matches keep
            // list order. The returned list holds the same bean objects, so callers that call
            // setProductid on them also change the entries in allSalePractice.
            if (StringUtils.isEquals("" + allSalePractice.get(i).getDetailid(), bId)) {
                p.add(allSalePractice.get(i));
            }
        }
        return p;
    }

    /*TODO 得到 套餐suitId   下所有的子菜品数量,将他们按一定的数量来分割 */
    private int getAllSuitData(int dishId) {
        int recordCount = 0;
        if (StringUtils.isNotBlank("" + dishId)) {
            // There is one PackageBean per selection group of the package product. A product with
            // no groups yields 0, so its parent gets no child rows.
            List<PackageBean> suitList = PackageBeanHelper.getPackageDishId("" + dishId);
            if (suitList.size() > 0) {
                // Example: a group with maxselect 2 and 3 dishes adds 2, and a group with
                // maxselect 3 and 1 dish adds 1, so the package expects 3 child rows.
                for (int i = 0; i < suitList.size(); i++) {
                    // A group with fewer dishes than maxselect is ordered with all its dishes, as
                    // the package dialog asks for no more.
                    recordCount += Math.min(suitList.get(i).maxselect, PackageDishDetailHelper.getPackageDishId("" + suitList.get(i).getId()).size());
                }
            }
        }
        return recordCount;
    }

    /**
     * 2. 得到saleMasterId下基本菜的 最新 套餐子菜品
     */
    public Map<String, List<SaleDetailBean>> getSaleDetailList(List<SaleDetailBean> parentSaleDetail, List<SaleDetailBean> allSuitSaleDetail) {
        // Splits the flat list of set-meal child rows into consecutive slices, one per parent, in
        // parent order. This relies on the child rows being stored in the same order as the
        // parents. Each parent must own exactly the sum of its groups' maxselect, each capped at
        // the group's dish count. Example: parent A needs 5 and parent B needs 2, so A gets
        // indices 0 to 4 and B gets 5 to 6. The result is keyed by the parent detail id as a
        // string.
        Map<String, List<SaleDetailBean>> saleDetailBeanMap = new HashMap<>();
        // Counts are keyed by product id, so two parents of the same package share one entry. Each
        // parent still triggers its own database lookup, and the later put writes the same count
        // again.
        Map<String, Integer> childCountByProduct = new HashMap<>();
        for (int i = 0; i < parentSaleDetail.size(); i++) {
            //动态从packagedishinfo返回套餐的数量
            SaleDetailBean parentDetail = parentSaleDetail.get(i);
            Integer k = getAllSuitData(parentDetail.productid);
            childCountByProduct.put("" + parentDetail.getProductid(), k);
        }

        int startIndex = 0;
        //按每个套餐的子菜品数量依次切分
        for (int i = 0; i < parentSaleDetail.size(); i++) {
            SaleDetailBean masterDetail = parentSaleDetail.get(i);
            List<SaleDetailBean> childSuit = new ArrayList<>();
            // The lookup always finds a count, because the first loop stored one for every
            // parent's product id.
            Integer childCount = childCountByProduct.get("" + masterDetail.getProductid());
            for (int j = 0; j < childCount; j++) {
                //拿到该菜品关联的套餐
                if (startIndex + j < allSuitSaleDetail.size()) {
                    childSuit.add(allSuitSaleDetail.get(startIndex + j));
                }
            }
            // The start advances by the full expected count even when the slice came up short.
            // Later parents therefore stay aligned to the expected layout, not to what was
            // actually read.
            startIndex = startIndex + childCount;
            // Keyed by detail id, not product id, so two parents of the same package get separate
            // slices. getSqlDataV2 looks these up by each line's saledetailid.
            saleDetailBeanMap.put("" + masterDetail.getId(), childSuit);
        }
        return saleDetailBeanMap;
    }

    /**
     * 从本地sqlite中来获取 服务器端获取的数据
     */
    public ArrayList<BillOrder> getSqlDataV2(SaleMasterBean saleMaster) {
        YCYApplication.getInstance().getStoreId();
        // The set-meal child name lookup in the second pass uses this parent store id.
        String gPrentStoreId = YCYApplication.getInstance().getParentStoreid();
        ArrayList<BillOrder> billOrders = new ArrayList<BillOrder>();
        if (saleMaster == null) {
            return billOrders;
        }
        // All detail rows of the sale are read once here, in stored order, which getSaleDetailList
        // relies on to pair children with parents.
        List<SaleDetailBean> SaleDetails = SaleDetailMiniDB.getAllPaymentDetailFromSqlServer(Integer.parseInt(saleMaster.getId() + ""));
        // All practices of the sale are loaded in one query and then filtered per line by
        // getPracticeByDetailId.
        List<SalePracticeBean> sPractice = SalePracticeMiniDB.getAllSalePracticeFromSql(saleMaster.getId() + "");
        // Children and set-meal parents are gathered during the first pass and paired only after
        // every row has been seen.
        List<SaleDetailBean> allSuitDish = new ArrayList<>();
        List<SaleDetailBean> allParentDish = new ArrayList<>();
        for (int i = 0; i < SaleDetails.size(); i++) {
            GoodsBean dish = new GoodsBean();
            // Catalog values reach the line only through the explicit dish getters below; the
            // other goods fields are copied from the sale row.
            BillOrder bill = new BillOrder(dish);
            SaleDetailBean saleDetailBean = SaleDetails.get(i);
            // Product id 0 has no catalog entry to look up, so the row's own price is set as
            // mprice1 and is read back through dish.getMprice1() further down.
            if (saleDetailBean.productid == 0) {
                dish.setMprice1(saleDetailBean.getPrice());
            } else {
                dish = GoodsDaoHelper.getDishInfo("" + saleDetailBean.productid);
                // A product missing from the catalog gets an empty GoodsBean, so the dish getters
                // below read defaults instead of failing on null.
                if (dish == null) {
                    dish = new GoodsBean();
                }
            }
            bill.id = Integer.parseInt(saleDetailBean.getId() + "");

            // A row is a set-meal parent only when suitflag is 1 and its group id is 0. A row with
            // suitflag 1 and a nonzero group id falls to the else branch and is collected as a
            // child.
            if (saleDetailBean.getSuitflag() == 1 && saleDetailBean.getSuitgroupid() == 0) {
                // 套餐父菜品
                bill.goods.id = Long.parseLong(saleDetailBean.getProductid() + "");
                bill.goods.pointflag = saleDetailBean.getPointflag();
                bill.goods.locNetItemId = Integer.parseInt(saleDetailBean.getId() + "");
                bill.goods.spid = saleDetailBean.getSpid();
                bill.goods.unitname = saleDetailBean.getUnit();
                bill.goods.printflag = saleDetailBean.getPrintflag();
                bill.goods.name = saleDetailBean.getProductname();
                bill.goods.suitflag = saleDetailBean.getSuitflag();
                bill.num = saleDetailBean.getQty();
                bill.goods.price1 = saleDetailBean.getPrice();
                bill.oldprice = saleDetailBean.getAmt();
                bill.presentflag = saleDetailBean.getPresentflag();
                // Gifted parents leave totalprice at its default, and this branch sets no
                // presentAmount.
                if (bill.presentflag != 1) {
                    bill.totalprice = saleDetailBean.getRramt();
                }
                bill.goods.specid = saleDetailBean.getSpecid();
                bill.goods.curflag = saleDetailBean.getCurflag();
                bill.goods.editnumflag = saleDetailBean.editnumflag;
                bill.goods.dscflag = saleDetailBean.getDscflag();
                // sourprice takes the original price, which getAmountUtils.getAmount later
                // multiplies by quantity.
                bill.goods.sourprice = saleDetailBean.getPriceorg();

                bill.goods.typeid = saleDetailBean.getTypeid();
                bill.goods.mprice1 = dish.getMprice1();
                bill.goods.serveamt = dish.getServeamt();
                bill.goods.servetype = dish.getServetype();

                bill.discountNum = saleDetailBean.getDiscount();
                bill.disAmount = saleDetailBean.getDscamt();
                bill.addAmount = saleDetailBean.getAddamt();
                bill.otherAmount = saleDetailBean.getOtheramt();

                bill.sqlflag = saleDetailBean.getSqlflag();
                // subflag is derived, not stored: any positive subqty gives 1, and zero or
                // negative gives 0.
                bill.subflag = saleDetailBean.getSubqty() > 0 ? 1 : 0;
                bill.originalflag = saleDetailBean.getOriginalflag();

                bill.promflag = saleDetailBean.promflag;
                bill.specpriceflag = saleDetailBean.specpriceflag;
                bill.promproductid = saleDetailBean.promproductid;
                bill.prombatchno = saleDetailBean.prombatchno;
                bill.promspecid = saleDetailBean.promspecid;
                bill.promusedqty = saleDetailBean.promusedqty;
                bill.saledetailid = Integer.parseInt(saleDetailBean.getId() + "");
                bill.subqty = saleDetailBean.getSubqty();
                bill.retirereason = saleDetailBean.retirereason;
                //挂单
                bill.hangdishflag = saleDetailBean.hangdishflag;
                bill.hangprnflag = saleDetailBean.hangprnflag;
                bill.calldishflag = saleDetailBean.calldishflag;
                bill.callprnflag = saleDetailBean.callprnflag;

                bill.minsaleflag = dish.minsaleflag;

                bill.operid = saleDetailBean.getOperid();
                bill.orgtableid = saleDetailBean.orgtableid;

                // The parent is queued for slicing. Its own practices are added in the second
                // pass, not here.
                allParentDish.add(saleDetailBean);
            } else {
                // Set-meal child rows produce no BillOrder, because continue skips the add below.
                // They reappear only as entries in their parent's suit list.
                if (saleDetailBean.getSuitgroupid() != 0) {
                    allSuitDish.add(saleDetailBean);
                    continue;
                }

                //非套餐子菜品或者普通菜品
                bill.goods.id = Long.parseLong(saleDetailBean.getProductid() + "");
                bill.goods.pointflag = saleDetailBean.getPointflag();
                bill.goods.locNetItemId = Integer.parseInt(saleDetailBean.getId() + "");
                bill.goods.spid = saleDetailBean.getSpid();
                bill.goods.name = saleDetailBean.getProductname();
                bill.goods.printflag = saleDetailBean.getPrintflag();
                bill.num = saleDetailBean.getQty();
                bill.goods.price1 = saleDetailBean.getPrice();
                bill.oldprice = saleDetailBean.getAmt();
                bill.presentflag = saleDetailBean.getPresentflag();
                bill.subqty = saleDetailBean.getSubqty();
                if (bill.presentflag != 1) {
                    bill.totalprice = saleDetailBean.getRramt();
                } else {
                    bill.presentAmount = saleDetailBean.getPresentamt();
                }
                bill.goods.curflag = saleDetailBean.getCurflag();
                bill.goods.editnumflag = saleDetailBean.editnumflag;
                bill.goods.dscflag = saleDetailBean.getDscflag();
                bill.goods.typeid = saleDetailBean.getTypeid();
                bill.goods.sourprice = saleDetailBean.getPriceorg();

                bill.goods.unitname = saleDetailBean.getUnit();
                bill.goods.specid = saleDetailBean.getSpecid();
                bill.goods.serveamt = dish.getServeamt();
                bill.goods.servetype = dish.getServetype();
                bill.goods.mprice1 = dish.getMprice1();

                bill.discountNum = saleDetailBean.getDiscount();
                bill.disAmount = saleDetailBean.getDscamt();
                bill.addAmount = saleDetailBean.getAddamt();
                bill.otherAmount = saleDetailBean.getOtheramt();

                bill.sqlflag = saleDetailBean.getSqlflag();
                bill.subflag = saleDetailBean.getSubqty() > 0 ? 1 : 0;
                bill.originalflag = saleDetailBean.getOriginalflag();

                bill.promflag = saleDetailBean.promflag;
                bill.specpriceflag = saleDetailBean.specpriceflag;
                bill.promproductid = saleDetailBean.promproductid;
                bill.prombatchno = saleDetailBean.prombatchno;
                bill.promspecid = saleDetailBean.promspecid;
                bill.promusedqty = saleDetailBean.promusedqty;
                bill.saledetailid = Integer.parseInt(saleDetailBean.getId() + "");
                bill.retirereason = saleDetailBean.retirereason;
                //挂单
                bill.hangdishflag = saleDetailBean.hangdishflag;
                bill.hangprnflag = saleDetailBean.hangprnflag;
                bill.calldishflag = saleDetailBean.calldishflag;
                bill.callprnflag = saleDetailBean.callprnflag;

                bill.minsaleflag = dish.minsaleflag;

                // Practices are matched by this row's detail id. Each one is stamped with the
                // product id and its price added to price1, so a dish at 20 with practices at 2
                // and 3 ends with price1 25.
                List<SalePracticeBean> pra = getPracticeByDetailId(sPractice, saleDetailBean.getId() + "");
                for (SalePracticeBean practiceBean : pra) {
                    practiceBean.setProductid(saleDetailBean.getProductid());
                    bill.goods.price1 = bill.goods.price1 + practiceBean.getPrice();
                }
                bill.salePracList.addAll(pra);

                bill.operid = saleDetailBean.getOperid();
                bill.orgtableid = saleDetailBean.orgtableid;
            }
            billOrders.add(bill);
        }
        // This pass runs only when at least one child row or set-meal parent exists. If there are
        // none, no order gets a suit list from here.
        if ((allSuitDish.size() > 0 || allParentDish.size() > 0) && billOrders.size() > 0) {
            // Slices the gathered children among the parents in the order both were read.
            Map<String, List<SaleDetailBean>> suitDish = getSaleDetailList(allParentDish, allSuitDish);
            for (int i = 0; i < billOrders.size(); i++) {
                ArrayList<PackageDishDetailBean> childSuitDish = new ArrayList<PackageDishDetailBean>();
                // Only set-meal parents have an entry in the map. Every other line finds null here
                // and gets an empty suit list.
                List<SaleDetailBean> suitList = suitDish.get(billOrders.get(i).saledetailid + "");
                if (suitList != null && suitList.size() > 0) {
                    for (int j = 0; j < suitList.size(); j++) {
                        SaleDetailBean suitSaleDetail = suitList.get(j);
                        PackageDishDetailBean pddb = new PackageDishDetailBean();
                        pddb.productid = suitSaleDetail.getProductid();
                        pddb.specid = suitSaleDetail.getSpecid();
                        pddb.qty = suitSaleDetail.getQty();
                        pddb.suitid = suitSaleDetail.getSuitgroupid();
                        // The child's name comes from the catalog under the parent store id, not
                        // from the sale row.
                        GoodsBean sG = GoodsDaoHelper.getSuitGoodsName(gPrentStoreId, suitSaleDetail.getProductid() + "");
                        pddb.name = sG.getName();
                        // The child row's unit price is carried over as the entry's price add-on.
                        pddb.priceadd = suitSaleDetail.price;
                        pddb.addamt = suitSaleDetail.getAddamt();
                        pddb.rramt = suitSaleDetail.getRramt();
                        pddb.amt = suitSaleDetail.getAmt();
                        pddb.discount = suitSaleDetail.getDiscount();
                        pddb.disAmount = suitSaleDetail.getDscamt();
                        pddb.id = suitSaleDetail.id;

                        // Child practices go onto the child entry's own list and, unlike the
                        // parent's, do not change any price.
                        List<SalePracticeBean> pra = getPracticeByDetailId(sPractice, suitSaleDetail.getId() + "");
                        for (SalePracticeBean practiceBean : pra) {
                            practiceBean.setProductid(suitSaleDetail.getProductid());
                        }
                        pddb.salePracList = new ArrayList();
                        pddb.salePracList.addAll(pra);
                        childSuitDish.add(pddb);
                    }
                }
                // Every line in this pass gets a list, which is empty for lines that are not
                // set-meal parents.
                billOrders.get(i).setSuitDetailList(childSuitDish);
                if (billOrders.get(i).goods.suitflag != 1) {
                    continue;
                }

                // A set-meal parent's practices (other lines got theirs above) are appended, and
                // their prices are added to price1.
                List<SalePracticeBean> pra = getPracticeByDetailId(sPractice, billOrders.get(i).getId() + "");
                for (SalePracticeBean practiceBean : pra) {
                    // goods.id was filled from productid in the first pass, so this stamps the
                    // parent's product id onto each practice.
                    practiceBean.setProductid(Integer.parseInt(billOrders.get(i).goods.getId() + ""));
                    billOrders.get(i).goods.price1 = billOrders.get(i).goods.price1 + practiceBean.getPrice();
                }
                billOrders.get(i).salePracList.addAll(pra);

            }
        }
        return billOrders;
    }

    /**
     * 从本地sqlite中来获取 本地订单数据
     */
    public ArrayList<BillOrder> getSqlLocalData(SaleMasterBean saleMaster) {
        YCYApplication.getInstance().getStoreId();
        String gPrentStoreId = YCYApplication.getInstance().getParentStoreid();
        ArrayList<BillOrder> billOrders = new ArrayList<BillOrder>();
        if (saleMaster == null) {
            return billOrders;
        }
        // Unlike getSqlDataV2, no positional pairing happens here: each parent fetches its own
        // children below.
        List<SaleDetailBean> saleDetails = SaleDetailBeanHelper.getDetailByMasterId(saleMaster.getId() + "");

        for (int i = 0; i < saleDetails.size(); i++) {
            GoodsBean dish = new GoodsBean();
            BillOrder bill = new BillOrder(dish);
            SaleDetailBean saleDetailBean = saleDetails.get(i);
            // Here a missing catalog record stays null, so every read of dish below is guarded.
            // The catalog-derived goods fields of such a line keep their defaults.
            dish = GoodsDaoHelper.getDishInfo("" + saleDetailBean.productid);
            bill.id = Integer.parseInt(saleDetailBean.getId() + "");

            // In this method any row with suitflag 1 is a parent, whatever its group id.
            if (saleDetailBean.getSuitflag() == 1) {
                // 套餐父菜品
                bill.goods.id = Long.parseLong(saleDetailBean.getProductid() + "");
                bill.goods.pointflag = saleDetailBean.getPointflag();
                bill.goods.locNetItemId = Integer.parseInt(saleDetailBean.getId() + "");
                bill.goods.spid = saleDetailBean.getSpid();
                bill.goods.unitname = saleDetailBean.getUnit();
                bill.goods.printflag = saleDetailBean.getPrintflag();
                bill.goods.name = saleDetailBean.getProductname();
                bill.goods.suitflag = saleDetailBean.getSuitflag();
                bill.num = saleDetailBean.getQty();
                bill.goods.price1 = saleDetailBean.getPrice();
                bill.presentflag = saleDetailBean.getPresentflag();
                if (bill.presentflag != 1) {
                    bill.totalprice = saleDetailBean.getRramt();
                }
                bill.goods.specid = saleDetailBean.getSpecid();
                bill.goods.curflag = saleDetailBean.getCurflag();
                bill.goods.editnumflag = saleDetailBean.editnumflag;
                bill.goods.dscflag = saleDetailBean.getDscflag();
                bill.goods.sourprice = saleDetailBean.getPriceorg();
                bill.goods.typeid = saleDetailBean.getTypeid();
                if (dish != null) {
                    bill.goods.mprice1 = dish.getMprice1();
                    bill.goods.serveamt = dish.getServeamt();
                    bill.goods.servetype = dish.getServetype();
                }

                bill.discountNum = saleDetailBean.getDiscount();
                bill.disAmount = saleDetailBean.getDscamt();
                bill.addAmount = saleDetailBean.getAddamt();
                bill.otherAmount = saleDetailBean.getOtheramt();

                bill.sqlflag = saleDetailBean.getSqlflag();
                bill.subflag = saleDetailBean.getSubqty() > 0 ? 1 : 0;
                bill.originalflag = saleDetailBean.getOriginalflag();

                bill.promflag = saleDetailBean.promflag;
                bill.specpriceflag = saleDetailBean.specpriceflag;
                bill.promproductid = saleDetailBean.promproductid;
                bill.prombatchno = saleDetailBean.prombatchno;
                bill.promspecid = saleDetailBean.promspecid;
                bill.promusedqty = saleDetailBean.promusedqty;
                bill.saledetailid = Integer.parseInt(saleDetailBean.getId() + "");
                bill.subqty = saleDetailBean.getSubqty();
                bill.retirereason = saleDetailBean.retirereason;
                //挂单
                bill.hangdishflag = saleDetailBean.hangdishflag;
                bill.hangprnflag = saleDetailBean.hangprnflag;
                bill.calldishflag = saleDetailBean.calldishflag;
                bill.callprnflag = saleDetailBean.callprnflag;

                if (dish != null) {
                    bill.minsaleflag = dish.minsaleflag;
                }
                //加入套餐子菜品及其做法
                List<SaleDetailBean> childSaleDetails = SaleDetailMiniDB.getAllSuitPaymenyDetailFromSql(saleDetailBean.getId() + "");
                ArrayList<PackageDishDetailBean> childSuitDish = new ArrayList<PackageDishDetailBean>();
                for (int j = 0; j < childSaleDetails.size(); j++) {
                    SaleDetailBean suitSaleDetail = childSaleDetails.get(j);
                    PackageDishDetailBean pddb = new PackageDishDetailBean();
                    pddb.productid = suitSaleDetail.getProductid();
                    pddb.specid = suitSaleDetail.getSpecid();
                    pddb.qty = suitSaleDetail.getQty();
                    pddb.suitid = suitSaleDetail.getSuitgroupid();
                    GoodsBean g = GoodsDaoHelper.getSuitGoodsName(gPrentStoreId, suitSaleDetail.getProductid() + "");
                    pddb.name = g.getName();
                    pddb.priceadd = suitSaleDetail.price;
                    pddb.addamt = suitSaleDetail.getAddamt();
                    pddb.rramt = suitSaleDetail.getRramt();
                    pddb.amt = suitSaleDetail.getAmt();
                    pddb.discount = suitSaleDetail.getDiscount();
                    pddb.disAmount = suitSaleDetail.getDscamt();
                    pddb.id = suitSaleDetail.id;
                    // Each child's practices are queried by sale and child detail id and appended
                    // to the parent line's own practice list. They are not attached to the child
                    // entry and do not change price1.
                    List<SalePracticeBean> pra = SalePracticeMiniDB.getAllSalePracticeFromSql(saleMaster.getId() + "", suitSaleDetail.getId() + "");

                    for (SalePracticeBean practiceBean : pra) {
                        practiceBean.setProductid(suitSaleDetail.getProductid());
                    }

                    bill.salePracList.addAll(pra);
                    childSuitDish.add(pddb);
                }
                bill.suitDetailList = childSuitDish;

                // The parent's own practices are added last, after those of its children, and
                // their prices are added to price1.
                List<SalePracticeBean> pra = SalePracticeMiniDB.getAllSalePracticeFromSql(saleMaster.getId() + "", saleDetailBean.getId() + "");
                for (SalePracticeBean practiceBean : pra) {
                    practiceBean.setProductid(saleDetailBean.getProductid());
                    bill.goods.price1 = bill.goods.price1 + practiceBean.getPrice();
                }
                bill.salePracList.addAll(pra);
            } else {
                //非套餐子菜品或者普通菜品
                if (saleDetailBean.getSuitgroupid() != 0) {
                    continue;
                }
                bill.goods.id = Long.parseLong(saleDetailBean.getProductid() + "");
                bill.goods.pointflag = saleDetailBean.getPointflag();
                bill.goods.locNetItemId = Integer.parseInt(saleDetailBean.getId() + "");
                bill.goods.spid = saleDetailBean.getSpid();
                bill.goods.name = saleDetailBean.getProductname();
                bill.goods.printflag = saleDetailBean.getPrintflag();
                bill.num = saleDetailBean.getQty();
                bill.goods.price1 = saleDetailBean.getPrice();
                bill.presentflag = saleDetailBean.getPresentflag();
                bill.subqty = saleDetailBean.getSubqty();
                if (bill.presentflag != 1) {
                    bill.totalprice = saleDetailBean.getRramt();
                } else {
                    bill.presentAmount = saleDetailBean.getPresentamt();
                }
                bill.goods.curflag = saleDetailBean.getCurflag();
                bill.goods.editnumflag = saleDetailBean.editnumflag;
                bill.goods.dscflag = saleDetailBean.getDscflag();
                bill.goods.typeid = saleDetailBean.getTypeid();
                bill.goods.sourprice = saleDetailBean.getPriceorg();
                bill.goods.unitname = saleDetailBean.getUnit();
                bill.goods.specid = saleDetailBean.getSpecid();
                if (dish != null) {
                    bill.goods.serveamt = dish.getServeamt();
                    bill.goods.servetype = dish.getServetype();
                    bill.goods.mprice1 = dish.getMprice1();
                }

                bill.discountNum = saleDetailBean.getDiscount();
                bill.disAmount = saleDetailBean.getDscamt();
                bill.addAmount = saleDetailBean.getAddamt();
                bill.otherAmount = saleDetailBean.getOtheramt();

                bill.sqlflag = saleDetailBean.getSqlflag();
                bill.subflag = saleDetailBean.getSubqty() > 0 ? 1 : 0;
                bill.originalflag = saleDetailBean.getOriginalflag();

                bill.promflag = saleDetailBean.promflag;
                bill.specpriceflag = saleDetailBean.specpriceflag;
                bill.promproductid = saleDetailBean.promproductid;
                bill.prombatchno = saleDetailBean.prombatchno;
                bill.promspecid = saleDetailBean.promspecid;
                bill.promusedqty = saleDetailBean.promusedqty;
                bill.saledetailid = Integer.parseInt(saleDetailBean.getId() + "");
                bill.retirereason = saleDetailBean.retirereason;
                //挂单
                bill.hangdishflag = saleDetailBean.hangdishflag;
                bill.hangprnflag = saleDetailBean.hangprnflag;
                bill.calldishflag = saleDetailBean.calldishflag;
                bill.callprnflag = saleDetailBean.callprnflag;

                if (dish != null) {
                    bill.minsaleflag = dish.minsaleflag;
                }

                // Ordinary lines read practices through SaleDetailBeanHelper by detail id alone.
                // The set-meal parts above query SalePracticeMiniDB by sale and detail id.
                List<SalePracticeBean> pra = SalePracticeBeanHelper.getSalePractice(saleDetailBean.getId() + "");
                for (SalePracticeBean practiceBean : pra) {
                    practiceBean.setProductid(saleDetailBean.getProductid());
                    bill.goods.price1 = bill.goods.price1 + practiceBean.getPrice();
                }
                bill.salePracList.addAll(pra);
            }
            billOrders.add(bill);
        }
        return billOrders;
    }
}
