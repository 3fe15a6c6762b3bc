package com.tellenix.app.view.skuview;

import com.tellenix.app.bean.GoodsDetailBean;

/**
 * Hears the picks made in a SkuSelectScrollView.
 */
public interface SkuSelectListener {

    /**
     * Every attribute has a value picked, and this is the SKU they make up.
     */
    void onSkuSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean sku);

    /**
     * A value was picked for one attribute.
     */
    void onValueSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value);

    /**
     * The picked value of one attribute was tapped again and dropped, so no SKU is chosen.
     */
    void onValueUnselected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean value);
}
