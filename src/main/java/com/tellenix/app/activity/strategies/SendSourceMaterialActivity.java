/*
 * Lets the user write a post with text, up to nine picked images, or both, and publish it to one
 * of two server lists. The title bar's right-hand action is the publish button. It first checks
 * that there is something to send and that a destination was picked in the dialog opened from
 * tvSendTo. It then routes on two things: whether images and text are present, and the value of
 * sendType. Images are compressed and uploaded one request each. Every returned URL is stored at
 * its own index in urlList, and the callback that completes the batch publishes the URLs through
 * sendMaterrial or sendHotShare. imagePaths is shared by the grid adapter, the picker and the
 * upload loops.
 */
package com.tellenix.app.activity.strategies;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.strategies.ImageGridAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.UpLoadPicBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendSourceMaterialActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Grid adapter over imagePaths. loadAdpater passes the list back to it after every pick.
     */
    private ImageGridAdapter gridAdapter;
    /**
     * Picked file paths in grid order, with no duplicates. init creates the list, and the publish
     * listener and the upload loops read it.
     */
    private ArrayList<String> imagePaths = null;
    /**
     * Request code given to the picker and matched in onActivityResult. Results that come back
     * with any other code are ignored.
     */
    private static final int REQUEST_CODE = 2;
    private String uuId;
    /**
     * Image count captured at each publish tap and used only to choose the branch.
     */
    private int size;
    /**
     * Text captured at the publish tap. sendSource and sendHotShareTextAndPic read this field
     * later, when their last upload returns, rather than taking it as a parameter.
     */
    private String content;
    private File file;
    /**
     * Server URLs of uploaded images. Slot i belongs to imagePaths entry i, so the published order
     * matches the grid order whichever upload answers first. Each upload method creates a new
     * array.
     */
    private String[] urlList;
    /**
     * Destination label set by the dialog. "素材列表" routes to the material methods, and any other
     * value routes to the hot-share methods.
     */
    private String sendType;
    /**
     * Becomes true once either dialog item is tapped. No shown code sets it back to false, so one
     * pick holds for the rest of the screen's life.
     */
    private boolean ok;
    private StringBuilder sb;

    /**
     * Post text. The activity watches it so that the counter follows every edit.
     */
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Shows the current text length against 1000.
     */
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    /**
     * Grid of picked images. Tapping the cell after the last image opens the picker.
     */
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    /**
     * Tapping it opens the destination dialog, and its text and style change to show the choice.
     */
    @BindView(R.id.tv_send_to)
    TextView tvSendTo;

    /**
     * Opens this screen through the caller's startActivityByLeft. No extras are passed, so every
     * opening starts with no text, no images and no destination.
     */
    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, SendSourceMaterialActivity.class);
        activity.startActivityByLeft(intent);
    }


    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_fff),0);
        // The right-hand "发布" action publishes. Its routing is a 2×2 on images present and text
        // present, then a choice on sendType inside each branch that has content.
        new TitleBarBuilder(this).setTitle("发布素材")
                .setRightText("发布")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Image count and text are read at the moment of the tap. For example, two
                        // images, empty text and the "素材列表" destination take the third branch and
                        // call sendPic.
                        size = imagePaths.size();
                        content = etContent.getText().toString();
                        // The empty-post check comes before the destination check, so an empty
                        // post gets this message even when no destination has been picked.
                        if (size == 0 && TextUtils.isEmpty(content)) {
                            ToastUtil.show("请编辑内容");
                        } else if (size == 0 && !TextUtils.isEmpty(content)) {
                            if (ok) {
                                if ("素材列表".equals(sendType)) {
                                    sendMaterrial(content, null);
                                } else {
                                    sendHotShare(content, null);
                                }
                            } else {
                                ToastUtil.show("请选择发布位置");
                            }
                        } else if (size > 0 && TextUtils.isEmpty(content)) {
                            if (ok) {
                                if ("素材列表".equals(sendType)) {
                                    sendPic();
                                } else {
                                    sendHotSharePic();
                                }
                            } else {
                                ToastUtil.show("请选择发布位置");
                            }
                        } else if (size > 0 && !TextUtils.isEmpty(content)) {
                            if (ok) {
                                if ("素材列表".equals(sendType)) {
                                    sendSource();
                                } else {
                                    sendHotShareTextAndPic();
                                    
                                }
                            } else {
                                ToastUtil.show("请选择发布位置");
                            }
                        }
                    }
                });
        // The listener above reads imagePaths only when tapped, and by then this line has created
        // it.
        imagePaths = new ArrayList<>();
        gridAdapter = new ImageGridAdapter(mContext, imagePaths);
        noScrollgridview.setOnItemClickListener(this);
        noScrollgridview.setAdapter(gridAdapter);
        gridAdapter.setImages(imagePaths);
        // The activity is its own TextWatcher, and only afterTextChanged does any work.
        etContent.addTextChangedListener(this);
    }


    /** Ends the wait for an image upload that failed and tells the user. */
    private void uploadFailed() {
        stopProgressDialog();
        ToastUtil.show(R.string.net_error);
    }

    /**
     * Uploads each picked image and then publishes the URLs to the material list with no text. The
     * requests run concurrently. Each callback fills its slot in urlList and appends to results,
     * and the callback that brings results up to imagePaths.size() sends the publish. Example:
     * three images that answer in the order 2, 0, 1 — the third answer sees 3 == 3 and calls
     * sendMaterrial with all three URLs in grid order.
     */
    private void sendPic() {
        // Only true is ever appended, one entry per upload that returned a non-empty URL, so the
        // list's size is the success count.
        final ArrayList<Boolean> results = new ArrayList<>();
        urlList = new String[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            try {


                // Each image is compressed on the calling thread before its upload is queued. If
                // compression throws, the batch stops there and nothing is published.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new Compressor(mContext).compressToFile(file));
                // The form field is named "file" and carries the original file name, while the
                // body holds the compressed copy.
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                // Captured so that the asynchronous callback writes into the slot for this image
                // and not into the last value of the loop counter.
                final int index = i;
                // Started once for each image before its upload is queued. It is stopped by the
                // success that completes the batch or by uploadFailed.
                startProgressDialog();
                // The token comes from SpUtils under "token", or is empty when none is stored. The
                // upload path is passed to the service method as an argument.
                RetrofitClient.getService(ApiType.API).uploadImg(SpUtils.getValue(mContext, "token", ""), "v1_1_4/markting/material/uploadImg/uploadImg", body)
                        .enqueue(new Callback<UpLoadPicBean>() {
                            String imageUrl;

                            @Override
                            public void onResponse(Call<UpLoadPicBean> call, Response<UpLoadPicBean> response) {
                                // Retrofit leaves body() null for non-2xx HTTP replies. Such a
                                // reply adds nothing to results, so this batch does not reach the
                                // publish step.
                                if (response.body() != null) {
                                    if (response.body().getCode() == 200) {
                                        imageUrl = response.body().getData();
                                        // A null or empty URL counts as a failure. Nothing is
                                        // appended, so the success count for this batch can no
                                        // longer reach the image total.
                                        if (imageUrl != null && imageUrl.length() > 0) {
                                            urlList[index] = imageUrl;
                                            results.add(true);
                                        } else {
                                            uploadFailed();
                                        }
                                        // Folds results with AND. Because only true is appended,
                                        // the count comparison below is what decides whether the
                                        // batch is complete.
                                        boolean uploadOk = true;
                                        for (int i = 0; i < results.size(); i++) {
                                            uploadOk = uploadOk && results.get(i);
                                        }
                                        if (uploadOk && results.size() == imagePaths.size()) {
                                            stopProgressDialog();
                                            // A null content argument marks an image-only post.
                                            sendMaterrial(null, urlList);
                                        }
                                    } else if (response.body().getCode() == 403) {
                                        // A 403 sends the user through re-login. Other codes end
                                        // the wait with a message.
                                        LoginHelper.getInstance().reLogin(mContext);
                                    } else {
                                        uploadFailed();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<UpLoadPicBean> call, Throwable t) {
                                // A transport or conversion error for this one image. Uploads that
                                // are already queued for other images keep running.
                                uploadFailed();
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
                uploadFailed();
                return;
            }
        }
    }

    /**
     * Same upload flow as sendPic. When every image has a URL, the batch is published to the
     * hot-share list with no text.
     */
    private void sendHotSharePic() {
        final ArrayList<Boolean> results = new ArrayList<>();
        urlList = new String[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            try {
                // Compression runs on the thread that called this method, which is the one that
                // delivered the title-bar click.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new Compressor(mContext).compressToFile(file));
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                final int index = i;
                startProgressDialog();
                RetrofitClient.getService(ApiType.API).uploadImg(SpUtils.getValue(mContext, "token", ""), "v1_1_4/markting/material/uploadImg/uploadImg", body)
                        .enqueue(new Callback<UpLoadPicBean>() {
                            String imageUrl;

                            @Override
                            public void onResponse(Call<UpLoadPicBean> call, Response<UpLoadPicBean> response) {
                                if (response.body() != null) {
                                    if (response.body().getCode() == 200) {
                                        imageUrl = response.body().getData();
                                        if (imageUrl != null && imageUrl.length() > 0) {
                                            urlList[index] = imageUrl;
                                            results.add(true);
                                        } else {
                                            uploadFailed();
                                        }
                                        boolean uploadOk = true;
                                        for (int i = 0; i < results.size(); i++) {
                                            uploadOk = uploadOk && results.get(i);
                                        }
                                        if (uploadOk && results.size() == imagePaths.size()) {
                                            stopProgressDialog();
                                            // Hot-share destination, image-only post.
                                            sendHotShare(null, urlList);
                                        }
                                    } else if (response.body().getCode() == 403) {
                                        LoginHelper.getInstance().reLogin(mContext);
                                    } else {
                                        uploadFailed();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<UpLoadPicBean> call, Throwable t) {
                                uploadFailed();
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
                uploadFailed();
                return;
            }
        }
    }


    /**
     * Publishes to the material list. The JSON body always has the keys "content" and "imgList".
     * The text-only path passes a null imgList, and the image-only path passes null content.
     */
    private void sendMaterrial(String content, String[] imgList) {
        JSONObject param = new JSONObject();
        param.put("content", content);
        param.put("imgList", imgList);
        // Started here and stopped first thing in both callbacks, so every outcome clears it.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).publishMaterial(SpUtils.getValue(mContext, "token", ""), param)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            // Code 200 means the post exists. The user sees a toast, a local
                            // broadcast with action "sendSuccess" goes to any listeners, and
                            // ActivityStackManager finishes its top activity.
                            if (response.body().getCode() == 200) {
                                ToastUtil.show("发布成功");
                                Intent intent = new Intent("sendSuccess");
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                                ActivityStackManager.getInstance().finishTopActivity();
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().reLogin(mContext);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // Network failure. The screen state is unchanged, so the user can tap
                        // publish again.
                        stopProgressDialog();
                        ToastUtil.show(R.string.net_error);
                    }
                });

    }

    /**
     * Same request body and outcome handling as sendMaterrial, sent to publishHotShare instead.
     */
    private void sendHotShare(String content, String[] imgList) {
        JSONObject param = new JSONObject();
        param.put("content", content);
        param.put("imgList", imgList);
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).publishHotShare(SpUtils.getValue(mContext, "token", ""), param)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                ToastUtil.show("发布成功");
                                Intent intent = new Intent("sendSuccess");
                                LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                                ActivityStackManager.getInstance().finishTopActivity();
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().reLogin(mContext);
                            }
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
     * Text and images to the material list. It uploads exactly as sendPic does, then publishes the
     * URLs together with the content field.
     */
    private void sendSource() {
        final ArrayList<Boolean> results = new ArrayList<>();

        urlList = new String[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            try {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new Compressor(mContext).compressToFile(file));
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                final int index = i;
                startProgressDialog();
                RetrofitClient.getService(ApiType.API).uploadImg(SpUtils.getValue(mContext, "token", ""), "v1_1_4/markting/material/uploadImg/uploadImg", body)
                        .enqueue(new Callback<UpLoadPicBean>() {
                            String imageUrl;

                            @Override
                            public void onResponse(Call<UpLoadPicBean> call, Response<UpLoadPicBean> response) {
                                if (response.body() != null) {
                                    if (response.body().getCode() == 200) {
                                        imageUrl = response.body().getData();
                                        if (imageUrl != null && imageUrl.length() > 0) {
                                            urlList[index] = imageUrl;
                                            results.add(true);
                                        } else {
                                            uploadFailed();
                                        }
                                        boolean uploadOk = true;
                                        for (int i = 0; i < results.size(); i++) {
                                            uploadOk = uploadOk && results.get(i);
                                        }
                                        if (uploadOk && results.size() == imagePaths.size()) {
                                            stopProgressDialog();
                                            // content here is the field captured at the publish
                                            // tap, not a parameter of this method.
                                            sendMaterrial(content, urlList);
                                        }
                                    } else if (response.body().getCode() == 403) {
                                        LoginHelper.getInstance().reLogin(mContext);
                                    } else {
                                        uploadFailed();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<UpLoadPicBean> call, Throwable t) {
                                uploadFailed();
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
                uploadFailed();
                return;
            }
        }
    }

    /**
     * Text and images to the hot-share list. It uploads exactly as sendPic does, then calls
     * sendHotShare with the content field and the URLs.
     */
    private void sendHotShareTextAndPic() {
        final ArrayList<Boolean> results = new ArrayList<>();

        urlList = new String[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            try {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new Compressor(mContext).compressToFile(file));
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                final int index = i;
                startProgressDialog();
                RetrofitClient.getService(ApiType.API).uploadImg(SpUtils.getValue(mContext, "token", ""), "v1_1_4/markting/material/uploadImg/uploadImg", body)
                        .enqueue(new Callback<UpLoadPicBean>() {
                            String imageUrl;

                            @Override
                            public void onResponse(Call<UpLoadPicBean> call, Response<UpLoadPicBean> response) {
                                if (response.body() != null) {
                                    if (response.body().getCode() == 200) {
                                        imageUrl = response.body().getData();
                                        if (imageUrl != null && imageUrl.length() > 0) {
                                            urlList[index] = imageUrl;
                                            results.add(true);
                                        } else {
                                            uploadFailed();
                                        }
                                        boolean uploadOk = true;
                                        for (int i = 0; i < results.size(); i++) {
                                            uploadOk = uploadOk && results.get(i);
                                        }
                                        if (uploadOk && results.size() == imagePaths.size()) {
                                            stopProgressDialog();
                                            // Uses the content field captured at the publish tap.
                                            sendHotShare(content, urlList);
                                        }
                                    } else if (response.body().getCode() == 403) {
                                        LoginHelper.getInstance().reLogin(mContext);
                                    } else {
                                        uploadFailed();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<UpLoadPicBean> call, Throwable t) {
                                uploadFailed();
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
                uploadFailed();
                return;
            }
        }
    }



    /**
     * TextWatcher requires this method and onTextChanged. Both stay empty because the counter only
     * needs the final text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Displays the length against 1000; for example, 12 characters show "12/1000". This line
        // only displays the count and does not limit input.
        tvContentCount.setText(s.length() + "/1000");
    }

    /**
     * Taps on cells that hold an image do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the cell after the last image opens the picker
        if (position == getDataSize()) {
            // Camera allowed, multi-select, at most 9 in total, with the current paths
            // preselected. The result therefore describes the whole new selection rather than
            // additions, and it returns through onActivityResult with REQUEST_CODE.
            ImageSelector.builder()
                    .useCamera(true)
                    .setSingle(false)
                    .setMaxSelectCount(9)
                    .setSelected(imagePaths)
                    .canPreview(false)
                    .start(this, REQUEST_CODE);
        }
    }

    /**
     * Returns 0 when imagePaths is null, so in that case the very first cell opens the picker.
     */
    private int getDataSize() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first, before this screen looks at it.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // resultCode is not checked. Only a null data Intent is skipped, and it leaves the
            // selection as it is.
            if (data != null) {
                loadAdpater(data.getStringArrayListExtra("select_result"));
            }
        }
    }

    /**
     * Merges picked paths into the current list. A path already present is not added again, so
     * re-picking an image never duplicates it, and paths no longer selected are removed.
     */
    private void loadAdpater(ArrayList<String> paths) {

        // A null list is rebuilt straight from the picks.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
            imagePaths.addAll(paths);
        } else {
            // Deselected paths are dropped first, then new paths are appended, so the kept images
            // keep their old order. Example: [a, b, c] with picks [c, d, a] becomes [a, c] after
            // retainAll and [a, c, d] after the loop.
            imagePaths.retainAll(paths);
            for (int i = 0; i < paths.size(); i++) {
                if (!imagePaths.contains(paths.get(i)))
                    imagePaths.add(paths.get(i));
            }
        }
        // Gives the adapter the updated list so that the grid redraws.
        gridAdapter.setImages(imagePaths);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_source;
    }

    /**
     * Opens the destination dialog. Each item colours and restyles tvSendTo, sets ok, and stores
     * its own label in sendType, which the publish routing compares against "素材列表".
     */
    @OnClick(R.id.tv_send_to)
    public void onClick() {
        new DialogBuilder(SendSourceMaterialActivity.this)
                .build()
                .setTitle("您要发布至")
                .addTopItem("爆款转发", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSendTo.setText("# 爆款转发");
                        tvSendTo.setTextColor(getResources().getColor(R.color.color_c83023));
                        tvSendTo.setBackgroundResource(R.drawable.shape_add_addr_bg);
                        ok = true;
                        // This value differs from "素材列表", so publishing goes to the hot-share
                        // methods.
                        sendType ="爆款转发";
                    }
                }).addItem("素材列表", 0, "", "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tvSendTo.setText("# 素材列表");
                tvSendTo.setTextColor(getResources().getColor(R.color.color_c83023));
                tvSendTo.setBackgroundResource(R.drawable.shape_add_addr_bg);
                ok = true;
                sendType ="素材列表";
            }
        })
                .show();
    }


}
