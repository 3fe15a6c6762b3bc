/*
 * Assigns all eight of MaterialFragment's bound views from the given root view by id: the two
 * radio buttons and their group, the two tip images, the indicator, the pager and the status
 * spacer. Each typed lookup requires the id to resolve to the named class. unbind nulls every one
 * of those fields and the stored target, so the fragment must not touch its views after that
 * point. Calling unbind a second time throws.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
    this.target = target;

    target.hotRecommendRb = Utils.findRequiredViewAsType(source, R.id.hot_recommend_rb, "field 'hotRecommendRb'", RadioButton.class);
    target.materialRb = Utils.findRequiredViewAsType(source, R.id.material_rb, "field 'materialRb'", RadioButton.class);
    target.recommendMaterialRg = Utils.findRequiredViewAsType(source, R.id.recommend_material_rg, "field 'recommendMaterialRg'", RadioGroup.class);
    target.hotRecommendTipIv = Utils.findRequiredViewAsType(source, R.id.hot_recommend_tip_iv, "field 'hotRecommendTipIv'", ImageView.class);
    target.materialTipIv = Utils.findRequiredViewAsType(source, R.id.material_tip_iv, "field 'materialTipIv'", ImageView.class);
    target.materialIndicator = Utils.findRequiredViewAsType(source, R.id.material_indicator, "field 'materialIndicator'", MagicIndicator.class);
    target.materialContainerVp = Utils.findRequiredViewAsType(source, R.id.material_container_vp, "field 'materialContainerVp'", ViewPager.class);
    // The spacer is bound as a plain View, so no type is required, only that the id exists.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
  }

  @Override
  public void unbind() {
    MaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.hotRecommendRb = null;
    target.materialRb = null;
    target.recommendMaterialRg = null;
    target.hotRecommendTipIv = null;
    target.materialTipIv = null;
    target.materialIndicator = null;
    target.materialContainerVp = null;
    target.viewStatus = null;
  }
}
