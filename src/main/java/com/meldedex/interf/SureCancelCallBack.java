package com.meldedex.interf;

/**
 * Describe: 确定，取消时回调接口
 */
public interface SureCancelCallBack<T> {
      //确定
      void sure(T thisT);
      //取消
      void cancel();

}
