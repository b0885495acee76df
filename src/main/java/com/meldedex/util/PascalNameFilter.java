/*
 * Renames every JSON property fastjson serializes by upper-casing its first character, so billNo
 * becomes BillNo; null or empty names pass through unchanged.
 */
package com.meldedex.util;

import com.alibaba.fastjson.serializer.NameFilter;

/**
 * JSON 属性名首字母大写（如 billNo 转为 BillNo），PC 打印服务按此格式解析
 */
public class PascalNameFilter implements NameFilter {

    @Override
    public String process(Object object, String name, Object value) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
