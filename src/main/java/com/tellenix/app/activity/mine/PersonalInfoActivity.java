/*
 * Edits the signed-in user's profile. `init` fills the nickname, gender, birthday and avatar from
 * intent extras. Taps on the rows open a gender dialog or date picker, request camera permission,
 * or start the nickname screen for a result. Each picked value is sent as a single field through
 * `updateUserInfo` with the stored token, and its label is set without waiting for the server.
 * Images returned to `onActivityResult` go to `displayIcon`, which compresses and uploads the
 * file, reports the new URL to the caller through `setResult`, and saves it as `headImg`.
 */
package com.tellenix.app.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.UpLoadPicBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PermissionRequester;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.TitleBarBuilder;
import com.tellenix.app.view.timeselectview.TimePickerView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    CircleImageView ivUserIcon;
    @BindView(R.id.rl_user_icon)
    RelativeLayout rlUserIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    private TimePickerView mPickerView;
    /**
     * Must differ from `CHANGE_NAME`, because `onActivityResult` tells the two returning screens
     * apart by this code.
     */
    private static final int REQUEST_CODE = 2;//更换头像
    private String sex;
    /**
     * Used as a result code handed back to the caller, not as a request code.
     */
    private static final int UPDATE_INFO = 1;
    private static final int CHANGE_NAME = 3;//修改昵称
    private String gender = null;
    private String headImg = null;
    private String nickname = null;
    private String nickName;
    private String wechatId = null;
    private String birthday = null;


    /**
     * The caller chooses `requestCode`. After a successful avatar upload this screen returns
     * result code 1 with an `imgUrl` extra.
     */
    public static void startAction(BaseActivity baseActivity, String nickName, String headImg, String birthday, String gender, int requestCode) {
        Intent intent = new Intent(baseActivity, PersonalInfoActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headImg", headImg);
        intent.putExtra("birthday", birthday);
        intent.putExtra("gender", gender);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);

        nickName = getIntent().getStringExtra("nickName");
        headImg = getIntent().getStringExtra("headImg");
        birthday = getIntent().getStringExtra("birthday");
        gender = getIntent().getStringExtra("gender");

        new TitleBarBuilder(this).setTitleText("个人信息").setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // Null extras are shown as empty text, not as the word null.
        tvNickName.setText(nickName == null ? "" : nickName);
        tvSex.setText(gender == null ? "" : gender);
        if (headImg != null) {
            // A value without the http prefix is treated as a relative path and prefixed with the
            // fixed storage host before loading.
            if(headImg.startsWith("http")){
                ImageLoader.loadImage(mContext, ivUserIcon, headImg);
            }else{
                ImageLoader.loadImage(mContext, ivUserIcon, "https://oss.example/"+headImg);
            }
        }
        tvBirthday.setText(birthday != null ? birthday : "");
    }

    @OnClick({R.id.rl_sex, R.id.rl_birthday, R.id.rl_user_icon, R.id.rl_nick_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                changeSex();
                break;
            case R.id.rl_birthday:
                changeBirthday();
                break;
            case R.id.rl_user_icon:
                PermissionRequester permissionRequester=new PermissionRequester();
                permissionRequester.requestCameraPermission(this,getSupportFragmentManager());
                break;
            case R.id.rl_nick_name:
                // `CHANGE_NAME` brings the result back with a `name` extra, which
                // `onActivityResult` puts into the nickname label.
                ChangeNickNameActivity.startAction((BaseActivity) mContext, nickName, CHANGE_NAME);
                break;
        }
    }

    private void changeBirthday() {
        mPickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,"person","jinrong");
        // The picker starts at today's date, does not wrap around at range ends, and can be
        // dismissed without picking.
        mPickerView.setTime(new Date());
        mPickerView.setCyclic(false);
        mPickerView.setCancelable(true);
        mPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String reportTime = DateUtil.formatDate(date);
                // The server receives epoch milliseconds as a string, while the label shows
                // `DateUtil`'s formatted date. For example, a date with `getTime()` = 0 sends "0".
                updateUserInfo("birthday",String.valueOf(date.getTime()));
                tvBirthday.setText(reportTime);
            }
        });
        mPickerView.show();
    }

    /**
     * 改变性别
     */
    public void changeSex() {
        // Inflated with no parent because the dialog supplies the container when `setContentView`
        // runs.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_bottom_select_sex, null);
        Button btnMan = inflate.findViewById(R.id.btn_man);
        Button btnWomen = inflate.findViewById(R.id.btn_women);
        TextView tvClose = inflate.findViewById(R.id.tv_close);

        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        //2.填充布局
        dialog.setContentView(inflate);

        //3.设置窗口（宽度全屏）
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // The width is changed after `setContentView`, so the dialog spans the full screen width
        // instead of the style's default.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "男";
                updateUserInfo("gender", sex);
                tvSex.setText(sex);
                dialog.dismiss();
            }
        });
        btnWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "女";
                updateUserInfo("gender", sex);
                tvSex.setText(sex);
                dialog.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing shows a placeholder label but sends nothing, so the stored gender on the
                // server stays as it was.
                tvSex.setText("保密");
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 更换头像
     */
    private void updateIcon() {
        // The selector still returns a list even with a max count of 1, and `displayIcon` reads
        // its first entry.
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(1)
                .canPreview(false)
                .start(this, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null `data` drops the result; `resultCode` itself is not checked.
        if (data != null) {
            if (requestCode == REQUEST_CODE) {
                //返回的选择结果文件列表
                ArrayList<String> imageSelectResultList = data.getStringArrayListExtra("select_result");
                displayIcon(imageSelectResultList);
            } else if (requestCode == CHANGE_NAME) {
                // Only the label is updated from the returned `name` extra.
                tvNickName.setText(data.getStringExtra("name"));
            }
        }
    }


    private void displayIcon(ArrayList<String> imageSelectResultList) {
        // Reads index 0, so the selector's result list must hold at least one path.
        File file = new File(imageSelectResultList.get(0));

        // Compression writes a smaller copy of the image. If it throws `IOException`, the catch
        // below logs it and no upload is sent.
        Compressor tinyCompressor = new Compressor(mContext);
        try {

            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), tinyCompressor.compressToFile(file));
            //file是单张图片
            MultipartBody.Part newFile = MultipartBody.Part.createFormData("file", file.getName(),requestBody);
            // The progress dialog starts only after the request body is built, so a compression
            // failure leaves no dialog open. Both callbacks stop it.
            startProgressDialog();
            // The token comes from shared preferences and is an empty string when none is stored.
            RetrofitClient.getService(ApiType.API).uploadImage((String) SpUtils.get(mContext, "token", ""), "v1_1_4/upload/uploadImg/test", newFile).enqueue(new Callback<UpLoadPicBean>() {
                String imageUrl;

                @Override
                public void onResponse(Call<UpLoadPicBean> call, Response<UpLoadPicBean> response) {
                    stopProgressDialog();
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            imageUrl=response.body().getData();
                            if (imageUrl != null&&imageUrl.length()>0) {
                                // The result is set before the profile update below, so the caller
                                // gets `imgUrl` even if that later request fails.
                                setResult(UPDATE_INFO, new Intent().putExtra("imgUrl", imageUrl));
                                if(imageUrl.startsWith("http")){
                                    ImageLoader.loadImage(mContext, ivUserIcon, imageUrl);

                                }else{
                                    ImageLoader.loadImage(mContext, ivUserIcon, "https://oss.example/"+imageUrl);
                                }
                                // Saves the value exactly as the server returned it, relative or
                                // absolute, not the prefixed URL used for display.
                                updateUserInfo("headImg", imageUrl);
                            }
                        } else if (response.body().getCode() == 403) {
                            LoginHelper.getInstance().toLogin(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpLoadPicBean> call, Throwable throwable) {
                    stopProgressDialog();
                    ToastUtil.show(R.string.net_error);
                }
            });
        } catch (
                IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a one-key JSON object, for example {"gender": <value>}. A 200 reply changes nothing on
     * screen, because every caller has already updated its label.
     */
    private void updateUserInfo(String key, String value) {
        JSONObject param = new JSONObject();
        param.put(key, value);
        RetrofitClient.getService(ApiType.API).updateUserInfo((String) SpUtils.get(mContext, "token", ""), param).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {

                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                } else {
                    // A null body, as from an unsuccessful HTTP status, gets the same
                    // network-error toast as a transport failure.
                    ToastUtil.show(R.string.net_error);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

}
