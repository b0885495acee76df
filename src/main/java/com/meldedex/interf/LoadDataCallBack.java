package com.meldedex.interf;

/**
 * Describe: 加载数据回调接口
 */

public interface LoadDataCallBack {
    //加载数据之前
     void onPreLoad(Object... objects);
     //获取数据成功
    void onSuccess(Object... objects);
    /**
     * 获取数据失败
     */
     void onFail(Object... objects);
}
