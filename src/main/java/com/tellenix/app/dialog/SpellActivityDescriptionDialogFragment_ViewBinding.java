/*
 * Links SpellActivityDescriptionDialogFragment's annotated fields to views in its inflated layout
 * by resource id, and routes the two clickable views to its onViewClicked. The constructor looks
 * up and casts each view and installs debounced listeners. unbind nulls the fields and detaches
 * those listeners. It may be called once per binding.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SpellActivityDescriptionDialogFragment_ViewBinding implements Unbinder {
  private SpellActivityDescriptionDialogFragment target;

  /**
   * These views are kept apart from the target's fields so that unbind can still remove their
   * listeners after it has nulled the fields.
   */
  private View trueDescriptionTvView;

  private View descriptionRlView;

  public SpellActivityDescriptionDialogFragment_ViewBinding(
      final SpellActivityDescriptionDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has another type.
    target.spellGroupInfoTv = Utils.findRequiredViewAsType(source, R.id.spell_group_info_tv, "field 'spellGroupInfoTv'", TextView.class);
    target.supplementDescriptionTv = Utils.findRequiredViewAsType(source, R.id.supplement_description_tv, "field 'supplementDescriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.true_description_tv, "field 'trueDescriptionTv' and method 'onViewClicked'");
    target.trueDescriptionTv = Utils.castView(view, R.id.true_description_tv, "field 'trueDescriptionTv'", TextView.class);
    trueDescriptionTvView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click is
    // still being handled, so a quick double tap reaches onViewClicked and dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.description_rl, "field 'descriptionRl' and method 'onViewClicked'");
    target.descriptionRl = Utils.castView(view, R.id.description_rl, "field 'descriptionRl'", RelativeLayout.class);
    descriptionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spellGroupAimTv = Utils.findRequiredViewAsType(source, R.id.spell_group_aim_tv, "field 'spellGroupAimTv'", TextView.class);
    target.spellGroupAimLl = Utils.findRequiredViewAsType(source, R.id.spell_group_aim_ll, "field 'spellGroupAimLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpellActivityDescriptionDialogFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spellGroupInfoTv = null;
    target.supplementDescriptionTv = null;
    target.trueDescriptionTv = null;
    target.descriptionRl = null;
    target.spellGroupAimTv = null;
    target.spellGroupAimLl = null;

    // Removing the listeners stops these views from keeping a reference to the fragment through
    // the anonymous classes.
    trueDescriptionTvView.setOnClickListener(null);
    trueDescriptionTvView = null;
    descriptionRlView.setOnClickListener(null);
    descriptionRlView = null;
  }
}
