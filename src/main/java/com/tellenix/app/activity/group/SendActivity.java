/*
 * Receives a list of image paths through the "urlList" extra and sets the status bar to color_fff
 * when the screen starts.
 */
package com.tellenix.app.activity.group;

import android.content.Intent;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.strategies.ImageGridAdapter;
import com.tellenix.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SendActivity extends BaseActivity {


    private ImageGridAdapter gridAdapter;
    private ArrayList<String> imagePaths;

    private static final int REQUEST_CODE = 2;

    public static void startAction(BaseActivity activity,List<String>url){
         Intent intent=new Intent(activity,SendActivity.class);
         // url must really be an ArrayList, or this cast throws ClassCastException; init reads the
         // list back under the same key.
         intent.putStringArrayListExtra("urlList",(ArrayList<String>)url);
         activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
       // Null when the activity was started without the "urlList" extra, as from any launch not
       // made through startAction.
       imagePaths= getIntent().getStringArrayListExtra("urlList");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send;
    }
}
