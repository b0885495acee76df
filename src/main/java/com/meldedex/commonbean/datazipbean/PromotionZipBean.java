/*
 * Carries four promotion lists in one object: full-cut info, present masters, promotion details
 * and spec prices. All four element types also appear in GoodsZipBean2, so the same lists can be
 * placed in both bundles. The constructor sets all four lists, and each setter later replaces one
 * list without touching the rest.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.bean.promotion.SpecPriceBean;

import java.util.List;

/**
 * @ClassName: PromotionZipBean
 * @Description: 压缩促销功能相关数据
 */
public class PromotionZipBean {

    private List<FullCutInfoBean> fullCutInfoBeans;
    private List<ProductPresentMasterBean> productPresentMasterBeans;
    private List<ProductPromotionDetailBean> productPromotionDetailBeans;
    private List<SpecPriceBean> specPriceBeans;

    /**
     * The parameter order is full cut, present master, detail and spec price; this matches the
     * field order here but not the order of the GoodsZipBean2 constructor.
     */
    public PromotionZipBean(List<FullCutInfoBean> fullCutInfoBeans,
                            List<ProductPresentMasterBean> productPresentMasterBeans,
                            List<ProductPromotionDetailBean> productPromotionDetailBeans,
                            List<SpecPriceBean> specPriceBeans) {
        this.fullCutInfoBeans = fullCutInfoBeans;
        this.productPresentMasterBeans = productPresentMasterBeans;
        this.productPromotionDetailBeans = productPromotionDetailBeans;
        this.specPriceBeans = specPriceBeans;
    }

    /**
     * Getters return the stored reference, so edits made through it change this bundle.
     */
    public List<FullCutInfoBean> getFullCutInfoBeans() {
        return fullCutInfoBeans;
    }

    public void setFullCutInfoBeans(List<FullCutInfoBean> fullCutInfoBeans) {
        this.fullCutInfoBeans = fullCutInfoBeans;
    }

    public List<ProductPresentMasterBean> getProductPresentMasterBeans() {
        return productPresentMasterBeans;
    }

    public void setProductPresentMasterBeans(List<ProductPresentMasterBean> productPresentMasterBeans) {
        this.productPresentMasterBeans = productPresentMasterBeans;
    }

    public List<ProductPromotionDetailBean> getProductPromotionDetailBeans() {
        return productPromotionDetailBeans;
    }

    public void setProductPromotionDetailBeans(List<ProductPromotionDetailBean> productPromotionDetailBeans) {
        this.productPromotionDetailBeans = productPromotionDetailBeans;
    }

    public List<SpecPriceBean> getSpecPriceBeans() {
        return specPriceBeans;
    }

    /**
     * Spec prices are the last field; passing null here makes the getter return null.
     */
    public void setSpecPriceBeans(List<SpecPriceBean> specPriceBeans) {
        this.specPriceBeans = specPriceBeans;
    }
}
