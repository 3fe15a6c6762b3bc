/*
 * Lazily loaded fragment that only supplies its layout; its view setup and its lazy data step are
 * both empty.
 */
package com.tellenix.app.fragment;

import android.view.View;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseLazyLoadFragment;

/**
 * 权益生活
 */

class BenefitsLifeFragment extends BaseLazyLoadFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_benefits_life_layout;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void initLazyLoadData() {

    }
}
