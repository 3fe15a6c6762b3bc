/*
 * Binds CreateLiveRoomActivity's annotated fields to views in its layout and routes clicks on five
 * of them to the activity's single onClick. The constructor looks up each view by id, fails if a
 * required one is missing or has the wrong type, and keeps the clickable views so unbind can later
 * detach their listeners. unbind nulls every bound field on the target and clears those listeners,
 * and it can run only once.
 */
package com.tellenix.app.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CameraPreviewFrameView;

public class CreateLiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private CreateLiveRoomActivity target;

  /**
   * Clickable views are held apart from the target's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewIvBack;

  private View viewIvLiveImg;

  private View viewRlChangeOrientation;

  private View viewBtStartLive;

  private View viewTvCreateNotice;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  public CreateLiveRoomActivity_ViewBinding(CreateLiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view gets a DebouncingOnClickListener that forwards to target.onClick, which
   * chooses its action by view id.
   */
  public CreateLiveRoomActivity_ViewBinding(final CreateLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.cameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    // For clickable views, the view is fetched once, cast into the field, and also stored locally
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_img, "field 'ivLiveImg' and method 'onClick'");
    target.ivLiveImg = Utils.castView(view, R.id.iv_live_img, "field 'ivLiveImg'", ImageView.class);
    viewIvLiveImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLiveTittle = Utils.findRequiredViewAsType(source, R.id.et_live_tittle, "field 'etLiveTittle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_start_live, "field 'btStartLive' and method 'onClick'");
    target.btStartLive = Utils.castView(view, R.id.bt_start_live, "field 'btStartLive'", Button.class);
    viewBtStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_notice, "field 'tvCreateNotice' and method 'onClick'");
    target.tvCreateNotice = Utils.castView(view, R.id.tv_create_notice, "field 'tvCreateNotice'", TextView.class);
    viewTvCreateNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCameraOrientation = Utils.findRequiredViewAsType(source, R.id.iv_camera_orientation, "field 'ivCameraOrientation'", ImageView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_orientation, "field 'rlChangeOrientation' and method 'onClick'");
    target.rlChangeOrientation = Utils.castView(view, R.id.rl_change_orientation, "field 'rlChangeOrientation'", RelativeLayout.class);
    viewRlChangeOrientation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbCreateVideo = Utils.findRequiredViewAsType(source, R.id.cb_create_video, "field 'cbCreateVideo'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CreateLiveRoomActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity, so none of them may be used after unbind.
    target.cameraPreviewSurfaceView = null;
    target.ivBack = null;
    target.ivLiveImg = null;
    target.etLiveTittle = null;
    target.btStartLive = null;
    target.tvCreateNotice = null;
    target.ivCameraOrientation = null;
    target.tvOrientation = null;
    target.rlChangeOrientation = null;
    target.etPassword = null;
    target.cbCreateVideo = null;

    // Detaching the click listeners stops further clicks from reaching the now-unbound activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvLiveImg.setOnClickListener(null);
    viewIvLiveImg = null;
    viewBtStartLive.setOnClickListener(null);
    viewBtStartLive = null;
    viewTvCreateNotice.setOnClickListener(null);
    viewTvCreateNotice = null;
    viewRlChangeOrientation.setOnClickListener(null);
    viewRlChangeOrientation = null;
  }
}
