/*
 * Binds the help-record screen's MagicIndicator and ViewPager into LocalHelpRecordListActivity.
 * unbind clears both fields and can run only once.
 */
package com.tellenix.app.activity.local;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LocalHelpRecordListActivity_ViewBinding implements Unbinder {
  private LocalHelpRecordListActivity target;

  public LocalHelpRecordListActivity_ViewBinding(LocalHelpRecordListActivity target) {
    // Looks both views up in the window's decor view; if either id is missing or has the wrong
    // type, construction fails.
    this(target, target.getWindow().getDecorView());
  }

  public LocalHelpRecordListActivity_ViewBinding(LocalHelpRecordListActivity target, View source) {
    this.target = target;

    target.helpRecordIndicator = Utils.findRequiredViewAsType(source, R.id.help_record_indicator, "field 'helpRecordIndicator'", MagicIndicator.class);
    target.helpRecordVp = Utils.findRequiredViewAsType(source, R.id.help_record_vp, "field 'helpRecordVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LocalHelpRecordListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls both fields so the activity no longer holds the indicator or the pager after
    // unbinding.
    target.helpRecordIndicator = null;
    target.helpRecordVp = null;
  }
}
