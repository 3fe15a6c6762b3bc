/*
 * Wires the activity's view fields and click handling to its layout. The constructor looks up each
 * required view by id and stores it in the matching activity field. On the four category labels
 * and the confirm button it sets a DebouncingOnClickListener that forwards to activity.onClick.
 * Those five views are also kept here so unbind can detach their listeners. unbind works once: it
 * nulls every activity field and listener reference, and a second call throws
 * IllegalStateException.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.EditTextWithClear;

public class FunctionFeedbackActivity_ViewBinding implements Unbinder {
  private FunctionFeedbackActivity activity;

  /**
   * Each of these five view fields is kept only so unbind can remove the click listener from the
   * same view it was set on.
   */
  private View tvGongnengView;

  private View tvTiyanView;

  private View tvXingongnengView;

  private View tvOtherView;

  private View btConfirmView;

  public FunctionFeedbackActivity_ViewBinding(FunctionFeedbackActivity activity) {
    // Uses the window's decor view as the root, so every id below must be found in the activity's
    // content.
    this(activity, activity.getWindow().getDecorView());
  }

  public FunctionFeedbackActivity_ViewBinding(final FunctionFeedbackActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_gongneng, "field 'tvGongneng' and method 'onClick'");
    activity.tvGongneng = Utils.castView(view, R.id.tv_gongneng, "field 'tvGongneng'", TextView.class);
    tvGongnengView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view, so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiyan, "field 'tvTiyan' and method 'onClick'");
    activity.tvTiyan = Utils.castView(view, R.id.tv_tiyan, "field 'tvTiyan'", TextView.class);
    tvTiyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xingongneng, "field 'tvXingongneng' and method 'onClick'");
    activity.tvXingongneng = Utils.castView(view, R.id.tv_xingongneng, "field 'tvXingongneng'", TextView.class);
    tvXingongnengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClick'");
    activity.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // Views with no click handler are found and cast to their field type in a single step.
    activity.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    activity.gvAddPic = Utils.findRequiredViewAsType(source, R.id.gv_add_pic, "field 'gvAddPic'", GridView.class);
    activity.etContentCount = Utils.findRequiredViewAsType(source, R.id.et_content_count, "field 'etContentCount'", EditText.class);
    activity.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    activity.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FunctionFeedbackActivity activity = this.activity;
    // A null activity means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvGongneng = null;
    activity.tvTiyan = null;
    activity.tvXingongneng = null;
    activity.tvOther = null;
    activity.etFeedbackContent = null;
    activity.gvAddPic = null;
    activity.etContentCount = null;
    activity.etMobile = null;
    activity.btConfirm = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvGongnengView.setOnClickListener(null);
    tvGongnengView = null;
    tvTiyanView.setOnClickListener(null);
    tvTiyanView = null;
    tvXingongnengView.setOnClickListener(null);
    tvXingongnengView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
