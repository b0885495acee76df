/*
 * Defines string keys, one per data table or bean kind, whose values follow the pattern
 * update_<name>_time; judging by that pattern, each names the entry for one table's update time.
 * Lookups match the exact string, so case and spelling must be kept.
 */
package com.meldedex.constant;

public class ConstantSynTableTime {
    public final static String UPDATE_PRODUCT_INFO_TIME="update_product_info_time";
    public final static String UPDATE_SPEC_INFO_TIME="update_spec_info_time";
    public final static String UPDATE_TABLE_INFO_TIME="update_table_info_time";
    public final static String UPDATE_TABLE_TYPE_TIME="update_table_type_time";
    public final static String UPDATE_TYPE_INFO_TIME="update_type_info_time";
    public final static String UPDATE_TYPE_DSC_TIME="update_type_dsc_time";
    public final static String UPDATE_PARAMETER_TIME="update_parameter_time";
    public final static String UPDATE_WARN_PRODUCT_TIME="update_warn_product_time";
    public final static String UPDATE_PRODUCT_MEMO_TIME="update_product_memo_time";
    public final static String UPDATE_MEMO_TYPE_TIME="update_memo_type_time";
    public final static String UPDATE_MEMO_INFO_TIME="update_memo_info_time";
    public final static String UPDATE_PRODUCT_SPEC_TIME="update_product_spec_time";
    public final static String UPDATE_SUIT_INFO_TIME="update_suit_info_time";
    public final static String UPDATE_SUIT_PRODUCT_TIME="update_suit_product_time";
    public final static String UPDATE_ORIGINAL_PRODUCT_TIME="update_original_product_time";
    /**
     * These values keep the bean class name in its mixed case, for example
     * "update_SaleMasterBean_time", and must be used with that exact case.
     */
    public final static String UPDATE_SaleMasterBean_TIME="update_SaleMasterBean_time";
    public final static String UPDATE_SaleDetailBean_TIME="update_SaleDetailBean_time";
    public final static String UPDATE_SYSPARMS_TIME="update_sysparms_time";


    //外卖获取的参数的时间
    public final static String UPDATE_PayWayBean_TIME="update_PayWayBean_time";
    public final static String UPDATE_FullCutInfoBean_TIME="update_FullCutInfoBean_time";
    public final static String UPDATE_MemberTypeBean_TIME="update_MemberTypeBean_time";
    public final static String UPDATE_ProductPresentMasterBean_TIME="update_ProductPresentMasterBean_time";
    public final static String UPDATE_ProductPromotionDetailBean_TIME="update_ProductPromotionDetailBean_time";
    public final static String UPDATE_ReasonInfoBean_TIME="update_ReasonInfoBean_time";
    public final static String UPDATE_SpecPriceBean_TIME="update_SpecPriceBean_time";
    public final static String UPDATE_TakeOutAddressBean_TIME="update_TakeOutAddressBean_time";
    /**
     * This key and the next store upper-case "UPDATE_..._TIME" strings, unlike the lower-case
     * "update_..._time" form of the rest, so a key built from that form would not match them.
     */
    public final static String UPDATE_PrintDishBean_TIME="UPDATE_PrintDishBean_TIME";
    public final static String UPDATE_PrintInfoBean_TIME="UPDATE_PrintInfoBean_TIME";
    public final static String UPDATE_SalePracticeBean_TIME="update_SalePracticeBean_time";

}
