/*
 * Has no fields or methods beyond an empty constructor.
 */
package com.meldedex.commonbean.dtobean;

/**
 * 打印接口的支付明细参数类型；调用方只传列表，不读取任何成员
 */
public class PaymentDetail {

    public PaymentDetail() {
    }
}
