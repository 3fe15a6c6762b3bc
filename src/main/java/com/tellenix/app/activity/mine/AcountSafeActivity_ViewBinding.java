/*
 * Binds seven views of an AcountSafeActivity by id and sends clicks on six RelativeLayout rows to
 * its onClick. Each clickable row is also kept in a private field, so that unbind can remove its
 * listener after nulling the activity's fields. The tv_wechat_login text view is bound without a
 * listener. unbind may run once; a second call throws because target is already null.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class AcountSafeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and this null is what guards against clearing twice.
     */
    private AcountSafeActivity target;

    /**
     * One field per clickable row, held so that unbind can reach each view after the activity's
     * own references are nulled.
     */
    private View viewRlRealName;
    private View viewRlWechat;
    private View viewRlChangePassword;
    private View viewRlChangeMobile;
    private View viewRlPayPassword;
    private View viewRlCancellation;

    /**
     * Uses the decor view as the search root, so the activity's window must already hold its
     * content.
     */
    public AcountSafeActivity_ViewBinding(AcountSafeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it in order to call onClick.
     */
    public AcountSafeActivity_ViewBinding(final AcountSafeActivity target, View source) {
        this.target = target;

        View view;
        // The message string names the field and the method. It appears in the exception thrown
        // when the id is missing or the cast fails.
        view =Utils.findRequiredView(source, R.id.rl_real_name, "field 'rlRealName' and method 'onClick'");
        target.rlRealName = Utils.castView(view,                R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
        viewRlRealName = view;
        // Debouncing drops a click that arrives before the previous one is processed, so a quick
        // double tap on a row runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        })
;
        // Only the type is checked here, and no listener is set.
        target.tvWeChatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tvWeChatLogin'", TextView.class);
        view =Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onClick'");
        target.rlWechat = Utils.castView(view,                R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        viewRlWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        })
;
        view =Utils.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onClick'");
        target.rlChangePassword = Utils.castView(view,                R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
        viewRlChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        })
;
        view =Utils.findRequiredView(source, R.id.rl_change_mobile, "field 'rlChangeMobile' and method 'onClick'");
        target.rlChangeMobile = Utils.castView(view,                R.id.rl_change_mobile, "field 'rlChangeMobile'", RelativeLayout.class);
        viewRlChangeMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        })
;
        view =Utils.findRequiredView(source, R.id.rl_pay_password, "field 'rlPayPassword' and method 'onClick'");
        target.rlPayPassword = Utils.castView(view,                R.id.rl_pay_password, "field 'rlPayPassword'", RelativeLayout.class);
        viewRlPayPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        })
;
        view =Utils.findRequiredView(source, R.id.rl_cancellation, "field 'rlCancellation' and method 'onClick'");
        target.rlCancellation = Utils.castView(view,                R.id.rl_cancellation, "field 'rlCancellation'", RelativeLayout.class);
        viewRlCancellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        })
;
    }

    @Override
    public void unbind() {
        // Kept in a local so that its fields can be cleared after this.target is nulled.
        AcountSafeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlRealName = null;
        target.tvWeChatLogin = null;
        target.rlWechat = null;
        target.rlChangePassword = null;
        target.rlChangeMobile = null;
        target.rlPayPassword = null;
        target.rlCancellation = null;

        // Removing each listener breaks the path from the row view back to the activity that the
        // listener captured. The view reference is then dropped.
        viewRlRealName.setOnClickListener(null);
        viewRlRealName = null;
        viewRlWechat.setOnClickListener(null);
        viewRlWechat = null;
        viewRlChangePassword.setOnClickListener(null);
        viewRlChangePassword = null;
        viewRlChangeMobile.setOnClickListener(null);
        viewRlChangeMobile = null;
        viewRlPayPassword.setOnClickListener(null);
        viewRlPayPassword = null;
        viewRlCancellation.setOnClickListener(null);
        viewRlCancellation = null;
    }
}
