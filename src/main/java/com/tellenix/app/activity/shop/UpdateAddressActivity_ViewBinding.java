/*
 * Connects UpdateAddressActivity's annotated view fields to views found under a source view, and
 * sends clicks from four of them to onViewClicked. The one-argument constructor uses the
 * activity's decor view as the source. Each clickable view is also kept in a field of its own so
 * that unbind can detach its listener. unbind clears the activity's view fields and those
 * listeners, and can run only once.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
    private UpdateAddressActivity target;

    /**
     * The views that carry click listeners, kept so unbind can remove the listeners after the
     * activity's fields are nulled.
     */
    private View rlChooseAddrView;
    private View tvAddrCompanyView;
    private View tvAddrHomeView;
    private View btSaveView;

    public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: ButterKnife's Utils throws if an id is absent or has the wrong
     * type, and uses the quoted description in the error message.
     */
    public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);

        // The view is looked up once and then both cast into the field and given the click
        // listener.
        View rlChooseAddr = Utils.findRequiredView(source, R.id.rl_choose_addr, "field 'rlChooseAddr' and method 'onViewClicked'");

        target.rlChooseAddr = Utils.castView(rlChooseAddr, R.id.rl_choose_addr, "field 'rlChooseAddr'", RelativeLayout.class);

        rlChooseAddrView = rlChooseAddr;
        // ButterKnife's debouncing listener ignores a click that comes right after another, so a
        // fast double tap on save calls onViewClicked once.
        rlChooseAddr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.etAddrDetail = Utils.findRequiredViewAsType(source, R.id.et_add_detail, "field 'etAddrDetail'", EditText.class);

        View tvAddrCompany = Utils.findRequiredView(source, R.id.tv_addr_company, "field 'tvAddrCompany' and method 'onViewClicked'");

        target.tvAddrCompany = Utils.castView(tvAddrCompany, R.id.tv_addr_company, "field 'tvAddrCompany'", TextView.class);

        tvAddrCompanyView = tvAddrCompany;
        tvAddrCompany.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View tvAddrHome = Utils.findRequiredView(source, R.id.tv_addr_home, "field 'tvAddrHome' and method 'onViewClicked'");

        target.tvAddrHome = Utils.castView(tvAddrHome, R.id.tv_addr_home, "field 'tvAddrHome'", TextView.class);

        tvAddrHomeView = tvAddrHome;
        tvAddrHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.cbAddr = Utils.findRequiredViewAsType(source, R.id.cb_addr, "field 'cbAddr'", CheckBox.class);

        View btnSave = Utils.findRequiredView(source, R.id.btn_save, "field 'btSaveAddr' and method 'onViewClicked'");

        target.btSaveAddr = Utils.castView(btnSave, R.id.btn_save, "field 'btSaveAddr'", Button.class);

        btSaveView = btnSave;
        btnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }


    @Override
    public void unbind() {
        UpdateAddressActivity target = this.target;

        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.tvAddr = null;
        target.rlChooseAddr = null;
        target.etAddrDetail = null;
        target.tvAddrCompany = null;
        target.tvAddrHome = null;
        target.cbAddr = null;
        target.btSaveAddr = null;

        // Removing the listeners stops these views from calling back into the activity once the
        // binding is cleared.
        rlChooseAddrView.setOnClickListener(null);
        rlChooseAddrView = null;

        tvAddrCompanyView.setOnClickListener(null);
        tvAddrCompanyView = null;

        tvAddrHomeView.setOnClickListener(null);
        tvAddrHomeView = null;

        btSaveView.setOnClickListener(null);
        btSaveView = null;

    }

}
