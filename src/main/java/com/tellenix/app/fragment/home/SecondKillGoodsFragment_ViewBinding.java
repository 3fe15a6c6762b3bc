/*
 * Connects SecondKillGoodsFragment to its layout: the constructor looks up the required
 * RecyclerView by id and stores it in the fragment field. unbind clears that field and the target
 * reference, so calling unbind a second time throws.
 */
package com.tellenix.app.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SecondKillGoodsFragment_ViewBinding implements Unbinder {
    private SecondKillGoodsFragment target;

    public SecondKillGoodsFragment_ViewBinding(SecondKillGoodsFragment target, View source) {
        this.target = target;

        // Fails if the source view has no view with this id, or if that view is not a
        // RecyclerView.
        target.secondKillGoodsListRv = Utils.findRequiredViewAsType(source, R.id.second_kill_goods_list_rv, "field 'secondKillGoodsListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SecondKillGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.secondKillGoodsListRv = null;
    }
}
