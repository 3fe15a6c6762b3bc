/*
 * Opens a screen that holds a single LimitKillGoodsParentFragment. init sets a white status bar,
 * creates the fragment, passes it this activity's bundle as arguments and adds it to the
 * recommend_home_fl container in the layout from getLayoutId.
 */
package com.tellenix.app.activity;

import android.content.Intent;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.home.LimitKillGoodsParentFragment;
import com.tellenix.app.util.UiUtil;

public class LimitBuyGoodsActivity extends BaseActivity {

    public static void startAction(BaseActivity activity){
        Intent intent = new Intent(activity,LimitBuyGoodsActivity.class);
        activity.startActivityByLeft(intent);
    }
    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        LimitKillGoodsParentFragment limitKillGoodsFragment = new LimitKillGoodsParentFragment();
        // Whatever getBundle returns becomes the fragment's arguments, so extras given to this
        // activity reach the fragment.
        limitKillGoodsFragment.setArguments(getBundle());
        // The container id must exist in activity_limit_buy_goods, the layout returned below.
        UiUtil.addFragmentToActivity(this, R.id.recommend_home_fl, limitKillGoodsFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_limit_buy_goods;
    }
}
