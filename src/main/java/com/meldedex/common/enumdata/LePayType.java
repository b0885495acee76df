/*
 * Maps three online payment channels to the string codes getValue returns.
 */
package com.meldedex.common.enumdata;

/**
 * des 支付类型枚举类
 */
public enum LePayType {
	微信("WXZF"), 支付宝("ZFBZF"), QQ支付("QQZF"),;
	private String value;

	LePayType(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}

}
