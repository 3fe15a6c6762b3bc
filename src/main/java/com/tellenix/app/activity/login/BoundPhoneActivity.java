/*
 * Collects a phone number to bind and forwards it, together with the key handed in by the caller,
 * to the code-entry screen. startAction stores the key in the "key" extra and init reads it back,
 * disables the next button and registers this activity as the field's text watcher.
 * afterTextChanged is the only code here that makes the button clickable, and both the button
 * click and the keyboard Done action depend on that state. Both paths open
 * BoundPhoneGetCodeActivity with isBoundPhone set to true and then finish this screen.
 */
package com.tellenix.app.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.PhoneUtil;
import com.tellenix.app.view.EditTextWithClear;

public class BoundPhoneActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditTextWithClear etPhone;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    private Intent mIntent;
    private String key;

    /**
     * The key travels unchanged under the "key" extra and ends up in the bind request on the code
     * screen.
     */
    public static void startAction(BaseActivity activity, String obj) {
        Intent intent = new Intent(activity, BoundPhoneActivity.class);
        intent.putExtra("key", obj);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // The button starts disabled and stays so until afterTextChanged accepts an 11-digit
        // number.
        btNextStep.setClickable(false);
        mIntent = getIntent();
        key = mIntent.getStringExtra("key");
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        etPhone.addTextChangedListener(this);
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done goes ahead only when the button has been enabled; returning false otherwise
                // leaves the key to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE && btNextStep.isClickable()) {
                    BoundPhoneGetCodeActivity.startAction((BaseActivity) mContext, etPhone.getText().toString(), true, key);
                    // Finishing removes this screen, so going back from the code screen does not
                    // return to it.
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bount_phone;
    }


    @OnClick({R.id.iv_close, R.id.bt_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.bt_next_step:
                // A non-clickable button gets no clicks, so this runs only with a number that
                // afterTextChanged accepted.
                BoundPhoneGetCodeActivity.startAction((BaseActivity) mContext, etPhone.getText().toString(), true, key);
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Four outcomes: empty clears the error; 11 characters that PhoneUtil accepts enable the
        // button; a first character other than 1 shows the error at once; a shorter number
        // starting with 1 counts as still being typed. For example "1381" gives no error but a
        // disabled button, and "2" shows the error.
        if (s.length() == 0) {
            tvPhoneError.setVisibility(View.INVISIBLE);
            btNextStep.setAlpha(0.4f);
            btNextStep.setClickable(false);
        } else if (s.length() == 11 && PhoneUtil.isValidPhone(s.toString())) {
            tvPhoneError.setVisibility(View.INVISIBLE);
            btNextStep.setAlpha(1f);
            btNextStep.setClickable(true);
        } else {
            if (!s.toString().startsWith("1")) {
                tvPhoneError.setVisibility(View.VISIBLE);
                btNextStep.setAlpha(0.4f);
                btNextStep.setClickable(false);
            } else if (s.toString().startsWith("1") && s.length() < 11) {
                btNextStep.setAlpha(0.4f);
                tvPhoneError.setVisibility(View.INVISIBLE);
                btNextStep.setClickable(false);
            } else {
                tvPhoneError.setVisibility(View.VISIBLE);
                btNextStep.setAlpha(0.4f);
                btNextStep.setClickable(false);
            }
        }
    }
}
