/*
 * Binds each store entry to a row showing its name, logo, open or closed status, address and
 * distance, and wires two buttons per row. The navigation button builds a geo URI from the store's
 * coordinates and address and passes it to FormatUtils.openMap. The contact button asks
 * PermissionRequester to call the store's mobile number. Both listeners capture the bound item, so
 * each rebind replaces them with ones for the new store.
 */
package com.tellenix.app.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.order.AvailableStoreItemBean;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.PermissionRequester;

public class AvailableStoreListAdapter extends BaseQuickAdapter<AvailableStoreItemBean, BaseViewHolder> {
    /**
     * Kept as a FragmentActivity rather than a plain Context because the contact button needs its
     * support fragment manager.
     */
    private FragmentActivity mContext;

    public AvailableStoreListAdapter(FragmentActivity context) {
        super(R.layout.available_store_item_layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AvailableStoreItemBean item) {
        helper.setText(R.id.near_shop_name_tv, item.getName());
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.near_shop_logo_iv), item.getImg());
        // A working store with a work time of "9:00-22:00" shows "营业中 | 9:00-22:00", a working
        // store with an empty or null time shows only "营业中", and a store not working shows "休息中"
        // whatever its time.
        helper.setText(R.id.near_shop_status_tv, item.isWorking() ? (!TextUtils.isEmpty(item.getWorkTime()) ? String.format("营业中 | %s", item.getWorkTime()) : "营业中") : "休息中");
        helper.setText(R.id.near_shop_address_tv, item.getAddress());
        helper.setText(R.id.near_shop_distance_tv, FormatUtils.formatDistance(item.getDistance()));
        helper.getView(R.id.near_shop_navigation_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = FormatUtils.geoUri(item.getLat(), item.getLon(), item.getAddress());
                FormatUtils.openMap(mContext, uri);
            }
        });
        helper.getView(R.id.near_shop_contract_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PermissionRequester().requestCallPermission(mContext, mContext.getSupportFragmentManager(), item.getMobile());
            }
        });
    }
}
