package com.meldedex.interf;

/**
 * Describe: activity的初始化接口
 */

public interface IUi {
    //初始化参数
    void initParams();
    //初始化view
    void initView();
    //初始化event
    void initEvents();
}
