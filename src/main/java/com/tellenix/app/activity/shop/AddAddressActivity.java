/*
 * Collects a delivery address (recipient name, phone, region, detail text, label and a default
 * flag) and posts it to the server as JSON. Fields are first filled from Intent extras. The region
 * comes from a bottom dialog that steps through three levels: getAddr loads the children of the
 * current parent code into one shared adapter, and item clicks move clickPos from province to city
 * to area. The last step stores the area code in adCode and shows the joined names. Save checks
 * the form, then calls addAddr. A 200 reply sends the local broadcast "addAddr", and a 403 reply
 * opens login.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.jaeger.library.StatusBarUtil;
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

/**
 * desc：   新增地址
 */

public class AddAddressActivity extends BaseActivity {

    /**
     * Set by AddAddressActivity_ViewBinding, which throws if any of these ids is missing from the
     * layout or has a different view type.
     */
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
    @BindView(R.id.btn_save)
    Button btSaveAddr;
    @BindView(R.id.cb_addr)
    CheckBox cbAddr;


    /**
     * Views of the picker dialog; location() assigns them again each time it inflates a new
     * dialog, so they always point into the latest one.
     */
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private TextView tvAddress;
    private TextView tvConfirm;
    private Dialog dialog;
    private ImageView ivCloseDialog;
    private RelativeLayout rlChooseProvince;
    private RelativeLayout rlChooseAreaDialog;
    private RelativeLayout rlChooseCity;
    private RecyclerView rlAddress;
    private View line1;
    private View line2;
    private View line3;

    /**
     * List for the level now shown, replaced by every successful getAddr reply; item clicks index
     * into it, so it must match the adapter's contents.
     */
    private List<AreaBean.DataBean> data;
    private AddressAdapter addressAdapter;
    /**
     * Fixed step ids compared with clickPos; only their being distinct matters.
     */
    private int province = 1;
    private int city = 2;
    private int area = 3;

    /**
     * Level the list currently shows, which decides what the next item click does.
     */
    private int clickPos;

    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;

    /**
     * Parent code sent to getAreaList; it is set to null whenever the province list is wanted.
     */
    private String node;
    /**
     * Kept so the city tab can reload the cities of the chosen province after the user moves on to
     * areas.
     */
    private String provinceNode;
    private String cityNode;
    private String areaNode;

    /**
     * Sent as areaCode; it starts from the "area" extra and is replaced when an area is picked in
     * the dialog.
     */
    private String adCode;
    private String address;
    /**
     * Defaults to 0 when the caller passes no "id" extra, and is sent with every save.
     */
    private int id;
    private String label;
    private String mobile;
    private String name;
    private Intent mIntent;
    private int mType;
    private String addr;
    private boolean defaultFlag = false;

    /**
     * Passes no extras, so the form opens empty, with id 0 and defaultFlag false.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, AddAddressActivity.class));
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        mIntent = getIntent();
        // Extras are read before the views are filled; a missing string extra is null here.
        address = mIntent.getStringExtra("address");
        defaultFlag = mIntent.getBooleanExtra("defaultFlag", false);
        id = mIntent.getIntExtra("id", 0);
        label = mIntent.getStringExtra("label");
        mobile = mIntent.getStringExtra("mobile");
        name = mIntent.getStringExtra("name");
        adCode = mIntent.getStringExtra("area");

        new TitleBarBuilder(this)
                .setTitle("新建地址")
                .setLeftImage(R.mipmap.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        if (defaultFlag) {
            cbAddr.setChecked(true);
        } else {
            cbAddr.setChecked(false);
        }
        // Checking sets label to the default text and unchecking sets it to null, which replaces
        // any label chosen with the company or home buttons; a later button tap replaces it again.
        cbAddr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    defaultFlag = true;
                    label = "默认";
                } else {
                    defaultFlag = false;
                    label = null;
                }
            }
        });
        // Both label buttons start unselected, even when a "label" extra was passed.
        tvAddrHome.setBackgroundResource(R.drawable.shape_addr_type_bg);
        tvAddrHome.setTextColor(mContext.getResources().getColor(R.color.color_333));

        tvAddrCompany.setBackgroundResource(R.drawable.shape_addr_type_bg);
        tvAddrCompany.setTextColor(mContext.getResources().getColor(R.color.color_333));

        // Null or empty extras are shown as empty text.
        etName.setText(TextUtils.isEmpty(name) ? "" : name);
        etPhone.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
        tvAddr.setText(TextUtils.isEmpty(address) ? "" : address);
        // The single "address" extra fills both the region text and the detail field.
        etAddrDetail.setText(TextUtils.isEmpty(address) ? "" : address);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * The binding class sends clicks from these four views here.
     */
    @OnClick({R.id.tv_addr_company, R.id.tv_addr_home, R.id.rl_choose_addr, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sets the label and swaps the styles so only the company button looks selected; the
            // home case does the reverse.
            case R.id.tv_addr_company://公司
                label = "公司";
                tvAddrCompany.setBackgroundResource(R.drawable.shape_next_step_button);
                tvAddrCompany.setTextColor(mContext.getResources().getColor(R.color.color_fff));

                tvAddrHome.setBackgroundResource(R.drawable.shape_addr_type_bg);
                tvAddrHome.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
            case R.id.tv_addr_home://家
                label = "家";
                tvAddrHome.setBackgroundResource(R.drawable.shape_next_step_button);
                tvAddrHome.setTextColor(mContext.getResources().getColor(R.color.color_fff));

                tvAddrCompany.setBackgroundResource(R.drawable.shape_addr_type_bg);
                tvAddrCompany.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
            case R.id.rl_choose_addr://选择地址
                location();
                break;
            // Checks name, phone, detail and region in that order; the first empty one shows a
            // toast and stops. The region check reads the shown text, so a prefilled address
            // passes without opening the picker.
            case R.id.btn_save:
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showToast("请填写收货人");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast("请填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(etAddrDetail.getText().toString())) {
                    ToastUtil.showToast("请填写门牌号");
                    return;
                }
                if (TextUtils.isEmpty(tvAddr.getText().toString())) {
                    ToastUtil.showToast("请选择地址");
                    return;
                }
                // addAddr only queues the request, and finish() runs at once, so the reply is
                // handled after the screen has started closing.
                addAddr();
                finish();
                break;
        }
    }

