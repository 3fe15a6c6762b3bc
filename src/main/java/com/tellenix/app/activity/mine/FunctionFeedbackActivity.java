/*
 * Collects a feedback report. The user picks one of four category labels, types text, adds images
 * from a picker and enters a mobile number. On confirm, the number is checked first, then
 * getFeedBackCode picks a path. With images, upLoadPic sends each compressed image in its own
 * request and calls feedBack with the URLs in picture order once every upload has returned one;
 * without images, feedBack is called directly. feedBack posts content, number, image URLs and the
 * chosen type as JSON. imagePaths is the one list shared by the grid adapter, the picker and the
 * upload step.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import id.zelory.compressor.Compressor;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.FeedbackPicAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.UpLoadPicBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PhoneUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.EditTextWithClear;
import com.tellenix.app.view.TitleBarBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe: 功能反馈
 **/
public class FunctionFeedbackActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {
    @BindView(R.id.tv_gongneng)
    TextView tvGongneng;//功能异常
    @BindView(R.id.tv_xingongneng)
    TextView tvXingongneng;//新功能期望
    @BindView(R.id.tv_tiyan)
    TextView tvTiyan;//体验异常
    @BindView(R.id.tv_other)
    TextView tvOther;//其他
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.gv_add_pic)
    GridView gvAddPic;
    @BindView(R.id.et_content_count)
    EditText etContentCount;
    @BindView(R.id.et_mobile)
    EditTextWithClear etMobile;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Matched in onActivityResult to recognise the result coming back from the image picker
     * started in onItemClick.
     */
    private static final int REQUEST_CODE = 0x02;
    /**
     * Null until init assigns it; after that the same instance is refilled in place, because the
     * adapter holds this reference.
     */
    private ArrayList<String> imagePaths = null;
    private FeedbackPicAdapter feedBackAdapter;
    /**
     * Category string sent as the type field; it is set only by a category click and stays null
     * until one of the four labels is tapped.
     */
    private String feedBackType;
    /**
     * One slot per image, indexed by that image's position in imagePaths, so URLs keep picture
     * order even when upload responses arrive out of order; it is recreated on each upload round.
     */
    private String[] urlList;

    public static void startAction(BaseActivity mContext) {
        mContext.startActivityByLeft(new Intent(mContext, FunctionFeedbackActivity.class));
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitle("功能反馈").setLeftImage(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });

        // The grid is made visible only when HuaweiUtils.isHuaweiNotch returns false; otherwise
        // this code leaves it as the layout set it.
        if (!HuaweiUtils.isHuaweiNotch(mContext)){
            gvAddPic.setVisibility(View.VISIBLE);
        }

        // The adapter is given this same list, so paths placed in loadAdpater show up after
        // setImages.
        imagePaths = new ArrayList<>();
        feedBackAdapter = new FeedbackPicAdapter(mContext, imagePaths);
        gvAddPic.setOnItemClickListener(this);
        gvAddPic.setAdapter(feedBackAdapter);
        feedBackAdapter.setImages(imagePaths);
        // Registers this activity as the watcher so afterTextChanged can keep the character
        // counter current.
        etFeedbackContent.addTextChangedListener(this);

    }

    @OnClick({R.id.tv_gongneng, R.id.tv_tiyan, R.id.tv_xingongneng, R.id.tv_other, R.id.bt_confirm,})
    public void onClick(View view) {
        // Every click, including confirm, first resets all four labels to the unselected look, so
        // at most one label looks selected after a category click; a confirm click leaves
        // feedBackType at its last value.
        tvGongneng.setTextColor(getResources().getColor(R.color.color_333));
        tvOther.setTextColor(getResources().getColor(R.color.color_333));
        tvTiyan.setTextColor(getResources().getColor(R.color.color_333));
        tvXingongneng.setTextColor(getResources().getColor(R.color.color_333));
        tvGongneng.setBackgroundResource(R.drawable.shape_feedback_bg);
        tvOther.setBackgroundResource(R.drawable.shape_feedback_bg);
        tvTiyan.setBackgroundResource(R.drawable.shape_feedback_bg);
        tvXingongneng.setBackgroundResource(R.drawable.shape_feedback_bg);
        switch (view.getId()) {
            case R.id.tv_gongneng://功能异常
                feedBackType = "dysfunction";
                tvGongneng.setTextColor(getResources().getColor(R.color.color_fff));
                tvGongneng.setBackgroundResource(R.drawable.shape_feedback_bg_sel);
                break;
            case R.id.tv_xingongneng://新功能期望
                feedBackType = "new_function";
                tvXingongneng.setTextColor(getResources().getColor(R.color.color_fff));
                tvXingongneng.setBackgroundResource(R.drawable.shape_feedback_bg_sel);
                break;
            case R.id.tv_tiyan://体验异常
                feedBackType = "experience";
                tvTiyan.setTextColor(getResources().getColor(R.color.color_fff));
                tvTiyan.setBackgroundResource(R.drawable.shape_feedback_bg_sel);
                break;
            case R.id.tv_other://其他
                feedBackType = "other";
                tvOther.setTextColor(getResources().getColor(R.color.color_fff));
                tvOther.setBackgroundResource(R.drawable.shape_feedback_bg_sel);

                break;
            case R.id.bt_confirm:
                // The number is validated before the content, so an invalid number stops with a
                // toast even when text and images are present.
                if (PhoneUtil.isMobileNumber(etMobile.getText().toString())) {

                    getFeedBackCode();

                } else {
                    ToastUtil.show("请输入正确的手机号");
                }
                break;
        }

    }


    /**
     * Chooses the submit path from text length and image count; for example empty text with two
     * images calls upLoadPic(null), so the content field is sent as null.
     */
    private void getFeedBackCode() {

        if (etFeedbackContent.getText().length() > 0 && imagePaths.size() > 0) {
            //存在图片,先将图片上传至后台,返回图片地址
            upLoadPic(etFeedbackContent.getText().toString());
        } else if (etFeedbackContent.getText().toString().length() > 0) {
            //不存在图片,直接提交即可
            feedBack(etFeedbackContent.getText().toString(), null);
        } else if (imagePaths.size() > 0) {
            //只有图片,没有文字
            upLoadPic(null);
        } else {
            ToastUtil.show("反馈内容不能为空");
        }


    }

    private void upLoadPic(String content) {
        // Gets one true per upload that returned a non-empty URL; every callback of this round
        // shares the list, and comparing its size with imagePaths.size() is how the last completed
        // upload is detected.
        ArrayList<Boolean> successFlags = new ArrayList<Boolean>();
        urlList = new String[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            try {
                // If compression throws IOException, the catch below stops the dialog and no
                // further uploads are sent.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new Compressor(mContext).compressToFile(file));
                final MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                // Runs once per image, so with three images the dialog is started three times; it
                // is stopped on the final successful upload, on a 403, on a failure or on a
                // compression error.
                startProgressDialog();
                // Effectively final copy of the loop index, so the callback can write its URL into
                // the matching urlList slot.
                int finalI = i;
                RetrofitClient.getService(ApiType.API).uploadImage(SpUtils.getValue(mContext, "token", ""), "v1_1_4/upload/uploadImg/feedback", body).enqueue(new Callback<UpLoadPicBean>() {
                    private String url;

                    @Override
                    public void onResponse(Call<UpLoadPicBean> call, Response<UpLoadPicBean> response) {
                        if (null != response.body()) {
                            if (response.body().getCode() == 200) {
                                url = response.body().getData();
                                boolean isSuccess = true;
                                // A 200 response with a null or empty URL adds no flag, so the
                                // count cannot reach imagePaths.size() in this round and feedBack
                                // is not called.
                                if (null != url && url.length() > 0) {
                                    urlList[finalI] = url;
                                    successFlags.add(isSuccess);
                                }
                                for (int i = 0; i < successFlags.size(); i++) {
                                    if (!successFlags.get(i)) {
                                        isSuccess = false;
                                    }
                                }
                                // 全部图片上传成功后再提交反馈
                                if (isSuccess && successFlags.size() == imagePaths.size()) {
                                    stopProgressDialog();
                                    feedBack(content, urlList);
                                }
                            } else if (response.body().getCode() == 403) {
                                stopProgressDialog();
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpLoadPicBean> call, Throwable t) {
                        stopProgressDialog();
                        ToastUtil.show(R.string.net_error);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                stopProgressDialog();
                ToastUtil.show("图片处理失败");
                return;
            }
        }
    }

    /**
     * Sends the report; content may be null when only images were given, and imgList is always
     * present, empty when pic is null.
     */
    private void feedBack(String content, String[] pic) {
        startProgressDialog();

        JSONObject jsonObject = new JSONObject();
        JSONArray picArray = new JSONArray();
        jsonObject.put("content", content);
        jsonObject.put("feedbackMobile", etMobile.getText().toString());
        if (pic != null) {
            for (int i = 0; i < pic.length; i++) {
                picArray.add(pic[i]);
            }
        }
        jsonObject.put("imgList", picArray);
        jsonObject.put("type", feedBackType);
        RetrofitClient.getService(ApiType.API).submitFeedback(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A null body only closes the dialog, with no message shown.
                if (response.body() == null) {
                    stopProgressDialog();
                    return;
                }
                if (null != response.body()) {
                    if (response.body().getCode() == 200) {
                        stopProgressDialog();
                        ToastUtil.show("感谢您的反馈!");
                        // On success, closes the screen after the thank-you toast.
                        finish();
                    } else if (response.body().getCode() == 403) {
                        stopProgressDialog();
                        LoginHelper.getInstance().toLogin(mContext);
                    } else {
                        stopProgressDialog();
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                stopProgressDialog();

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_feedback;
    }

    /**
     * 图片选择响应
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap at the position equal to the number of chosen paths opens the picker; taps on
        // lower positions do nothing here.
        if (position == getDataSize()) {
            // Passing imagePaths as the preselected set makes the picker return the whole new
            // selection: several images at most three, camera allowed, no preview.
            ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(3).setSelected(imagePaths).canPreview(false).start(this,
                    REQUEST_CODE);
        }
    }

    /**
     * 获取当前数据的real size
     */
    private int getDataSize() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> imagesList = data.getStringArrayListExtra("select_result");
            loadAdpater(imagesList);
        }
    }

    /**
     * Replaces the list with the picker's result, which already holds the paths passed in as
     * selected. For example, [a, b] plus a result of [b, c] gives [b, c].
     */
    private void loadAdpater(ArrayList<String> imagesList) {
        // The null branch is reached only if this runs before init; the else branch refills the
        // existing list so the adapter keeps pointing at the same object.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
            imagePaths.addAll(imagesList);
        } else {
            imagePaths.clear();
            imagePaths.addAll(imagesList);
        }

        feedBackAdapter.setImages(imagePaths);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the typed length against 500, for example 12 characters gives "12/500"; the text
        // itself is not cut here.
        etContentCount.setText(editable.length() + "/500");
    }
}
