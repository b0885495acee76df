package com.meldedex.util.synData;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.OriginalProductBean;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.bean.goods.PracticeTypeBean;
import com.meldedex.bean.goods.ProductMemoBean;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.GoodsZipBean;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.CategoryBeanHelper;
import com.meldedex.db.GoodSpecInfoBeanHelper;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.OriginalProductBeanHelper;
import com.meldedex.db.PackageBeanHelper;
import com.meldedex.db.PackageDishDetailHelper;
import com.meldedex.db.PracticeInfoBeanHelper;
import com.meldedex.db.PracticeTypeBeanHelper;
import com.meldedex.db.ProductMemoHelper;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ICallback;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GetGoodsDataUtils {
    //获取菜品数据
    public static void getGetGoodsDataTable(final BaseActivity activity, final ICallback callback, final boolean flag){
        // Nine table requests run in parallel, and zip emits one GoodsZipBean once every one has
        // answered. Each source falls back to an empty list on any error, so one failed table does
        // not fail the sync; that table just reaches its save step as an empty list.
        Observable
                .zip(getCategoryBeans(),getGoodsBeans(),getGoodSpecInfoBeans(),getOriginalProductBeans(),
                        getPackageBeans(),getPackageDishDetailBeans(),getPracticeInfoBeans(),getPracticeTypeBeans(),getProductMemoBeans(),GoodsZipBean::new)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<GoodsZipBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(GoodsZipBean goodsZipBean) throws Exception {
                        // Saving always passes true; the caller's flag is only forwarded to the
                        // next sync step in onSuccess. This runs on the io thread the zip emitted
                        // on, so the database writes stay off the main thread.
                        return Observable.just(save(goodsZipBean,true));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // The Boolean from save is not checked. A false, meaning nothing was
                        // stored, still reports progress and moves on to the second goods step.
                        callback.onProcess(SynDataEnum.菜品信息);
                        // Continues the chain with the same activity, callback and flag. Once the
                        // activity reaches DESTROY, the binding above ends the stream, so this
                        // next step is never started.
                        GetGoodsData2Utils.getGetGoodsData2Table(activity,callback,flag);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Reached by errors that escape the per-table fallbacks, and by a failed
                        // write. It stops the whole sync with false instead of continuing to the
                        // next step.
                        ToastUtils.showMessage("获取"+ SynDataEnum.菜品信息+"失败");
                        LogUtils.d("获取菜品信息数据表失败--->>>" + t.toString());
                        callback.onEnd(false);
                    }
                });
    }

    /**
     * Writes every table through its helper. Returns false only for a null bean or when all eight
     * lists tested below are null. Otherwise it returns true; a helper that throws has its
     * exception rethrown by its save method.
     */
    private static Boolean save(GoodsZipBean goodsZipBean , boolean flag) {
        Boolean result = false;
        if (goodsZipBean == null) return result;
        // Original products are not part of this all-null test. A response where only original
        // products are non-null still returns false and stores nothing.
        if (goodsZipBean.getCategoryBeans() == null
                && goodsZipBean.getGoodsBeans() == null
                && goodsZipBean.getGoodSpecInfoBeans() == null
                && goodsZipBean.getPackageBeans() == null
                && goodsZipBean.getPackageDishDetailBeans() == null
                && goodsZipBean.getPracticeInfoBeans() == null
                && goodsZipBean.getPracticeTypeBeans() == null
                && goodsZipBean.getProductMemoBeans() == null) {
            return result;
        }
        // Tables are written in this fixed order, categories first. A helper that throws ends the
        // sync through onFailure, and the later tables are not written.
        saveCategoryList(goodsZipBean.getCategoryBeans(),flag);
        saveGoodsBeanList(goodsZipBean.getGoodsBeans(),flag);
        saveGoodSpecInfoList(goodsZipBean.getGoodSpecInfoBeans(),flag);
        savePackageList(goodsZipBean.getPackageBeans(),flag);
        savePackageDishDetailList(goodsZipBean.getPackageDishDetailBeans(),flag);
        savePracticeInfoList(goodsZipBean.getPracticeInfoBeans(),flag);
        savePracticeTypeList(goodsZipBean.getPracticeTypeBeans(),flag);
        saveProductMemoList(goodsZipBean.getProductMemoBeans(),flag);
        // Original products are skipped when the list is null or empty, so their helper never
        // receives an empty list. The other helpers above are called even with empty lists.
        if (goodsZipBean.getOriginalProductBeans() != null && goodsZipBean.getOriginalProductBeans().size() > 0) {
            saveOriginalProductBeansList(goodsZipBean.getOriginalProductBeans(),flag);
        }
        result = true;

        return result;
    }

    /**
     * Each save method wraps one helper call and prints and rethrows an exception, so a failed write
     * reaches the stream's onFailure.
     */
    private static void saveProductMemoList(List<ProductMemoBean> beanList,boolean flag) {
        try {
            ProductMemoHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveOriginalProductBeansList(List<OriginalProductBean> beanList,boolean flag) {
        try {
            OriginalProductBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePracticeTypeList(List<PracticeTypeBean> beanList,boolean flag) {
        try {
            PracticeTypeBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePracticeInfoList(List<PracticeInfoBean> beanList,boolean flag) {
        try {
            PracticeInfoBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePackageDishDetailList(List<PackageDishDetailBean> beanList,boolean flag) {
        try {
            PackageDishDetailHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePackageList(List<PackageBean> beanList,boolean flag) {
        try {
            PackageBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveGoodSpecInfoList(List<GoodSpecInfoBean> beanList,boolean flag) {
        try {
            GoodSpecInfoBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveGoodsBeanList(List<GoodsBean> beanList,boolean flag) {
        try {
            GoodsDaoHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveCategoryList(List<CategoryBean> beanList,boolean flag) {
        try {
            CategoryBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    //原始菜品数据获取
    private static Observable<List<OriginalProductBean>> getOriginalProductBeans(){
        // The try covers only building the request, for example a ClassCastException if the stored
        // preference is not a String. Such a failure still yields a one-item empty list, so the
        // zip is not blocked.
        try {
            // Each table is requested by its table name plus the value stored under its own
            // preference key, with "" when the key is unset.
            return RetrofitApi.getApi()
                    .getOriginalProductBeanList("t_original_product", (String) SharedPreferencesUtils.get("update_original_product_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<OriginalProductBean>, List<OriginalProductBean>>() {
                        @Override
                        public List<OriginalProductBean> apply(RootDataListBean<OriginalProductBean> originalProductBeanRootDataListBean) throws Exception {
                            return getOriginalProductBeanList(originalProductBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<OriginalProductBean>>() {
                        @Override
                        public List<OriginalProductBean> apply(Throwable throwable) throws Exception {
                            // Network errors and null data both end here, so this source always
                            // emits exactly one list.
                            return new ArrayList<OriginalProductBean>();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d("获取菜品规格信息表数据失败--->>>");
            return Observable.just(new ArrayList<OriginalProductBean>());
        }
    }
    /**
     * getData() may be null. RxJava 2 rejects a null returned from map with an error, which
     * onErrorReturn then turns into an empty list, so the zip never receives a null list.
     */
    private static List<OriginalProductBean> getOriginalProductBeanList(RootDataListBean<OriginalProductBean> originalProductBeanRootDataListBean) {
        return originalProductBeanRootDataListBean != null?originalProductBeanRootDataListBean.getData():null;
    }




    /**
     * Same pattern as getOriginalProductBeans: table name plus stored preference value, and an
     * empty list on any failure.
     */
    private static Observable<List<ProductMemoBean>> getProductMemoBeans(){
        try {
            return RetrofitApi.getApi()
                    .getProductMemoBeanList("t_product_memo", (String) SharedPreferencesUtils.get("update_product_memo_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<ProductMemoBean>, List<ProductMemoBean>>() {
                        @Override
                        public List<ProductMemoBean> apply(RootDataListBean<ProductMemoBean> productMemoBeanRootDataListBean) throws Exception {
                            return getProductMemoList(productMemoBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<ProductMemoBean>>() {
                        @Override
                        public List<ProductMemoBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<ProductMemoBean>();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d("获取菜品规格信息表数据失败--->>>");
            return Observable.just(new ArrayList<ProductMemoBean>());
        }
    }
    private static List<ProductMemoBean> getProductMemoList(RootDataListBean<ProductMemoBean> productMemoBeanRootDataListBean) {
        return productMemoBeanRootDataListBean != null?productMemoBeanRootDataListBean.getData():null;
    }


    //菜品规格信息数据获取
    private static Observable<List<GoodSpecInfoBean>> getGoodSpecInfoBeans(){
        // Same request pattern for the spec table, keyed by update_product_spec_time.
        try {
            return RetrofitApi.getApi()
                    .getGoodSpecInfoBeanList("t_product_spec", (String) SharedPreferencesUtils.get("update_product_spec_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<GoodSpecInfoBean>, List<GoodSpecInfoBean>>() {
                        @Override
                        public List<GoodSpecInfoBean> apply(RootDataListBean<GoodSpecInfoBean> goodSpecInfoBeanRootDataListBean) throws Exception {
                            return getGoodSpecInfoList(goodSpecInfoBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<GoodSpecInfoBean>>() {
                        @Override
                        public List<GoodSpecInfoBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<GoodSpecInfoBean>();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d("获取菜品规格信息表数据失败--->>>");
            return Observable.just(new ArrayList<GoodSpecInfoBean>());
        }
    }
    private static List<GoodSpecInfoBean> getGoodSpecInfoList(RootDataListBean<GoodSpecInfoBean> goodSpecInfoBeanRootDataListBean) {
        return goodSpecInfoBeanRootDataListBean != null?goodSpecInfoBeanRootDataListBean.getData():null;
    }





    //获取做法类型
    private static Observable<List<PracticeTypeBean>> getPracticeTypeBeans() {
        // Same pattern for practice types, keyed by update_memo_type_time.
        try {
            return RetrofitApi.getApi()
                    .getPracticeTypeBeanList("t_memo_type", (String) SharedPreferencesUtils.get("update_memo_type_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<PracticeTypeBean>, List<PracticeTypeBean>>() {
                        @Override
                        public List<PracticeTypeBean> apply(RootDataListBean<PracticeTypeBean> practiceTypeBeanRootDataListBean) throws Exception {
                            return getPracticeTypeBeanList(practiceTypeBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<PracticeTypeBean>>() {
                        @Override
                        public List<PracticeTypeBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<PracticeTypeBean>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取做法类型表数据失败--->>>");
            return Observable.just(new ArrayList<PracticeTypeBean>());
        }
    }
    private static List<PracticeTypeBean> getPracticeTypeBeanList(RootDataListBean<PracticeTypeBean> practiceTypeBeanRootDataListBean) {
        return practiceTypeBeanRootDataListBean != null?practiceTypeBeanRootDataListBean.getData():null;
    }




    //获取做法信息
    private static Observable<List<PracticeInfoBean>> getPracticeInfoBeans() {
        // Same pattern for practice info, keyed by update_memo_info_time.
        try {
            return RetrofitApi.getApi()
                    .getPracticeInfoBeanList("t_memo_info", (String) SharedPreferencesUtils.get("update_memo_info_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<PracticeInfoBean>, List<PracticeInfoBean>>() {
                        @Override
                        public List<PracticeInfoBean> apply(RootDataListBean<PracticeInfoBean> practiceInfoBeanRootDataListBean) throws Exception {
                            return getPracticeInfoBeanList(practiceInfoBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<PracticeInfoBean>>() {
                        @Override
                        public List<PracticeInfoBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<PracticeInfoBean>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取桌台信息表数据失败--->>>");
            return Observable.just(new ArrayList<PracticeInfoBean>());
        }
    }
    private static List<PracticeInfoBean> getPracticeInfoBeanList(RootDataListBean<PracticeInfoBean> practiceInfoBeanRootDataListBean) {
        return practiceInfoBeanRootDataListBean != null?practiceInfoBeanRootDataListBean.getData():null;
    }




    //获取套餐明细数据
    private static Observable<List<PackageDishDetailBean>> getPackageDishDetailBeans() {
        // Same pattern for package details, keyed by update_suit_product_time.
        try {
            return RetrofitApi.getApi()
                    .getPackageDishDetailBeanList("t_suit_product", (String) SharedPreferencesUtils.get("update_suit_product_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<PackageDishDetailBean>, List<PackageDishDetailBean>>() {
                        @Override
                        public List<PackageDishDetailBean> apply(RootDataListBean<PackageDishDetailBean> packageDishDetailBeanRootDataListBean) throws Exception {
                            return getPackageDishDetailList(packageDishDetailBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<PackageDishDetailBean>>() {
                        @Override
                        public List<PackageDishDetailBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<PackageDishDetailBean>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取桌台信息表数据失败--->>>");
            return Observable.just(new ArrayList<PackageDishDetailBean>());
        }
    }
    private static List<PackageDishDetailBean> getPackageDishDetailList(RootDataListBean<PackageDishDetailBean> packageDishDetailBeanRootDataListBean) {
        return packageDishDetailBeanRootDataListBean != null?packageDishDetailBeanRootDataListBean.getData():null;
    }




    //获取套餐主表数据
    private static Observable<List<PackageBean>> getPackageBeans() {
        // Same pattern for package headers, keyed by update_suit_info_time.
        try {
            return RetrofitApi.getApi()
                    .getPackageBeanList("t_suit_info", (String) SharedPreferencesUtils.get("update_suit_info_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<PackageBean>, List<PackageBean>>() {
                        @Override
                        public List<PackageBean> apply(RootDataListBean<PackageBean> packageBeanRootDataListBean) throws Exception {
                            return getPackageBeanList(packageBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<PackageBean>>() {
                        @Override
                        public List<PackageBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<PackageBean>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取桌台信息表数据失败--->>>");
            return Observable.just(new ArrayList<PackageBean>());
        }
    }
    private static List<PackageBean> getPackageBeanList(RootDataListBean<PackageBean> packageBeanRootDataListBean) {
        return packageBeanRootDataListBean != null?packageBeanRootDataListBean.getData():null;
    }



    //获取分类表数据
    private static Observable<List<CategoryBean>> getCategoryBeans() {
        // Same pattern for categories, keyed by update_type_info_time.
        try {
            return RetrofitApi.getApi()
                    .getCategoryBeanList("t_type_info", (String) SharedPreferencesUtils.get("update_type_info_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<CategoryBean>, List<CategoryBean>>() {
                        @Override
                        public List<CategoryBean> apply(RootDataListBean<CategoryBean> categoryBeanRootDataListBean) throws Exception {
                            return getCategoryBeanList(categoryBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<CategoryBean>>() {
                        @Override
                        public List<CategoryBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<CategoryBean>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取桌台信息表数据失败--->>>");
            return Observable.just(new ArrayList<CategoryBean>());
        }
    }
    private static List<CategoryBean> getCategoryBeanList(RootDataListBean<CategoryBean> categoryBeanRootDataListBean) {
        return categoryBeanRootDataListBean != null?categoryBeanRootDataListBean.getData():null;
    }


    //获取菜品数据
    private static Observable<List<GoodsBean>> getGoodsBeans() {
        // Same pattern for goods, keyed by update_product_info_time.
        try {
            return RetrofitApi.getApi()
                    .getGoodsBeanList("t_product_info", (String) SharedPreferencesUtils.get("update_product_info_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<GoodsBean>, List<GoodsBean>>() {
                        @Override
                        public List<GoodsBean> apply(RootDataListBean<GoodsBean> goodsBeanRootDataListBean) throws Exception {
                            return getGoodsBeanList(goodsBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<GoodsBean>>() {
                        @Override
                        public List<GoodsBean> apply(Throwable throwable) throws Exception {
                            return new ArrayList<GoodsBean>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取桌台信息表数据失败--->>>");
            return Observable.just(new ArrayList<GoodsBean>());
        }
    }
    private static List<GoodsBean> getGoodsBeanList(RootDataListBean<GoodsBean> goodsBeanRootDataListBean) {
        return goodsBeanRootDataListBean != null?goodsBeanRootDataListBean.getData():null;
    }
}
