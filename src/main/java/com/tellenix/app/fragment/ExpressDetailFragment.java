/*
 * Shows the logistics of one ordered item: carrier, tracking number, goods image and name, and the
 * list of tracking steps. On lazy load, redType picks the source. Below 1 it asks the express
 * endpoint by id, orderSn and skuId; otherwise it asks the red-packet logistics endpoint by
 * orderSn. Both replies reach setData on code 200, and a 403 sends the user to login. Views are
 * bound in onCreateView and unbound in onDestroyView, and setData checks for this before writing.
 * Tapping the goods row opens a goods or package detail screen for goodId, depending on orderType.
 */
package com.tellenix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.PackageGoodsDetailActivity;
import com.tellenix.app.adapter.shop.ExpressListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.ExpressDetailBean;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the logistics of one ordered item. Every input arrives through the constructor, which keeps
 * it in fields and in the arguments.
 */
public class ExpressDetailFragment extends BaseLazyLoadFragment {

    private int position = -1;
    /**
     * Set in onCreateView and used in onDestroyView; a second unbind without a new bind throws.
     */
    Unbinder unbinder;
    private int id;
    private String orderSn;
    private ExpressListAdapter expressListAdapter;
    private String goodsName;
    private String imgUrl;
    private int goodId;
    /**
     * Nullable: null means there is no activity SKU, and the key is then left out of the
     * arguments.
     */
    private Integer activitySkuId;
    private int skuId;
    private String orderType;
    /**
     * A value below 1 selects the express endpoint; the shorter factory passes -1.
     */
    private int redType;

    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.id_tv_goods_name)
    TextView idTvGoodsName;
    @BindView(R.id.tv_express_name_num)
    TextView tvExpressNameNum;
    @BindView(R.id.tv_songda_time)
    TextView tvSongdaTime;
    @BindView(R.id.rl_express_detail)
    RelativeLayout rlExpressDetail;
    @BindView(R.id.lv_express_list)
    ListView lvExpressList;
    @BindView(R.id.iv_show_goods_detail)
    ImageView ivShowGoodsDetail;

    public ExpressDetailFragment(int goodId, Integer activitySkuId, int skuId, int position, int id, String orderSn, String goodsName, String imgUrl, String orderType,int redType) {
        this.position = position;
        this.id = id;
        this.orderSn = orderSn;
        this.goodsName = goodsName;
        this.imgUrl = imgUrl;
        this.goodId = goodId;
        this.activitySkuId = activitySkuId;
        this.skuId = skuId;
        this.orderType = orderType;
        this.redType = redType;
        Bundle bundle = new Bundle();
        bundle.putInt("goodId", goodId);
        // Bundle.putInt cannot hold null, so the key is skipped and its absence stands for null.
        if (activitySkuId != null) {
            bundle.putInt("activitySkuId", activitySkuId);
        }
        bundle.putInt("skuId", skuId);
        bundle.putInt("position", position);
        bundle.putInt("id", id);
        bundle.putString("orderSn", orderSn);
        bundle.putString("goodsName", goodsName);
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("orderType", orderType);
        bundle.putInt("redType", redType);
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the fragment: onCreate then reads every input back from the
     * arguments.
     */
    public ExpressDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodId = bundle.getInt("goodId");
            // containsKey restores the null that the constructor left out; getInt alone would give
            // 0.
            activitySkuId = bundle.containsKey("activitySkuId") ? bundle.getInt("activitySkuId") : null;
            skuId = bundle.getInt("skuId");
            position = bundle.getInt("position");
            id = bundle.getInt("id");
            orderSn = bundle.getString("orderSn");
            goodsName = bundle.getString("goodsName");
            imgUrl = bundle.getString("imgUrl");
            orderType = bundle.getString("orderType");
            // getInt returns 0 when the key is absent, which also selects the express path.
            redType = bundle.getInt("redType");
        }
    }

    public static ExpressDetailFragment getnewInstance(int goodId, Integer activitySkuId, int skuId, int position, int id, String orderSn, String goodsName, String imgUrl, String orderType) {
        // Passing -1 keeps initData on the express endpoint.
        ExpressDetailFragment myInstance = new ExpressDetailFragment(goodId, activitySkuId, skuId, position, id, orderSn, goodsName, imgUrl, orderType,-1);
        return myInstance;
    }
    public static ExpressDetailFragment getnewInstance(int goodId, Integer activitySkuId, int skuId, int position, int id, String orderSn, String goodsName, String imgUrl, String orderType,int redType) {
        ExpressDetailFragment myInstance = new ExpressDetailFragment(goodId, activitySkuId, skuId, position, id, orderSn, goodsName, imgUrl, orderType,redType);
        return myInstance;
    }
    @Override
    protected void initLazyLoadData() {
        // Passes the field; initData's parameter shadows it.
        initData(redType);
    }

    private void initData(int redType) {
        // Example: redType -1 or 0 requests the express path with id, orderSn and skuId; redType 1
        // or more requests the red-packet path with orderSn only.
        if(redType<1){
            RetrofitClient.getService(ApiType.API).getExpressDetail(SpUtils.getValue(mContext,"token",""),"v1_1_4/express/"+id+"/"+orderSn,skuId).enqueue(new Callback<ExpressDetailBean>() {
                @Override
                public void onResponse(Call<ExpressDetailBean> call, Response<ExpressDetailBean> response) {
                    if(response.body()!=null){
                        // Only code 200 reaches setData; 403 goes to login, and any other code is
                        // ignored.
                        if(response.body().getCode()==200){
                            ExpressDetailBean.DataBean dataBean = response.body().getData();
                            setData(dataBean);
                        }else if (response.body().getCode()==403){
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ExpressDetailBean> call, Throwable t) {
                    ToastUtil.show(R.string.net_error);
                }
            });
        }else {
            // Same reply handling as the express branch; only the path and its inputs differ.
            RetrofitClient.getService(ApiType.API).getRedPacketLogistics(SpUtils.getValue(mContext,"token",""),"v1_1_4/redPacket/order/logistics/"+orderSn).enqueue(new Callback<ExpressDetailBean>() {
                @Override
                public void onResponse(Call<ExpressDetailBean> call, Response<ExpressDetailBean> response) {
                    if(response.body()!=null){
                        if(response.body().getCode()==200){
                            ExpressDetailBean.DataBean dataBean = response.body().getData();
                            setData(dataBean);
                        }else if (response.body().getCode()==403){
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }
                @Override
                public void onFailure(Call<ExpressDetailBean> call, Throwable t) {
                    ToastUtil.show(R.string.net_error);
                }
            });
        }

    }

    private void setData(ExpressDetailBean.DataBean dataBean) {
        // A reply that comes after the views were unbound is dropped.
        if (tvExpressNameNum == null) {
            return;
        }
        // unbind nulls all bound views together, so the single check above covers the other views
        // used below.
        tvExpressNameNum.setText(dataBean.getDeliveryCompany()+": "+dataBean.getDeliverySn());
        // An imgUrl that starts with "http" is used as is; any other value is treated as a path
        // and prefixed with a fixed image host. A null imgUrl throws here.
        if(imgUrl.startsWith("http")){
            ImageLoader.load(mContext,ivGoodsPic,imgUrl);
        }else {
            ImageLoader.load(mContext,ivGoodsPic, "https://oss-pub.example/"+ imgUrl);
        }
        idTvGoodsName.setText(goodsName);
        // A missing or empty item list leaves the ListView's adapter as it was.
        if(dataBean.getItems()!=null&&dataBean.getItems().size()>0){
            expressListAdapter = new ExpressListAdapter(mContext, dataBean.getItems());
            lvExpressList.setAdapter(expressListAdapter);
        }

    }

    @OnClick(R.id.rl_express_detail)
    public void onViewClicked() {
        // "normal".equals is null-safe, so a null orderType, like any value other than "normal",
        // opens the package detail screen.
        if("normal".equals(orderType)){
            // The host must be a BaseActivity for this cast.
            GoodsDetailActivity.startAction((BaseActivity)mContext,goodId);
        }else {
            PackageGoodsDetailActivity.startAction((BaseActivity)mContext,goodId);
        }
    }

    /**
     * Nothing to set up here; the data comes from initLazyLoadData.
     */
    @Override
    protected void init(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the view from getLayoutId; binding comes after so the fields refer to this
        // view.
        View view= super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which makes setData drop replies that arrive late.
        unbinder.unbind();
    }
}
