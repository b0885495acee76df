package com.meldedex.interf;

/**
 * Describe: EventsCallBack回调接口
 */

public interface EventsCallBack {
     //事件失败
    void eventFails(Object... objects);
      //事件成功
    void eventSucces(Object... objects);
}
