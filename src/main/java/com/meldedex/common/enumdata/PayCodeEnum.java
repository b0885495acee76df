package com.meldedex.common.enumdata;

/**
 * 支付方式对应的支付编码
 * Cash 现金
 * ValueCard 会员卡
 * BankCard 银行卡
 * WeChatPay 微信
 * AliPay 支付宝
 */
public enum PayCodeEnum {

    /**
     * String codes that share names and values with PayTypeEnum, e.g. AliPay is "06" in both.
     */
    Cash("01"),ValueCard("02"),BankCard("04"),WeChatPay("05"),AliPay("06"),ToInterPay("09"),GiftPay("11");
    public String val;

    PayCodeEnum(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
