/*
 * Shows a full-width dialog whose web view loads a fixed rules page. getNewInstance stores the
 * caller's application context in a static field and returns a new fragment. Before loading the
 * page, onCreateView turns on JavaScript, zoom, wide viewport, app cache and DOM storage. The
 * close icon dismisses the dialog.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.view.CustomWebView;

import java.util.Objects;

public class NineMoneyRuleDialogFragment extends DialogFragment {

    /**
     * Static, so every instance shares it and it outlives any single fragment. getNewInstance
     * fills it with the application context.
     */
    private static Context context;
    private Dialog dialog;
    private OnRuleGoodsSelectedListener onListener;

    @BindView(R.id.webView)
    CustomWebView webView;
    private WebSettings settings;
    private String pageUrl = "https://h5.company.example/#/ttz/rules";

    public interface OnRuleGoodsSelectedListener {
        void onGoodsSelected(RedPacketGoodsSkuAppResListBean goods);
    }

    public void setOnListener(OnRuleGoodsSelectedListener onListener) {
        this.onListener = onListener;
    }

    /**
     * ctx's application context is stored in the static context field before the fragment is
     * created with no arguments.
     */
    public static NineMoneyRuleDialogFragment getNewInstance(Context ctx) {
        // Storing the application context keeps the static field from holding an activity in
        // memory.
        context = ctx.getApplicationContext();
        return new NineMoneyRuleDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // Requested before the layout is attached, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_nine_money, container, false);
        ButterKnife.bind(this, view);
        initData();

        return view;
    }

    private void initData(){
        settings = webView.getSettings();
        // JavaScript must be enabled for the page's scripts to run. The settings that follow
        // control zoom, viewport scaling, caching and DOM storage for that page.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode lets the page lay out at its viewport width
        // and open zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Loading starts as soon as the view is created, before the dialog is resumed and sized.
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // A touch outside the window cancels the dialog, just as the close icon does.
        dialog.setCanceledOnTouchOutside(true);
    }


    @OnClick(R.id.iv_dialog_close)
    public void onViewClicked(View view) {
        // The switch has one case, so only a click on the close icon has any effect.
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dialog.dismiss();
                break;
        }
    }
}
