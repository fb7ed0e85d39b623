/*
 * Robolectric tests for the delivery screens: the WaimaiDeliverActivity hub, the
 * OutDeliverManagerActivity order list with its tabs, and the code screens GroupTickResumeActivity
 * and WaimaiResumeActivity, all against the MerchantServer. Orders are found by id in the list's
 * adapter and drawn through getView, so checks read labels and buttons as the list would show
 * them. Taps send actions to the server, whose order status and voucher state the tests then
 * assert, while tab clicks and RefreshEvents posted on EventBus make the screens reload.
 */
package com.aldabex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldabex.communitybiz.activity.GroupTickResumeActivity;
import com.aldabex.communitybiz.activity.OutDeliverManagerActivity;
import com.aldabex.communitybiz.activity.WaimaiDeliverActivity;
import com.aldabex.communitybiz.activity.WaimaiResumeActivity;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.Items;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DeliveryTest extends AppTestBase {

    /**
     * The "status" extra picks the tab: 0 lists new orders and 1 orders in delivery, as these
     * tests use them.
     */
    private OutDeliverManagerActivity orders(int status) {
        OutDeliverManagerActivity activity = Robolectric.buildActivity(OutDeliverManagerActivity.class,
                new Intent().putExtra("status", status)).setup().get();
        // The adapter stays null until the first server reply arrives.
        waitFor(() -> ((ListView) activity.findViewById(R.id.lv_order)).getAdapter() != null);
        return activity;
    }

    /** The row of the order, as the list draws it; null when the tab does not hold it. */
    private static View row(Activity activity, String orderId) {
        return row(activity, orderId, null);
    }

    /** The row of the order drawn into a recycled row view, as a scrolled list does. */
    private static View row(Activity activity, String orderId, View recycled) {
        // Passing another order's row as recycled makes getView reuse it, as a scrolled list does,
        // so tests can see what state the reused view keeps.
        ListView list = activity.findViewById(R.id.lv_order);
        ListAdapter adapter = list.getAdapter();
        // Linear search by order_id; a null adapter or an absent order gives null, which tests use
        // to wait for an order to leave a tab.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (((Items) adapter.getItem(i)).order_id.equals(orderId)) {
                return adapter.getView(i, recycled, list);
            }
        }
        return null;
    }

    /**
     * A View version of AppTestBase.text, for labels inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the order's status straight from server state.
     */
    private String status(String orderId) {
        return server.order(orderId).get("order_status").getAsString();
    }

    /** Taps 验证核销 on the pickup order and sends the code. */
    private static void sendCode(Activity activity, String code) {
        // 1005 is the pickup order in the server's data.
        click(row(activity, "1005").findViewById(R.id.tv_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        click(dialog.findViewById(R.id.tv_confirm));
        // The dialog closes at confirm, before any server reply.
        assertTrue(!dialog.isShowing());
    }

    /** Sends the code as sendCode does; returns the screen the code opens. */
    private Intent verify(Activity activity, String code) {
        sendCode(activity, code);
        // A one-slot array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Intent[] opened = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is stored on the try that sees it.
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return opened[0];
    }

    @Test
    public void hubLoadsTheShopAndOpensItsScreens() {
        WaimaiDeliverActivity hub = Robolectric.buildActivity(WaimaiDeliverActivity.class).setup().get();
        TextView title = hub.findViewById(R.id.tv_shop_info);
        // The hub title comes from the server's waimai object.
        waitFor(() -> "社区便利店外卖".equals(title.getText().toString()));

        click(hub.findViewById(R.id.ll_deliver_manager));
        assertEquals(OutDeliverManagerActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.ll_deliver_type_setting));
        // The type settings screen gets tmpl_type "1" once the shop has loaded; see the last test
        // for the failed case.
        assertEquals("1", shadowOf(hub).getNextStartedActivity().getStringExtra("tmpl_type"));
        click(hub.findViewById(R.id.ll_deliver_shop_info));
        // The shop info screen gets the loaded Data object as "data".
        assertEquals("社区便利店外卖", ((Data) shadowOf(hub).getNextStartedActivity().getSerializableExtra("data")).title);

        // Changing the title on the server and posting "out_deliver_info" makes the open hub
        // reload.
        server.state().getAsJsonObject("waimai").addProperty("title", "新店名");
        EventBus.getDefault().post(new RefreshEvent("out_deliver_info"));
        waitFor(() -> "新店名".equals(title.getText().toString()));
    }

    @Test
    public void orderAcceptedThenDeliveredOnTheServer() {
        OutDeliverManagerActivity activity = orders(0);
        click(row(activity, "1001").findViewById(R.id.tv_reply));
        // Accepting sets status 1 on the server and the order then leaves the new-orders tab.
        waitForToast("接单成功");
        assertEquals("1", status("1001"));
        waitFor(() -> row(activity, "1001") == null);

        // In the delivery tab the same order offers 配送; pressing it sets status 3, then the row
        // offers 已送达, whose press sets 4.
        click(activity.findViewById(R.id.tv_tab_deliver));
        waitFor(() -> row(activity, "1001") != null);
        View pei = row(activity, "1001").findViewById(R.id.tv_reply);
        assertEquals("配送", ((TextView) pei).getText().toString());
        click(pei);
        waitForToast("开始配送");
        assertEquals("3", status("1001"));

        waitFor(() -> text(row(activity, "1001"), R.id.tv_reply).equals("已送达"));
        click(row(activity, "1001").findViewById(R.id.tv_reply));
        waitFor(() -> "4".equals(status("1001")));
    }

    @Test
    public void voucherCodeVerifiedAndRedeemed() {
        OutDeliverManagerActivity activity = orders(1);
        waitFor(() -> row(activity, "1005") != null);
        // The code decides the screen: 520131 opens the voucher screen, 886201 the pickup screen.
        Intent intent = verify(activity, "520131");
        assertEquals(GroupTickResumeActivity.class.getName(), intent.getComponent().getClassName());

        GroupTickResumeActivity resume = Robolectric.buildActivity(GroupTickResumeActivity.class, intent).setup().get();
        assertEquals("双人下午茶套餐", ((TextView) resume.findViewById(R.id.tv_tuan_title)).getText().toString());
        assertEquals("密码：520131", ((TextView) resume.findViewById(R.id.tv_code)).getText().toString());
        click(resume.findViewById(R.id.tv_confirm));
        waitForToast("核销成功");
        assertTrue(resume.isFinishing());
        // Redeeming marks the first voucher used on the server and closes the screen.
        assertEquals("1", server.state().getAsJsonArray("vouchers").get(0).getAsJsonObject().get("used").getAsString());
    }

    @Test
    public void pickupCodeVerifiedAndRedeemed() {
        OutDeliverManagerActivity activity = orders(1);
        waitFor(() -> row(activity, "1005") != null);
        Intent intent = verify(activity, "886201");
        assertEquals(WaimaiResumeActivity.class.getName(), intent.getComponent().getClassName());

        WaimaiResumeActivity resume = Robolectric.buildActivity(WaimaiResumeActivity.class, intent).setup().get();
        assertEquals("取货码：886201", ((TextView) resume.findViewById(R.id.tv_code)).getText().toString());
        click(resume.findViewById(R.id.tv_confirm));
        waitForToast("核销成功");
        assertTrue(resume.isFinishing());
        // Redeeming the pickup code sets 1005 to status 8, and it leaves the delivery tab.
        assertEquals("8", status("1005"));
        waitFor(() -> row(activity, "1005") == null);
    }

    @Test
    public void rowActionsFollowPeiTypeStatusReminderAndComment() {
        OutDeliverManagerActivity activity = orders(1);
        waitFor(() -> row(activity, "1003") != null);
        // 1003 has a reminder: the type label reads 一条催单消息 and the second button becomes 回复催单,
        // opening a reply screen with its order_id.
        View reminded = row(activity, "1003");
        assertEquals("配送", text(reminded, R.id.tv_reply));
        assertEquals("一条催单消息", text(reminded, R.id.tv_order_type));
        assertEquals("回复催单", text(reminded, R.id.tv_cancel));
        click(reminded.findViewById(R.id.tv_cancel));
        assertEquals("1003", shadowOf(activity).getNextStartedActivity().getStringExtra("order_id"));
        assertEquals("已送达", text(row(activity, "1004"), R.id.tv_reply));
        // The pickup order shows 验证核销, 自提 as address and 自提单 as type, with no second button.
        View pickup = row(activity, "1005");
        assertEquals("验证核销", text(pickup, R.id.tv_reply));
        assertEquals("自提", text(pickup, R.id.tv_order_address));
        assertEquals("自提单", text(pickup, R.id.tv_order_type));
        assertEquals(View.GONE, pickup.findViewById(R.id.tv_cancel).getVisibility());

        // 1002 is moved to status 1 on the server and reloaded through "out_deliver_order_one";
        // its action reads 自己送, unlike 1003's 配送, and it too reaches status 3.
        server.order("1002").addProperty("order_status", "1");
        EventBus.getDefault().post(new RefreshEvent("out_deliver_order_one"));
        waitFor(() -> row(activity, "1002") != null);
        assertEquals("自己送", text(row(activity, "1002"), R.id.tv_reply));
        click(row(activity, "1002").findViewById(R.id.tv_reply));
        waitForToast("开始配送");
        assertEquals("3", status("1002"));

        // The call icon asks first, then dials the order's mobile.
        click(row(activity, "1003").findViewById(R.id.iv_call));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要拨打客户电话吗？", shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());

        // In the done tab a finished order offers 回复评价 and opens the reply screen with comment_id
        // 501.
        click(activity.findViewById(R.id.tv_tab_done));
        waitFor(() -> row(activity, "1006") != null);
        View done = row(activity, "1006");
        assertEquals("回复评价", text(done, R.id.tv_reply));
        assertEquals(View.GONE, done.findViewById(R.id.tv_cancel).getVisibility());
        click(done.findViewById(R.id.tv_reply));
        assertEquals("501", shadowOf(activity).getNextStartedActivity().getStringExtra("comment_id"));
    }

    @Test
    public void grayLabelOfARecycledRowActsOnNoOrder() {
        // 1003 delivered and 1002 cancelled put gray 已送达 and 已取消 labels in the delivery and done
        // tabs.
        server.order("1003").addProperty("order_status", "4");
        server.order("1002").addProperty("order_status", "-1");
        OutDeliverManagerActivity activity = orders(1);
        waitFor(() -> row(activity, "1003") != null);
        // 1003 drawn into 1004's row view: performClick returning false shows the gray label kept
        // no click listener from the reused row.
        View delivered = row(activity, "1003", row(activity, "1004"));
        assertEquals("已送达", text(delivered, R.id.tv_reply));
        assertFalse(delivered.findViewById(R.id.tv_reply).performClick());

        click(activity.findViewById(R.id.tv_tab_done));
        waitFor(() -> row(activity, "1002") != null);
        View cancelled = row(activity, "1002", row(activity, "1006"));
        assertEquals("已取消", text(cancelled, R.id.tv_reply));
        assertFalse(cancelled.findViewById(R.id.tv_reply).performClick());
    }

    @Test
    public void pendingOrderCancelledOrRefusedWhenAlreadyTaken() {
        OutDeliverManagerActivity activity = orders(0);
        // Cancelling a pending order sets status -1 on the server.
        click(row(activity, "1002").findViewById(R.id.tv_cancel));
        waitForToast("取消订单成功");
        assertEquals("-1", status("1002"));

        // The row is taken before the server moves 1001 to status 1, so the accept is sent for an
        // order already taken and the server's refusal is toasted.
        View stale = row(activity, "1001");
        server.order("1001").addProperty("order_status", "1");
        click(stale.findViewById(R.id.tv_reply));
        waitForToast("订单当前状态不能进行此操作");
    }

    @Test
    public void emptyCodeToastsAndUsedCodeIsRefused() {
        OutDeliverManagerActivity activity = orders(1);
        waitFor(() -> row(activity, "1005") != null);
        click(row(activity, "1005").findViewById(R.id.tv_reply));
        // An empty code is rejected locally.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitForToast("密码不能为空");

        // With the second voucher marked used, 520132 is refused and no screen opens.
        server.state().getAsJsonArray("vouchers").get(1).getAsJsonObject().addProperty("used", "1");
        click(row(activity, "1005").findViewById(R.id.tv_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("520132");
        click(dialog.findViewById(R.id.tv_confirm));
        waitForToast("消费码无效或已使用");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(row(activity, "1005").findViewById(R.id.tv_reply));
        // The dialog's scan button opens ScallingActivity instead.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_scan));
        assertEquals("com.aldabex.communitybiz.activity.ScallingActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorsToastANetworkErrorAndChangeNothing() {
        // Both tabs load before the outage so their rows exist; every request after failWith
        // fails.
        OutDeliverManagerActivity pending = orders(0);
        OutDeliverManagerActivity delivering = orders(1);
        waitFor(() -> row(delivering, "1005") != null);
        server.failWith(502);
        click(row(pending, "1001").findViewById(R.id.tv_reply));
        waitForToast("网络异常");
        // A failed accept leaves 1001 at status 0.
        assertEquals("0", status("1001"));

        // Clearing the toast lets the next waitForToast see the new one.
        SuperToast.cancelAllSuperToasts();
        sendCode(delivering, "886201");
        waitForToast("网络异常");
        assertNull(shadowOf(delivering).getNextStartedActivity());

        SuperToast.cancelAllSuperToasts();
        // A hub built during the outage toasts, and its type settings screen then gets no
        // tmpl_type because the shop never loaded.
        WaimaiDeliverActivity hub = Robolectric.buildActivity(WaimaiDeliverActivity.class).setup().get();
        waitForToast("网络异常");
        click(hub.findViewById(R.id.ll_deliver_type_setting));
        assertNull(shadowOf(hub).getNextStartedActivity().getStringExtra("tmpl_type"));
    }
}
