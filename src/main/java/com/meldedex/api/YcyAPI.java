/*
 * Declares the server calls as a Retrofit interface that returns RxJava Observables, so a request
 * is sent only when the returned Observable is subscribed. Every method is a form-encoded POST,
 * and each @Field argument becomes one form field. Most methods hit the same table-download
 * endpoint and differ only in the tablename sent and the bean type in the return signature. The
 * server picks the rows by tablename, while the converter parses them into whatever type the
 * method declares, so the caller must pair each method with a matching table name. Uploads send
 * their rows as one string in the data field.
 */
package com.meldedex.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.base.BaseResponseBean;
import com.meldedex.bean.employee.EmployeeInfoBean;
import com.meldedex.bean.employee.HandworkBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.OriginalProductBean;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.bean.goods.PracticeTypeBean;
import com.meldedex.bean.goods.ProductMemoBean;
import com.meldedex.bean.goods.ReasonInfoBean;
import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.login.LoginDataBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.bean.other.TakeOutAddressBean;
import com.meldedex.bean.print.PrintDishBean;
import com.meldedex.bean.print.PrintInfoBean;
import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.bean.promotion.SpecPriceBean;
import com.meldedex.bean.settlement.CouponBean;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.bean.sys.SysTypeDscBean;
import com.meldedex.bean.sys.Sysparms;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.bean.table.TableTypeBean;
import com.meldedex.commonbean.vobean.RootDataListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用于封装所有的API 接口
 */
public interface YcyAPI {

    // ~~~ 登录  下载表结构数据的API接口
    @FormUrlEncoded
    @POST(Net.LOGIN)
    Observable<LoginDataBean> getLoginInfo(@Field("mobile") String mobile, @Field("code") String code,
                                           @Field("password") String password, @Field("clienttype") String clienttype);

    /**
     * 返回tablename = 表结构名 ，updatetime = 时间戳
     *
     * @param tablename  表结构名
     * @param updatetime 时间戳
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<GoodsBean>> getGoodsBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Same endpoint and fields as getGoodsBeanList. Only the declared element type differs, so the
     * reply is parsed as CategoryBean rows whatever table name is passed.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<CategoryBean>> getCategoryBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * 查询会员，rfid 根据是否有会员卡进行查询
     *
     * @param condition 查询条件
     * @param rfid      会员卡信息
     */
    @FormUrlEncoded
    @POST(Net.MEMBER)
    Observable<BaseResponseBean<List<MemberInfoBean>>> getQueryMemberTask(@Field("condition") String condition, @Field("rfid") String rfid);


    /**
     * @return 设置ip地址和端口号
     */
    @FormUrlEncoded
    @POST(Net.SET_SERVER)
    Observable<BaseResponseBean<Object>> getIPtoServer(@Field("ip") String ip, @Field("port") String port);


    /**
     * 查询版本更新
     */

    @FormUrlEncoded
    @POST(Net.UPDATE_VERRSION)
    Observable<RootDataListBean<JSONObject>> UpdateVerrsion(@Field("clienttype") String clienttype, @Field("appid") String appid, @Field("vcode") String vcode);

    /**
     * 销售流水 上传的接口
     */
    @FormUrlEncoded
    @POST(Net.UPLOAD_SALE)
    Observable<RootDataListBean<JSONObject>> UpLoadSale(@Field("data") String data);

    /**
     * 前台查询可用优惠的接口
     */
    @FormUrlEncoded
    @POST(Net.FAVOURABLE_QUERY)
    Observable<BaseResponseBean<CouponBean>> getSearchCouponTask(@Field("fno") String fno);

    /**
     * 前台确认使用优惠 调用
     */
    @FormUrlEncoded
    @POST(Net.FAVOURABLE_VERIFY)
    Observable<BaseResponseBean> getClearCouponTask(@Field("data") String data);

    /**
     * 查询会员充值流水的接口
     */

    @FormUrlEncoded
    @POST(Net.QUERY_MEMBER_RECHARGE)
    Observable<RootDataListBean<Object>> QueryMemberRecharge(@Field("starttime") String starttime, @Field("endtime") String endtime);

    /**
     * 用于 会员消费
     *
     * @param id     id 为 会员id
     * @param cardno 用卡号查询 会员卡号
     * @param amt    当前消费金额
     * @param billno 流水号
     * @param payid  支付方式
     */
    @FormUrlEncoded
    @POST(Net.MEMBER_PAY)
    Observable<BaseResponseBean> getMemberPayTask(@Field("id") String id, @Field("cardno") String cardno,
                                                  @Field("amt") String amt, @Field("billno") String billno,
                                                  @Field("payid") String payid);


    /**
     * 会员 积分接口
     *
     * @param id     id 为 会员id
     * @param cardno 用卡号查询 会员卡号
     * @param point  兑换 积分
     * @param billno 流水号
     */
    @FormUrlEncoded
    @POST(Net.MEMBER_POINT)
    Observable<BaseResponseBean> getChangeMemPointTask(@Field("id") String id, @Field("cardno") String cardno,
                                                       @Field("point") String point, @Field("billno") String billno);

