/*
 * Shows a vouchers amount above two paged lists of wallet detail, one page per entry in tabTxt.
 * The amount arrives as a long extra set by startAction, goes through PriceUtil.centsToYuan and
 * formatPrice, and lands in tvCashNum. Each page is a MyWalletDetailFragment kept in fragmentList
 * and handed to the ViewPager by the adapter field. Swiping the pager and tapping a header both
 * apply the same title colors and underline visibility, so the headers stay in step with the
 * visible page.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.MyWalletDetailFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyCashNumDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.tv_cash_num)
    TextView tvCashNum;
    @BindView(R.id.tv_income_tittle)
    TextView tvIncomeTittle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.tv_out_tittle)
    TextView tvOutTittle;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_out)
    RelativeLayout rlOut;
    @BindView(R.id.vp_wallet_detail)
    ViewPager vpWalletDetail;
    /**
     * Only its length is read, and it sets how many pages init builds; the labels themselves are
     * not used by this code.
     */
    private String[] tabTxt = new String[]{"收入", "支出"};
    private List<MyWalletDetailFragment> fragmentList;
    /**
     * The first page shown; it stays 0 because nothing assigns it later.
     */
    private int currentPosition = 0;
    private long vouchers;

    /**
     * The amount travels as a long extra under the key "vouchers", and init reads it back with 0
     * as the default.
     */
    public static void startAction(BaseActivity context,  long  vouchers) {
        Intent intent = new Intent(context, MyCashNumDetailActivity.class);
        intent.putExtra("vouchers" , vouchers);
        context.startActivityByLeft(intent);
    }


    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        fragmentList = new ArrayList<>();
        vouchers = getIntent().getLongExtra("vouchers", 0);

        new TitleBarBuilder(this).setTitle("现金券").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });

        // Index i (0 or 1) tells each fragment which tab it is, and both fragments receive "cash".
        for (int i = 0; i < tabTxt.length; i++) {
            fragmentList.add(MyWalletDetailFragment.getnewInstance(i , "cash"));
        }


        // This call must follow the loop: the adapter reads fragmentList lazily, and an empty list
        // would give the pager zero pages.
        initViewpager();
        tvCashNum.setText(PriceUtil.formatPrice(PriceUtil.centsToYuan(vouchers)));
    }

    private void initViewpager() {
        vpWalletDetail.setAdapter(adapter);
        vpWalletDetail.setCurrentItem(currentPosition);
        // With only two pages, a limit of 1 keeps the other page loaded at all times.
        vpWalletDetail.setOffscreenPageLimit(1);
        vpWalletDetail.setOnPageChangeListener(this);


    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Position 0 highlights the first header and its underline; any other position highlights
        // the second.
        if (i == 0) {
            tvIncomeTittle.setTextColor(getResources().getColor(R.color.color_c83023));
            line1.setVisibility(View.VISIBLE);
            tvOutTittle.setTextColor(getResources().getColor(R.color.color_333));
            line2.setVisibility(View.INVISIBLE);
        } else {
            tvIncomeTittle.setTextColor(getResources().getColor(R.color.color_333));
            line1.setVisibility(View.INVISIBLE);
            tvOutTittle.setTextColor(getResources().getColor(R.color.color_c83023));
            line2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Pages come straight from fragmentList, so the pager holds exactly the fragments created in
     * init.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int i) {
            return getFragmentAt(i);
        }

        public BaseLazyLoadFragment getFragmentAt(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Left empty, so a page leaving the offscreen window is not removed, and each fragment
        // stays attached once created.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cash_num_detail;
    }


    /**
     * Tapping a header moves the pager and applies the same styling as onPageSelected directly.
     */
    @OnClick({R.id.rl_income, R.id.rl_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_income:
                vpWalletDetail.setCurrentItem(0);
                tvIncomeTittle.setTextColor(getResources().getColor(R.color.color_c83023));
                line1.setVisibility(View.VISIBLE);
                tvOutTittle.setTextColor(getResources().getColor(R.color.color_333));
                line2.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_out:
                vpWalletDetail.setCurrentItem(1);
                tvIncomeTittle.setTextColor(getResources().getColor(R.color.color_333));
                line1.setVisibility(View.INVISIBLE);
                tvOutTittle.setTextColor(getResources().getColor(R.color.color_c83023));
                line2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
