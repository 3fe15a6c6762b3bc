/*
 * Maps a home-page jump type and its JSON parameter to a configured Fragment. createFragment
 * parses the parameter into SkipParamBean and resolves the type through HomeSkipTypeEnum. It then
 * creates the fragment class for that case and fills an arguments Bundle with the keys that
 * fragment reads, such as an id or a URL taken from the bean. Unknown types, unmatched cases and
 * the CPS home case on older Android versions yield null, so callers must handle a null fragment.
 */
package com.tellenix.app.util;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tellenix.app.bean.home.SkipParamBean;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.fragment.CommonWebViewFragment;
import com.tellenix.app.fragment.MerchandiseHomeCategoryFragment;
import com.tellenix.app.fragment.NormalActivityJuHeYeFragment;
import com.tellenix.app.fragment.PackageListH5Fragment;
import com.tellenix.app.fragment.cps.CPSAggregateListFragment;
import com.tellenix.app.fragment.cps.CpsHomeFragment;
import com.tellenix.app.fragment.home.DouGoodsRecommendListFragment;
import com.tellenix.app.fragment.home.EpidemicAssistantFragment;
import com.tellenix.app.fragment.home.EpidemicTripFragment;
import com.tellenix.app.fragment.home.ForYouRecommendFragment;

import java.util.ArrayList;
import java.util.Objects;

public class SkipFragmentFactory {

    /**
     * Only the CPS home and CPS aggregate cases append here, and entries accumulate across calls
     * on the same factory instance.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    public Fragment createFragment(String skipType,String skipParam){

        Bundle skipBundle = null;
        SkipParamBean paramBean ;
        if(!TextUtils.isEmpty(skipParam)){
            // The parameter arrives as JSON; a null or empty string gives a fresh bean, so the
            // getId() reads below see that bean's defaults.
            paramBean = JsonUtils.parseObject(skipParam, SkipParamBean.class);
        }else {
            paramBean = new SkipParamBean();
        }

        // A type string the enum lookup does not resolve ends here with null, before any fragment
        // is built.
        if (HomeSkipTypeEnum.getHomeSkipTypeEnum(skipType) == null) {
            return null;
        }

        Fragment fragment = null;
        // The check above guarantees requireNonNull passes; the lookup runs a second time here.
        switch (Objects.requireNonNull(HomeSkipTypeEnum.getHomeSkipTypeEnum(skipType))) {
            case videoRecommend:
                //视频推荐
                fragment = new DouGoodsRecommendListFragment();
                skipBundle = new Bundle();
                skipBundle.putString("categoryId",paramBean.getId());
                skipBundle.putBoolean("isEnableFresh", false);
                skipBundle.putBoolean("isFromHome", true);

                break;

            case jdHome:
            case taoBaoHome:
            case pddHome:
                //CPS主页
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fragment = new CpsHomeFragment();
                    skipBundle = new Bundle();
                    // The raw type string is passed so that one fragment class serves all three
                    // platform variants.
                    skipBundle.putString("skipType",skipType);
                    skipBundle.putBoolean("isEnableFresh", false);
                    fragments.add(fragment);
                }
                break;

            case jdAggregate:
            case taoBaoAggregate:
            case pddAggregate:
                //CPS精选集
                fragment = new CPSAggregateListFragment();
                skipBundle = new Bundle();
                skipBundle.putString("skipType",skipType);
                skipBundle.putString("eliteId",paramBean.getId());
                skipBundle.putBoolean("isEnableFresh", false);
                fragments.add(fragment);
                break;

            case merchandiseAggregate:
                //商品聚合页
                fragment = new ForYouRecommendFragment();
                skipBundle = new Bundle();
                skipBundle.putString("categoryId",paramBean.getId());
                skipBundle.putString("redirectType", skipType);
                skipBundle.putBoolean("isEnableFresh",false);
                break;

            case activityAggregate:
                //活动聚合页
                fragment = new NormalActivityJuHeYeFragment();
                skipBundle = new Bundle();
                // The bean id must be a decimal integer; otherwise parseInt throws
                // NumberFormatException out of createFragment.
                skipBundle.putInt("activityId",Integer.parseInt(paramBean.getId()));
                skipBundle.putString("title",paramBean.getName());
                break;

            case giftList:
                //套餐列表
                fragment = new PackageListH5Fragment();
                skipBundle = new Bundle();
                // For the gift list and web cases, the bean's id field carries the URL to open.
                skipBundle.putString("openUrl",paramBean.getId());
                break;
            case web:
                //web页面
                fragment = new CommonWebViewFragment();
                skipBundle = new Bundle();
                skipBundle.putString("openUrl",paramBean.getId());
                break;
            case merchandiseHomeCategory:
                fragment = new MerchandiseHomeCategoryFragment();
                skipBundle = new Bundle();
                skipBundle.putString("merchandiseCategoryId",paramBean.getId());
                break;
            case takeout:
            case yqTravel:
                fragment = new EpidemicTripFragment();
                skipBundle = new Bundle();
                // Takeout and travel share one fragment class, and merchandiseType tells it which
                // one it is.
                skipBundle.putString("merchandiseType", skipType);
                break;
            case epidemic:
                // This fragment gets no arguments; skipBundle stays null, so setArguments is
                // skipped.
                fragment = new EpidemicAssistantFragment();
                break;
            default:
                break;

        }

        // skipBundle is only assigned together with a new fragment, so fragment is non-null
        // whenever this branch runs.
        if (skipBundle != null) {
            fragment.setArguments(skipBundle);
        }
        return fragment;
    }

}
