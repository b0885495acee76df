/*
 * Carries seven more lists of goods-related data: spec info, warn products, promotion details,
 * present masters, spec prices, full-cut info and member types. Four of these element types also
 * make up PromotionZipBean, and MemberTypeBean also appears in MemberZipBean, so the same records
 * can travel in more than one bundle. The constructor fills every field, and each field has a
 * plain getter and setter.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.bean.promotion.SpecPriceBean;

import java.util.List;

public class GoodsZipBean2 {

    /**
     * The fields follow the constructor's parameter order, and each is set only by the constructor
     * or by its own setter.
     */
    private List<SpecInfoBean> specInfoBeans;
    private List<WarnProductBean> warnProductBeans;
    private List<ProductPromotionDetailBean> productPromotionDetailBeans;
    private List<ProductPresentMasterBean> productPresentMasterBeans;
    private List<SpecPriceBean> specPriceBeans;
    private List<FullCutInfoBean> fullCutInfoBeans;
    private List<MemberTypeBean> memberTypeBeans;

    /**
     * The promotion lists arrive here as detail, present master, spec price and full cut, whereas
     * PromotionZipBean takes full cut, present master, detail and spec price. Mixing up the two
     * orders fails to compile, because each position has its own element type.
     */
    public GoodsZipBean2(List<SpecInfoBean> specInfoBeans, List<WarnProductBean> warnProductBeans,
                         List<ProductPromotionDetailBean> productPromotionDetailBeans,
                         List<ProductPresentMasterBean> productPresentMasterBeans,
                         List<SpecPriceBean> specPriceBeans, List<FullCutInfoBean> fullCutInfoBeans,
                         List<MemberTypeBean> memberTypeBeans) {
        this.specInfoBeans = specInfoBeans;
        this.warnProductBeans = warnProductBeans;
        this.productPromotionDetailBeans = productPromotionDetailBeans;
        this.productPresentMasterBeans = productPresentMasterBeans;
        this.specPriceBeans = specPriceBeans;
        this.fullCutInfoBeans = fullCutInfoBeans;
        this.memberTypeBeans = memberTypeBeans;
    }

    /**
     * Getters return the stored reference, so a null that was passed in comes back as null.
     */
    public List<SpecInfoBean> getSpecInfoBeans() {
        return specInfoBeans;
    }

    public void setSpecInfoBeans(List<SpecInfoBean> specInfoBeans) {
        this.specInfoBeans = specInfoBeans;
    }

    public List<WarnProductBean> getWarnProductBeans() {
        return warnProductBeans;
    }

    public void setWarnProductBeans(List<WarnProductBean> warnProductBeans) {
        this.warnProductBeans = warnProductBeans;
    }

    public List<ProductPromotionDetailBean> getProductPromotionDetailBeans() {
        return productPromotionDetailBeans;
    }

    public void setProductPromotionDetailBeans(List<ProductPromotionDetailBean> productPromotionDetailBeans) {
        this.productPromotionDetailBeans = productPromotionDetailBeans;
    }

    public List<ProductPresentMasterBean> getProductPresentMasterBeans() {
        return productPresentMasterBeans;
    }

    public void setProductPresentMasterBeans(List<ProductPresentMasterBean> productPresentMasterBeans) {
        this.productPresentMasterBeans = productPresentMasterBeans;
    }

    public List<SpecPriceBean> getSpecPriceBeans() {
        return specPriceBeans;
    }

    public void setSpecPriceBeans(List<SpecPriceBean> specPriceBeans) {
        this.specPriceBeans = specPriceBeans;
    }

    public List<FullCutInfoBean> getFullCutInfoBeans() {
        return fullCutInfoBeans;
    }

    public void setFullCutInfoBeans(List<FullCutInfoBean> fullCutInfoBeans) {
        this.fullCutInfoBeans = fullCutInfoBeans;
    }

    /**
     * Member types are the last argument; replacing them through the setter leaves the other six
     * lists as they were.
     */
    public List<MemberTypeBean> getMemberTypeBeans() {
        return memberTypeBeans;
    }

    public void setMemberTypeBeans(List<MemberTypeBean> memberTypeBeans) {
        this.memberTypeBeans = memberTypeBeans;
    }
}
