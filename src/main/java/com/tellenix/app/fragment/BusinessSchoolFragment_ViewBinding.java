/*
 * Binds the business-school screen's three image buttons, list and refresh layout onto a
 * BusinessSchoolFragment, and undoes it on unbind. The constructor looks up each view under source
 * and writes it into the fragment's fields. It routes clicks on the three buttons to the
 * fragment's single onClick, which must tell them apart by the clicked view. unbind may run once
 * per binding.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessSchoolFragment_ViewBinding implements Unbinder {
  private BusinessSchoolFragment target;

  /**
   * These hold the clickable views so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View ivNewUserStudyView;
  private View ivQuestionView;
  private View ivSaveMoneyView;

  public BusinessSchoolFragment_ViewBinding(final BusinessSchoolFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout lacks
    // the id, so a missing view surfaces here instead of as a later null.
    view = Utils.findRequiredView(source, R.id.iv_new_user_study, "field 'ivNewUserStudy' and method 'onClick'");
    target.ivNewUserStudy = Utils.castView(view, R.id.iv_new_user_study, "field 'ivNewUserStudy'", ImageView.class);
    ivNewUserStudyView = view;
    // DebouncingOnClickListener lets one click through and drops rapid repeats before passing the
    // view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_money, "field 'ivSaveMoney' and method 'onClick'");
    target.ivSaveMoney = Utils.castView(view, R.id.iv_save_money, "field 'ivSaveMoney'", ImageView.class);
    ivSaveMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and refresh layout take no clicks, so they are only looked up and cast, with no
    // saved reference.
    target.lvSchool = Utils.findRequiredViewAsType(source, R.id.lv_school, "field 'lvSchool'", ListView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target before the release steps makes a second unbind throw instead of running on
    // cleared fields.
    BusinessSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewUserStudy = null;
    target.ivQuestion = null;
    target.ivSaveMoney = null;
    target.lvSchool = null;
    target.fresh = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the views no
    // longer keep it reachable.
    ivNewUserStudyView.setOnClickListener(null);
    ivNewUserStudyView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    ivSaveMoneyView.setOnClickListener(null);
    ivSaveMoneyView = null;
  }
}
