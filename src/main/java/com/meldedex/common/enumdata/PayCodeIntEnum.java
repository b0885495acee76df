package com.meldedex.common.enumdata;

/**
 * 支付方式对应的支付编码
 * Cash 现金
 * ValueCard 会员卡
 * BankCard 银行卡
 * WeChatPay 微信
 * AliPay 支付宝
 */
public enum PayCodeIntEnum {

    /**
     * Integer forms of the PayCodeEnum codes, e.g. "05" becomes WeChatPayInt 5.
     */
    CashInt(1),ValueCardInt(2),BankCardInt(4),WeChatPayInt(5),AliPayInt(6);
    public int val;

    PayCodeIntEnum(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
