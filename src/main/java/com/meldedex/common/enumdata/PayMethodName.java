/*
 * Gives the display name of each payment method through getVal; the constant names match those in
 * PayTypeEnum, but their order differs.
 */
package com.meldedex.common.enumdata;

/**
 * 各种支付方式的名字
 */
public enum PayMethodName {
    Cash("现金"), BankCard("银行卡"), AliPay("支付宝"), WeChatPay("微信"),ToInterPay("外卖网上支付"),GiftPay("礼劵"),ValueCard("会员卡");

    String val;
    public String getVal() {
        return val;
    }
    PayMethodName(String val) {
        this.val = val;
    }
}
