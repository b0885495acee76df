package com.meldedex.util.synData;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.bean.promotion.SpecPriceBean;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.datazipbean.GoodsZipBean2;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.FullCutInfoBeanHelper;
import com.meldedex.db.MemberTypeBeanHelper;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 获取商品资料表（2）（第二批）
 */

public class GetGoodsData2Utils {

    /**
     * Fetches the second batch of goods tables: seven requests are zipped and saved with clear set
     * to true. On success the chain moves on to GetOtherDataUtils with the same callback and
     * isFirst. On failure it shows a toast, logs, and ends the chain with onEnd(false).
     */
    public static void getGetGoodsData2Table(BaseActivity activity, ICallback callback,boolean isFirst) {
        // Zip emits only after all seven sources have each emitted one list. Every source replaces
        // its errors with an empty list, so a failing table reaches the save step as an empty list
        // instead of stopping the batch. The lambda's argument order follows the order of the
        // sources given to zip.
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
                    @Override
                    public void onSuccess(Boolean response) {
                        // Progress is reported under 菜品类别 before the next step is started.
                        callback.onProcess(SynDataEnum.菜品类别);
                        GetOtherDataUtils.getGetOtherDataTable(activity, callback,isFirst);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showMessage("获取"+SynDataEnum.菜品类别+"失败");
                        LogUtils.d("获取商品信息2数据表失败--->>>" + t.toString());
                        callback.onEnd(false);
                    }
                });
    }

    /**
     * Sends the table name with the value stored under "update_warn_product_time", falling back to
     * an empty string when unset. A request error, or a null response or null data, ends up as an
     * empty list.
     */
    private static Observable<List<WarnProductBean>> getWarnProductBeans() {
        try {
            // The preference read and the (String) cast run synchronously here, so a
            // ClassCastException is caught below and yields an empty list.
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
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * Same pattern as getWarnProductBeans, using the "update_ProductPromotionDetailBean_time"
     * preference.
     */
    private static Observable<List<ProductPromotionDetailBean>> getProductPromotionDetailBeanBeans() {
        try {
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
    /**
     * Same pattern, using the "update_ProductPresentMasterBean_time" preference.
     */
    private static Observable<List<ProductPresentMasterBean>> getProductPresentMasterBeans() {
        try {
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
    /**
     * Same pattern, using the "update_FullCutInfoBean_time" preference.
     */
    private static Observable<List<FullCutInfoBean>> getFullCutInfoBeans() {
        try {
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
    /**
     * Same pattern, using the "update_MemberTypeBean_time" preference.
     */
    private static Observable<List<MemberTypeBean>> getMemberTypeBeans() {
        try {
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

    /**
     * Same pattern, using the "update_spec_info_time" preference.
     */
    private static Observable<List<SpecInfoBean>> getSpecInfoBeans() {
        try {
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
    /**
     * Same pattern, using the "update_SpecPriceBean_time" preference.
     */
    private static Observable<List<SpecPriceBean>> getSpecPriceBeans() {
        try {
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
     * Returns false for a null bean, or when both the spec and warn lists are null. Otherwise
     * those two lists are passed on as they are, and the other five are saved only when non-null.
     * Writes happen in this order: spec, warn, promotion detail, promotion master, special price,
     * full-cut, member type. clear is forwarded unchanged to every helper, and the only caller
     * shown passes true.
     */
    private static Boolean saveGoodsZip2(GoodsZipBean2 goodsZipBean2, boolean clear) {
        if (goodsZipBean2 == null) {
            return false;
        } else {
            if (goodsZipBean2.getSpecInfoBeans() == null && goodsZipBean2.getWarnProductBeans() == null) {
                //空数据
                return false;
            } else {
                //不为空
                saveSpecInfoList(goodsZipBean2.getSpecInfoBeans(), clear);
                saveWarnProductList(goodsZipBean2.getWarnProductBeans(),clear);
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
        try {
            SpecInfoBeanHelper.modifyProduct(specInfoBeans, clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private static void saveWarnProductList(List<WarnProductBean> warnProductBeans,boolean clear) {
        try {
            WarnProductBeanHelper.modifyProduct(warnProductBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveProductPromotionDetailBeanList(List<ProductPromotionDetailBean> productPromotionDetailBeans,boolean clear) {
        try {
            ProductPromotionDetailBeanHelper.modifyProduct(productPromotionDetailBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveProductPresentMasterBeanList(List<ProductPresentMasterBean> productPresentMasterBeans,boolean clear) {
        try {
            ProductPresentMasterBeanHelper.modifyProduct(productPresentMasterBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveSpecPriceBeanList(List<SpecPriceBean> specPriceBeans,boolean clear) {
        try {
            SpecPriceBeanHelper.modifyProduct(specPriceBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveFullCutInfoBeanList(List<FullCutInfoBean> fullCutInfoBeans,boolean clear) {
        try {
            FullCutInfoBeanHelper.modifyProduct(fullCutInfoBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private static void saveMemberTypeBeanList(List<MemberTypeBean> memberTypeBeans,boolean clear) {
        try {
            MemberTypeBeanHelper.modifyProduct(memberTypeBeans,clear);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * All list getters below return null for a null response. RxJava 2 rejects a null from map as
     * an error, so the source falls back to an empty list.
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
