/*
 * Full-screen pager for a list of image URLs. startAction packs a zero-based start position and
 * the list as a JSON string into the Intent. init parses the list, builds one PhotoFragment per
 * URL up front, and hands them to PhotoFragmentAdapter. A page listener keeps the one-based
 * "n/total" counter in step with the visible page.
 */
package com.tellenix.app.activity.strategies;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.PhotoFragment;
import com.tellenix.app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowBigPictureActivity extends BaseActivity {
    @BindView(R.id.photo_vp)
    ViewPager photoVp;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private Intent mIntent;
    /**
     * URLs parsed from the "imageListStr" extra. Its size sets both the page count and the counter
     * total.
     */
    private List<String> imageList;
    private PhotoFragmentAdapter photoFragmentAdapter;
    private List<BaseLazyLoadFragment> fragmentList;
    /**
     * Zero-based start page from the Intent, 0 when the extra is absent.
     */
    private int position;


    /**
     * images must be a JSON array of strings that JsonUtils.parseList can read, and position is
     * the zero-based index of the first page shown.
     */
    public static void startAction(BaseActivity activity, int position, String images) {
        Intent intent = new Intent(activity, ShowBigPictureActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("imageListStr", images);
        activity.startActivityByLeft(intent);

    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_000), 0);
        fragmentList = new ArrayList<>();
        mIntent = getIntent();
        position = mIntent.getIntExtra("position", 0);
        String pictures = mIntent.getStringExtra("imageListStr");
        imageList = JsonUtils.parseList(pictures, String.class);
        // The counter is one-based: position 2 in a list of 5 shows "3/5".
        tvNum.setText(position + 1 + "/" + imageList.size());
        // Every fragment is created before the adapter is set, one per URL and in list order.
        for (int i = 0; i < imageList.size(); i++) {
            fragmentList.add(PhotoFragment.newInstance(imageList.get(i)));
        }
        photoFragmentAdapter = new PhotoFragmentAdapter(getSupportFragmentManager(), fragmentList);
        photoVp.setAdapter(photoFragmentAdapter);
        photoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The total comes from fragmentList, which has one entry per imageList item.
                tvNum.setText(position + 1 + "/" + fragmentList.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The counter was already set before this call, so it is correct even when no page-change
        // event fires, as when the start position is 0.
        photoVp.setCurrentItem(position);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_picture;
    }

    /**
     * Serves the prebuilt fragments by index. getItem returns the stored instance rather than
     * creating a new one.
     */
    public class PhotoFragmentAdapter extends FragmentPagerAdapter {
        private List<BaseLazyLoadFragment> fragmentList;

        public PhotoFragmentAdapter(FragmentManager fm, List<BaseLazyLoadFragment> fregmentList) {
            super(fm);
            this.fragmentList = fregmentList;
        }

        @Override
        public BaseLazyLoadFragment getItem(int position) {
            //得到相应的Fragment
            BaseLazyLoadFragment fragment = fragmentList.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }
}
