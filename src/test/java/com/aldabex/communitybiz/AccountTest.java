/*
 * Drives UserSettingActivity, RepairMobileActivity and WithdrawActivity under Robolectric against
 * the MerchantServer that AppTestBase starts, checking both what the screens show and the server's
 * JSON state afterwards. Each test builds screens through the account and withdraw helpers, acts
 * with click and type, and waits on the main looper for toasts or finishing screens. Cases cover
 * renaming, changing the mobile and passing it on, withdrawing, a bank bound later and reloaded by
 * a RefreshEvent, refusals worded by the server, empty input and HTTP 502 failures.
 */
package com.aldabex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.aldabex.communitybiz.activity.RepairMobileActivity;
import com.aldabex.communitybiz.activity.UserSettingActivity;
import com.aldabex.communitybiz.activity.WithdrawActivity;
import com.aldabex.communitybiz.model.Bank;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTestBase {

    /**
     * The "user" extra is [contact, mobile], matching what the server's shop starts with.
     */
    private static UserSettingActivity account() {
        Intent intent = new Intent().putStringArrayListExtra("user", new ArrayList<>(Arrays.asList("王磊", "13800000001")));
        return Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
    }

    /**
     * The screen gets the server's current balance as "money"; it counts as ready once the bank
     * line tv_name_type has been filled from the server reply.
     */
    private WithdrawActivity withdraw() {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("money", server.state().get("balance").getAsString())).setup().get();
        waitFor(() -> text(activity, R.id.tv_name_type).length() > 0);
        return activity;
    }

    /**
     * Reads the server's shop object, so assertions see what the app actually sent.
     */
    private String shop(String key) {
        return server.state().getAsJsonObject("shop").get(key).getAsString();
    }

    /**
     * Returns the dialog so a caller can check whether it stayed open.
     */
    private static Dialog rename(UserSettingActivity activity, String name) {
        click(activity.findViewById(R.id.ll_repair_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText(name);
        click(dialog.findViewById(R.id.tv_confirm));
        return dialog;
    }

    @Test
    public void contactRenamedOnTheServer() {
        UserSettingActivity activity = account();
        assertEquals("王磊", text(activity, R.id.tv_user_name));
        rename(activity, "王小磊");
        waitForToast("修改成功");
        // The screen closes only after the success toast, and the new contact is on the server.
        assertTrue(activity.isFinishing());
        assertEquals("王小磊", shop("contact"));
    }

    @Test
    public void mobileChangedThroughRepairMobileAndShown() {
        UserSettingActivity activity = account();
        click(activity.findViewById(R.id.ll_repair_phone));
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The mobile handed to RepairMobileActivity comes from the "user" extra.
        assertEquals("13800000001", request.getStringExtra("mobile"));
        RepairMobileActivity repair = Robolectric.buildActivity(RepairMobileActivity.class, request).setup().get();
        type(repair, R.id.et_mobile, "13900009999");
        click(repair.findViewById(R.id.bt_confirm));
        waitFor(repair::isFinishing);
        assertEquals("13900009999", shop("mobile"));
        // Feeds the repair screen's result back as Android would on return; afterwards both the
        // phone line and the password row carry the new mobile.
        shadowOf(activity).receiveResult(request, shadowOf(repair).getResultCode(), shadowOf(repair).getResultIntent());
        assertEquals("13900009999", text(activity, R.id.tv_user_phone));

        click(activity.findViewById(R.id.ll_repair_password));
        assertEquals("13900009999", shadowOf(activity).getNextStartedActivity().getStringExtra("mobile"));
    }

    @Test
    public void withdrawalLowersTheBalance() {
        WithdrawActivity activity = withdraw();
        assertEquals("500.00", text(activity, R.id.tv_amount));
        assertEquals("中国工商银行", text(activity, R.id.tv_bank_name));
        assertEquals("王磊6222020000001234", text(activity, R.id.tv_name_type));
        // The loaded bank is cached in Hawk under "bank".
        assertEquals("6222020000001234", ((Bank) Hawk.get("bank")).account_number);
        type(activity, R.id.et_draw_money, "120.50");
        type(activity, R.id.et_password, "123456");
        click(activity.findViewById(R.id.bt_confirm));
        waitForToast("确认提现成功");
        assertTrue(activity.isFinishing());
        // 500.00 - 120.50 = 379.50 on the server.
        assertEquals("379.50", server.state().get("balance").getAsString());
    }

    @Test
    public void unboundBankPromptsAndReloadsOnceBound() {
        // An empty account_number makes the bank line prompt for a choice instead of name plus
        // account.
        server.state().getAsJsonObject("bank").addProperty("account_number", "");
        WithdrawActivity activity = withdraw();
        assertEquals("请点击选择", text(activity, R.id.tv_name_type));
        click(activity.findViewById(R.id.ll_withdraw_info));
        assertEquals("com.aldabex.communitybiz.activity.SetBankActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        server.state().getAsJsonObject("bank").addProperty("account_number", "6222020000005678");
        // Posting "bank_refresh" makes the open screen reload the bank from the server and show
        // the new account.
        EventBus.getDefault().post(new RefreshEvent("bank_refresh"));
        waitFor(() -> text(activity, R.id.tv_name_type).equals("王磊6222020000005678"));
    }

    @Test
    public void refusedWithdrawalShowsTheServersMessage() {
        WithdrawActivity activity = withdraw();
        type(activity, R.id.et_draw_money, "100");
        type(activity, R.id.et_password, "000000");
        click(activity.findViewById(R.id.bt_confirm));
        // Wrong password, then an amount above the 500.00 balance: both toasts carry the server's
        // own text, the screen stays and the balance is untouched.
        waitForToast("提现密码错误");
        type(activity, R.id.et_draw_money, "900");
        type(activity, R.id.et_password, "123456");
        click(activity.findViewById(R.id.bt_confirm));
        waitForToast("余额不足");
        assertFalse(activity.isFinishing());
        assertEquals("500.00", server.state().get("balance").getAsString());
    }

    @Test
    public void emptyInputsToastAndSendNothing() {
        UserSettingActivity activity = account();
        // An empty name is stopped before any request: toast, and the dialog stays open.
        Dialog dialog = rename(activity, "");
        waitForToast("用户名不能为空!");
        assertTrue(dialog.isShowing());
        UserSettingActivity bare = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(bare.findViewById(R.id.ll_repair_password));
        // Without the "user" extra the password row passes an empty mobile, not null.
        assertEquals("", shadowOf(bare).getNextStartedActivity().getStringExtra("mobile"));

        RepairMobileActivity repair = Robolectric.buildActivity(RepairMobileActivity.class).setup().get();
        click(repair.findViewById(R.id.bt_confirm));
        waitForToast("请将信息补充完整");
        assertFalse(repair.isFinishing());

        // Missing amount is caught locally even with a password typed; the final asserts prove
        // none of these inputs reached the server.
        WithdrawActivity withdraw = withdraw();
        type(withdraw, R.id.et_password, "123456");
        click(withdraw.findViewById(R.id.bt_confirm));
        waitForToast("请填写完资料");
        click(withdraw.findViewById(R.id.forget_pwd));
        assertEquals("com.aldabex.communitybiz.activity.ForgetPasswordActivity",
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王磊", shop("contact"));
        assertEquals("13800000001", shop("mobile"));
    }

    @Test
    public void serverErrorsToastANetworkErrorAndKeepTheScreens() {
        WithdrawActivity withdraw = withdraw();
        // Every request after this fails, including those of the settings screen built next.
        server.failWith(502);
        UserSettingActivity account = account();
        rename(account, "王小磊");
        waitForToast("网络异常");
        assertFalse(account.isFinishing());

        // Clears the previous toast so the next waitForToast cannot match the old one.
        SuperToast.cancelAllSuperToasts();
        type(withdraw, R.id.et_draw_money, "100");
        type(withdraw, R.id.et_password, "123456");
        click(withdraw.findViewById(R.id.bt_confirm));
        waitForToast("网络异常");
        assertFalse(withdraw.isFinishing());

        SuperToast.cancelAllSuperToasts();
        EventBus.getDefault().post(new RefreshEvent("bank_refresh"));
        waitForToast("网络异常");
        // A failed bank reload toasts too, and the balance was never changed.
        assertEquals("500.00", server.state().get("balance").getAsString());
    }
}
