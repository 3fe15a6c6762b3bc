/*
 * Opens a category screen that hosts a single MerchandiseHomeCategoryFragment in
 * R.id.merchandise_home_fl, under a title bar whose back icon finishes the top activity of the
 * stack.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.MerchandiseHomeCategoryFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.view.TitleBarBuilder;

public class MerchandiseHomeCategoryActivity extends BaseActivity {

    /**
     * Puts the category id under merchandiseCategoryId and starts this screen through the caller's
     * startActivityByLeft.
     */
    public static void startAction(BaseActivity baseActivity,int merchandiseCategoryId){
        Intent intent = new Intent(baseActivity, MerchandiseHomeCategoryActivity.class);
        intent.putExtra("merchandiseCategoryId",merchandiseCategoryId);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        new TitleBarBuilder(this).setTitle("商品分类").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(v -> {
            ActivityStackManager.getInstance().finishTopActivity();
        });

        // The fragment gets getBundle() as its arguments, so any category id it reads must come
        // from that bundle.
        MerchandiseHomeCategoryFragment categoryFragment = new MerchandiseHomeCategoryFragment();
        categoryFragment.setArguments(getBundle());
        FormatUtils.loadFragment(this, R.id.merchandise_home_fl, categoryFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchandise_home_category;
    }
}
