/*
 * Fetches table information and table type rows from the server, writes them through their
 * helpers, and then hands over to the goods data step. getTableData only logs and calls loadData.
 * loadData zips the two requests, saves the combined bean on a background thread and reports back
 * on the main thread. The saves here take no clearData; the flag is only forwarded to the goods
 * step. A failure shows a toast as well as logging it, and ends the sync with onEnd(false).
 */
package com.meldedex.util.synData;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.bean.table.TableTypeBean;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.TableZipBean;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.db.TableTypeBeanHelper;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ICallback;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌台数据工具类
 */
public class GetTableDataUtils {

    //加载数据
    static public void getTableData(final BaseActivity activity, final ICallback callback, final boolean clearData) {
        LogUtils.e("\u5546\u54c1\u8868\u83b7\u53d6\u4fdd\u5b58\u6210\u529f");
        loadData(activity, callback, clearData);
    }

    /**
     * The DESTROY binding disposes the chain if the activity is destroyed, so after that neither
     * the goods step nor onEnd is called.
     */
    private static void loadData(final BaseActivity activity, final ICallback callback, final boolean clearData) {
        // The lambda's first list is table info and its second table type, matching the order of
        // the zipped sources.
        Observable.zip(getTableInfoBeans(), getTableTypeBeans(), (list, list1) -> new TableZipBean(list, list1))
                .subscribeOn(Schedulers.io())
                .flatMap(bean -> Observable.just(save(bean)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // Goods loading starts only after both table lists were saved. The Boolean
                        // from save is not read, so a false from a null bean still moves on.
                        callback.onProcess(SynDataEnum.桌台数据);
                        GetGoodsDataUtils.getGetGoodsDataTable(activity, callback, clearData);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The toast text is built from the string form of the SynDataEnum
                        // constant.
                        ToastUtils.showMessage("\u83b7\u53d6" + SynDataEnum.桌台数据 + "\u5931\u8d25");
                        LogUtils.d("\u83b7\u53d6\u684c\u53f0\u4fe1\u606f\u6570\u636e\u8868\u5931\u8d25--->>>" + t.toString());
                        callback.onEnd(false);
                    }
                });
    }

    //获取楼层类别
    static private Observable<List<TableTypeBean>> getTableTypeBeans() {
        try {
            // The value stored under update_table_type_time, or an empty string, is the second
            // request argument; a stored value that is not a String makes the cast throw into the
            // catch below.
            return RetrofitApi.getApi().getTableTypeBeanList("t_table_type"
                    , (String) SharedPreferencesUtils.get("update_table_type_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(GetTableDataUtils::getTableTypeBeanList)
                .onErrorReturn(throwable -> {
                    // Catches network errors and the error that RxJava 2's map raises when
                    // getTableTypeBeanList returns null, so the zip receives an empty list instead
                    // of failing.
                    return new ArrayList<>();
                });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u62ff\u5230\u697c\u5c42\u7c7b\u522b\u7684\u76f8\u5173\u4fe1\u606f\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    //获取桌台信息数据
    static private Observable<List<TableInfoBean>> getTableInfoBeans() {
        try {
            // Keyed by update_table_info_time; error handling matches the table type request.
            return RetrofitApi.getApi().getTableInfoBeanList("t_table_info"
                    , (String) SharedPreferencesUtils.get("update_table_info_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(GetTableDataUtils::getTableInfoBeanList)
                .onErrorReturn(throwable -> {
                    return new ArrayList<>();
                });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("\u83b7\u53d6\u684c\u53f0\u4fe1\u606f\u8868\u6570\u636e\u5931\u8d25--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    private static Boolean save(TableZipBean tableZipBean) {
        if (tableZipBean == null) {
            LogUtils.e("tableZipBean == null");
            return false;
        }
        LogUtils.e("tableZipBean == saveProductSendList");
        // Info is saved before types, and null lists are passed to the helpers as they are. A
        // failed save is rethrown so the sync reports failure.
        saveTableInfoList(tableZipBean.getTableInfoBeans());
        saveTableTypeList(tableZipBean.getTableTypeBeans());
        return true;
    }

    private static void saveTableTypeList(List<TableTypeBean> tableTypeBeans) {
        try {
            // Both table helpers are called through updatePromotionSend, and any exception from
            // them is wrapped so that the chain fails and the sync ends.
            TableTypeBeanHelper.updatePromotionSend(tableTypeBeans);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveTableInfoList(List<TableInfoBean> tableInfoBeans) {
        try {
            TableInfoBeanHelper.updatePromotionSend(tableInfoBeans);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * A null envelope gives null; map turns that into an error, and onErrorReturn replaces it with
     * an empty list.
     */
    static private List<TableTypeBean> getTableTypeBeanList(RootDataListBean<TableTypeBean> bean) {
        return (bean != null) ? bean.getData() : null;
    }

    static private List<TableInfoBean> getTableInfoBeanList(RootDataListBean<TableInfoBean> bean) {
        return (bean != null) ? bean.getData() : null;
    }

}