    /**
     * 根据表名查询全量下载服务器上的数据到Android
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<SysParamsBean>> getSysParamsBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * 前台 收银系统参数下载
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<Sysparms>> getSysparmsList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * One of two table downloads, with getPrintDishBeanList, that send no updatetime field, so the
     * request carries no timestamp for the server to filter on.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<PrintInfoBean>> getPrintInfoList(@Field("tablename") String tablename);

    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<SysTypeDscBean>> getSysTypeDscList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Both values are sent as strings, so any timestamp format conversion has to happen before the
     * call.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<OriginalProductBean>> getOriginalProductBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Spec rows for goods come from the shared download endpoint. Which table they come from
     * depends only on the tablename argument.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<GoodSpecInfoBean>> getGoodSpecInfoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Parsed into ProductMemoBean rows inside the RootDataListBean wrapper used by the other table
     * downloads.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<ProductMemoBean>> getProductMemoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Employee table download. It has the same two-field request shape as the other downloads
     * here.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<EmployeeInfoBean>> getEmployeeInfoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Same request shape. The declared HandworkBean type decides how each returned row is mapped.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<HandworkBean>> getHandworkBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * SpecInfoBean rows come from the shared endpoint. getSpecPriceBeanList below is a separate
     * request, and nothing here orders or joins the two.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<SpecInfoBean>> getSpecInfoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Spec price download. It is an independent request, with no link in this interface to the
     * spec info download above.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<SpecPriceBean>> getSpecPriceBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * PracticeInfoBean rows. getPracticeTypeBeanList further down fetches a different bean type
     * over the same endpoint.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<PracticeInfoBean>> getPracticeInfoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Package detail rows. They are fetched independently of getPackageBeanList below, and this
     * interface enforces no call order between them.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<PackageDishDetailBean>> getPackageDishDetailBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Package rows over the shared download endpoint, parsed as PackageBean.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<PackageBean>> getPackageBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Last download in this group before the upload calls. It has the same tablename and
     * updatetime fields as the others.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<PracticeTypeBean>> getPracticeTypeBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * 上传菜品数据
     *
     * @param tablename 上传数据的表名
     * @param data      数据集合
     */
    @FormUrlEncoded
    @POST(Net.UPDATA_TABLE_DATA_URL)
    Observable<RootDataListBean<GoodsBean>> UploadDishInfoData(@Field("tablename") String tablename, @Field("data") String data);

    /**
     * Posts to the same upload endpoint as UploadDishInfoData but parses the reply as
     * BaseResponseBean<JSONArray> instead of RootDataListBean. A new upload method must declare
     * the wrapper the server actually returns for its table.
     */
    @FormUrlEncoded
    @POST(Net.UPDATA_TABLE_DATA_URL)
    Observable<BaseResponseBean<JSONArray>> UploadHandWorkData(@Field("tablename") String tablename, @Field("data") String data);
    /**
     * The only upload that sends a third usekey field. The other two arguments are sent as in the
     * other uploads.
     */
    @FormUrlEncoded
    @POST(Net.UPDATA_TABLE_DATA_URL)
    Observable<RootDataListBean<JSONObject>> UploadSysParams(@Field("tablename") String tablename, @Field("data") String data,@Field("usekey") String usekey);

    /**
     * Same request and response shape as UploadHandWorkData. Only the table name passed in tells
     * the two apart on the server.
     */
    @FormUrlEncoded
    @POST(Net.UPDATA_TABLE_DATA_URL)
    Observable<BaseResponseBean<JSONArray>> UploadPrintLogData(@Field("tablename") String tablename, @Field("data") String data);

    //查询库存数量
    @FormUrlEncoded
    @POST(Net.GETWARNPRODUCT)
    Observable<RootDataListBean<WarnProductBean>> getWarnProductBeanListByCond(@Field("cond") String cond);

    /***
     * 全量下载 查询警戒线的初始库存 下载服务器数据
     * @param tablename
     * @param updatetime
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<WarnProductBean>> getWarnProductBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Sale master rows. getSaleDetailBeanList below is a separate request, and nothing here ties
     * the two downloads together.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<SaleMasterBean>> getSaleMasterBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);
    /**
     * Sale detail rows, parsed as SaleDetailBean and fetched independently of the master rows.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<SaleDetailBean>> getSaleDetailBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * 商品赠送促销
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<ProductPresentMasterBean>> getProductPresentMasterBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Promotion detail rows, requested separately from getProductPresentMasterBeanList above over
     * the same endpoint.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<ProductPromotionDetailBean>> getProductPromotionDetailBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Full member table download in the list wrapper. getQueryMemberTask instead searches through
     * the member query endpoint and returns a BaseResponseBean that wraps a List.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<MemberInfoBean>> getMemberInfoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Sends only tablename, like getPrintInfoList, so no updatetime reaches the server.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<PrintDishBean>> getPrintDishBeanList(@Field("tablename") String tablename);

    /**
     * Payment method rows, parsed as PayWayBean.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<PayWayBean>> getPayWayBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Table type rows. Table info rows come from the next method as a separate request.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<TableTypeBean>> getTableTypeBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Table info rows over the shared download endpoint.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<TableInfoBean>> getTableInfoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Full-cut rows, parsed as FullCutInfoBean.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<FullCutInfoBean>> getFullCutInfoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Uses the same base as the other calls. Net.TakeOutURL is not referenced by any method in
     * this interface.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<TakeOutAddressBean>> getTakeOutAddressBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

    /**
     * Reason rows, parsed as ReasonInfoBean.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<ReasonInfoBean>> getReasonInfoBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);
    /**
     * Member type rows in the same RootDataListBean wrapper as the other table downloads, so
     * handling written for that wrapper applies here unchanged.
     */
    @FormUrlEncoded
    @POST(Net.TABLE_DATA_URL)
    Observable<RootDataListBean<MemberTypeBean>> getMemberTypeBeanList(@Field("tablename") String tablename, @Field("updatetime") String updatetime);

}
