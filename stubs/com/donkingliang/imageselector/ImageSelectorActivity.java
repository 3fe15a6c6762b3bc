// Stand-in for ImageSelector (com.donkingliang.imageselector.ImageSelectorActivity): picks images
// with the system's image picker, copies each picked image into the app's cache and returns the
// file paths (the already selected ones first, up to the limit) under "select_result".
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {

    public static final String KEY_USE_CAMERA = "is_camera";
    public static final String KEY_SINGLE = "is_single";
    public static final String KEY_CAN_PREVIEW = "can_preview";
    public static final String KEY_MAX_SELECT_COUNT = "max_select_count";
    public static final String KEY_SELECTED = "selected";

    private static final int REQUEST_PICK = 0x10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !isSingle() && remaining() != 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    private boolean isSingle() {
        return getIntent().getBooleanExtra(KEY_SINGLE, false);
    }

    /** How many more images may be picked; -1 means no limit. */
    private int remaining() {
        int max = isSingle() ? 1 : getIntent().getIntExtra(KEY_MAX_SELECT_COUNT, 0);
        if (max <= 0) {
            return -1;
        }
        return Math.max(0, max - selected().size());
    }

    private ArrayList<String> selected() {
        ArrayList<String> selected = getIntent().getStringArrayListExtra(KEY_SELECTED);
        return selected == null || isSingle() ? new ArrayList<String>() : selected;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> result = selected();
        int remaining = remaining();
        for (Uri uri : uris) {
            if (remaining == 0) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null && !result.contains(path)) {
                result.add(path);
                if (remaining > 0) {
                    remaining--;
                }
            }
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(ImageSelector.SELECT_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "image_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
