/*
 * Finds livingActivity's annotated views under a root view and routes clicks on the close, beauty,
 * change-camera and share icons to its onClick. The one-argument constructor uses the window's
 * decor view as that root. Each lookup is required, so a missing id or a view of the wrong type
 * fails during binding and the error names the field. unbind works once: it clears the target's
 * view fields and the four click listeners, and a second call throws IllegalStateException.
 */
package com.tellenix.app.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CameraPreviewFrameView;
import com.tellenix.app.view.CircleImageView;

public class livingActivity_ViewBinding implements Unbinder {
  private livingActivity target;

  /**
   * The clickable views are kept here as well, so unbind can remove their listeners after the
   * target's fields are set to null.
   */
  private View viewClose;

  private View viewBeauty;

  private View viewChangeCamera;

  private View viewShare;

  public livingActivity_ViewBinding(livingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public livingActivity_ViewBinding(final livingActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener drops rapid repeat clicks before they reach the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beauty, "field 'ivBeauty' and method 'onClick'");
    target.ivBeauty = Utils.castView(view, R.id.iv_beauty, "field 'ivBeauty'", ImageView.class);
    viewBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_camera, "field 'ivChangeCamera' and method 'onClick'");
    target.ivChangeCamera = Utils.castView(view, R.id.iv_change_camera, "field 'ivChangeCamera'", ImageView.class);
    viewChangeCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    livingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above rejects any later call of unbind.
    this.target = null;

    target.mCameraPreviewSurfaceView = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvPeopleCount = null;
    target.ivClose = null;
    target.ivBeauty = null;
    target.ivChangeCamera = null;
    target.ivShare = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBeauty.setOnClickListener(null);
    viewBeauty = null;
    viewChangeCamera.setOnClickListener(null);
    viewChangeCamera = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
