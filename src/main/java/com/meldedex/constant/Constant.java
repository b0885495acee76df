/*
 * Holds the fixed strings the app uses to reach its back end: an API host, an app type code, a
 * network error message, the preferences file name and the endpoint URLs. Most URLs are the string
 * returned by NetHelpUtils.getCurrentUrl() with a path appended. Because they are static final
 * fields, each concatenation runs once, when Constant is first initialized, so a later change in
 * what getCurrentUrl returns does not reach them while the class stays loaded. The takeout
 * endpoints at the end instead repeat one literal host in every string.
 */
package com.meldedex.constant;

import com.meldedex.util.NetHelpUtils;

/**
 * Has only static members, so it is used as Constant.NAME and never instantiated or given state.
 */
public class Constant {

    /**
     * A complete host with its scheme, written as a literal, so it does not follow getCurrentUrl
     * the way the endpoint URLs below do.
     */
    public static final String API_DOMAIN = "https://api.shouqianba.com";

    public static final int APP_TYPE = 1;

    /**
     * A Chinese message asking the user to check the network; it is display text, not a lookup
     * key, so editing it changes only wording.
     */
    public static final String ERROR_MSG = "请求异常，请检查网络！";

    //SharedPreferences
    public static final String SHAREDPREFERENCES_FILENAME = "yun_food_share_data";

    /**
     * Each URL from here to the coupon endpoints joins the getCurrentUrl base with a path starting
     * with "/", so a base ending in "/" yields a double slash; for a base B this line gives B +
     * "/app/crash/upload.do".
     */
    public static final String UpLoadErrorLogURL = NetHelpUtils.getCurrentUrl() + "/app/crash/upload.do";
    public static final String MD5=NetHelpUtils.getCurrentUrl()+"/sys/md5.do";
    public static final String LoginURL = NetHelpUtils.getCurrentUrl() + "/sys/login.do";
    public static final String GetSmsURL = NetHelpUtils.getCurrentUrl() + "/sys/regsms.do";
    public static final String RegisterAccountURL = NetHelpUtils.getCurrentUrl() + "/sys/regaccount.do";
    /**
     * The three /update/ endpoints share that prefix and differ only in their last segment:
     * allupdate, tabledown and tableupdate.
     */
    public static final String TableTimeURL = NetHelpUtils.getCurrentUrl() + "/update/allupdate.do";
    public final static String TableDataURL = NetHelpUtils.getCurrentUrl() + "/update/tabledown.do";
    public final static String UpdataTableDataURL = NetHelpUtils.getCurrentUrl() + "/update/tableupdate.do";
    //会员部分接口:
    public static final String QueryMemberURL = NetHelpUtils.getCurrentUrl() + "/member/query.do";
    public static final String QueryMemberTypeURL = NetHelpUtils.getCurrentUrl() + "/member/queryMemberType.do";
    public static final String MemberQueryRechargeAmountURL = NetHelpUtils.getCurrentUrl() + "/member/queryRecharge.do";
    public static final String MemberRechargeURL = NetHelpUtils.getCurrentUrl() + "/member/recharge.do";
    public static final String MemberPayURL = NetHelpUtils.getCurrentUrl() + "/member/pay.do";
    public static final String MemberRefundPayURL = NetHelpUtils.getCurrentUrl() + "/member/refundpay.do";
    public static final String MemberPointURL = NetHelpUtils.getCurrentUrl() + "/member/point.do";
    public static final String MemberLossURL = NetHelpUtils.getCurrentUrl() + "/member/lost.do";
    public static final String MemberIssueURL = NetHelpUtils.getCurrentUrl() + "/member/issue.do";
    public static final String MemberRecycleURL = NetHelpUtils.getCurrentUrl() + "/member/recycle.do";
    public static final String MemberQueryGiftURL = NetHelpUtils.getCurrentUrl() + "/member/querygift.do";
    public static final String MemberExchangeGiftURL = NetHelpUtils.getCurrentUrl() + "/member/exchangegift.do";
    public static final String MemberChangePwdURL = NetHelpUtils.getCurrentUrl() + "/member/changepwd.do";
    public static final String MemberAddURL = NetHelpUtils.getCurrentUrl() + "/member/add.do";
    public static final String MemberChangeInfoURL = NetHelpUtils.getCurrentUrl() + "/member/modify.do";
    public static final String MemberChangeCardnoURL = NetHelpUtils.getCurrentUrl() + "/member/changecardno.do";
    public static final String MemberRefundCardURL = NetHelpUtils.getCurrentUrl() + "/member/refundcard.do";
    /**
     * ChangeUserPsw ends in the same changepwd.do as MemberChangePwdURL but under /sys/ instead of
     * /member/, so the two are different endpoints and not interchangeable.
     */
    public static final String ChangeUserPsw = NetHelpUtils.getCurrentUrl() + "/sys/changepwd.do";
    public final static String QueryMemberRechargeURL = NetHelpUtils.getCurrentUrl() + "/member/queryAdd.do";
    public static final String LogOutURL = NetHelpUtils.getCurrentUrl() + "/sys/machoff.do";
    public static final String checkNewMsg = NetHelpUtils.getCurrentUrl() + "/sys/getnewnotify.do";
    //pos  上传流水
    public static final String getUpLoadSaleURL = NetHelpUtils.getCurrentUrl() + "/sale/saleflow.do";
    //退货
    public static final String ReturnDishURL = NetHelpUtils.getCurrentUrl() + "/sale/refund.do";
    // 外卖
    public static final String TOCALLBACK = NetHelpUtils.getCurrentUrl() + "/data/takeoutSucess.do";
    //ipset
    public static final String SET_SERVER = NetHelpUtils.getCurrentUrl() + "/sys/setServer.do";
    /**
     * SET_SERVER above and UPDATELOCALIP below both resolve to the same /sys/setServer.do URL.
     * HEARTBEAT and HEARTBEAT2 are two separate paths that differ only by the trailing 2, and the
     * path text is sent exactly as written.
     */
    public static final String HEARTBEAT = NetHelpUtils.getCurrentUrl() + "/sys/hearbeat.do";
    public static final String HEARTBEAT2 = NetHelpUtils.getCurrentUrl() + "/sys/hearbeat2.do";
    /**
     * The two barcode dish paths sit under /sys/ and differ only in their final name,
     * barCodeDishMx versus barCodeDishUpdate.
     */
    public static final String BARCODEDISH = NetHelpUtils.getCurrentUrl() + "/sys/barCodeDishMx.do";
    public static final String BARCODEDISHUPDATE = NetHelpUtils.getCurrentUrl() + "/sys/barCodeDishUpdate.do";
    //ipset
    public static final String UPDATELOCALIP = NetHelpUtils.getCurrentUrl() + "/sys/setServer.do";
    //库存信息
    public static final String GETWARNPRODUCT = NetHelpUtils.getCurrentUrl() + "/sale/querystock.do";
	//查询优惠券
    public static final String SEARCH_COUPON = NetHelpUtils.getCurrentUrl() + "/favourable/query.do";
    //核销优惠券
    public static final String CLEAR_COUPON = NetHelpUtils.getCurrentUrl() + "/favourable/verify.do";

