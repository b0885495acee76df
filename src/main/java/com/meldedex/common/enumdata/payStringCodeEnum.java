package com.meldedex.common.enumdata;

/**
 * 支付方式对应的支付编码
 * Cash 现金
 * ValueCard 会员卡
 * BankCard 银行卡
 * WeChatPay 微信
 * AliPay 支付宝
 */
public enum payStringCodeEnum {

    /**
     * Shares 01 to 06 with PayTypeEnum but differs after that. Here 08 is CashReturn and Initial
     * is "00", while there 08 is PointExch and Initial is "0".
     */
    Initial("00"), Cash("01"), ValueCard("02"), BankCard("04"),
    WeChatPay("05"), AliPay("06"), CashChange("07"), CashReturn("08"),
    BankCardReturn("09"), AliPayReturn("10"), WeChatPayReturn("11");

    String val;


    public String getVal() {
        return val;
    }

    payStringCodeEnum(String val) {
        this.val = val;
    }
}
