/*
 * Binds OpenSuccessRightsAdapter.ViewHolder's logo and name fields to views found in source;
 * unbind clears them once.
 */
package com.tellenix.app.adapter.rights;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;

public class OpenSuccessRightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpenSuccessRightsAdapter.ViewHolder target;

  public OpenSuccessRightsAdapter$ViewHolder_ViewBinding(OpenSuccessRightsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in the error.
    target.userRightsLogoIv = Utils.findRequiredViewAsType(source, R.id.user_rights_logo_iv, "field 'userRightsLogoIv'", CircleImageView.class);
    target.userRightsNameTv = Utils.findRequiredViewAsType(source, R.id.user_rights_name_tv, "field 'userRightsNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenSuccessRightsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRightsLogoIv = null;
    target.userRightsNameTv = null;
  }
}
