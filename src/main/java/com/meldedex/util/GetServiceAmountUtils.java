/*
 * Computes the money owed for an opened table: the table fee, a service charge, and how far the
 * spend falls short of a minimum. Both charge methods use the same three-way rule picked by
 * serviceflag: a percentage of a base amount, a fixed amount, or an hourly rate. They differ in
 * the base and the result. calcTableToastMoney takes the percentage of originalPrice, adds the
 * table's own amt and normalizes the total. calcTableServiceMoney takes the percentage of the
 * caller's salemoney and returns the bare charge. getMinSalemoney takes a service amount from its
 * caller and returns the gap to the minimum, or 0 once the minimum is met.
 */
package com.meldedex.util;

import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;

import java.util.List;

/**
 * @description: 计算开台信息 台位费 最低消费
 */
public class GetServiceAmountUtils {
    //计算 台位费
    public static double calcTableToastMoney(TableInfoBean tableInfoBean){
        // A null serviceflag is treated like an unknown flag and adds nothing.
        // The charge computed below is added on top of the table's own amt.
        double mToastmeony = tableInfoBean.getAmt();
        Double zero = new Double(0);
        double toastMoney = new Double(0);
        String serviceflag = tableInfoBean.getServiceflag();
        // A switch on a null String throws NullPointerException, so null is mapped to an empty
        // string that matches no case.
        switch (serviceflag == null ? "" : serviceflag){
            case "1":
                //按百分比算,后台计算的百分比 要除以100
            toastMoney=CalcUtils.add(zero,CalcUtils.multiplyV2(tableInfoBean.originalPrice,tableInfoBean.getServiceamt())/100);
                break;
            case "2":
                //按次数算，台位费固定
                toastMoney=CalcUtils.add(zero,tableInfoBean.getServiceamt());
                break;
            case "3":
                //按时间算
                long time=TimeUtils.getInterval(tableInfoBean.getUpdatetime());
                // Splits the elapsed milliseconds into whole hours h and leftover minutes m. For
                // example, 5,400,000 ms gives h = 1 and m = 30.
                long h=time/(1000*60*60);
                long m=time%(1000*60*60)/(1000*60);
                //服务标志 1服务费按百分比；2服务费按次数；3服务费按时间
                //不足一小时的部分达到超时计费分钟时按一小时计
                if(m>=tableInfoBean.getOverminute()){
                    h++;
                }
                toastMoney= CalcUtils.multiplyV2(h,tableInfoBean.getServiceamt());
                break;
            default:
                break;
        }
        //总台位费
        mToastmeony= CalcUtils.add(mToastmeony,toastMoney);
        // The summed fee is passed through GetNorNum.getNormalAmount with 3 before it is returned.
        // calcTableServiceMoney returns its charge without this step.
        return GetNorNum.getNormalAmount(mToastmeony,3);
    }

    // 根据当前台位 消费金额 获取服务费
    public static double calcTableServiceMoney(TableInfoBean tableInfoBean,double salemoney){
        //按百分比计算：消费金额*服务费率/100。
        //按次数计算：服务费金额。
        //按时间计算：服务费单价*计费小时数，不足一小时的部分达到超时计费分钟时按一小时计。

        double toastMoney = new Double(0);
        Double zero = new Double(0);
        // The early return covers a null flag; any other unmatched flag falls to default and also
        // yields 0.
        if(tableInfoBean.getServiceflag()==null){
            return 0;
        }
        String serviceflag = tableInfoBean.getServiceflag();
        switch (serviceflag){
            case "1":
                //按百分比算,后台计算的百分比 要除以100
                toastMoney=CalcUtils.add(zero,CalcUtils.multiplyV2(salemoney,tableInfoBean.getServiceamt())/100);
                break;
            case "2":
                //按次数算，台位费固定
                toastMoney=CalcUtils.add(zero,tableInfoBean.getServiceamt());
                break;
            case "3":
                //按时间算
                long time=TimeUtils.getInterval(tableInfoBean.getUpdatetime());
                long h=time/(1000*60*60);
                long m=time%(1000*60*60)/(1000*60);
                //服务标志 1服务费按百分比；2服务费按次数；3服务费按时间
                //不足一小时的部分达到超时计费分钟时按一小时计
                if(m>=tableInfoBean.getOverminute()){
                    h++;
                }
                toastMoney= CalcUtils.multiplyV2(h,tableInfoBean.getServiceamt());
                break;
            default:
                break;
        }

        // Only the service charge is returned; the table's amt is not added.
        return toastMoney;
    }

    // 根据最低消费类型 最低消费金额 计算未达到最低消费的差额
    public static double getMinSalemoney(TableInfoBean tableInfoBean,final List<BillOrder> orderList,double servicemoney){
        // A null or unmatched minsalestype leaves the minimum at 0.
        double minsalemoney = 0; //最低消费金额
        //------------计算最低消费金额------------
        if(tableInfoBean.getMinsalestype()!=null){

            switch (tableInfoBean.getMinsalestype()){
                case "0":
                    //按固定金额算
                    minsalemoney=tableInfoBean.getMinsalesamt();
                    break;
                case "1":
                    //按人数算
                    double minsalemoney2 = CalcUtils.multiply(Double.valueOf(tableInfoBean.getPerson()),Double.valueOf(tableInfoBean.getMinsalesamt()));
                    minsalemoney=CalcUtils.add(minsalemoney,minsalemoney2);
                    break;
            }

        }
        //------------计算商品总消费金额------------
        Double sumsalemoneyhasminsale = new Double(0); //商品消费总额 包含服务费
        Double sumsalemoneywithoutminsale = new Double(0); // 商品消费总额
        Double addmoney = new Double(0); //未达到最低消费的差额
        // orderList must not be null. An empty list leaves the goods total at 0, so any positive
        // minimum is owed in full.
        for (int i = 0; i < orderList.size(); i++) {
            //遍历所有订单
            BillOrder billOrder = orderList.get(i);
            //minsaleflag不为"0"的账单参加最低消费，累计其金额
            String minsaleflag=billOrder.minsaleflag;
            // A null flag counts toward the minimum; only an order whose flag equals "0" is left
            // out.
            if(minsaleflag==null || !StringUtils.isEquals(minsaleflag,"0")){
                sumsalemoneywithoutminsale=CalcUtils.add3(billOrder.totalprice,sumsalemoneywithoutminsale);
            }
        }

        // Only a flag of exactly "1" adds servicemoney to the total. For example, a minimum of 500
        // with goods of 420 and service of 50 gives 470 and a gap of 30. Any other flag compares
        // goods alone and gives a gap of 80.
        if(tableInfoBean.getMinsalesamtflag()!=null
                &&StringUtils.isEquals(tableInfoBean.getMinsalesamtflag(),"1")){
            //最低消费包含服务费
            sumsalemoneyhasminsale=CalcUtils.add3(servicemoney,sumsalemoneywithoutminsale);
            if(sumsalemoneyhasminsale>=minsalemoney){
                return addmoney;
            }else{
                //差价
                addmoney=CalcUtils.sub3(minsalemoney,sumsalemoneyhasminsale);
            }
        }else{
            //最低消费不包含服务费
            if(sumsalemoneywithoutminsale>=minsalemoney){
                return addmoney;
            }else{
                //差价
                addmoney=CalcUtils.sub3(minsalemoney,sumsalemoneywithoutminsale);
            }
        }
        // addmoney is 0 whenever the total reaches the minimum, so callers get 0 rather than a
        // negative gap.
        return addmoney;

    }
}
