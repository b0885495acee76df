/*
 * Downloads goods-related tables in two batches, writes them into the local database and then
 * hands control to GetOtherDataUtils. getGetGoodsDataTable zips nine requests into a GoodsZipBean
 * and saves it off the main thread. On success it calls getGetGoodsData2Table, which does the same
 * with seven requests and a GoodsZipBean2. Each request sends a value read from
 * SharedPreferencesUtils and turns any error into an empty list, so one failed table does not stop
 * its batch. A write that throws ends the sync with callback.onEnd(false); otherwise each batch
 * reports callback.onProcess before the next step starts.
 */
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
import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.bean.promotion.SpecPriceBean;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.GoodsZipBean;
import com.meldedex.commonbean.datazipbean.GoodsZipBean2;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.CategoryBeanHelper;
import com.meldedex.db.FullCutInfoBeanHelper;
import com.meldedex.db.GoodSpecInfoBeanHelper;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.MemberTypeBeanHelper;
import com.meldedex.db.OriginalProductBeanHelper;
import com.meldedex.db.PackageBeanHelper;
import com.meldedex.db.PackageDishDetailHelper;
import com.meldedex.db.PracticeInfoBeanHelper;
import com.meldedex.db.PracticeTypeBeanHelper;
import com.meldedex.db.ProductMemoHelper;
import com.meldedex.db.ProductPresentMasterBeanHelper;
import com.meldedex.db.ProductPromotionDetailBeanHelper;
import com.meldedex.db.SpecInfoBeanHelper;
import com.meldedex.db.SpecPriceBeanHelper;
import com.meldedex.db.WarnProductBeanHelper;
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

/**
 * Has only static methods and keeps no state of its own, so every call to an entry method builds
 * new request chains.
 */
