/*
 * Builds the screen shown after a payment. init tints the status bar and fires two independent API
 * requests with the stored login token. The first can reveal a lottery banner and the second fills
 * a two-column recommendation grid. The grid's adapter is created synchronously before its request
 * is sent, so the asynchronous callback always finds it ready. Taps on grid items go to a goods
 * detail page or to login, depending on login state. The header buttons open home, the order list,
 * the lottery web page, or close this screen.
 */
package com.tellenix.app.activity.shop;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.LotteryActivityInfoBean;
import com.tellenix.app.bean.mine.MineUserRecommendBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.bt_back_to_home)
    Button btBackToHome;
    @BindView(R.id.bt_show_order)
    Button btShowOrder;
    private Intent mIntent;
    @BindView(R.id.best_recommend_font_tv)
    TextView bestRecommendFontTv;
    @BindView(R.id.best_recommend_rv)
    RecyclerView bestRecommendRv;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private String type;
    @BindView(R.id.lottery_num_tv)
    TextView lotteryNumTv;
    @BindView(R.id.lottery_num_ll)
    LinearLayout lotteryNumLl;
    /**
     * Handed to the adapter in initRecommendList. The recommendation callback refills it and calls
     * notifyDataSetChanged, and the item click handler reads it by adapter position, so all three
     * must keep using this same list object.
     */
    private ArrayList<GoodsListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private ClassiListAdapter forYouRecommendAdapter;

    /**
     * Starts the screen with no extras through BaseActivity's left-slide transition, so nothing
     * about the payment is passed in.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, PaySuccessActivity.class));

    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fc4437), 0);
        // The two requests are independent and their responses may arrive in either order; each
        // callback touches only its own views.
        getLotteryActivityInfo();
        // This must stay before initRecommendData, because that request's callback dereferences
        // forYouRecommendAdapter, which is only assigned here.
        initRecommendList();
        initRecommendData();
    }

    private void getLotteryActivityInfo() {
        RetrofitClient.getService(ApiType.API).getLotteryActivityInfo(AppPrefs.INSTANCE.getToken(mContext)).enqueue(new Callback<LotteryActivityInfoBean>() {
            @Override
            public void onResponse(Call<LotteryActivityInfoBean> call, Response<LotteryActivityInfoBean> response) {
                // A null body or null data leaves the banner's visibility untouched, so it keeps
                // whatever state the layout gives it.
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        LotteryActivityInfoBean data = response.body().getData();
                        // The banner is shown only when the activity is enabled and the count is
                        // positive. For example, buyNum 3 gives the text "您已额外获得3次"; buyNum 0
                        // keeps the banner unchanged.
                        if (data.isEnabled() && data.getBuyNum() > 0) {
                            lotteryNumLl.setVisibility(View.VISIBLE);
                            lotteryNumTv.setText(String.format("您已额外获得%d次", data.getBuyNum()));
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<LotteryActivityInfoBean> call, Throwable throwable) {
                // A network failure only shows a toast; the banner stays in its layout state.
                ToastUtil.showToastRes(R.string.net_error);
            }
        });

    }

    private void initRecommendData() {

        RetrofitClient.getService(ApiType.API).getUserRecommend(AppPrefs.INSTANCE.getToken(mContext)).enqueue(new Callback<MineUserRecommendBean>() {
            @Override
            public void onResponse(Call<MineUserRecommendBean> call, Response<MineUserRecommendBean> response) {
                // A missing body or missing data is ignored silently. A present response with a
                // code other than 200 shows the server's message instead.
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        List data = response.body().getData();
                        // The heading and the grid are hidden or shown together, based on whether
                        // the returned list is empty.
                        bestRecommendFontTv.setVisibility(CheckUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
                        bestRecommendRv.setVisibility(CheckUtils.isEmpty(data) ? View.GONE : View.VISIBLE);

                        // On an empty list the method returns before touching listBeans, so the
                        // previous contents (initially none) stay in the now-hidden grid.
                        if (CheckUtils.isEmpty(data)) {
                            return;
                        }
                        // Clearing first makes each response replace the grid contents rather than
                        // append to them.
                        listBeans.clear();
                        listBeans.addAll(data);
                        forYouRecommendAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<MineUserRecommendBean> call, Throwable throwable) {
                ToastUtil.showToastRes(R.string.net_error);
            }
        });
    }

    private void initRecommendList() {
        // Two columns of items that scroll vertically; with a staggered layout, items of different
        // heights pack into whichever column is shorter.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        forYouRecommendAdapter = new ClassiListAdapter();
        bestRecommendRv.setLayoutManager(manager);
        // Color 0 is fully transparent in ARGB, so the divider only adds 10dp of horizontal and
        // vertical spacing between cards.
        bestRecommendRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(10.0f)).height(DensityUtil.dp2px(10.0f)).build());
        forYouRecommendAdapter.setNewData(listBeans);
        bestRecommendRv.setAdapter(forYouRecommendAdapter);
        forYouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are acted on only on API 23 and above; on older versions the tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A logged-in user opens the clicked item's detail page by its id; anyone else
                    // is sent to the login screen instead.
                    if (UserManager.getInstance().isLoggedIn(mContext)) {
                        GoodsDetailActivity.startAction((BaseActivity) mContext, listBeans.get(position).getId());
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }

                }

            }


        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_success;
    }

    @OnClick({R.id.back_iv, R.id.bt_back_to_home, R.id.bt_show_order, R.id.lottery_num_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Closes the screen through the shared ActivityStackManager, which removes
                // whatever activity it holds on top.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.bt_back_to_home:
                MainActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.bt_show_order:
                MyOrderActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.lottery_num_ll:
                // The lottery banner opens a web page at the route fragment "#/snatchAct".
                NormalWebViewActivity.startAction((BaseActivity) mContext, "#/snatchAct");
                break;
        }
    }
}
