/*
 * Combines seven emitted values into one GoodsZipBean2 and can serve as the combiner of a
 * seven-source Observable.zip; the private constructor leaves INSTANCE as the shared combiner.
 */
package com.meldedex.util.synData;

import com.meldedex.commonbean.datazipbean.GoodsZipBean2;

import io.reactivex.functions.Function7;

import java.util.List;

/**
 * 合并数据
 */
public final class GoodsZipBean2Function implements Function7 {
    public static final GoodsZipBean2Function INSTANCE = new GoodsZipBean2Function();
    @Override
    public final Object apply(Object list1, Object list2, Object list3, Object list4, Object list5, Object list6, Object list7) {
        // Each argument is cast to a raw List in order, so a value that is not a List throws
        // ClassCastException.
        return new GoodsZipBean2((List) list1, (List) list2, (List) list3, (List) list4, (List) list5, (List) list6, (List) list7);
    }

    private GoodsZipBean2Function() {
    }
}
