/*
 * Maps four payment providers to the string codes 1, 3, 4 and 5.
 */
package com.meldedex.common.enumdata;

/**
 * des  支付方式枚举类
 */
public enum  PayMethod {
	支付宝("1"), 微信("3"), 百付宝("4"),京东("5");
	String value;
	PayMethod(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}
}
