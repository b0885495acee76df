/*
 * Nine-source counterpart of GoodsZipBean2Function: a single shared combiner that builds a
 * GoodsZipBean from nine values in argument order.
 */
package com.meldedex.util.synData;

import com.meldedex.commonbean.datazipbean.GoodsZipBean;

import io.reactivex.functions.Function9;

import java.util.List;

/**
 * 合并数据
 */
public final class GoodsZipBeanFunction implements Function9 {
    public static final GoodsZipBeanFunction INSTANCE = new GoodsZipBeanFunction();
    @Override
    public final Object apply(Object list1, Object list2, Object list3, Object list4, Object list5, Object list6, Object list7, Object list8, Object list9) {
        // Arguments are cast to raw List, so a value that is not a List throws ClassCastException,
        // and element types are never checked.
        return new GoodsZipBean((List) list1, (List) list2, (List) list3, (List) list4, (List) list5, (List) list6, (List) list7, (List) list8,
                (List) list9);
    }

    private GoodsZipBeanFunction() {
    }
}
