/*
 * Feeds a ViewPager2 one DouGoodsDetailsVideoFragment per recommended item, passing the item to
 * the fragment factory as a JSON string. The page count is the size of the list reference held
 * here, so changes to that list need the adapter to be notified.
 */
package com.tellenix.app.adapter.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tellenix.app.bean.home.DouGoodsRecommendItemBean;
import com.tellenix.app.fragment.home.DouGoodsDetailsVideoFragment;
import com.tellenix.app.util.JsonUtils;

import java.util.List;

public class DouGoodsVideoPagerAdapter extends FragmentStateAdapter {

    List<DouGoodsRecommendItemBean> goodsRecommendItemBeans;

    public DouGoodsVideoPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<DouGoodsRecommendItemBean> goodsRecommendItemBeans) {
        super(fragmentActivity);
        this.goodsRecommendItemBeans = goodsRecommendItemBeans;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return DouGoodsDetailsVideoFragment.getNewInstance(JsonUtils.toJson(goodsRecommendItemBeans.get(position)));
    }

    @Override
    public int getItemCount() {
        return goodsRecommendItemBeans.size();
    }


}
