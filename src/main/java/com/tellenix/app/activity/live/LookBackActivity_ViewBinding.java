/*
 * Binds LookBackActivity's player view, avatar, name, viewer count, share and close views by id,
 * either from the window's decor view or from a given root. The share and close views get
 * DebouncingOnClickListeners that forward to target.onClick, and their references are kept so
 * unbind can remove those listeners. unbind nulls every bound field and throws
 * IllegalStateException if called a second time.
 */
package com.tellenix.app.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

public class LookBackActivity_ViewBinding implements Unbinder {
  private LookBackActivity target;

  private View shareClickView;

  private View closeClickView;

  public LookBackActivity_ViewBinding(LookBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookBackActivity_ViewBinding(final LookBackActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.PLVideoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    View view;
    // findRequiredView fails with this field and method description if the id is missing from the
    // layout; the same view serves both the ivShare field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvPeopleCount = null;
    target.ivShare = null;
    target.ivClose = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the unbound activity.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
