/*
 * Shows one image full screen with pinch zoom and lets the user save it to the gallery.
 * newInstance stores the image address in the arguments. initLazyLoadData reads that address,
 * loads the image into the PhotoView and closes the activity on a tap. The save button asks for a
 * permission through the base fragment. On success, what the view shows is copied into a bitmap,
 * written as a JPEG under DCIM, and added to the media store.
 */
package com.tellenix.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tellenix.app.R;
import com.tellenix.app.base.BasePermissionLazyLoadFragment;
import com.tellenix.app.util.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends BasePermissionLazyLoadFragment {
    @BindView(R.id.photoview)
    PhotoView mPhotoView;
    @BindView(R.id.bt_save)
    Button btSave;

    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);

        return fragment;
    }

    private String url;

    @Override
    protected void initLazyLoadData() {
        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance.
        url = getArguments().getString("url");
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        //加载图片
        ImageLoader.loadImage(mContext, mPhotoView, url);

        //点击图片退出
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // A tap anywhere on the photo closes the whole hosting activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_img;
    }

    @Override
    protected void init(View view) {
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }


    @OnClick(R.id.bt_save)
    public void onClick() {
        String str = "请允许此读取手机存储权限";
        // The base fragment passes request code 1000 back to requestPermissionsSuccrsListener or
        // requestPermissionsFaild.
        onRequestPermissions(phoneState, 1000, str);
    }

    @Override
    public void requestPermissionsSuccrsListener(int requestCode) {
        //先得到mphotoview中的图片，再保存
        mPhotoView.setDrawingCacheEnabled(true);
        // The drawing cache holds what the view shows right now, so the saved image has the
        // current zoom and pan, not the source file. The bitmap is copied before the cache is
        // turned off and released.
        Bitmap bitmap = Bitmap.createBitmap(mPhotoView.getDrawingCache());
        mPhotoView.setDrawingCacheEnabled(false);
        saveMyBitmap(mContext, bitmap);
    }

    @Override
    public void requestPermissionsFaild(int requestCode) {
        super.requestPermissionsFaild(requestCode);
    }


    /**
     * 保存图片
     */
    public void saveMyBitmap(Context context, Bitmap bitmap) {
        String root_sdcard = Environment.getExternalStorageDirectory() + "/DCIM/";
        File file = new File(root_sdcard);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        //保存地址
        if (!file.exists()) {
            // mkdir creates only the last folder and its result is not checked. If the folder does
            // not exist, opening the stream below throws into the catch.
            file.mkdir();
        }
        try {
            // The file is named after the current time in milliseconds.
            String imgName = System.currentTimeMillis() + ".jpg";
            String filename = root_sdcard + "/" + imgName;
            File file2 = new File(filename);
            FileOutputStream fos = new FileOutputStream(file2.getPath());
            // 100 is the top of Bitmap.compress's 0–100 JPEG quality range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    bitmap, "", "");
            // 最后通知图库更新
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + file2.getAbsolutePath())));
            showToast("图片保存至" + filename);
        } catch (Exception e) {
            showToast("保存失败");
            e.printStackTrace();
        }
    }

}
