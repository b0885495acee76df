/*
 * Maps each payment type to its string code: Initial is 0, the others run from 01 to 11, and
 * MemberAccount is 50.
 */
package com.meldedex.common.enumdata;

/**
 * 付款类型枚举
 */
public enum PayTypeEnum {
    Initial("0"), Cash("01"), ValueCard("02"), BankCard("04"),
    WeChatPay("05"), AliPay("06"), CashChange("07"), PointExch("08"),
    ToInterPay("09"),AliPayReturn("10"),GiftPay("11"),MemberAccount("50");

    String val;

    PayTypeEnum(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }

}
