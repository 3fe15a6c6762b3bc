package com.tellenix.app.view.skuview.red;

import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.bean.red.RedSkuValueListBean;

/**
 * Hears the picks made in a RedSkuSelectScrollView.
 */
public interface RedSkuSelectListener {

    /**
     * Every attribute has a value picked, and this is the SKU they make up.
     */
    void onSkuSelected(RedPacketGoodsSkuAppResListBean sku);

    /**
     * A value was picked for one attribute.
     */
    void onSkuValueSelected(RedSkuValueListBean value);

    /**
     * The picked value of one attribute was tapped again and dropped, so no SKU is chosen.
     */
    void onSkuValueUnselected(RedSkuValueListBean value);
}
