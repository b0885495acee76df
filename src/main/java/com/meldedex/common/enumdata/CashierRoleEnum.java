/*
 * Maps each cashier function permission to a unique three-digit string code, such as 301 for 结账,
 * which getValue returns.
 */
package com.meldedex.common.enumdata;

/**
 * 功能权限值枚举
 */
public enum CashierRoleEnum {


    菜品管理("101"), 口味管理("102"), 员工管理("103"),
    会员类型("201"), 会员新增("202"), 批量新增("203"), 会员发卡("204"), 会员充值("205"),
    积分管理("206"), 礼品设置("207"), 会员报表("208"), 结账("301"), 外卖下单("302"),
    外卖结算("303"), 外卖退单("304"), 交班记录("305"), 退菜("306"), 单据补打("307"),
    赠送菜品("312"), 整单退菜("313"), 部分退菜("314"), 转台("316"), 开台("320"),
    开台并点菜("321"), 报表中心("401"), 付款方式("402"), 交班管理("403"), 参数设置("404");
    /**
     * This field is public, so callers can read the code without calling getValue.
     */
    public String value;
    CashierRoleEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