    /**
     * From here to the end every takeout endpoint is a full literal URL on one host under
     * /WmSvr/common/, independent of getCurrentUrl, so moving them to another server means editing
     * each string separately.
     */
    public static final String TOSaveData = "http://takeout.example/WmSvr/common/saveData.do";
    //图片上传接口
    public static final String TOUploadImage = "http://takeout.example/WmSvr/common/uploadImage.do";
    // 获取饿了么 签名路径地址
    public static final String TOelmSign = "http://takeout.example/WmSvr/common/elmSign.do";
    //获取美团的
    public static final String TOmeiTuanSign = "http://takeout.example/WmSvr/common/meiTuanSign.do";
    //设置通知时间
    public static final String TONotifyTime = "http://takeout.example/WmSvr/common/notifyTime.do";
    //添加全部商品
    public static final String TOAddAllDish = "http://takeout.example/WmSvr/common/addAllDish.do";
    // 查询所有商品
    public static final String TOQueryDish = "http://takeout.example/WmSvr/common/queryDish.do";
    // 查询所有订单
    public static final String TOAllBill = "http://takeout.example/WmSvr/common/orderGetAll.do";
    // 接单
    public static final String TOBillSure = "http://takeout.example/WmSvr/common/orderConfirm.do";
    //未接单的
    public static final String TONotBill = "http://takeout.example/WmSvr/common/orderGetMain.do";
    //取消订单
    public static final String TOBillCancel = "http://takeout.example/WmSvr/common/orderCancel.do";
    //查询订单
    public static final String TOQueryBill = "http://takeout.example/WmSvr/common/orderQuery.do";
    // 同意退单
    public static final String TOAgreeRetBill = "http://takeout.example/WmSvr/common/orderRefundAgree.do";
    //拒绝退单
    public static final String TONoAgreeRetBill = "http://takeout.example/WmSvr/common/orderRefundDisAgree.do";
    //订单明细
    public static final String TOBillDetail = "http://takeout.example/WmSvr/common/orderGetMx.do";
    //留言回复
    public static final String TOReplyBill = "http://takeout.example/WmSvr/common/orderReplyReminder.do";
    // 注册商家
    public static final String TORegister = "http://takeout.example/WmSvr/common/registAccount.do";
    //商家绑定
    public static final String TOQueryAccount = "http://takeout.example/WmSvr/common/queryAccount.do";
    //查询你的所有店铺
    public static final String TOQueryStore = "http://takeout.example/WmSvr/common/queryStore.do";
    // 关店
    public static final String TOCloseStore = "http://takeout.example/WmSvr/common/closeStore.do";
    // 开店
    public static final String TOOpenStore = "http://takeout.example/WmSvr/common/openStore.do";
}
