/*
 * Three-stage callback contract: repeated per-table progress reports, a single result callback,
 * and a final end notification.
 */
package com.meldedex.interf;

import com.meldedex.common.enumdata.SynDataEnum;

public interface ICallback {
    /**
     * 过程中直行只执行多次
     */
    void onProcess(SynDataEnum tableName, Object... objs);

    /**
     * 执行回调,一步操作的执行只调用一次，执行完则删除，不得重复执行
     */
    void onCallback(Object... objs);

    /**
     * 方法结束则执行
     */
    void onEnd(Object... objs);
}
