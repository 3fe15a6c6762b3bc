/*
 * Hosts EpidemicAssistantFragment in the epidemic_assistant_fl container of its own layout.
 * startAction opens it with BaseActivity's slide-in-from-the-right transition.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.home.EpidemicAssistantFragment;
import com.tellenix.app.util.UiUtil;

/**
 * 疫情小助手: the epidemic assistant home tab shown as a screen of its own.
 */
public class EpidemicAssistantActivity extends BaseActivity {

    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, EpidemicAssistantActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        // BaseActivity calls init() only after setContentView, so the container view already
        // exists here. Each new instance of this screen adds a fresh fragment.
        UiUtil.addFragmentToActivity(this, R.id.epidemic_assistant_fl, new EpidemicAssistantFragment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_epidemic_assistant;
    }
}
