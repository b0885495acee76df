/*
 * Fetches three system tables, t_parameter, sysparms and t_type_dsc, and stores each through its
 * helper as one sync step. getGetSysDataUtils zips the three request observables into a SysZipBean
 * and saves it on a background thread. It then reports progress on the main thread and starts the
 * employee data step. Each request sends a value read from its own shared-preferences key and
 * falls back to an empty list on any request error. A save that throws fails the whole step with
 * onEnd(false).
 */
package com.meldedex.util.synData;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.bean.sys.SysTypeDscBean;
import com.meldedex.bean.sys.Sysparms;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.SysZipBean;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.db.SysParmsHelper;
import com.meldedex.db.SysTypeDscBeanHelper;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ICallback;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取系统类表信息工具类
 */
public class GetSysDataUtils {

    //加载数据
    static public void getGetSysDataUtils(final BaseActivity activity, final ICallback callback, final boolean clearData) {
        // The three-source zip emits once every source has emitted, and SysZipBean::new receives
        // the lists in source order: params, sysparms, then type descriptions. The save runs
        // before observeOn, so on a background thread.
        Observable.zip(getSysParamsBeans(), getSysparms(), getSysTypeDsc(), SysZipBean::new)
                .subscribeOn(Schedulers.io())
                .flatMap(bean -> Observable.just(saveSysZip(bean, clearData)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // The save result is not read: a false from saveSysZip still reports
                        // progress and starts the employee step.
                        callback.onProcess(SynDataEnum.参数设置);
                        GetEmployeeDataUtils.getEmployeeDataTable(activity, callback, clearData);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Any helper failure rethrown by a save method ends here, and the employee
                        // step is not started.
                        LogUtils.d("\u83b7\u53d6\u7cfb\u7edf\u53c2\u6570\u6570\u636e\u8868\u5931\u8d25--->>>" + t.toString());
                        callback.onEnd(false);
                    }
                });
    }

    private static Boolean saveSysZip(SysZipBean bean, boolean clearData) {
        if (bean == null) {
            return false;
        }
        // The step counts as failed only when both the params list and the sysparms list are null;
        // the type description list takes no part in this check.
        if (bean.getSysParamsBeans() == null && bean.getSysparms() == null) {
            return false;
        }
        // Null lists go straight to the helpers here. Each save rethrows its helper's exception,
        // so a failing table ends the sync.
        saveSysParamsBeanList(bean.getSysParamsBeans(), clearData);
        // Writes go params, then sysparms, then type descriptions, so a throw in an earlier write
        // skips the later ones.
        saveSysparmsList(bean.getSysparms(), clearData);
        saveSysTypeDscBeanList(bean.getSysTypeDscs(), clearData);
        return true;
    }

    private static void saveSysparmsList(List<Sysparms> list, boolean clearData) {
        try {
            // Any exception from the helper becomes a RuntimeException, which the flatMap passes
            // on as an error of the chain.
            SysParmsHelper.modifyProduct(list, clearData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveSysParamsBeanList(List<SysParamsBean> list, boolean clearData) {
        try {
            SysParamsBeanHelper.modifyProduct(list, clearData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveSysTypeDscBeanList(List<SysTypeDscBean> list, boolean clearData) {
        try {
            SysTypeDscBeanHelper.modifyProduct(list, clearData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static Observable<List<SysParamsBean>> getSysParamsBeans() {
        try {
            // The cast to String throws if the stored preference holds another type; that throw
            // lands in the catch below, and this source becomes a single empty list.
            return RetrofitApi.getApi().getSysParamsBeanList("t_parameter"
                    , (String) SharedPreferencesUtils.get("update_parameter_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(GetSysDataUtils::getSysParamsBeanList)
                    .onErrorReturn(throwable -> {
                        // Covers both network errors and the error that map raises when getData
                        // returns null.
                        return new ArrayList<>();
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u4f30\u6e05\u7c7b\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * 系统sysparm数据
     */
    private static Observable<List<Sysparms>> getSysparms() {
        try {
            // Keyed by update_sysparms_time; otherwise it works like the params request.
            return RetrofitApi.getApi().getSysparmsList("sysparms"
                    , (String) SharedPreferencesUtils.get("update_sysparms_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(GetSysDataUtils::getSysparmsList)
                    .onErrorReturn(throwable -> {
                        return new ArrayList<>();
                    });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u7cfb\u7edf\u6587\u4ef6\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    private static Observable<List<SysTypeDscBean>> getSysTypeDsc() {
        try {
            // Here map comes before subscribeOn. subscribeOn still moves the subscription to the
            // io scheduler, and onErrorReturn still follows map, so a null data list still becomes
            // an empty list.
            return RetrofitApi.getApi().getSysTypeDscList("t_type_dsc",
                    (String) SharedPreferencesUtils.get("update_type_dsc_time", ""))
                    .map(GetSysDataUtils::getSysTypeDscList)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(throwable -> {
                        return new ArrayList<>();
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u5168\u573a\u6298\u6263\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * A null envelope gives null, which map turns into an error; the three unwrappers differ only
     * in element type.
     */
    static private List<SysParamsBean> getSysParamsBeanList(RootDataListBean<SysParamsBean> bean) {
        return (bean != null) ? bean.getData() : null;
    }

    static private List<Sysparms> getSysparmsList(RootDataListBean<Sysparms> bean) {
        return (bean != null) ? bean.getData() : null;
    }

    static private List<SysTypeDscBean> getSysTypeDscList(RootDataListBean<SysTypeDscBean> bean) {
        return (bean != null) ? bean.getData() : null;
    }
}
