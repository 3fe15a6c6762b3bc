/*
 * Binds the five views of an ExpressListAdapter.ViewHolder from an item view by id, and clears
 * them again. The constructor fails through Utils.findRequiredView when an id is absent, naming
 * the field in the message. unbind nulls the target first, then every field.
 */
package com.tellenix.app.adapter.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ExpressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExpressListAdapter.ViewHolder target;

    public ExpressListAdapter$ViewHolder_ViewBinding(ExpressListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.lineUp = Utils.findRequiredView(view, R.id.line_up, "field 'lineUp'");
        viewHolder.dot = Utils.findRequiredView(view, R.id.dot, "field 'dot'");
        viewHolder.lineDown = Utils.findRequiredView(view, R.id.line_down, "field 'lineDown'");
        viewHolder.tvExpressAddr = Utils.findRequiredViewAsType(view, R.id.tv_express_addr, "field 'tvExpressAddr'", TextView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpressListAdapter.ViewHolder viewHolder = this.target;
        // A second unbind call throws, because the target is already null.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.lineUp = null;
        viewHolder.dot = null;
        viewHolder.lineDown = null;
        viewHolder.tvExpressAddr = null;
        viewHolder.tvTime = null;
    }
}