    /**
     * Each call inflates a fresh dialog, rebinds the dialog fields, builds a new adapter through
     * initRv and loads the top level, so earlier picks are not shown again.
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

        //底部弹出框
        dialog = new Dialog(mContext, R.style.DialogCommonStyle);
        dialog.setContentView(view);
        // Bottom gravity and full width make the dialog a sheet along the bottom of the screen.
        Window window = dialog.getWindow();
        //设置弹出框弹出位置
        window.setGravity(Gravity.BOTTOM);
        //设置弹窗宽
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();

        // Returns to step one: clears node so the top list reloads, and hides the city and area
        // tabs, since those picks no longer apply.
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
        // Returns to step two, using provinceNode as the parent, and hides the area tab.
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

        // Must run before getAddr, because the reply handler writes into addressAdapter.
        initRv();
        clickPos = province;
        getAddr();

    }

    /**
     * Fetches the children of node. A reply with a body replaces data and the adapter list; a null
     * body or a failure only hides the progress dialog and leaves the old list.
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

    /**
     * Reads name and phone again from the fields so edits made after init are sent; label may be
     * null when no label was picked.
     */
    private void addAddr() {
        mobile = etPhone.getText().toString();
        name = etName.getText().toString();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("address", etAddrDetail.getText().toString());
        jsonObject.put("areaCode", adCode);
        jsonObject.put("defaultFlag", defaultFlag);
        jsonObject.put("label", label);
        jsonObject.put("mobile", mobile);
        jsonObject.put("name", name);
        jsonObject.put("id", id);
        LogUtil.log(jsonObject.toString());
        Log.d("新增地址参数===", jsonObject.toString());
        startProgressDialog();
        // The token comes from preferences and is an empty string if none is stored.
        RetrofitClient.getService(ApiType.API).addAddress(SpUtils.getValue(mContext, "token", ""), jsonObject)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Code 200 hides progress and broadcasts "addAddr" so listeners can
                        // refresh; 403 opens login; a null body or other codes do nothing more
                        // here.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                stopProgressDialog();
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("addAddr"));
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        stopProgressDialog();
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }


    /**
     * One adapter serves all three levels; only its data changes between steps.
     */
    private void initRv() {
        addressAdapter = new AddressAdapter();
        addressAdapter.openLoadAnimation();
        rlAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rlAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped code is stored first, so the getAddr call in the province and city
                // branches loads that item's children. Example: province tapped at step 1 →
                // clickPos becomes city and its cities load; city tapped → area level loads; area
                // tapped → adCode is set and the dialog closes.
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
                    adCode = data.get(position).getCode();
                    // Names are joined with no separator, so "A", "B", "C" shows as "ABC"; node is
                    // reset afterwards so a new picker starts from the top.
                    tvAddr.setText(selectedProvince + selectedCity + selectedArea);
                    node = null;
                    dialog.dismiss();
                }
            }
        });
    }
}
