/*
 * Shows the business-school screen: a title bar titled "商学院" with a back icon sits above
 * frame_layout, into which init adds a BusinessSchoolFragment. Callers open it through
 * startAction, which passes an int position extra. getLayoutView and getThumb are helpers that
 * inflate a layout and turn a Bitmap into JPEG bytes.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.BusinessSchoolFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.io.ByteArrayOutputStream;

public class StrategiesActivity extends BaseActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * 跳转到此页面
     *
     * @param context
     */
    public static void startAction(BaseActivity context, int position) {
        // The position goes in under the "position" extra key, and the intent is started through
        // BaseActivity.startActivityByLeft.
        Intent intent = new Intent(context, StrategiesActivity.class);
        intent.putExtra("position", position);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // The 0 is the status bar alpha passed to StatusBarUtil along with color_fff.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(StrategiesActivity.this).setTitleText("商学院")
                .setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // The fragment is added rather than replaced, under tag "school_bus", which is its key for
        // findFragmentByTag.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, BusinessSchoolFragment.getnewInstance(),
                        "school_bus")
                .commit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_strategies;
    }

    public View getLayoutView(int id) {
        LayoutInflater inflater = getLayoutInflater();
        // A null parent means the root's XML layout params are not resolved against any container.
        return inflater.inflate(id, null);
    }


    /**
     * Compresses to JPEG at quality 80 and returns the bytes; with needRecycle true the bitmap is
     * recycled after compression, so the caller must not use it again.
     */
    public byte[] getThumb(Bitmap bitmap, boolean needRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream frees nothing; the try only satisfies the checked
        // exception.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
