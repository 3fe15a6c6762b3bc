/*
 * Lets the user pick a province, then a city, then an area from a bottom dialog, and binds the
 * chosen area code to the account. location() builds the dialog and its list. getAddr() loads the
 * children of the current node into the shared data list. The item click listener moves clickPos
 * through the three levels, saving the code and name picked at each one. The confirm button sends
 * areaCode through area(). On success, like the close button, it records the haveAreaCode flag,
 * sends the login_san_ren broadcast unless noFromLogin is set, and opens MainActivity.
 */
package com.tellenix.app.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.adapter.AddressAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AreaBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：输入地址区域编码
 */
public class InputAreaCodeActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_area_num)
    TextView tvAreaNum;
    @BindView(R.id.rl_choose_area)
    RelativeLayout rlChooseArea;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private int mType;
    private ImageView ivCloseDialog;
    RelativeLayout rlChooseAreaDialog;
    TextView tvConfirm;
    TextView tvAddress;
    TextView tvProvince;
    RelativeLayout rlChooseProvince;
    TextView tvCity;
    RelativeLayout rlChooseCity;
    TextView tvArea;
    RecyclerView rlAddress;
    View line1;
    View line2;
    View line3;
    /**
     * Level markers compared against clickPos: 1 for province, 2 for city and 3 for area. They are
     * never reassigned, so clickPos is one of them, or 0 before the dialog first opens.
     */
    private int province = 1;
    private Dialog dialog;
    /**
     * Parent code sent to getAreaList. It is null when the province list is requested. It moves on
     * with each pick, while provinceNode, cityNode and areaNode keep the code chosen at their
     * level.
     */
    private String node;
    private int clickPos;
    private int city = 2;
    private int area = 3;
    private AddressAdapter addressAdapter;
    private List<AreaBean.DataBean> data;
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;
    private String provinceNode;
    private String cityNode;
    private String areaNode;
    /**
     * Stays null until an area-level item is picked; area() sends whatever it holds at that
     * moment.
     */
    private String areaCode;
    private boolean noFromLogin;

    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, InputAreaCodeActivity.class);
        activity.startActivityByLeft(intent);
    }

    /**
     * With noFromLogin true, neither the close button nor a successful bind sends the
     * login_san_ren broadcast.
     */
    public static void startAction(BaseActivity activity,boolean noFromLogin) {
        Intent intent = new Intent(activity, InputAreaCodeActivity.class);
        intent.putExtra("noFromLogin",noFromLogin);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        // Reads the flag from the start extras with false as the default, which is also what the
        // one-argument startAction leaves it as.
        noFromLogin = getBundle().getBoolean("noFromLogin",false);
    }


    @OnClick({R.id.iv_close, R.id.rl_choose_area, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skipping stores haveAreaCode as false, then opens MainActivity and finishes the top
            // activity held by the stack manager rather than calling finish() directly.
            case R.id.iv_close:
                SpUtils.putValue(mContext,"haveAreaCode",false);
                if (!noFromLogin) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("login_san_ren"));
                }
                MainActivity.startAction((BaseActivity) mContext);
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.rl_choose_area:
                location();
                break;
            case R.id.bt_confirm:
                area();
                break;
        }
    }

    /**
     * Posts {"area": areaCode} with the stored token. Only code 200 records haveAreaCode as true
     * and leaves the screen. Code 403 is handed to LoginHelper. Any other code, or a null body,
     * leaves the screen unchanged with no message.
     */
    private void area() {
        JSONObject object = new JSONObject();
        object.put("area", areaCode);
        RetrofitClient.getService(ApiType.API).bindArea(SpUtils.getValue(mContext,"token",""),object).enqueue(new Callback<VipEquityBean>() {
            @Override
            public void onResponse(Call<VipEquityBean> call, Response<VipEquityBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    SpUtils.putValue(mContext,"haveAreaCode",true);
                    if (!noFromLogin) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("login_san_ren"));
                    }
                    MainActivity.startAction((BaseActivity) mContext);
                    finish();
                } else if (response.body() != null && response.body().getCode() == 403) {
                    LoginHelper.getInstance().handleForbidden(mContext);
                }
            }

            @Override
            public void onFailure(Call<VipEquityBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Each call inflates a new dialog and a new adapter and overwrites the view fields, so the
     * listeners and callbacks act on the dialog currently shown. The window is placed at the
     * bottom with full width.
     */
    private void location() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_address, null);
        tvAddress = dialogView.findViewById(R.id.tv_address);
        tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvProvince = dialogView.findViewById(R.id.tv_province);
        rlChooseProvince = dialogView.findViewById(R.id.rl_choose_province);
        tvCity = dialogView.findViewById(R.id.tv_city);
        rlChooseCity = dialogView.findViewById(R.id.rl_choose_city);
        ivCloseDialog = dialogView.findViewById(R.id.iv_close);
        rlChooseAreaDialog = dialogView.findViewById(R.id.rl_choose_area);
        tvArea = dialogView.findViewById(R.id.tv_area);
        rlAddress = dialogView.findViewById(R.id.rl_address);
        line1 = dialogView.findViewById(R.id.line1);
        line2 = dialogView.findViewById(R.id.line2);
        line3 = dialogView.findViewById(R.id.line3);
        dialog = new Dialog(mContext, R.style.DialogCommonStyle);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager. LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.show();
        // The province tab restarts the choice. Setting node to null reloads the province list and
        // hides the city and area tabs, so a city must be picked again under the new province
        // before any area can be chosen.
        rlChooseProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPos = province;
                node = null;
                line1.setVisibility(View.VISIBLE);
                tvCity.setText("选择城市");
                rlChooseCity.setVisibility(View.GONE);
                rlChooseAreaDialog.setVisibility(View.GONE);
                getAddr();
            }
        });
        // The city tab goes back one level. It reloads the cities under provinceNode and hides the
        // area tab, while the chosen province stays.
        rlChooseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPos = city;
                tvArea.setText("选择区域");
                node = provinceNode;
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                rlChooseCity.setVisibility(View.VISIBLE);
                rlChooseAreaDialog.setVisibility(View.GONE);
                getAddr();
            }
        });
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter must exist before getAddr() runs, because its response callback writes into
        // addressAdapter.
        initRv();
        clickPos = province;
        node = null;
        getAddr();
    }

    /**
     * Fetches the children of node, shows a progress dialog until the reply arrives, and replaces
     * both data and the adapter contents. The item listener reads names and codes from data by
     * position, so the two must stay in step. A null body or a failure only hides the progress
     * dialog and keeps the previous list.
     */
    private void getAddr() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAreaList(node)
                .enqueue(new Callback<AreaBean>() {
                    @Override
                    public void onResponse(Call<AreaBean> call, Response<AreaBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            data = response.body().getData();
                            addressAdapter.setNewData(data);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<AreaBean> call, Throwable t) {
                        stopProgressDialog();
                    }
                });
    }

    private void initRv() {
        addressAdapter = new AddressAdapter();
        addressAdapter.openLoadAnimation();
        rlAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rlAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked code becomes node, so the getAddr() call in the province and city
                // branches loads the next level beneath it.
                node = data.get(position).getCode();
                // Picking a province shows the city tab and hides the province underline; picking
                // a city does the same for the area tab.
                if (clickPos == province) {
                    clickPos = city;
                    provinceNode = node;
                    selectedProvince = data.get(position).getName();
                    tvProvince.setText(selectedProvince);
                    line1.setVisibility(View.INVISIBLE);
                    rlChooseCity.setVisibility(View.VISIBLE);
                    getAddr();
                } else if (clickPos == city) {
                    clickPos = area;
                    cityNode = node;
                    selectedCity = data.get(position).getName();
                    tvCity.setText(selectedCity);
                    line2.setVisibility(View.INVISIBLE);
                    rlChooseAreaDialog.setVisibility(View.VISIBLE);
                    getAddr();
                } else if (clickPos == area) {
                    // At the area level nothing more is loaded. The code is kept for area(), and
                    // the three names are joined with no separator: province P, city C and area A
                    // show as PCA. Then node is cleared and the dialog closes.
                    areaNode = node;
                    selectedArea = data.get(position).getName();
                    areaCode = data.get(position).getCode();
                    tvAreaNum.setText(selectedProvince + selectedCity + selectedArea);
                    node = null;
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_area_code;
    }
}
