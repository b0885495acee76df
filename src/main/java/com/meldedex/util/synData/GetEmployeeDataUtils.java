/*
 * Downloads the employee list and the handover list in parallel, writes both to the local
 * database, then reports progress and starts the print-data sync step. Each download is built by
 * its own method, which runs the request on an io thread and turns any error into an empty list.
 * The zipped pair is saved on the io thread. Only after that are results delivered on the main
 * thread, tied to the activity's lifetime. The isFirst flag is not read here and is passed on to
 * the next step.
 */
package com.meldedex.util.synData;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.employee.EmployeeInfoBean;
import com.meldedex.bean.employee.HandworkBean;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.EmployeeZipBean;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.EmployeeInfoBeanHelper;
import com.meldedex.db.HandworkBeanHelper;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ICallback;
import com.meldedex.util.LogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:获取员工资料表（员工、交班表）
 */

public class GetEmployeeDataUtils {
    private static final String TAG = "GetEmployeeDataUtils";

    /**
     * zip waits for one list from each download before saving. Since download errors become empty
     * lists, a failed request still reaches save and onSuccess, and onFailure is mostly reached
     * when a database write throws.
     */
    public static void getEmployeeDataTable(BaseActivity activity, ICallback callback,boolean isFirst) {
        Observable.zip(getEmployeeBeans(), getHandworkBeans(),
                (employeeBeanList, handworkBeanList) -> new EmployeeZipBean(employeeBeanList, handworkBeanList))
                .subscribeOn(Schedulers.io())
                .flatMap(employeeZipBean -> Observable.just(save(employeeZipBean)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // Reports this stage as done, then chains the next stage with the same
                        // activity, callback and isFirst.
                        callback.onProcess(SynDataEnum.员工资料);

                        GetPrintDataUtils.getGetPrintDataTable(activity, callback,isFirst);

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.d("获取员工资料表数据表失败--->>>" + t.toString());
                        // Ends the whole sync with false; the print-data step is not started.
                        callback.onEnd(false);
                    }
                });
    }

    /**
     * Returns false only for a null bean. The save helpers rethrow their helper's exception, so a
     * failed write fails the sync.
     */
    private static Boolean save(EmployeeZipBean employeeZipBean) {
        if (employeeZipBean == null) {
            LogUtils.e("employeeZipBean == null");
            return false;
        } else {
            LogUtils.e("employeeZipBean == saveProductSendList");
            // Employees are written before handover rows, so if the employee write throws, the
            // handover rows are not written.
            saveEmployeeList(employeeZipBean.getEmployeeInfoBeans());
            saveHandwork(employeeZipBean.getHandworkBeans());
            return true;
        }
    }

    private static void saveHandwork(List<HandworkBean> handworkBeans) {
        try {
            HandworkBeanHelper.updatePromotionSend(handworkBeans);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * If the response or its data is null, getEmployeeInfoBeanList returns null; RxJava 2 rejects
     * a null from map with a NullPointerException, which onErrorReturn then turns into an empty
     * list.
     */
    private static Observable<List<EmployeeInfoBean>> getEmployeeBeans() {
        try {
            return RetrofitApi.getApi().getEmployeeInfoBeanList("t_user_info", "")
                    .subscribeOn(Schedulers.io())
                    .map(employeeInfoBeanRootDataListBean -> getEmployeeInfoBeanList(employeeInfoBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<EmployeeInfoBean>>() {
                        @Override
                        public List<EmployeeInfoBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取员工表数据失败--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * Built the same way as the employee download: a null body or data, or any request error,
     * yields an empty list.
     */
    private static Observable<List<HandworkBean>> getHandworkBeans() {
        try {
            return RetrofitApi.getApi().getHandworkBeanList("t_handover_master", "")
                    .subscribeOn(Schedulers.io())
                    .map(handworkBeanRootDataListBean -> getHandworkBeanList(handworkBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<HandworkBean>>() {
                        @Override
                        public List<HandworkBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取交班表数据失败--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    private static void saveEmployeeList(List<EmployeeInfoBean> employeeInfoBeans) {
        try {
            EmployeeInfoBeanHelper.modifyProduct(employeeInfoBeans);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Returning null here is not passed on as null: the map above turns it into an error, which
     * becomes an empty list.
     */
    private static List<HandworkBean> getHandworkBeanList(RootDataListBean<HandworkBean> handworkBeanRootDataListBean) {
        return handworkBeanRootDataListBean != null ? handworkBeanRootDataListBean.getData() : null;
    }

    private static List<EmployeeInfoBean> getEmployeeInfoBeanList(RootDataListBean<EmployeeInfoBean> employeeInfoBeanRootDataListBean) {
        return employeeInfoBeanRootDataListBean != null ? employeeInfoBeanRootDataListBean.getData() : null;
    }
}
