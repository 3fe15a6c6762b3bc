/*
 * Hosts a three-page ViewPager (a business-school page and two SourceManagerFragment lists for
 * positions 0 and 1) under a white status-bar strip, with tab rows whose underline and text colour
 * follow the chosen page. The pages and a share layout are created in the lazy load. Tapping a row
 * or swiping moves the pager and restyles the tabs. For a logged-in user, the share icon draws
 * that layout to a bitmap, compresses it to JPEG thumbnail bytes and sends a WeChat mini-program
 * message to a chat; otherwise it opens login.
 */
package com.tellenix.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.UserManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own pager's page changes, so swipes restyle the tab rows just as taps do.
 */
public class StrategiesFragment extends BaseLazyLoadFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_business)
    RelativeLayout rlBusiness;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl_source_material)
    RelativeLayout rlSourceMaterial;
    @BindView(R.id.vp_source_material)
    ViewPager vpSourceMaterial;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.line4)
    View line4;
    /**
     * Built only in initLazyLoadData; the pager adapter reads it, so initViewpager must run after
     * the list is filled.
     */
    private List<BaseLazyLoadFragment> fragmentList;
    /**
     * Starting page for the pager; nothing in this class assigns it, so it stays 0, the
     * business-school page.
     */
    private int position;
    /**
     * Share card inflated without a parent; shareMiniProgram measures and draws it off-screen.
     */
    private View WeChatView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strategies;
    }

    @Override
    protected void init(View view) {
        statusBarClor(viewStatus);
    }

    private void initViewpager() {
        line1.setVisibility(View.VISIBLE);
        vpSourceMaterial.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()){
            @Override
            public Fragment getItem(int position) {
                BaseLazyLoadFragment fragment = getFragment(position);
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // 不销毁页面，保留已创建的Fragment
            }

            @Override
            public int getCount() {
                // The count follows fragmentList; with the three pages added in initLazyLoadData
                // this is 3.
                return fragmentList.size();
            }

            public BaseLazyLoadFragment getFragment(int position){
                return fragmentList.get(position);
            }

        });
        // Set after the adapter, so the index refers to an existing page.
        vpSourceMaterial.setCurrentItem(position);
        vpSourceMaterial.setOffscreenPageLimit(0);
        vpSourceMaterial.setOnPageChangeListener(this);
    }

    @OnClick({R.id.rl_business, R.id.rl_share, R.id.rl_source_material, R.id.iv_share})
    public void onClick(View view) {
        // Resets rows 2 to 4 before the switch marks the chosen one; a share-icon tap therefore
        // leaves them all reset.
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        tv2.setTextColor(getResources().getColor(R.color.color_999999));
        tv3.setTextColor(getResources().getColor(R.color.color_999999));
        tv4.setTextColor(getResources().getColor(R.color.color_999999));
        switch (view.getId()) {
            case R.id.rl_business:
                // Row order maps to the pager index: business 0, share 1, source material 2; when
                // the page changes, setCurrentItem also fires onPageSelected, which applies the
                // same styling.
                vpSourceMaterial.setCurrentItem(0);
                line2.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case R.id.rl_share:
                vpSourceMaterial.setCurrentItem(1);
                line3.setVisibility(View.VISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case R.id.rl_source_material:
                vpSourceMaterial.setCurrentItem(2);
                line4.setVisibility(View.VISIBLE);
                tv4.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case R.id.iv_share:  //分享小程序
                if (UserManager.getInstance().isLogin(mContext)) {
                    shareMiniProgram();
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
        }
    }

    private void shareMiniProgram() {
        // Draws the layout inflated in initLazyLoadData, so sharing relies on the lazy load having
        // run.
        Bitmap bitmap = getViewBitmap(WeChatView);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = " ";//兼容低版本的网页链接

        //**!!!注意：此处必须传入一个字符，否则不能跳转小程序**
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINIPROGRAM_USERNAME";
        miniProgramObj.path = "/pages/strategy/index";
        LogUtil.log(miniProgramObj.path);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "如何赚钱如何省钱!示例商城教你";// 小程序消息title
        msg.description = "小程序描述";// 小程序消息desc
        // getThumb is told to recycle the bitmap once it has been compressed to JPEG bytes.
        msg.thumbData = getThumb(bitmap, true);// 小程序消息封面图片
        LogUtil.log(bitmap.getByteCount() + "");
        LogUtil.log(msg.thumbData.length + "");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // WXSceneSession sends the message to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BaseApplication.mWxApi.sendReq(req);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page becomes visible and is attached; dark=true sets the
        // light-status-bar flag, giving dark icons over the white strip.
        if (isVisibleToUser && getActivity()!=null){
            setCommonUI(getActivity(),true);
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same reset-and-mark as onClick, driven by swipes: pages 0, 1 and 2 mark rows 2, 3 and 4.
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        tv1.setTextColor(getResources().getColor(R.color.color_999999));
        tv2.setTextColor(getResources().getColor(R.color.color_999999));
        tv3.setTextColor(getResources().getColor(R.color.color_999999));
        switch (position) {
            case 0:
                line2.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case 1:
                line3.setVisibility(View.VISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case 2:
                line4.setVisibility(View.VISIBLE);
                tv4.setTextColor(getResources().getColor(R.color.color_333));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initLazyLoadData() {
        // The order here fixes the pager indexes that onClick and onPageSelected use.
        fragmentList = new ArrayList<>();
        fragmentList.add(BusinessSchoolFragment.getnewInstance());
        fragmentList.add(SourceManagerFragment.getnewInstance(0));
        fragmentList.add(SourceManagerFragment.getnewInstance(1));
        initViewpager();
        WeChatView = this.getLayoutView(R.layout.share_strategies);

    }

    public void statusBarClor(View statusBar) {
        // The strip is exactly as tall as the system status bar, so the content starts below the
        // transparent bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity()));
        statusBar.setLayoutParams(layoutParams);
        statusBar.setBackgroundColor(Color.parseColor("#ffffff"));
        // 全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the layout extends under the status bar, which is made transparent; the
            // white strip fills that space.
            View decorView = this.getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; if it is absent, resId is 0 and the height
        // stays 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * @param dark true:黑色  false:白色
     * @return boolean   true:设置成功 false:版本号过低设置失败
     */

    public boolean setCommonUI(Activity activity, boolean dark) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            View decor = activity.getWindow().getDecorView();

            if (decor != null){
                int oldVis = decor.getSystemUiVisibility();

                int newVis = oldVis;

                // Only the light-status-bar bit changes; other flags in oldVis, such as the
                // fullscreen flags set by statusBarClor, are kept.
                if (dark){
                    newVis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }else {
                    newVis = oldVis&~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                // Skips the call when the flags already match.
                if (decor.getSystemUiVisibility()!=newVis){
                    decor.setSystemUiVisibility(newVis);
                }
                return true;
            }
        }

        // Below API 23 the flag does not exist, so nothing is set and false is returned.
        return false;
    }
    public View getLayoutView(int layout) {
        // With a null root, the root element's layout params are not applied; getViewBitmap then
        // measures the view unconstrained.
        return getLayoutInflater().inflate(layout, null);
    }

    /**
     * @return Bitmap
     * @Description 本地转为bitmap
     * @param: view
     */
    private Bitmap getViewBitmap(View view) {
        //打开图像缓存
        view.setDrawingCacheEnabled(true);
        int pxWidth;
        int pxHeight;
        //必须调用measure和layout,否则宽和高为0
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //输出宽，高
        pxWidth = view.getMeasuredWidth();
        pxHeight = view.getMeasuredHeight();

        // Layout at the origin with the measured size, so the drawing cache has the full card's
        // dimensions.
        view.layout(0, 0, pxWidth, pxHeight);
        view.buildDrawingCache();
        //存储图像
        Bitmap b = Bitmap.createBitmap(
                view.getDrawingCache());
        return b;
    }

    /**
     * 对图片进行压缩
     * @param bmp
     * @param needRecycle
     * @return
     */
    public byte[] getThumb(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        LogUtil.log("压缩之前是" + bmp.getByteCount());

        // JPEG at quality 80; compressing has to come before the recycle below, which frees the
        // pixels.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);

        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so a time of 1234 gives
        // "miniProgram1234"; a null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
