/*
 * Binds discovery entries into search rows with a title and, when the entry has an image URL, an
 * icon loaded through loadIcon.
 */
package com.tellenix.app.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.home.DiscoveryBean;
import com.tellenix.app.util.ImageLoader;

public class SearchFindListAdapter extends BaseQuickAdapter<DiscoveryBean, BaseViewHolder> {
    public SearchFindListAdapter() {
        super(R.layout.search_find_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryBean item) {
        helper.setText(R.id.search_find_name_tv, item.getTitle());
        // An empty URL skips the load and leaves the icon view untouched.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageView img = helper.getView(R.id.search_find_img_iv);
            ImageLoader.loadIcon(mContext, img, item.getImgUrl());
        }

    }
}
