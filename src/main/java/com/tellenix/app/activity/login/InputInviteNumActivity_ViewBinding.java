/*
 * Binds the invite-code screen's views to fields of an InputInviteNumActivity. Clicks on the close
 * button, the login button and the bind-recommended-code label go to the activity's onViewClicked.
 * The constructor looks each view up by id under the source view, casts it to the field's type and
 * stores it on the target. The three clickable views are also kept here, so unbind can detach
 * their listeners after the target's fields are cleared. unbind may run at most once, and
 * afterwards the activity's view fields are null.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.EditTextWithClear;

public class InputInviteNumActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private InputInviteNumActivity target;

  /**
   * Clickable views are kept separately because unbind nulls the target's fields before it removes
   * these listeners.
   */
  private View viewIvClose;

  private View viewBtLogin;

  private View viewBindRecommendInviteCodeTv;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated layout.
   */
  public InputInviteNumActivity_ViewBinding(InputInviteNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputInviteNumActivity_ViewBinding(final InputInviteNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this string,
    // so a layout without iv_close stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener turns a burst of taps into one call to onViewClicked, which receives
    // the view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, so a view whose class is not
    // TextView fails here rather than at first use.
    target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", TextView.class);
    target.etInvitCode = Utils.findRequiredViewAsType(source, R.id.et_invit_code, "field 'etInvitCode'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.notInviteCodeLl = Utils.findRequiredViewAsType(source, R.id.not_invite_code_ll, "field 'notInviteCodeLl'", LinearLayout.class);
    target.inviteUserNameTv = Utils.findRequiredViewAsType(source, R.id.invite_user_name_tv, "field 'inviteUserNameTv'", TextView.class);
    target.inviteUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.invite_user_phone_tv, "field 'inviteUserPhoneTv'", TextView.class);
    target.inviteUserInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_user_invite_code_tv, "field 'inviteUserInviteCodeTv'", TextView.class);
    target.inviteUserInfoRl = Utils.findRequiredViewAsType(source, R.id.invite_user_info_rl, "field 'inviteUserInfoRl'", RelativeLayout.class);
    target.inviteUserImgIv = Utils.findRequiredViewAsType(source, R.id.invite_user_img_iv, "field 'inviteUserImgIv'", CircleImageView.class);
    target.recommendInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.recommend_invite_code_tv, "field 'recommendInviteCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_recommend_invite_code_tv, "field 'bindRecommendInviteCodeTv' and method 'onViewClicked'");
    target.bindRecommendInviteCodeTv = Utils.castView(view, R.id.bind_recommend_invite_code_tv, "field 'bindRecommendInviteCodeTv'", TextView.class);
    viewBindRecommendInviteCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recommendInviteCodeLl = Utils.findRequiredViewAsType(source, R.id.recommend_invite_code_ll, "field 'recommendInviteCodeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying into a local lets the field be cleared first, so a second call finds null and throws
    // instead of clearing twice.
    InputInviteNumActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivClose = null;
    target.jump = null;
    target.etInvitCode = null;
    target.btLogin = null;
    target.notInviteCodeLl = null;
    target.inviteUserNameTv = null;
    target.inviteUserPhoneTv = null;
    target.inviteUserInviteCodeTv = null;
    target.inviteUserInfoRl = null;
    target.inviteUserImgIv = null;
    target.recommendInviteCodeTv = null;
    target.bindRecommendInviteCodeTv = null;
    target.recommendInviteCodeLl = null;

    // Listeners are removed through the saved references because the target's fields were just
    // nulled; this drops the anonymous listeners' hold on the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewBindRecommendInviteCodeTv.setOnClickListener(null);
    viewBindRecommendInviteCodeTv = null;
  }
}
