/*
 * Holds the addresses the app talks to: base URLs, an image prefix and relative endpoint paths.
 * The paths are static final String constants, which Java requires for annotation values such as
 * the @POST declarations in YcyAPI. They have no leading slash, so Retrofit resolves them against
 * the base URL of the client that uses them. URL, URL_HU and PIC_URL are not final, so any code
 * can reassign them at run time.
 */
package com.meldedex.api;

/**
 * 管理所以的 地址信息
 */
public class Net {
 /**
  * Separate base address with its own trailing path. Unlike URL, it is final and cannot be
  * redirected at run time.
  */
 public  final static String TakeOutURL= "http://app.vendor.example/WmSvr/common/";
    /**
     * 域名
     */
    public static String URL_HU = "http://192.168.8.58:8090/CyAppSvr";
    /**
     * Default main base address. URL_HU above is an alternative kept beside it, and either can be
     * swapped in by assignment because neither field is final.
     */
    public static String URL = "http://app.vendor.example/CyAppSvr";

    /**
     * 图片地址前缀
     */
    public static String PIC_URL = "http://pics.vendor.example/";

    /**
     * 用户登录的接口地址
     */
    public static final String LOGIN = "sys/login.do";

    /**
     * 设置ip地址和端口号
     */
    public static final String SET_SERVER = "sys/setServer.do";
    /**
     * 查询商品库存的接口
     */
    public static final String GETWARNPRODUCT = "sale/querystock.do";

    /**
     * 表结构时间戳地址
     */
    public static final String TABLE_TIME_URL = "update/allupdate.do";
    /**
     * 下载表结构数据接口
     */
    public static final String TABLE_DATA_URL = "update/tabledown.do";

    /**
     * 上传表结构数据接口
     */
    public static final String UPDATA_TABLE_DATA_URL = "update/tableupdate.do";


    /**
     * 销售流水数据的接口
     */
    public static final String UPLOAD_SALE = "sale/saleflow.do";


    /**
     * 查询更新的接口
     */
    public static final String UPDATE_VERRSION = "version/getversion.do";

    /**
     * 查询优惠码的接口
     */
    public static final String FAVOURABLE_QUERY = "favourable/query.do";

    /**
     * 确认使用优惠码的接口
     */
    public static final String FAVOURABLE_VERIFY = "favourable/verify.do";

    /**
     * 会员查询
     */
    public static final String MEMBER = "member/query.do";

    /**
     * 会员消费
     */
    public static final String MEMBER_PAY = "member/pay.do";
    /**
     * 会员积分兑换
     */
    public static final String MEMBER_POINT = "member/point.do";

    /**
     * 查询会员充值流水
     */
    public static final String QUERY_MEMBER_RECHARGE = "member/queryAdd.do";
    /**
     * Base address of a separate HTTPS API. It is independent of URL and of the relative paths in
     * this class.
     */
    public static final String api_domain = "https://api.shouqianba.com";
    public static final String key = "YOUR_SECRET_KEY";
}
