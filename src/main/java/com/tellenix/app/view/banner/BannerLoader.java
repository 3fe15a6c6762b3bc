package com.tellenix.app.view.banner;

import com.bumptech.glide.Glide;
import com.tellenix.app.bean.VipEquityBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a Banner with pictures by URL, sets its looping, and passes taps on a page to a listener
 * as the page's position:
 * BannerLoader.create().setupImageBanner(banner, urls, true, 5000).setListener(position -> ...).
 */
public class BannerLoader {

    private Banner banner;

    public interface BannerClickListener {
        void onBannerClick(int position);
    }

    public static BannerLoader create() {
        return new BannerLoader();
    }

    /**
     * Shows the pictures at these URLs; with autoLoop the pages turn every loopTime ms.
     */
    public BannerLoader setupImageBanner(Banner banner, List<String> urls, boolean autoLoop, int loopTime) {
        this.banner = banner;
        banner.setAdapter(new BannerImageAdapter<String>(urls) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                Glide.with(holder.imageView).load(url).into(holder.imageView);
            }
        });
        banner.isAutoLoop(autoLoop);
        banner.setLoopTime(loopTime);
        return this;
    }

    /**
     * Shows the pictures of these image items (their url).
     */
    public BannerLoader setupVipBanner(Banner banner, List<VipEquityBean> items, boolean autoLoop, int loopTime) {
        List<String> urls = new ArrayList<>();
        for (VipEquityBean item : items) {
            urls.add(item.getUrl());
        }
        return setupImageBanner(banner, urls, autoLoop, loopTime);
    }

    public BannerLoader setListener(BannerClickListener listener) {
        banner.setOnBannerListener((data, position) -> listener.onBannerClick(position));
        return this;
    }

    public BannerLoader setOnItemClickListener(BannerClickListener listener) {
        return setListener(listener);
    }
}
