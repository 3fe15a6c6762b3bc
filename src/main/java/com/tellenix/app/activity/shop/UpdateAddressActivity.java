/*
 * Lets the user edit one saved delivery address. init reads the address parts that startAction
 * packed into the Intent and fills the form from them. The save button checks the three text
 * inputs, then updateAddress sends the form as JSON along with the stored token. location opens a
 * bottom dialog for picking the region: getAddr loads the children of the code held in node, and
 * the item listener from initRv moves clickPos from province to city to area, ending with the
 * district code in adCode. After a 200 reply to a save or delete, an "addAddr" local broadcast is
 * sent and the screen finishes; a 403 reply opens login instead.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.tellenix.app.R;
import com.tellenix.app.adapter.AddressAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AreaBean;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAddressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rl_choose_addr)
    RelativeLayout rlChooseAddr;
    @BindView(R.id.et_add_detail)
    EditText etAddrDetail;
    @BindView(R.id.tv_addr_company)
    TextView tvAddrCompany;
    @BindView(R.id.tv_addr_home)
    TextView tvAddrHome;
    @BindView(R.id.cb_addr)
    CheckBox cbAddr;
    @BindView(R.id.btn_save)
    Button btSaveAddr;

    /**
     * addr holds the region text shown in tvAddr. node is the parent code passed to getAreas, and
     * provinceNode, cityNode and areaNode keep the code picked at each level.
     */
    private String addr, addrDetail, aoiName, mobile, name, label, node, areaNode, cityNode, provinceNode;
    /**
     * Mirrors cbAddr. It starts from the Intent, the checkbox listener keeps it current, and it is
     * sent unchanged in the update body.
     */
    private boolean defaultFlag = false;
    private String address;
    /**
     * District code sent as "areaCode". It starts as the value passed in and changes only after a
     * district pick in the dialog or a result in onActivityResult.
     */
    private String adCode = null;
    private Intent mIntent;
    /**
     * Identifies the record for both update and delete, and is 0 when the Intent has no "id"
     * extra.
     */
    private int id;
    private int mType;
    private CharSequence temp;
    private Dialog dialog;
    private RelativeLayout rlChooseProvince, rlChooseCity, rlChooseAreaDialog;
    private ImageView ivCloseDialog;
    private TextView tvProvince, tvCity, tvArea, tvAddress, tvConfirm;
    private RecyclerView rlAddress;
    private AddressAdapter addressAdapter;
    private List<AreaBean.DataBean> data;
    /**
     * Always one of province, city or area below, and it decides what the next list-item tap does.
     */
    private int clickPos;
    // Selection levels of the area picker dialog
    private int province = 1, city = 2, area = 3;
    private String selectedProvince, selectedCity, selectedArea;
    private View line1, line2, line3;
    private String cityStr, provinceStr, areaStr;

    /**
     * The extras are read back by init under the same keys. addr travels as "address" and adCode
     * as "areaCode", and province, city and area stay separate so init can rebuild the region
     * line.
     */
    public static void startAction(BaseActivity activity, String province, String city, String area, String addr, boolean defaultAddress, int id, String label, String mobile, String name, String adCode) {
        Intent intent = new Intent(activity, UpdateAddressActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("address", addr);
        intent.putExtra("defaultFlag", defaultAddress);
        intent.putExtra("id", id);
        intent.putExtra("label", label);
        intent.putExtra("mobile", mobile);
        intent.putExtra("name", name);
        intent.putExtra("areaCode", adCode);
        activity.startActivityByLeft(intent);

    }


    @Override
    protected void init() {
        // Dark status-bar icons on a white bar; fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        mIntent = getIntent();
        address = mIntent.getStringExtra("address");
        defaultFlag = mIntent.getBooleanExtra("defaultFlag", false);
        id = mIntent.getIntExtra("id", 0);
        label = mIntent.getStringExtra("label");
        mobile = mIntent.getStringExtra("mobile");
        name = mIntent.getStringExtra("name");
        adCode = mIntent.getStringExtra("areaCode");
        provinceStr = mIntent.getStringExtra("province");
        cityStr = mIntent.getStringExtra("city");
        areaStr = mIntent.getStringExtra("area");

        // The right icon calls deleteAddress directly, and the left icon closes the top activity
        // through the app's stack manager.
        new TitleBarBuilder(this)
                .setTitle("编辑地址")
                .setRightIcon(R.mipmap.icon_delete)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAddress();
                    }
                })
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });

        // The checked state is set before the listener is attached, so this first change does not
        // reach the listener; defaultFlag already holds the same value.
        if (defaultFlag) {
            cbAddr.setChecked(true);
        } else {
            cbAddr.setChecked(false);
        }
        cbAddr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    defaultFlag = true;
                } else {
                    defaultFlag = false;
                }
            }
        });

        // Both tags are first reset to the unselected style, so a label matching neither value
        // leaves both unselected.
        tvAddrHome.setBackgroundResource(R.drawable.shape_addr_type_bg);
        tvAddrHome.setTextColor(mContext.getResources().getColor(R.color.color_333));
        tvAddrCompany.setBackgroundResource(R.drawable.shape_addr_type_bg);
        tvAddrCompany.setTextColor(mContext.getResources().getColor(R.color.color_333));

        if ("公司".equals(label)) {
            tvAddrCompany.setBackgroundResource(R.drawable.shape_next_step_button);
            tvAddrCompany.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            tvAddrHome.setBackgroundResource(R.drawable.shape_addr_type_bg);
            tvAddrHome.setTextColor(mContext.getResources().getColor(R.color.color_333));
        } else if ("家".equals(label)) {
            tvAddrHome.setBackgroundResource(R.drawable.shape_next_step_button);
            tvAddrHome.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            tvAddrCompany.setBackgroundResource(R.drawable.shape_addr_type_bg);
            tvAddrCompany.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }


        etName.setText(TextUtils.isEmpty(name) ? "" : name);
        etPhone.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
        // Plain concatenation with no separator; a null part is rendered as the text "null".
        addr = provinceStr + cityStr + areaStr;
        tvAddr.setText(addr);
        // The detail field is what save validates and sends as "address".
        etAddrDetail.setText(address);

    }

    /**
     * Deletes the record by putting id in the request path together with the stored token. On 200
     * it shows the server message, broadcasts "addAddr" and finishes; 403 opens login, and any
     * other code does nothing visible. No progress dialog is shown here, unlike in updateAddress.
     */
    private void deleteAddress() {
        JSONObject object = new JSONObject();
        object.put("id", id);
        RetrofitClient.getService(ApiType.API).delete(SpUtils.getValue(mContext, "token", ""),
                "v1_1_4/userAddress/delete/" + id).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Retrofit gives a null body for non-success HTTP statuses, so those are
                        // reported as a network error.
                        if (response.body() == null) {
                            ToastUtil.show(R.string.net_error);
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            ToastUtil.show(response.body().getMessage());
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("addAddr"));
                            finish();
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().jumpToLogin(mContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.show(R.string.net_error);
                    }
                });

    }

    /**
     * Handles the four views that the binding class wires to this method. The two tag views set
     * label and swap their highlight styles.
     */
    @OnClick({R.id.rl_choose_addr, R.id.tv_addr_company, R.id.tv_addr_home, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_addr:
                location();
                break;
            case R.id.tv_addr_company:
                label = "公司";
                tvAddrCompany.setBackgroundResource(R.drawable.shape_next_step_button);
                tvAddrCompany.setTextColor(mContext.getResources().getColor(R.color.color_fff));
                tvAddrHome.setBackgroundResource(R.drawable.shape_addr_type_bg);
                tvAddrHome.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
            case R.id.tv_addr_home:
                label = "家";
                tvAddrHome.setBackgroundResource(R.drawable.shape_next_step_button);
                tvAddrHome.setTextColor(mContext.getResources().getColor(R.color.color_fff));
                tvAddrCompany.setBackgroundResource(R.drawable.shape_addr_type_bg);
                tvAddrCompany.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
            case R.id.btn_save:
                // The checks run in order (name, phone, detail) and only the first empty one is
                // reported. isEmpty checks only length, so text made only of spaces passes.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请填写收货人");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(etAddrDetail.getText().toString())) {
                    ToastUtil.show("请填写门牌号");
                    return;
                }
                // updateAddress only enqueues the request; its callback closes the screen once the
                // save succeeds. The "addAddr" broadcast from its callback is what reaches other
                // screens.
                updateAddress();
                break;
        }
    }

    /**
     * Copies the edited name and phone back into their fields, then sends detail, areaCode,
     * defaultFlag, label, mobile, name and id as one JSON body. The region names are not sent; the
     * region travels only as adCode.
     */
    private void updateAddress() {
        mobile = etPhone.getText().toString();
        name = etName.getText().toString();
        JSONObject object = new JSONObject();
        object.put("address", etAddrDetail.getText().toString());
        object.put("areaCode", adCode);
        object.put("defaultFlag", defaultFlag);
        object.put("label", label);
        object.put("mobile", mobile);
        object.put("name", name);
        object.put("id", id);
        LogUtil.log(object.toString());
        // The progress dialog is stopped on every callback path, including the null-body return.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).update(SpUtils.getValue(mContext, "token", ""), object).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                stopProgressDialog();
                if (response.body() == null) {
                    ToastUtil.show(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("addAddr"));
                    finish();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().jumpToLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.show(R.string.net_error);
            }
        });
    }


    /**
     * Builds a new dialog on each call and rebinds every dialog view field to it, so choices made
     * in an earlier dialog are not carried over. The window sits at the bottom at full width.
     */
    private void location() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_address, null);
        tvAddress = view.findViewById(R.id.tv_address);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvProvince = view.findViewById(R.id.tv_province);
        rlChooseProvince = view.findViewById(R.id.rl_choose_province);

        tvCity = view.findViewById(R.id.tv_city);
        rlChooseCity = view.findViewById(R.id.rl_choose_city);

        ivCloseDialog = view.findViewById(R.id.iv_close);
        rlChooseAreaDialog = view.findViewById(R.id.rl_choose_area);

        tvArea = view.findViewById(R.id.tv_area);

        rlAddress = view.findViewById(R.id.rl_address);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);

        dialog = new Dialog(mContext, R.style.DialogCommonStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        // Restarts from the top level: with node null the province list is reloaded, and the city
        // and area headers are hidden.
        rlChooseProvince.setOnClickListener((v) -> {
            clickPos = province;
            node = null;
            line1.setVisibility(View.VISIBLE);
            tvCity.setText("选择城市");
            rlChooseCity.setVisibility(View.GONE);
            rlChooseAreaDialog.setVisibility(View.GONE);
            getAddr();
        });
        rlChooseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the cities of the province already chosen by setting node back to
                // provinceNode, and hides the area header.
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

        // initRv must run before getAddr, because the response callback writes into
        // addressAdapter.
        initRv();
        // Opens at the province level with the top-level list.
        clickPos = province;
        node = null;
        getAddr();
    }

    /**
     * Fetches the children of node, where null means the top level, and replaces both data and the
     * adapter list. Item taps index into data, so it must match the rows on screen. On failure or
     * a null body, the old list stays.
     */
    private void getAddr() {
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAreas(node).enqueue(new Callback<AreaBean>() {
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

    /**
     * Sets up the list and the tap handler that moves the picker through its three levels.
     */
    private void initRv() {
        addressAdapter = new AddressAdapter();
        addressAdapter.openLoadAnimation();
        rlAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rlAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: at province level a tap on row 2 stores that row's code in node and
                // provinceNode, moves clickPos to city and reloads with that code as the parent. A
                // city tap does the same with cityNode. An area tap ends the pick.
                node = data.get(position).getCode();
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
                    areaNode = node;
                    selectedArea = data.get(position).getName();
                    // The district code replaces adCode, which updateAddress later sends. The
                    // shown text is the three names joined with no separator.
                    adCode = data.get(position).getCode();
                    tvAddr.setText(selectedProvince + selectedCity + selectedArea);
                    // node is cleared after the final pick; location also clears it when the
                    // dialog is opened again.
                    node = null;
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * Request code that onActivityResult matches.
     */
    private final int CHOOSE_ADDRESS = 0;

    /**
     * A result for request 0 that carries data replaces addr, addrDetail, aoiName and adCode, and
     * refreshes the region text and the detail field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_ADDRESS && data != null) {
            addr = data.getStringExtra("addr");
            addrDetail = data.getStringExtra("addrDetail");
            aoiName = data.getStringExtra("aoiName");
            adCode = data.getStringExtra("adCode");
            tvAddr.setText(addr);
            etAddrDetail.setText(addrDetail);
        }
    }

}
