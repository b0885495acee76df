package com.meldedex.util.synData;

/**
 * 获取菜品打折信息表数据工具类
 */
public class GetPromotionDataUtils {

}
