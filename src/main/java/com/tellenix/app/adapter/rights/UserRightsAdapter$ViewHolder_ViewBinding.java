/*
 * Binds UserRightsAdapter.ViewHolder's logo and name fields to views in source; unbind releases
 * them exactly once.
 */
package com.tellenix.app.adapter.rights;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

public class UserRightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserRightsAdapter.ViewHolder target;

  public UserRightsAdapter$ViewHolder_ViewBinding(UserRightsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is absent or has the wrong type; the quoted field name appears in that
    // error.
    target.userRightsLogoIv = Utils.findRequiredViewAsType(source, R.id.user_rights_logo_iv, "field 'userRightsLogoIv'", CircleImageView.class);
    target.userRightsNameTv = Utils.findRequiredViewAsType(source, R.id.user_rights_name_tv, "field 'userRightsNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserRightsAdapter.ViewHolder target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRightsLogoIv = null;
    target.userRightsNameTv = null;
  }
}
