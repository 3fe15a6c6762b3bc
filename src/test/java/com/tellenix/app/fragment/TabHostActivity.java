package com.tellenix.app.fragment;

import androidx.fragment.app.Fragment;

import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;

import org.robolectric.Robolectric;

/**
 * Stands where MainActivity's home tab holds a fragment: a BaseActivity, which the tabs cast their
 * context to for SkipHandler and the screens they open.
 */
public class TabHostActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epidemic_assistant;
    }

    @Override
    protected void init() {
    }

    /** Opens an empty host. */
    public static TabHostActivity open() {
        return Robolectric.buildActivity(TabHostActivity.class).setup().get();
    }

    /** Opens a host and adds the fragment to it. */
    public static TabHostActivity host(Fragment fragment) {
        TabHostActivity host = open();
        host.getSupportFragmentManager().beginTransaction().add(R.id.epidemic_assistant_fl, fragment).commitNow();
        return host;
    }
}
