package com.meldedex.commonbean.vobean;

import com.meldedex.base.BaseResponseBean;

import java.util.List;

/**
 * 列表接口返回 {"retcode":1,"retmsg":"…","data":[…]}，retcode 为 1 表示成功
 */
public class RootDataListBean<T> extends BaseResponseBean<List<T>> {
}
