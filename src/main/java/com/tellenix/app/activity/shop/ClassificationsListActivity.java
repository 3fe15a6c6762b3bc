package com.tellenix.app.activity.shop;

import com.tellenix.app.base.BaseActivity;

/**
 * The goods grid of one second-level category is ButtonNormalJuHeYeActivity; the category screens
 * open it under this name.
 */
public class ClassificationsListActivity {

    public static void startAction(BaseActivity activity, int merchandiseCategoryLv2Id) {
        ButtonNormalJuHeYeActivity.startAction(activity, merchandiseCategoryLv2Id);
    }
}
