/*
 * Names the 26 kinds of received data; the constants carry no values, so each is identified only
 * by its name or ordinal.
 */
package com.meldedex.common.enumdata;

/**
 * 接收数据枚举类
 */
public enum SynDataEnum {

    菜品类别,
    菜品信息,
    做法类型,
    做法详情,
    基础规格,
    菜品规格,
    套餐分组,
    套餐详情,
    外卖地址,
    会员类型,
    会员资料,
    支付类型,
    做法关联,
    促销计划,
    销售设置,
    上传流水,
    员工资料,
    参数设置,
    楼层数据,
    桌台数据,
    茶位设置,
    促销信息,
    沽清资料,
    取消原因,
    销售信息,
    打印机设置,
}
