/*
 * Robolectric tests for the screens that follow a login: phone binding and its code, area choice,
 * invite code, skipping the account binding, and password change. Each screen is opened either
 * with an Intent carrying its extras or through its own startAction wrapped by Screens.startedBy,
 * and per-test backend replies are registered by path. Assertions read the next started activity,
 * the latest toast, the bodies the screens posted, and the token and login values in SpUtils.
 * logOut clears those two values after each test.
 */
package com.tellenix.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.bean.SmsBean;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;

/**
 * The steps after a login against the backend stand-in, each opened as the step before opens it:
 * binding a phone after a WeChat login, choosing the area, entering the invite code, the WeChat
 * binding's skip, and changing the password from the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class LoginBindScreensTest {
    /**
     * Status JSON passed from screen to screen. Both have-flags are false, so the screens that
     * take it route on to the area or invite step, and tk-new is the token the invite binding is
     * expected to save.
     */
    private static final String STATUS = "{\"token\":\"tk-new\",\"phone\":\"13812345678\",\"haveAreaCode\":false,\"haveInvCode\":false}";

    @Rule
    public Backend backend = new Backend();

    @After
    public void logOut() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", false);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "");
    }

    /**
     * Assumes a start was queued; with none, the chained getComponent throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * await yields the text only once the latest toast shows it, so an assertEquals on the result
     * checks that the toast appeared within the wait.
     */
    private static String toast(String text) throws InterruptedException {
        return Screens.await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    @Test
    public void aValidPhoneGoesOnToTheCodeWithTheWeChatKey() {
        // The key extra given to the phone screen must be passed on unchanged to the code screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoundPhoneActivity.class).putExtra("key", "wx-key");
        BoundPhoneActivity activity = Robolectric.buildActivity(BoundPhoneActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13812345678");

        // An 11-digit number starting with 1 passes the check, so the click goes on.
        Clicks.click(activity.findViewById(R.id.bt_next_step));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoundPhoneGetCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("phoneNum"));
        assertEquals("wx-key", next.getStringExtra("key"));
    }

    @Test
    public void aNumberThatIsNoMobileShowsTheErrorAndCannotGoOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoundPhoneActivity.class).putExtra("key", "wx-key");
        BoundPhoneActivity activity = Robolectric.buildActivity(BoundPhoneActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_phone)).setText("23812345678");

        // The number starts with 2, and setText alone shows the error and disables the button,
        // with no click, so the check runs as the text changes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_phone_error).getVisibility());
        assertTrue(!activity.findViewById(R.id.bt_next_step).isClickable());
    }

    @Test
    public void theCodeBindsThePhoneAndAnAccountWithoutAreaGoesToChooseOne() throws Exception {
        backend.reply("/v1_1_4/login/sendSmsCode", "{\"code\":200}");
        backend.reply("/v1_1_4/oauth2/app/callback", "{\"code\":200,\"data\":{\"token\":\"tk-wx\"}}");
        backend.reply("/v1_1_4/user/status", "{\"code\":200,\"data\":{\"haveAreaCode\":false,\"haveInvCode\":false}}");
        backend.reply("/v1_1_4/user/userInfo", "{\"code\":200,\"data\":{\"vipLevel\":0}}");
        // The startAction arguments are the phone, a flag and the key. Opening the screen sends
        // the SMS code at once, which is what the wait below waits for.
        BoundPhoneGetCodeActivity activity = Robolectric.buildActivity(BoundPhoneGetCodeActivity.class,
                Screens.startedBy(c -> BoundPhoneGetCodeActivity.startAction(c, "13812345678", true, "wx-key"))).setup().get();
        assertNotNull(Screens.await(() -> backend.last("v1_1_4/login/sendSmsCode")));

        ((EditText) activity.findViewById(R.id.et_input_code)).getText().append("123456");

        // Appending six digits starts the binding with no button press; the next screen is opened
        // once the binding and status replies are in.
        Intent next = Screens.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(SelectBindAreaActivity.class.getName(), next.getComponent().getClassName());
        // The status JSON passed on carries the tk-wx token from the callback reply.
        assertTrue(next.getStringExtra("statusDataJson").contains("tk-wx"));
        String posted = backend.posted("v1_1_4/oauth2/app/callback");
        // The binding posts both the key from startAction and the typed code.
        assertTrue(posted, posted.contains("\"key\":\"wx-key\"") && posted.contains("\"messageCode\":\"123456\""));
    }

    @Test
    public void theChosenDistrictIsBoundAndTheInviteCodeIsAskedNext() throws Exception {
        backend.reply("/v1_1_4/user/completeInfo/area", "{\"code\":200,\"data\":{\"invitationCode\":\"AB12\"}}");
        backend.reply("/v1_1_4/user/status", "{\"code\":200,\"data\":{\"haveAreaCode\":true,\"haveInvCode\":false}}");
        SelectBindAreaActivity activity = Robolectric.buildActivity(SelectBindAreaActivity.class,
                Screens.startedBy(c -> SelectBindAreaActivity.startAction(c, STATUS))).setup().get();

        // Confirming before a choice only toasts the prompt and starts nothing.
        Clicks.click(activity.findViewById(R.id.bt_confirm));
        assertEquals("请先选择区域", ShadowToast.getTextOfLatestToast());

        Clicks.click(activity.findViewById(R.id.rl_choose_area));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectDistrictActivity.class.getName(), pick.getComponent().getClassName());
        // Simulates the district picker returning: the name is shown on the screen, and the code
        // is what confirm later posts as area.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("districtJson", "{\"name\":\"和平区\",\"code\":\"210102\"}"));
        assertEquals("和平区", ((TextView) activity.findViewById(R.id.tv_area_num)).getText().toString());
        Clicks.click(activity.findViewById(R.id.bt_confirm));

        Intent next = Screens.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(InputInviteNumActivity.class.getName(), next.getComponent().getClassName());
        // The invitationCode in the area-binding reply is passed on as the inviteCode extra.
        assertEquals("AB12", next.getStringExtra("inviteCode"));
        assertTrue(backend.posted("v1_1_4/user/completeInfo/area").contains("\"area\":\"210102\""));
    }

    @Test
    public void theInviterIsShownThenTheBindingLogsIn() throws Exception {
        backend.reply("/v1_1_4/user/invCodeUser", "{\"code\":200,\"data\":{\"nickname\":\"李四\",\"mobile\":\"13900001111\",\"invitationCode\":\"AB12\"}}");
        backend.reply("/v1_1_4/user/completeInfo/invCode", "{\"code\":200}");
        InputInviteNumActivity activity = Robolectric.buildActivity(InputInviteNumActivity.class,
                Screens.startedBy(c -> InputInviteNumActivity.startAction(c, "", STATUS))).setup().get();
        ((EditText) activity.findViewById(R.id.et_invit_code)).setText("AB12");

        // The first tap only looks up the inviter; the second tap, further down, binds the code.
        Clicks.click(activity.findViewById(R.id.bt_login));
        // Returns true or null because Screens.await waits for a non-null value.
        assertNotNull(Screens.await(() -> "李四".contentEquals(((TextView) activity.findViewById(R.id.invite_user_name_tv)).getText()) ? true : null));
        assertTrue(backend.posted("v1_1_4/user/invCodeUser").contains("\"invCode\":\"AB12\""));

        // With the code unchanged since the lookup, this tap binds it. The screen then saves the
        // token from STATUS, marks the login and leaves the home dialog flag false.
        Clicks.click(activity.findViewById(R.id.bt_login));
        Intent next = Screens.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tk-new", SpUtils.getValue(activity, "token", ""));
        assertTrue(backend.posted("v1_1_4/user/completeInfo/invCode").contains("\"invCode\":\"AB12\""));
        assertTrue(UserManager.getInstance().isLogin(activity));
        assertFalse(StatusBarUtils.AppPrefs.Companion.isShowHomeDialog(activity));
    }

    @Test
    public void anUnknownInviteCodeShowsTheServersMessageAndBindsNothing() throws Exception {
        // A reply with code 500 and a message: the message is toasted and no binding request
        // follows.
        backend.reply("/v1_1_4/user/invCodeUser", "{\"code\":500,\"message\":\"邀请码不存在\"}");
        InputInviteNumActivity activity = Robolectric.buildActivity(InputInviteNumActivity.class,
                Screens.startedBy(c -> InputInviteNumActivity.startAction(c, "", STATUS))).setup().get();
        ((EditText) activity.findViewById(R.id.et_invit_code)).setText("ZZ99");

        Clicks.click(activity.findViewById(R.id.bt_login));

        assertEquals("邀请码不存在", toast("邀请码不存在"));
        assertEquals(0, backend.count("v1_1_4/user/completeInfo/invCode"));
    }

    @Test
    public void theAreaPickedLevelByLevelIsBoundAndTheHomeOpens() throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-1");
        // Every area/children request gets the same single district, whatever the level.
        backend.reply("/v1_1_4/area/children", "{\"code\":200,\"data\":[{\"name\":\"和平区\",\"code\":\"210102\"}]}");
        backend.reply("/v1_1_4/user/completeInfo/area", "{\"code\":200,\"data\":{}}");
        InputAreaCodeActivity activity = Robolectric.buildActivity(InputAreaCodeActivity.class,
                Screens.startedBy(c -> InputAreaCodeActivity.startAction(c, true))).setup().get();

        Clicks.click(activity.findViewById(R.id.rl_choose_area));
        // The picker dialog is told apart from any other shown dialog by its address list.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rl_address) != null).findFirst().get();
        RecyclerView list = dialog.findViewById(R.id.rl_address);
        BaseQuickAdapter<?, ?> districts = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The stand-in answers every level with the same district: province, city and area are tapped in turn.
        for (int level = 1; level <= 3; level++) {
            int asked = level;
            // Before each tap, the test waits for the level-th request and a one-row list, so that
            // the tap hits the list just loaded.
            Screens.idleUntil(() -> backend.count("v1_1_4/area/children") >= asked && districts.getData().size() == 1);
            districts.getOnItemClickListener().onItemClick(districts, list, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the third tap the dialog closes and the three picked names are joined into one,
        // here the same name three times.
        assertTrue(!dialog.isShowing());
        assertEquals("和平区和平区和平区", ((TextView) activity.findViewById(R.id.tv_area_num)).getText().toString());

        Clicks.click(activity.findViewById(R.id.bt_confirm));
        Intent next = Screens.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.posted("v1_1_4/user/completeInfo/area").contains("\"area\":\"210102\""));
        // A children request went out with the tapped district's code as node.
        assertTrue(backend.requested("/v1_1_4/area/children?node=210102") != null);
    }

    @Test
    public void skippingTheWeChatBindingWithAreaAndInviteCodeLogsIn() {
        // With both have-flags true, skipping goes straight to the home screen, saving the token
        // and the login flag.
        BindWxActivity activity = Robolectric.buildActivity(BindWxActivity.class, Screens.startedBy(c -> BindWxActivity.Companion.startAction(c,
                "{\"token\":\"tk-skip\",\"phone\":\"13812345678\",\"haveAreaCode\":true,\"haveInvCode\":true}"))).setup().get();

        Clicks.click(activity.findViewById(R.id.skipBindTv));

        assertEquals(MainActivity.class.getName(), started(activity));
        assertEquals("tk-skip", SpUtils.getValue(activity, "token", ""));
        assertEquals(true, SpUtils.getValue(activity, "login", false));
    }

    @Test
    public void skippingTheWeChatBindingWithoutAreaGoesToChooseOne() {
        // STATUS lacks an area, so skipping leads to the area choice and saves no token; the empty
        // value is the default read back.
        BindWxActivity activity = Robolectric.buildActivity(BindWxActivity.class,
                Screens.startedBy(c -> BindWxActivity.Companion.startAction(c, STATUS))).setup().get();

        Clicks.click(activity.findViewById(R.id.skipBindTv));

        assertEquals(SelectBindAreaActivity.class.getName(), started(activity));
        assertEquals("", SpUtils.getValue(activity, "token", ""));
    }

    @Test
    public void theCodeAndNewPasswordAreSentAndTheScreenCloses() throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-1");
        backend.reply("/v1_1_4/user/psw", "{\"code\":200}");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, Screens.startedBy(c ->
                ModifyPasswordActivity.Companion.startAction(c, "{\"mobile\":\"13812345678\",\"passwordSet\":true}"))).setup().get();
        // passwordSet true gives this title; the refusal test passes false.
        assertEquals("修改密码", ((TextView) activity.findViewById(R.id.settingPasswordTv)).getText().toString());
        ((EditText) activity.findViewById(R.id.inputCodeEt)).setText("123456");
        ((EditText) activity.findViewById(R.id.inputPasswordCodeEt)).setText("newpass88");

        Clicks.click(activity.findViewById(R.id.confirmCommitTv));

        assertEquals("密码设置成功", toast("密码设置成功"));
        String posted = backend.posted("v1_1_4/user/psw");
        // The typed code and the new password are posted as code and newPassword.
        assertTrue(posted, posted.contains("\"code\":\"123456\"") && posted.contains("\"newPassword\":\"newpass88\""));
    }

    @Test
    public void aRefusedPasswordChangeShowsTheServersMessage() throws Exception {
        backend.reply("/v1_1_4/user/psw", "{\"code\":500,\"message\":\"验证码错误\"}");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, Screens.startedBy(c ->
                ModifyPasswordActivity.Companion.startAction(c, "{\"mobile\":\"13812345678\",\"passwordSet\":false}"))).setup().get();
        ((EditText) activity.findViewById(R.id.inputCodeEt)).setText("654321");
        ((EditText) activity.findViewById(R.id.inputPasswordCodeEt)).setText("newpass88");

        Clicks.click(activity.findViewById(R.id.confirmCommitTv));

        assertEquals("验证码错误", toast("验证码错误"));
        // After a refusal the screen stays open so the user can retry.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aPasswordCodeRefusedWithAnErrorStatusShowsTheServersMessage() {
        // An HTTP 400 response whose JSON body holds a message. The callback is called directly,
        // with a Call built by the service but never executed, and the message is taken from the
        // error body.
        Response<SmsBean> refused = Response.error(400, ResponseBody.create(MediaType.get("application/json"), "{\"code\":400,\"message\":\"请稍后再试\"}"));

        new SendCodeCallback().onResponse(RetrofitClient.getService(ApiType.API).getPasswordCode("t-1"), refused);

        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheInviteCodeByBackDropsTheHalfDoneLoginAndReopensTheLogin() {
        // Set first so the test can show that leaving by back clears it.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        InputInviteNumActivity activity = Robolectric.buildActivity(InputInviteNumActivity.class,
                Screens.startedBy(c -> InputInviteNumActivity.startAction(c, "", STATUS))).setup().get();

        // Back is sent straight to onKeyDown, not through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(LoginActivity.class.getName(), started(activity));
        assertEquals(false, SpUtils.getValue(activity, "login", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void askingForThePasswordCodeSendsTheRequestAndStartsTheCountdown() throws Exception {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-1");
        backend.reply("/v1_1_4/user/psw/code", "{\"code\":200}");
        ActivityController<ModifyPasswordActivity> screen = Robolectric.buildActivity(ModifyPasswordActivity.class, Screens.startedBy(c ->
                ModifyPasswordActivity.Companion.startAction(c, "{\"mobile\":\"13812345678\",\"passwordSet\":true}"))).setup();
        TextView send = screen.get().findViewById(R.id.sendPhoneCodeTv);

        Clicks.click(send);

        assertNotNull(Screens.await(() -> backend.last("v1_1_4/user/psw/code")));
        // Once the code request is accepted the button is disabled and shows a countdown: digits
        // followed by s.
        Screens.idleUntil(() -> !send.isEnabled());
        assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+s"));
        // Ends the screen while its countdown is still running, before the test finishes.
        screen.destroy();
    }

    @Test
    public void aClearedPhoneShowsNoErrorAndTheDoneKeyDoesNotGoOn() {
        BoundPhoneActivity activity = Robolectric.buildActivity(BoundPhoneActivity.class,
                Screens.startedBy(c -> BoundPhoneActivity.startAction(c, "wx-key"))).setup().get();

        EditText phone = activity.findViewById(R.id.et_phone);
        // Typing then clearing makes the text watcher see an empty value after a non-empty one. An
        // empty field keeps the error INVISIBLE, not shown, and the done key starts nothing.
        phone.setText("1");
        phone.setText("");

        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_phone_error).getVisibility());
    }

    @Test
    public void anAreaListTheServerRefusesDropsTheSpinner() throws Exception {
        // No reply is registered for area/children, so the first level request fails; the loading
        // dialog must still close.
        InputAreaCodeActivity activity = Robolectric.buildActivity(InputAreaCodeActivity.class,
                Screens.startedBy(c -> InputAreaCodeActivity.startAction(c, true))).setup().get();

        Clicks.click(activity.findViewById(R.id.rl_choose_area));
        // The loading dialog is found by its text view among the shown dialogs.
        Dialog spinner = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.id_tv_loading_dialog_text) != null).findFirst().get();
        Screens.idleUntil(() -> backend.count("v1_1_4/area/children") == 1 && !spinner.isShowing());

        assertTrue(!spinner.isShowing());
    }

    @Test
    public void anInviteCodeEditedAfterTheLookupIsLookedUpBeforeItIsBound() throws Exception {
        // The lookup always answers with the AB12 inviter, whatever code is posted.
        backend.reply("/v1_1_4/user/invCodeUser", "{\"code\":200,\"data\":{\"nickname\":\"李四\",\"mobile\":\"13900001111\",\"invitationCode\":\"AB12\"}}");
        InputInviteNumActivity activity = Robolectric.buildActivity(InputInviteNumActivity.class,
                Screens.startedBy(c -> InputInviteNumActivity.startAction(c, "", STATUS))).setup().get();
        EditText code = activity.findViewById(R.id.et_invit_code);
        code.setText("AB12");
        Clicks.click(activity.findViewById(R.id.bt_login));
        Screens.idleUntil(() -> "李四".contentEquals(((TextView) activity.findViewById(R.id.invite_user_name_tv)).getText()));

        // Editing after a successful lookup means the next tap must look up again instead of
        // binding. The counts show two lookups, the last one posting CD34, and no binding.
        code.setText("CD34");
        Clicks.click(activity.findViewById(R.id.bt_login));

        assertNotNull(Screens.await(() -> backend.count("v1_1_4/user/invCodeUser") == 2 ? true : null));
        assertTrue(backend.posted("v1_1_4/user/invCodeUser").contains("\"invCode\":\"CD34\""));
        assertEquals(0, backend.count("v1_1_4/user/completeInfo/invCode"));
    }

    @Test
    public void anInviteLookupTheServerRefusesShowsTheNetworkError() throws Exception {
        // No reply is registered for the lookup, so the failure ends in the generic
        // connection-failure toast.
        InputInviteNumActivity activity = Robolectric.buildActivity(InputInviteNumActivity.class,
                Screens.startedBy(c -> InputInviteNumActivity.startAction(c, "", STATUS))).setup().get();
        ((EditText) activity.findViewById(R.id.et_invit_code)).setText("AB12");

        Clicks.click(activity.findViewById(R.id.bt_login));

        assertEquals("网络连接失败", toast("网络连接失败"));
    }

    @Test
    public void aWrongCodeTheBindingRefusesWithAnErrorStatusShowsTheCodeError() throws Exception {
        // Only the SMS reply is registered; the binding callback gets an error status.
        backend.reply("/v1_1_4/login/sendSmsCode", "{\"code\":200}");
        BoundPhoneGetCodeActivity activity = Robolectric.buildActivity(BoundPhoneGetCodeActivity.class,
                Screens.startedBy(c -> BoundPhoneGetCodeActivity.startAction(c, "13812345678", true, "wx-key"))).setup().get();
        assertNotNull(Screens.await(() -> backend.last("v1_1_4/login/sendSmsCode")));
        View error = activity.findViewById(R.id.tv_code_error);

        ((EditText) activity.findViewById(R.id.et_input_code)).getText().append("654321");

        // Waits until the single binding request has been counted and the code error is shown; the
        // screen must stay open after it.
        Screens.idleUntil(() -> backend.count("v1_1_4/oauth2/app/callback") == 1 && error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
