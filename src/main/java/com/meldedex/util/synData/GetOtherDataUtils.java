/*
 * Downloads the pay-way, take-out-address and reason-info tables, writes them through their
 * database helpers and then starts GetSysDataUtils. getGetOtherDataTable zips the three requests
 * into an OtherZipBean, saves it with saveOtherZipBean off the main thread, and reports progress
 * on the main thread. Each request replaces its errors with an empty list, so only a write that
 * throws, or another error escaping those fallbacks, ends the sync through callback.onEnd(false).
 */
package com.meldedex.util.synData;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.goods.ReasonInfoBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.bean.other.TakeOutAddressBean;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.OtherZipBean;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.PaywayBeanHelper;
import com.meldedex.db.ReasonInfoBeanHelper;
import com.meldedex.db.TakeOutAddressBeanHelper;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ICallback;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取其他数据（支付类型等其他杂项数据）
 */
public class GetOtherDataUtils {
    //获取其他数据（支付类型等其他杂项数据）
    public static void getGetOtherDataTable(final BaseActivity activity, final ICallback callback , final boolean flag){
        // zip pairs one item from each source and hands the three lists to OtherZipBean's
        // constructor in this argument order.
        Observable.zip(getPayWayBeans(), getTakeOutAddressBeans(), getReasonInfoBeans(), new Function3<List<PayWayBean>, List<TakeOutAddressBean>, List<ReasonInfoBean>, OtherZipBean>() {
            @Override
            public OtherZipBean apply(List<PayWayBean> PayWayBeans, List<TakeOutAddressBean> TakeOutAddressBeans, List<ReasonInfoBean> ReasonInfoBeans) throws Exception {
                return new OtherZipBean(PayWayBeans,TakeOutAddressBeans,ReasonInfoBeans);
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<OtherZipBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(OtherZipBean otherZipBean) throws Exception {
                        // saveOtherZipBean runs on the thread that completed the zip, an IO
                        // thread, and is always given true; the flag parameter goes only to
                        // GetSysDataUtils.
                        return Observable.just(saveOtherZipBean(otherZipBean,true));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    // Delivered on the main thread and cut off once the activity reaches DESTROY;
                    // the Boolean from the save is not read.
                    @Override
                    public void onSuccess(Boolean response) {
                        // Progress is reported first, then the system-data step starts with the
                        // same callback and flag.
                        callback.onProcess(SynDataEnum.支付类型);
                        //获取其他信息表数据完成，加载系统信息
                        GetSysDataUtils.getGetSysDataUtils(activity,callback,flag);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Unlike the goods steps, this failure path shows no message; it only logs
                        // and ends the sync with false.
                        LogUtils.d("获取支付类型表失败--->>>" + t.toString());
                        callback.onEnd(false);
                    }
                });
    }

    /**
     * Returns true whenever the bean is non-null, even if every list is null; a helper exception is
     * rethrown. Unlike the goods save, there is no all-null early return.
     */
    private static Boolean saveOtherZipBean(OtherZipBean otherZipBean,boolean flag) {
        Boolean result = false;
        if (otherZipBean == null) return result;
        // Each list is written only when non-null, and an empty list still reaches its helper.
        // Writes run pay way, then take-out address, then reason info, and a throw stops the later
        // ones.
        if (otherZipBean.getPayWayBeans() != null){
            savePayWayBeanList(otherZipBean.getPayWayBeans(),flag);
        }
        if (otherZipBean.getTakeOutAddressBeans() != null) {
            saveTakeOutAddressBeanList(otherZipBean.getTakeOutAddressBeans(),flag);
        }
        if (otherZipBean.getReasonInfoBeans() != null) {
            saveReasonInfoBeanList(otherZipBean.getReasonInfoBeans(),flag);
        }
        result = true;
        return result;
    }

    /**
     * A helper exception is printed and rethrown, so a failed write reaches onFailure.
     */
    private static void savePayWayBeanList(List<PayWayBean> beanlist,boolean flag){
        try {
            // First write; a throw here skips the address and reason tables.
            PaywayBeanHelper.modifyProduct(beanlist,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveTakeOutAddressBeanList(List<TakeOutAddressBean> beanlist,boolean flag){
        try {
            // Second write, after pay ways; a throw skips the reason table.
            TakeOutAddressBeanHelper.modifyProduct(beanlist,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveReasonInfoBeanList(List<ReasonInfoBean> beanlist,boolean flag){
        try {
            // Last write; once it returns, saveOtherZipBean returns true.
            ReasonInfoBeanHelper.modifyProduct(beanlist,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    //获取支付类型
    private static Observable<List<PayWayBean>> getPayWayBeans(){
        try {
            // Pay-way rows are requested with the value stored under their update-time key.
            // Errors, including a null data field rejected by map, become an empty list, so the
            // zip still emits.
            return RetrofitApi.getApi()
                    .getPayWayBeanList("t_payway_info",(String) SharedPreferencesUtils.get("update_PayWayBean_time",""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<PayWayBean>, List<PayWayBean>>() {
                        @Override
                        public List<PayWayBean> apply(RootDataListBean<PayWayBean> payWayBeanRootDataListBean) throws Exception {
                            return getPayWayBeanList(payWayBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<PayWayBean>>() {
                        @Override
                        public List<PayWayBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<PayWayBean>();
                        }
                    });
        }catch (Exception e){
            // Only failures while building the chain land here, such as a non-String stored value
            // failing the cast.
            e.printStackTrace();
            LogUtils.d("获取支付类型表数据失败--->>>");
            return Observable.just(new ArrayList<PayWayBean>());
        }
    }
    private static List<PayWayBean> getPayWayBeanList(RootDataListBean<PayWayBean> payWayBeanRootDataListBean) {
        // A null root gives null, which the map above turns into an error and then into an empty
        // list.
        return payWayBeanRootDataListBean != null?payWayBeanRootDataListBean.getData():null;
    }




    //获取外卖地址信息表
    private static Observable<List<TakeOutAddressBean>> getTakeOutAddressBeans(){
        try {
            // Take-out-address rows, second in the zip; the same empty-list fallback applies.
            return RetrofitApi.getApi()
                    .getTakeOutAddressBeanList("t_togo_address",(String) SharedPreferencesUtils.get("update_TakeOutAddressBean_time",""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<TakeOutAddressBean>, List<TakeOutAddressBean>>() {
                        @Override
                        public List<TakeOutAddressBean> apply(RootDataListBean<TakeOutAddressBean> takeOutAddressBeanRootDataListBean) throws Exception {
                            return getTakeOutAddressBeanList(takeOutAddressBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<TakeOutAddressBean>>() {
                        @Override
                        public List<TakeOutAddressBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<TakeOutAddressBean>();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d("获取估清类表数据失败--->>>");
            return Observable.just(new ArrayList<TakeOutAddressBean>());
        }
    }
    private static List<TakeOutAddressBean> getTakeOutAddressBeanList(RootDataListBean<TakeOutAddressBean> takeOutAddressBeanRootDataListBean) {
        return takeOutAddressBeanRootDataListBean != null?takeOutAddressBeanRootDataListBean.getData():null;
    }


    //获取退菜原因信息
    private static Observable<List<ReasonInfoBean>> getReasonInfoBeans(){
        try {
            // Reason-info rows, last in the zip and the last table written.
            return RetrofitApi.getApi()
                    .getReasonInfoBeanList("t_reason_info",(String) SharedPreferencesUtils.get("update_ReasonInfoBean_time",""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<ReasonInfoBean>, List<ReasonInfoBean>>() {
                        @Override
                        public List<ReasonInfoBean> apply(RootDataListBean<ReasonInfoBean> reasonInfoBeanRootDataListBean) throws Exception {
                            return getReasonInfoBeanList(reasonInfoBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<ReasonInfoBean>>() {
                        @Override
                        public List<ReasonInfoBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<ReasonInfoBean>();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d("获取退菜原因表数据失败--->>>");
            return Observable.just(new ArrayList<ReasonInfoBean>());
        }
    }
    private static List<ReasonInfoBean> getReasonInfoBeanList(RootDataListBean<ReasonInfoBean> reasonInfoBeanRootDataListBean) {
        return reasonInfoBeanRootDataListBean != null?reasonInfoBeanRootDataListBean.getData():null;
    }
}
