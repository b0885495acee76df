/*
 * Pulls two printer tables from the server, t_print_product and t_print_info, and stores each
 * through its own database helper. getGetPrintDataTable zips the two request observables into a
 * PrintZipBean and saves it on a background thread. It then reports to the caller's ICallback on
 * the main thread. Request errors turn into empty lists, so the failure path is reached mainly
 * when a database write throws. onEnd closes this step, and no further sync step is started from
 * here.
 */
package com.meldedex.util.synData;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.print.PrintDishBean;
import com.meldedex.bean.print.PrintInfoBean;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.PrintZipBean;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.PrintDishBeanHelper;
import com.meldedex.db.PrintInfoBeanHelper;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ICallback;
import com.meldedex.util.LogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取打印信息工具类
 */
public class GetPrintDataUtils {

    //加载数据
    public static void getGetPrintDataTable(final BaseActivity activity, final ICallback callback, final boolean clearData) {
        // zip waits for one emission from each source and pairs them into a PrintZipBean, with the
        // dish list first because getPrintDishBeans is the first source. The save runs in flatMap
        // before observeOn, so database writes stay off the main thread. The DESTROY binding
        // disposes the chain once the activity is destroyed, so neither callback fires after that.
        Observable.zip(getPrintDishBeans(), getPrintInfoBeans(), PrintZipBean::new)
                .subscribeOn(Schedulers.io())
                .flatMap(printZipBean -> Observable.just(savePrintZipBean(printZipBean, clearData)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // The Boolean from savePrintZipBean is not read here, so a false result
                        // still ends with onProcess followed by onEnd(true).
                        callback.onProcess(SynDataEnum.打印机设置);
                        callback.onEnd(true);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Any error reaching the chain ends here, including a RuntimeException
                        // rethrown by a save method, and it reports onEnd(false) without calling
                        // onProcess.
                        LogUtils.d("\u83b7\u53d6\u6253\u5370\u673a\u8bbe\u7f6e\u8868\u5931\u8d25--->>>" + t.toString());
                        callback.onEnd(false);
                    }
                });
    }

    /**
     * 获取厨房打印机设置表数据
     */
    private static Observable<List<PrintInfoBean>> getPrintInfoBeans() {
        // The try only covers building the request; errors raised later while the request runs are
        // handled by onErrorReturn instead.
        try {
            // If getData yields null, RxJava 2's map emits a NullPointerException, and
            // onErrorReturn turns it into an empty list just as it does a request error.
            return RetrofitApi.getApi().getPrintInfoList("t_print_info")
                    .subscribeOn(Schedulers.io())
                    .map(GetPrintDataUtils::getPrintInfoBeanList)
                    .onErrorReturn(throwable -> {
                        // Swallowing the error keeps one failed table from failing the zip, but
                        // the result then looks the same as an empty table.
                        return new ArrayList<>();
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u53a8\u623f\u6253\u5370\u673a\u8bbe\u7f6e\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * 获取打印机菜品关系表数据
     */
    private static Observable<List<PrintDishBean>> getPrintDishBeans() {
        try {
            // Works like the printer info request: a null data list or any request error becomes
            // an empty list.
            return RetrofitApi.getApi().getPrintDishBeanList("t_print_product")
                    .subscribeOn(Schedulers.io())
                    .map(GetPrintDataUtils::getPrintDishBeanList)
                    .onErrorReturn(throwable -> {
                        return new ArrayList<>();
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u6253\u5370\u673a\u83dc\u54c1\u5173\u7cfb\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * Unwraps the response envelope; a null envelope gives null, which the map operator turns into
     * an error instead of passing it on.
     */
    static private List<PrintDishBean> getPrintDishBeanList(RootDataListBean<PrintDishBean> bean) {
        return bean != null ? bean.getData() : null;
    }

    static private List<PrintInfoBean> getPrintInfoBeanList(RootDataListBean<PrintInfoBean> bean) {
        return bean != null ? bean.getData() : null;
    }

    private static Boolean savePrintZipBean(PrintZipBean zipBean, boolean clearData) {
        if (zipBean == null) return false;
        // Null or empty lists are skipped, so when the server returns no rows the helper is not
        // called at all, even with clearData set.
        if (zipBean.getPrintDishBeans() != null && zipBean.getPrintDishBeans().size() > 0) {
            savePrintDishBeanList(zipBean.getPrintDishBeans(), clearData);
        }
        if (zipBean.getPrintInfoBeans() != null && zipBean.getPrintInfoBeans().size() > 0) {
            savePrintInfoBeanList(zipBean.getPrintInfoBeans(), clearData);
        }
        return true;
    }

    private static void savePrintInfoBeanList(List<PrintInfoBean> list, boolean clearData) {
        try {
            // Exceptions are printed and rethrown, so a failed write fails the sync.
            PrintInfoBeanHelper.modifyProduct(list, clearData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePrintDishBeanList(List<PrintDishBean> list, boolean clearData) {
        try {
            // Wrapping the helper's exception in a RuntimeException makes it an error of the
            // chain, which ends in onFailure.
            PrintDishBeanHelper.modifyProduct(list, clearData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
