/*
 * Connects PayDialogFragment to its inflated layout with ButterKnife. The constructor finds each
 * required view by id and stores it in the matching fragment field. It also attaches click
 * listeners to the close icon and the pay button, and both listeners call the fragment's
 * onViewClicked. unbind reverses all of this and may run only once; after it runs, the fragment's
 * view fields are null.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class PayDialogFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null in unbind, and a null here means the bindings were already released.
	 */
	private PayDialogFragment target;

	/**
	 * Kept only so that unbind can detach the listener from the close icon.
	 */
	private View viewIvClose;

	private View viewBtPay;

	public PayDialogFragment_ViewBinding(final PayDialogFragment target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is absent or the view has another type, and the
		// quoted field name appears in the message.
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
		viewIvClose = view;
		// The debouncing listener ignores taps that arrive before the main thread resets it, so a
		// fast double tap does not reach onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
		target.cbPayTypeWx = Utils.findRequiredViewAsType(source, R.id.cb_pay_type_wx, "field 'cbPayTypeWx'", CheckBox.class);
		target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
		target.cbPayTypeZfb = Utils.findRequiredViewAsType(source, R.id.cb_pay_type_zfb, "field 'cbPayTypeZfb'", CheckBox.class);
		target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
		target.cbPayTypeYue = Utils.findRequiredViewAsType(source, R.id.cb_pay_type_yue, "field 'cbPayTypeYue'", CheckBox.class);
		// The pay button gets the same handler as the close icon, and both pass the clicked view
		// to onViewClicked.
		view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
		target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
		viewBtPay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.lLayoutBg = Utils.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayoutBg'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		PayDialogFragment target = this.target;
		// A second unbind fails here instead of clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvMoney = null;
		target.ivClose = null;
		target.tv1 = null;
		target.tvTime = null;
		target.iv1 = null;
		target.cbPayTypeWx = null;
		target.iv2 = null;
		target.cbPayTypeZfb = null;
		target.iv3 = null;
		target.cbPayTypeYue = null;
		target.btPay = null;
		target.lLayoutBg = null;

		// The listeners are removed so the views no longer hold the fragment through the captured
		// target in the anonymous classes.
		viewIvClose.setOnClickListener(null);
		viewIvClose = null;
		viewBtPay.setOnClickListener(null);
		viewBtPay = null;
	}
}