public class GetGoodsDataUtils {
    //获取菜品数据
    public static void getGetGoodsDataTable(final BaseActivity activity, final ICallback callback, final boolean flag){
        // zip subscribes to all nine sources and emits once each has produced an item. It hands
        // the nine lists to the GoodsZipBean constructor in this argument order, so any reordering
        // of the sources must match that constructor. Every source falls back to an empty list on
        // error, so the zip fails only through an error that escapes those fallbacks.
        Observable
                .zip(getCategoryBeans(),getGoodsBeans(),getGoodSpecInfoBeans(),getOriginalProductBeans(),
                        getPackageBeans(),getPackageDishDetailBeans(),getPracticeInfoBeans(),getPracticeTypeBeans(),getProductMemoBeans(),GoodsZipBean::new)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<GoodsZipBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(GoodsZipBean goodsZipBean) throws Exception {
                        // save runs on the thread that completed the zip, which is an IO thread
                        // from the sources' subscribeOn, so the database writes stay off the main
                        // thread. It is always called with true here; the method's flag parameter
                        // is only passed on to the second batch.
                        return Observable.just(save(goodsZipBean,true));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    // Delivered on the main thread because of observeOn, and only until the
                    // activity reaches DESTROY, since bindUntilEvent cuts the chain then. The
                    // Boolean from save is not read, so a false result also continues to the
                    // second batch.
                    @Override
                    public void onSuccess(Boolean response) {
                        // Progress is reported before the second batch starts, and the caller's
                        // flag is handed on as that batch's isFirst.
                        callback.onProcess(SynDataEnum.菜品信息);
                        getGetGoodsData2Table(activity,callback,flag);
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
        // An empty list is not null, so a batch of eight empty lists passes this test and goes on
        // to the writes. The original-product list takes no part in this test.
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
        // Goods are written second, after categories. If this throws, nothing in this method
        // undoes the category write, and the remaining tables are skipped.
        saveGoodsBeanList(goodsZipBean.getGoodsBeans(),flag);
        saveGoodSpecInfoList(goodsZipBean.getGoodSpecInfoBeans(),flag);
        savePackageList(goodsZipBean.getPackageBeans(),flag);
        savePackageDishDetailList(goodsZipBean.getPackageDishDetailBeans(),flag);
        savePracticeInfoList(goodsZipBean.getPracticeInfoBeans(),flag);
        savePracticeTypeList(goodsZipBean.getPracticeTypeBeans(),flag);
        saveProductMemoList(goodsZipBean.getProductMemoBeans(),flag);
        // Unlike the eight writes above, the original-product helper is skipped when its list is
        // null or empty. For example, a failed original-product request gives an empty list, so
        // this method does not touch that table.
        if (goodsZipBean.getOriginalProductBeans() != null && goodsZipBean.getOriginalProductBeans().size() > 0) {
            saveOriginalProductBeansList(goodsZipBean.getOriginalProductBeans(),flag);
        }
        // Reached only when no helper threw; the true value then travels to onSuccess.
        result = true;

        return result;
    }

    /**
     * Each save method wraps one helper call and prints and rethrows an exception, so a failed write
     * reaches the stream's onFailure.
     */
    private static void saveProductMemoList(List<ProductMemoBean> beanList,boolean flag) {
        try {
            // Last of the eight writes that follow the all-null check; it still runs when the memo
            // list is empty.
            ProductMemoHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping in RuntimeException lets the helper's exception leave a method that has no
            // throws clause. Thrown from inside the flatMap function, it then reaches the observer
            // as an error.
            throw new RuntimeException(e);
        }
    }

    private static void saveOriginalProductBeansList(List<OriginalProductBean> beanList,boolean flag) {
        try {
            // save calls this only when the list has at least one element, so from this class the
            // helper never receives null or an empty list.
            OriginalProductBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePracticeTypeList(List<PracticeTypeBean> beanList,boolean flag) {
        try {
            // Seventh write in save, after practice info and before product memos.
            PracticeTypeBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePracticeInfoList(List<PracticeInfoBean> beanList,boolean flag) {
        try {
            // Sixth write, after the package-dish details.
            PracticeInfoBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePackageDishDetailList(List<PackageDishDetailBean> beanList,boolean flag) {
        try {
            // Fifth write, after packages; a throw from the package write means these details are
            // not written either.
            PackageDishDetailHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void savePackageList(List<PackageBean> beanList,boolean flag) {
        try {
            // Fourth write, after the goods spec info.
            PackageBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveGoodSpecInfoList(List<GoodSpecInfoBean> beanList,boolean flag) {
        try {
            // Third write, after goods and categories.
            GoodSpecInfoBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveGoodsBeanList(List<GoodsBean> beanList,boolean flag) {
        try {
            // Second write; a throw here stops every table after goods.
            GoodsDaoHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveCategoryList(List<CategoryBean> beanList,boolean flag) {
        try {
            // First write of the batch; if it throws, none of the other tables in this batch is
            // written.
            CategoryBeanHelper.modifyProduct(beanList,flag);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    //原始菜品数据获取
    private static Observable<List<OriginalProductBean>> getOriginalProductBeans(){
        // The try only covers building the chain. A ClassCastException from the String cast, or
        // anything RetrofitApi.getApi() or the preference read throws right away, yields a
        // one-item empty list instead. Errors from the request itself arrive later and are handled
        // by onErrorReturn.
        try {
            return RetrofitApi.getApi()
                    .getOriginalProductBeanList("t_original_product", (String) SharedPreferencesUtils.get("update_original_product_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<RootDataListBean<OriginalProductBean>, List<OriginalProductBean>>() {
                        @Override
                        public List<OriginalProductBean> apply(RootDataListBean<OriginalProductBean> originalProductBeanRootDataListBean) throws Exception {
                            // In RxJava 2 a map that returns null fails with a
                            // NullPointerException, so a null root or null data field becomes an
                            // error here. The onErrorReturn below then turns that error into an
                            // empty list.
                            return getOriginalProductBeanList(originalProductBeanRootDataListBean);
                        }
                    })
                    .onErrorReturn(new Function<Throwable, List<OriginalProductBean>>() {
                        @Override
                        public List<OriginalProductBean> apply(Throwable throwable) throws Exception {
                            // Any error from the request or the map is replaced by an empty list,
                            // and the source completes normally, so zip still emits. For this
                            // table the empty list then makes save skip its write.
                            return new ArrayList<OriginalProductBean>();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d("获取菜品规格信息表数据失败--->>>");
            // Observable.just gives zip one item to pair, just as a successful request would.
            return Observable.just(new ArrayList<OriginalProductBean>());
        }
    }
    private static List<OriginalProductBean> getOriginalProductBeanList(RootDataListBean<OriginalProductBean> originalProductBeanRootDataListBean) {
        // Passes null through for a null root; the caller's map then turns that null into an error
        // instead of emitting it.
        return originalProductBeanRootDataListBean != null?originalProductBeanRootDataListBean.getData():null;
    }




    private static Observable<List<ProductMemoBean>> getProductMemoBeans(){
        try {
            // Memo rows are the ninth argument of the zip, and saveProductMemoList writes them
            // last among the eight checked tables.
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
                            // A failed memo request still lets the batch save, with an empty memo
                            // list handed to its helper.
                            return new ArrayList<ProductMemoBean>();
                        }
                    });
        }catch (Exception e){
            // Reached only when building the chain throws; the batch continues with an empty memo
            // list.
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
        try {
            // Third source of the zip; its list is written by saveGoodSpecInfoList right after
            // goods.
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
                            // Turns a failed spec request into an empty list so the other eight
                            // tables are still saved.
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
        try {
            // Eighth source of the zip; its list reaches savePracticeTypeList.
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
                            // An error here costs only this table's data, because the zip receives
                            // an empty list instead.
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
        try {
            // Seventh source of the zip; its list reaches savePracticeInfoList.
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
                            // The fallback list is empty but not null, so it is still passed to
                            // its helper in save.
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
        try {
            // Sixth source of the zip; its list reaches savePackageDishDetailList after the
            // packages are written.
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
                            // A failed detail request gives an empty list, and the batch still
                            // saves.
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
        try {
            // Fifth source of the zip; its list reaches savePackageList.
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
                            // Swaps the error for an empty list so the zip can still complete the
                            // batch.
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
        try {
            // First source of the zip, whose list is also the first one save writes.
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
                            // A failed category request still lets the goods and the other tables
                            // save, with an empty category list.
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
        try {
            // Second source of the zip; its list is written right after categories.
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
                            // Any request or mapping error leaves the goods list empty instead of
                            // failing the batch.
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

    // Describe: 获取商品资料表（2）（第二批）

    public static void getGetGoodsData2Table(BaseActivity activity, ICallback callback,boolean isFirst) {
        // Zips seven sources into a GoodsZipBean2, passing the lists to its constructor in the
        // order the sources are listed. The outer subscribeOn and each source's own IO scheduler
        // keep the requests and saveGoodsZip2 off the main thread. saveGoodsZip2 is always called
        // with true, while isFirst only goes on to GetOtherDataUtils. The result is observed on
        // the main thread and cut off once the activity reaches DESTROY.
        Observable.zip(getSpecInfoBeans(), getWarnProductBeans(),
                getProductPromotionDetailBeanBeans(), getProductPresentMasterBeans(),getSpecPriceBeans(),
                getFullCutInfoBeans(), getMemberTypeBeans(),
                (specInfoBeanList, warnProductBeanList, productPromotionDetailBeanList, productPresentMasterBeanList,
                 specPriceBeanList, fullCutInfoBeanList, memberTypeBeanList) -> new GoodsZipBean2(
                        specInfoBeanList, warnProductBeanList, productPromotionDetailBeanList,
                        productPresentMasterBeanList,specPriceBeanList,fullCutInfoBeanList,memberTypeBeanList))
                .subscribeOn(Schedulers.io())
                .flatMap(goodsZipBean2 ->
                        Observable.just(saveGoodsZip2(goodsZipBean2, true)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Boolean>() {
                    // The Boolean from saveGoodsZip2 is not read, so a false return, such as both
                    // the spec-info and warn-product lists being null, still moves on.
                    @Override
                    public void onSuccess(Boolean response) {
                        callback.onProcess(SynDataEnum.菜品类别);
                        // Next sync step; it starts only after this batch's writes have finished,
                        // and the failure path below ends the sync without starting it.
                        GetOtherDataUtils.getGetOtherDataTable(activity, callback,isFirst);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Shows a message, logs, and ends the sync with false. Errors reach this
                        // point from a write that throws, because each source swaps its own errors
                        // for an empty list.
                        ToastUtils.showMessage("获取"+SynDataEnum.菜品类别+"失败");
                        LogUtils.d("获取商品信息2数据表失败--->>>" + t.toString());
                        callback.onEnd(false);
                    }
                });
    }

    private static Observable<List<WarnProductBean>> getWarnProductBeans() {
        try {
            // Warn-product rows are the second source of this zip. A request error, or a missing
            // data field that map turns into an error, becomes an empty list.
            return RetrofitApi.getApi()
                    .getWarnProductBeanList("t_product_warn", (String) SharedPreferencesUtils.get("update_warn_product_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(warnProductBeanRootDataListBean -> getWarnProductBeanList(warnProductBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<WarnProductBean>>() {
                        @Override
                        public List<WarnProductBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取估清类表数据失败--->>>");
            // Failures while building the chain give the same empty list as a failed request.
            return Observable.just(new ArrayList<>());
        }
    }

    private static Observable<List<ProductPromotionDetailBean>> getProductPromotionDetailBeanBeans() {
        try {
            // Promotion-detail rows; saveGoodsZip2 writes them only when this list is non-null.
            return RetrofitApi.getApi()
                    .getProductPromotionDetailBeanList("t_product_promotion_detail", (String) SharedPreferencesUtils.get("update_ProductPromotionDetailBean_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(productPromotionDetailBeanRootDataListBean -> getProductPromotionDetailBeanList(productPromotionDetailBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<ProductPromotionDetailBean>>() {
                        @Override
                        public List<ProductPromotionDetailBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取下载菜品促销从表数据失败--->>>");
            return Observable.just(new ArrayList<>());
        }
    }
    private static Observable<List<ProductPresentMasterBean>> getProductPresentMasterBeans() {
        try {
            // Promotion-master rows, fourth in the zip and the fourth write in saveGoodsZip2.
            return RetrofitApi.getApi()
                    .getProductPresentMasterBeanList("t_product_promotion_master", (String) SharedPreferencesUtils.get("update_ProductPresentMasterBean_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(productPresentMasterBeanRootDataListBean -> getProductPresentMasterBeanList(productPresentMasterBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<ProductPresentMasterBean>>() {
                        @Override
                        public List<ProductPresentMasterBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取下载菜品促销主表数据失败--->>>");
            return Observable.just(new ArrayList<>());
        }
    }
    private static Observable<List<FullCutInfoBean>> getFullCutInfoBeans() {
        try {
            // Full-cut rows, sixth in the zip and written after the special prices.
            return RetrofitApi.getApi()
                    .getFullCutInfoBeanList("t_fullcut_info", (String) SharedPreferencesUtils.get("update_FullCutInfoBean_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(fullCutInfoBeanRootDataListBean -> getFullCutInfoBeanList(fullCutInfoBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<FullCutInfoBean>>() {
                        @Override
                        public List<FullCutInfoBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取估清类表数据失败--->>>");
            return Observable.just(new ArrayList<>());
        }
    }
    private static Observable<List<MemberTypeBean>> getMemberTypeBeans() {
        try {
            // Member-type rows, the last source of the zip and the last write in saveGoodsZip2.
            return RetrofitApi.getApi()
                    .getMemberTypeBeanList("t_member_type", (String) SharedPreferencesUtils.get("update_MemberTypeBean_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(memberTypeBeanRootDataListBean -> getMemberTypeBeanList(memberTypeBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<MemberTypeBean>>() {
                        @Override
                        public List<MemberTypeBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取估清类表数据失败--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    private static Observable<List<SpecInfoBean>> getSpecInfoBeans() {
        try {
            // Spec-info rows; together with the warn-product list they decide whether
            // saveGoodsZip2 writes anything.
            return RetrofitApi.getApi()
                    .getSpecInfoBeanList("t_spec_info", (String) SharedPreferencesUtils.get("update_spec_info_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(specInfoBeanRootDataListBean -> getSpecInfoBeanList(specInfoBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<SpecInfoBean>>() {
                        @Override
                        public List<SpecInfoBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取规格资料表数据失败--->>>");
            return Observable.just(new ArrayList<>());
        }
    }
    private static Observable<List<SpecPriceBean>> getSpecPriceBeans() {
        try {
            // Special-price rows, fifth in the zip, written after the promotion tables.
            return RetrofitApi.getApi()
                    .getSpecPriceBeanList("t_product_specialprice", (String) SharedPreferencesUtils.get("update_SpecPriceBean_time", ""))
                    .subscribeOn(Schedulers.io())
                    .map(specPriceBeanRootDataListBean -> getSpecPriceBeanList(specPriceBeanRootDataListBean))
                    .onErrorReturn(new Function<Throwable, List<SpecPriceBean>>() {
                        @Override
                        public List<SpecPriceBean> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            return new ArrayList<>();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取基础规格价格表数据失败--->>>");
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * Returns false without writing when the bean is null or when both the spec-info and
     * warn-product lists are null, even if the other five lists hold rows. Otherwise it writes
     * spec info and warn product first, then each of the remaining five lists that is non-null, in
     * the order shown.
     */
    private static Boolean saveGoodsZip2(GoodsZipBean2 goodsZipBean2, boolean clear) {
        if (goodsZipBean2 == null) {
            return false;
        } else {
            // Worked case: spec info null with warn product an empty list passes this test, so
            // saveSpecInfoList is then called with null.
            if (goodsZipBean2.getSpecInfoBeans() == null && goodsZipBean2.getWarnProductBeans() == null) {
                //空数据
                return false;
            } else {
                //不为空
                saveSpecInfoList(goodsZipBean2.getSpecInfoBeans(), clear);
                // These first two writes have no null check of their own, unlike the five that
                // follow.
                saveWarnProductList(goodsZipBean2.getWarnProductBeans(),clear);
                // A null list here skips only this table; an empty list is still handed to its
                // helper.
                if (goodsZipBean2.getProductPromotionDetailBeans()!=null) {
                    saveProductPromotionDetailBeanList(goodsZipBean2.getProductPromotionDetailBeans(), clear);
                }
                if (goodsZipBean2.getProductPresentMasterBeans()!=null) {
                    saveProductPresentMasterBeanList(goodsZipBean2.getProductPresentMasterBeans(), clear);
                }
                if (goodsZipBean2.getSpecPriceBeans()!=null) {
                    saveSpecPriceBeanList(goodsZipBean2.getSpecPriceBeans(), clear);
                }
                if (goodsZipBean2.getFullCutInfoBeans()!=null) {
                    saveFullCutInfoBeanList(goodsZipBean2.getFullCutInfoBeans(), clear);
                }
                if (goodsZipBean2.getMemberTypeBeans()!=null) {
                    saveMemberTypeBeanList(goodsZipBean2.getMemberTypeBeans(), clear);
                }
                // A failed write is rethrown by its save helper, so it stops the later ones and
                // ends the sync through onFailure.
                return true;
            }
        }
    }

    /**
     * All save helpers below print and rethrow exceptions from their database helper, so a failed
     * write fails the sync.
     */
    private static void saveSpecInfoList(List<SpecInfoBean> specInfoBeans, boolean clear) {
        // First write of the second batch; if it throws, none of the other six tables is written.
        try {
            SpecInfoBeanHelper.modifyProduct(specInfoBeans, clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveWarnProductList(List<WarnProductBean> warnProductBeans,boolean clear) {
        try {
            // Second write; it runs whenever spec info did not throw, even for a null list.
            WarnProductBeanHelper.modifyProduct(warnProductBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveProductPromotionDetailBeanList(List<ProductPromotionDetailBean> productPromotionDetailBeans,boolean clear) {
        try {
            // Third write, and the first of the five guarded by a null check in saveGoodsZip2.
            ProductPromotionDetailBeanHelper.modifyProduct(productPromotionDetailBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveProductPresentMasterBeanList(List<ProductPresentMasterBean> productPresentMasterBeans,boolean clear) {
        try {
            // Fourth write, after the promotion details.
            ProductPresentMasterBeanHelper.modifyProduct(productPresentMasterBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveSpecPriceBeanList(List<SpecPriceBean> specPriceBeans,boolean clear) {
        try {
            // Fifth write, after the promotion master rows.
            SpecPriceBeanHelper.modifyProduct(specPriceBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveFullCutInfoBeanList(List<FullCutInfoBean> fullCutInfoBeans,boolean clear) {
        try {
            // Sixth write, after the special prices.
            FullCutInfoBeanHelper.modifyProduct(fullCutInfoBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveMemberTypeBeanList(List<MemberTypeBean> memberTypeBeans,boolean clear) {
        try {
            // Last write; when it returns without throwing, saveGoodsZip2 returns true.
            MemberTypeBeanHelper.modifyProduct(memberTypeBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Each extractor here returns null for a null root. The map that calls it then fails with a
     * NullPointerException, and the source's onErrorReturn gives an empty list.
     */
    private static List<WarnProductBean> getWarnProductBeanList(RootDataListBean<WarnProductBean> warnProductBeanRootDataListBean) {
        return warnProductBeanRootDataListBean != null ? warnProductBeanRootDataListBean.getData() : null;
    }

    private static List<ProductPromotionDetailBean> getProductPromotionDetailBeanList(RootDataListBean<ProductPromotionDetailBean> productPromotionDetailBeanRootDataListBean) {
        return productPromotionDetailBeanRootDataListBean != null ? productPromotionDetailBeanRootDataListBean.getData() : null;
    }
    private static List<ProductPresentMasterBean> getProductPresentMasterBeanList(RootDataListBean<ProductPresentMasterBean> productPresentMasterBeanRootDataListBean) {
        return productPresentMasterBeanRootDataListBean != null ? productPresentMasterBeanRootDataListBean.getData() : null;
    }
    private static List<SpecPriceBean> getSpecPriceBeanList(RootDataListBean<SpecPriceBean> specPriceBeanRootDataListBean) {
        return specPriceBeanRootDataListBean != null ? specPriceBeanRootDataListBean.getData() : null;
    }
    private static List<FullCutInfoBean> getFullCutInfoBeanList(RootDataListBean<FullCutInfoBean> fullCutInfoBeanRootDataListBean) {
        return fullCutInfoBeanRootDataListBean != null ? fullCutInfoBeanRootDataListBean.getData() : null;
    }
    private static List<MemberTypeBean> getMemberTypeBeanList(RootDataListBean<MemberTypeBean> memberTypeBeanRootDataListBean) {
        return memberTypeBeanRootDataListBean != null ? memberTypeBeanRootDataListBean.getData() : null;
    }

    private static List<SpecInfoBean> getSpecInfoBeanList(RootDataListBean<SpecInfoBean> specInfoBeanRootDataListBean) {
        return specInfoBeanRootDataListBean != null ? specInfoBeanRootDataListBean.getData() : null;
    }
}
