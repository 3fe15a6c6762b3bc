/*
 * Shows a three-page image guide in a ViewPager and records that the guide has been seen. init
 * hides the go button, builds one ImageView per entry of imgs and hands the list to
 * GuidePageAdapter. onPageSelected shows the go button only on the last page and makes the last
 * image tappable. The jump label, the go button and the last image all open MainActivity, store
 * is_guide_show as true in preferences and close this screen.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.bt_go)
    Button btGo;


    private GuidePageAdapter vpAdapter;
    private ArrayList<ImageView> imageViews;
    private ViewPager.LayoutParams mParams;
    /**
     * The order of this array is the page order, and its length sets both the page count and the
     * last-page index that onPageSelected checks.
     */
    private static int[] imgs = new int[]{
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3
    };
    /**
     * After initImages finishes, this holds the ImageView created in the final loop pass, which is
     * the last page's view; onPageSelected attaches its click listener to it.
     */
    private ImageView iv;


    /**
     * Opens the guide through the base activity's startActivityByLeft instead of a plain
     * startActivity.
     */
    public static void startAction(BaseActivity context){
        Intent intent = new Intent(context,GuideActivity.class);
        context.startActivityByLeft(intent);
    }
    @Override
    protected void init() {
        // Hidden at start because page 0 is not the last of the three pages; onPageSelected
        // toggles it from here on.
        btGo.setVisibility(View.GONE);
        setStatusBar();
        imageViews = new ArrayList<ImageView>();
        //3.加载ViewPager的布局参数
        mParams = new ViewPager.LayoutParams();
        //4.加载图片资源,初始化图片资源数组,并且遍历数组里面的所有图片
        initImages();

        // The listener is registered after initImages has set the adapter, so only later page
        // changes reach onPageSelected.
        vpGuide.addOnPageChangeListener(this);

    }

    /**
     * Every ImageView shares the one mParams instance and uses FIT_CENTER. With three resources,
     * the views at indices 0, 1 and 2 map to pages 0, 1 and 2.
     */
    private void initImages() {
        for (int i = 0; i < imgs.length; i++) {
            // 字段保留最后一页的图片控件，供 onPageSelected 使用
            iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setImageResource(imgs[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            //将图片控件，添加到容器中
            imageViews.add(iv);
        }

        //5.加载适配器，添加资源，初始化归宿适配器
        vpAdapter = new GuidePageAdapter(imageViews);
        //6.给ViewPager绑定适配器
        vpGuide.setAdapter(vpAdapter);

    }

    /**
     * Both ids run the same three steps in the same order. MainActivity is started first, then the
     * seen flag is saved, then the top activity on the stack manager is finished.
     */
    @OnClick({R.id.bt_go, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump: {
                MainActivity.startAction((BaseActivity) mContext);
                SpUtils.putValue(getApplicationContext(),"is_guide_show",true);
                ActivityStackManager.getInstance().finishTopActivity();
            }
            break;
            case R.id.bt_go: {
                MainActivity.startAction((BaseActivity) mContext);
                SpUtils.putValue(getApplicationContext(),"is_guide_show",true);
                ActivityStackManager.getInstance().finishTopActivity();
            }
            break;
        }

    }


    /**
     * Serves a fixed list of ready-made views instead of inflating new ones. instantiateItem
     * returns the view itself as the page key, which is why isViewFromObject can compare by
     * identity.
     */
    public class GuidePageAdapter extends PagerAdapter {

        private List<ImageView> viewList;

        public GuidePageAdapter(List<ImageView> views) {
            this.viewList = views;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero pages.
            if(viewList != null) {
                return viewList.size();
            }

            return 0;
        }

        /**
         * 作用就是判断  Object 和  View 之间的关系
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         *初始化出，要显示的View
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        /**
         * Object  就是  instantiateItem的返回值
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same view object is re-added when the page comes back, so it must be removed
            // here first; Android refuses to add a view that already has a parent.
            container.removeView(viewList.get(position));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // 当到最后一页的时候
        if (position == imgs.length - 1) {
            // With three images this branch runs for position 2. A new click listener replaces the
            // previous one each time the last page is selected. This path calls finish() directly,
            // while the buttons go through the stack manager.
            btGo.setVisibility(View.VISIBLE);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MainActivity.startAction((BaseActivity) mContext);
                    SpUtils.putValue(getApplicationContext(),"is_guide_show",true);
                    finish();
                }
            });
        } else {
            // Swiping back from the last page hides the button again.
            btGo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
