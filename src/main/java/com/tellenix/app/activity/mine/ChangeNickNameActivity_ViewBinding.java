/*
 * Binds the nickname input of a ChangeNickNameActivity by id under a root view and clears it on
 * unbind.
 */
package com.tellenix.app.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.EditTextWithClear;

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
    private ChangeNickNameActivity target;

    public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target, View source) {
        this.target = target;

        // Throws if et_nick_name is missing or is not an EditTextWithClear, so the field is never
        // null once binding succeeds.
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditTextWithClear.class);
    }

    @Override
    public void unbind() {
        ChangeNickNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etNickName = null;
    }
}
