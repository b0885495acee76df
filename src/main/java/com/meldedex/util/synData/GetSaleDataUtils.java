/*
 * Downloads sales master and sales detail rows and writes them through their database helpers as
 * one sync step. getGetSaleDataTable zips the two requests, and each request sends a value read
 * from shared preferences. It saves the result on a background thread. On success it reports
 * progress and starts the employee data step with the same activity, callback and clearData.
 * Request failures become empty lists, so a database write that throws is the main way to reach
 * onEnd(false).
 */
package com.meldedex.util.synData;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.FlowZipBean;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.db.SaleMasterBeanHelper;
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
 * 获取销售表信息工具类
 */
public class GetSaleDataUtils {

    //加载数据
    static public void getGetSaleDataTable(final BaseActivity activity, final ICallback callback, final boolean clearData) {
        // The master list is the first zip source and the detail list the second, matching
        // FlowZipBean's constructor. The save runs before observeOn, so it runs off the main
        // thread. The DESTROY binding stops the chain, and with it the follow-up step, if the
        // activity is destroyed.
        Observable.zip(getSaleMasterBeans(), getSaleDetailBeans(), FlowZipBean::new)
                .subscribeOn(Schedulers.io())
                .flatMap(flowZipBean -> Observable.just(saveFlowZipBean(flowZipBean, clearData)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        callback.onProcess(SynDataEnum.销售信息);
                        // Chaining from here means the employee step starts only after the sale
                        // tables were saved; on failure the sync stops with onEnd(false) and later
                        // steps never run.
                        GetEmployeeDataUtils.getEmployeeDataTable(activity, callback, clearData);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.d("\u83b7\u53d6\u9500\u552e\u8868\u6570\u636e\u8868\u5931\u8d25--->>>" + t.toString());
                        callback.onEnd(false);
                    }
                });
    }

    private static Boolean saveFlowZipBean(FlowZipBean flowZipBean, boolean clearData) {
        if (flowZipBean == null) return false;
        // Only null is checked, so unlike the printer step an empty list is still handed to the
        // helper together with clearData.
        if (flowZipBean.getSaleMasterBeans() != null) {
            saveSaleMasterBeanList(flowZipBean.getSaleMasterBeans(), clearData);
        }
        // Masters are written before details, so if the master write throws, the detail write is
        // skipped.
        if (flowZipBean.getSaleDetailBeans() != null) {
            saveSaleDetailBeanList(flowZipBean.getSaleDetailBeans(), clearData);
        }
        return true;
    }

    private static void saveSaleMasterBeanList(List<SaleMasterBean> list, boolean clearData) {
        try {
            // Failures are printed and rethrown, so a bad write fails the sync.
            SaleMasterBeanHelper.modifyProduct(list, clearData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveSaleDetailBeanList(List<SaleDetailBean> list, boolean clearData) {
        try {
            SaleDetailBeanHelper.modifyProduct(list, clearData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    //获取销售数据
    static private Observable<List<SaleMasterBean>> getSaleMasterBeans() {
        try {
            // The value stored under update_SaleMasterBean_time, or an empty string if none is
            // stored, is sent as the request's second argument.
            return RetrofitApi.getApi().getSaleMasterBeanList("t_sale_master"
                    , (String) SharedPreferencesUtils.get("update_SaleMasterBean_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(GetSaleDataUtils::getSaleMasterBeanList)
                    .onErrorReturn(throwable -> {
                        // Both network errors and the error that RxJava 2's map raises when
                        // getData returns null end as an empty list here, so one table cannot
                        // break the zip.
                        return new ArrayList<>();
                    });
        } catch (Exception e) {
            // Reached only if building the request throws, for example when the stored preference
            // is not a String and the cast fails; a single empty list keeps the zip working.
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u4f30\u6e05\u7c7b\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    //获取销售数据
    static private Observable<List<SaleDetailBean>> getSaleDetailBeans() {
        try {
            // Same as the master request, but keyed by update_SaleDetailBean_time.
            return RetrofitApi.getApi().getSaleDetailBeanList("t_sale_detail"
                    , (String) SharedPreferencesUtils.get("update_SaleDetailBean_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(GetSaleDataUtils::getSaleDetailBeanList)
                    .onErrorReturn(throwable -> {
                        return new ArrayList<>();
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u4f30\u6e05\u7c7b\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * Returns null for a null envelope; map converts that into an error, which onErrorReturn then
     * handles.
     */
    static private List<SaleMasterBean> getSaleMasterBeanList(RootDataListBean<SaleMasterBean> bean) {
        return (bean != null) ? bean.getData() : null;
    }

    static private List<SaleDetailBean> getSaleDetailBeanList(RootDataListBean<SaleDetailBean> bean) {
        return (bean != null) ? bean.getData() : null;
    }
}
