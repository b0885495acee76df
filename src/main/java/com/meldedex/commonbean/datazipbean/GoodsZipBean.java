/*
 * Carries nine lists of goods data in one object: categories, goods, goods specs, original
 * products, packages, package dish details, practice info, practice types and product memos. The
 * constructor fills all nine at once, and each list has its own getter and setter. The lists are
 * kept by reference, so a caller that edits a list after building the bundle changes what the
 * getters return. No field is checked, so any list may be null or empty, and its getter returns it
 * as it is.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.OriginalProductBean;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.bean.goods.PracticeTypeBean;
import com.meldedex.bean.goods.ProductMemoBean;

import java.util.List;

public class GoodsZipBean {

    /**
     * Each field holds one list and is written only by the constructor or by its own setter.
     */
    private List<CategoryBean> categoryBeans;
    private List<GoodsBean> goodsBeans;
    private List<GoodSpecInfoBean> goodSpecInfoBeans;
    private List<OriginalProductBean> originalProductBeans;
    private List<PackageBean> packageBeans;
    private List<PackageDishDetailBean> packageDishDetailBeans;
    private List<PracticeInfoBean> practiceInfoBeans;
    private List<PracticeTypeBean> practiceTypeBeans;
    private List<ProductMemoBean> productMemoBeans;

    /**
     * The parameters follow the field order; because the nine Lists all have different element
     * types, a misplaced argument fails to compile.
     */
    public GoodsZipBean(List<CategoryBean> categoryBeans, List<GoodsBean> goodsBeans,
                        List<GoodSpecInfoBean> goodSpecInfoBeans, List<OriginalProductBean> originalProductBeans,
                        List<PackageBean> packageBeans, List<PackageDishDetailBean> packageDishDetailBeans,
                        List<PracticeInfoBean> practiceInfoBeans, List<PracticeTypeBean> practiceTypeBeans,
                        List<ProductMemoBean> productMemoBeans) {
        this.categoryBeans = categoryBeans;
        this.goodsBeans = goodsBeans;
        this.goodSpecInfoBeans = goodSpecInfoBeans;
        this.originalProductBeans = originalProductBeans;
        this.packageBeans = packageBeans;
        this.packageDishDetailBeans = packageDishDetailBeans;
        this.practiceInfoBeans = practiceInfoBeans;
        this.practiceTypeBeans = practiceTypeBeans;
        this.productMemoBeans = productMemoBeans;
    }

    /**
     * Each getter hands back the stored list itself, so adding to that list also changes this
     * bundle.
     */
    public List<CategoryBean> getCategoryBeans() {
        return categoryBeans;
    }

    /**
     * Each setter swaps in a new list for one kind of data and leaves the other eight untouched.
     */
    public void setCategoryBeans(List<CategoryBean> categoryBeans) {
        this.categoryBeans = categoryBeans;
    }

    public List<GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(List<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    public List<GoodSpecInfoBean> getGoodSpecInfoBeans() {
        return goodSpecInfoBeans;
    }

    public void setGoodSpecInfoBeans(List<GoodSpecInfoBean> goodSpecInfoBeans) {
        this.goodSpecInfoBeans = goodSpecInfoBeans;
    }

    public List<OriginalProductBean> getOriginalProductBeans() {
        return originalProductBeans;
    }

    public void setOriginalProductBeans(List<OriginalProductBean> originalProductBeans) {
        this.originalProductBeans = originalProductBeans;
    }

    /**
     * Packages and their dish details are kept in separate lists, and nothing in this class links
     * one to the other.
     */
    public List<PackageBean> getPackageBeans() {
        return packageBeans;
    }

    public void setPackageBeans(List<PackageBean> packageBeans) {
        this.packageBeans = packageBeans;
    }

    public List<PackageDishDetailBean> getPackageDishDetailBeans() {
        return packageDishDetailBeans;
    }

    public void setPackageDishDetailBeans(List<PackageDishDetailBean> packageDishDetailBeans) {
        this.packageDishDetailBeans = packageDishDetailBeans;
    }

    public List<PracticeInfoBean> getPracticeInfoBeans() {
        return practiceInfoBeans;
    }

    public void setPracticeInfoBeans(List<PracticeInfoBean> practiceInfoBeans) {
        this.practiceInfoBeans = practiceInfoBeans;
    }

    public List<PracticeTypeBean> getPracticeTypeBeans() {
        return practiceTypeBeans;
    }

    public void setPracticeTypeBeans(List<PracticeTypeBean> practiceTypeBeans) {
        this.practiceTypeBeans = practiceTypeBeans;
    }

    /**
     * This is the last of the nine lists and matches the last constructor parameter.
     */
    public List<ProductMemoBean> getProductMemoBeans() {
        return productMemoBeans;
    }

    public void setProductMemoBeans(List<ProductMemoBean> productMemoBeans) {
        this.productMemoBeans = productMemoBeans;
    }
}
