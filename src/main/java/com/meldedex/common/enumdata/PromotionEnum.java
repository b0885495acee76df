/*
 * Maps the audience of a promotion, which is everyone, members or non-members, to ALL, Y or N.
 */
package com.meldedex.common.enumdata;

public enum  PromotionEnum {

    全部("ALL"), 会员("Y"), 非会员("N");
    String value;
    PromotionEnum(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
}
