/*
 * Assigns NormalActivityJuHeYeActivity's indicator and ViewPager fields from views found by id
 * under the given root, or under the window's decor view by default. Each lookup is required and
 * is named by its field for error messages, and unbind clears both fields.
 */
package com.tellenix.app.activity.shop;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NormalActivityJuHeYeActivity_ViewBinding implements Unbinder {
  private NormalActivityJuHeYeActivity target;

  public NormalActivityJuHeYeActivity_ViewBinding(NormalActivityJuHeYeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalActivityJuHeYeActivity_ViewBinding(NormalActivityJuHeYeActivity target,
      View source) {
    this.target = target;

    target.spellGroupRecordIndicator = Utils.findRequiredViewAsType(source, R.id.spell_group_record_indicator, "field 'spellGroupRecordIndicator'", MagicIndicator.class);
    target.spellGroupRecordVp = Utils.findRequiredViewAsType(source, R.id.spell_group_record_vp, "field 'spellGroupRecordVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NormalActivityJuHeYeActivity target = this.target;
    // Unbinding twice throws, as the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spellGroupRecordIndicator = null;
    target.spellGroupRecordVp = null;
  }
}
