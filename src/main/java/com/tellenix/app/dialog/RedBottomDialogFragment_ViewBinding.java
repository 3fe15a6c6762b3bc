/*
 * Binds the nine view fields of RedBottomDialogFragment to its inflated layout with ButterKnife.
 * Clicks on the confirm button and the close icon go to the fragment's onViewClicked, which
 * switches on the view id. unbind sets those fields to null and detaches both listeners, and it
 * may be called only once.
 */
package com.tellenix.app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.skuview.red.RedSkuSelectScrollView;

public class RedBottomDialogFragment_ViewBinding implements Unbinder {
	private RedBottomDialogFragment target;

	private View viewBtnConfirm;

	/**
	 * The close icon is bound for its click only and the fragment has no field for it, so this
	 * reference is the only way unbind can clear its listener.
	 */
	private View viewIvDialogClose;

	public RedBottomDialogFragment_ViewBinding(final RedBottomDialogFragment target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing or the view has another type, and the
		// field name appears in the message.
		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_alert_goods_pic, "field 'ivHead'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_alert_goods_name, "field 'tvName'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_alert_goods_price, "field 'tvPrice'", TextView.class);
		target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_alert_goods_sku, "field 'tvInventory'", TextView.class);
		target.redNameScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_sku_name, "field 'redNameScrollView'", RedSkuSelectScrollView.class);
		target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
		target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
		target.etNum = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNum'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
		target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
		viewBtnConfirm = view;
		// Debouncing ignores further taps until the main thread resets it, so a fast double tap
		// does not start the order screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onViewClicked'");
		viewIvDialogClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		RedBottomDialogFragment target = this.target;
		// A second call fails here, because target is set to null right after this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivHead = null;
		target.tvName = null;
		target.tvPrice = null;
		target.tvInventory = null;
		target.redNameScrollView = null;
		target.tvAdd = null;
		target.tvSub = null;
		target.etNum = null;
		target.btnConfirm = null;

		// Detaching the listeners drops the fragment reference captured by the anonymous classes.
		viewBtnConfirm.setOnClickListener(null);
		viewBtnConfirm = null;
		viewIvDialogClose.setOnClickListener(null);
		viewIvDialogClose = null;
	}
}
