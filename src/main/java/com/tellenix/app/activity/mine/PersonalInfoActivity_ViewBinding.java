/*
 * Binds the profile screen's views and routes taps on its four rows to the activity's `onClick`.
 * Each row is found once and assigned to its field. It then gets a debouncing click listener and
 * is kept in one of `view`…`view4`, so that `unbind` can detach the listeners after clearing the
 * fields.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * In assignment order: `view` is the avatar row, `view2` the nickname row, `view3` the sex row
   * and `view4` the birthday row.
   */
  private View view;
  private View view2;
  private View view3;
  private View view4;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // This local shadows the `view` field, which is why the field is written through `this.view`.
    View view;
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivUserIcon'", CircleImageView.class);
    // Fetched untyped and then cast, because the same row is needed both as a typed field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.rl_user_icon, "field 'rlUserIcon' and method 'onClick'");
    target.rlUserIcon = Utils.castView(view, R.id.rl_user_icon, "field 'rlUserIcon'", RelativeLayout.class);
    this.view = view;
    // The debouncing wrapper drops taps that arrive in quick succession, so one tap cannot open
    // two pickers or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing `target` first makes any later `unbind` call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.rlUserIcon = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvBirthday = null;
    target.rlBirthday = null;

    // Here `view` is the field, since `unbind` has no local of that name. Removing each listener
    // stops the rows from calling back into the unbound activity.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
