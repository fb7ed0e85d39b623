/*
 * Robolectric tests for printing: choosing a Bluetooth or cloud printer on the selection screen,
 * sending receipts through the two printer utilities, and printing automatically when an order is
 * accepted. Output is captured by connecting through the printer SDK's BluetoothService and
 * copying the shadow socket's output into the printed buffer on a daemon thread; tests then read
 * that buffer as GBK text or as raw bytes. Before each test the static
 * SelectPrintSetActivity.mService is cleared and the shadow adapter is enabled. Saved choices are
 * read back from Hawk, and the server's state is edited in place to change what the screens load.
 */
package com.aldabex.communitybiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldabex.communitybiz.activity.OutDeliverManagerActivity;
import com.aldabex.communitybiz.activity.PrintSetSelectActivity;
import com.aldabex.communitybiz.activity.SelectPrintSetActivity;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.Items;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.utils.BlueToothPrinterUtil;
import com.aldabex.communitybiz.utils.DetailBlueToothPrinterUtil;
import com.eztlib.BluetoothService;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

public class PrintTest extends AppTestBase {
    /**
     * Holds every byte written toward the printer; the drain thread and the test thread both use
     * it, so each access locks on it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private BluetoothAdapter bluetooth;

    @Before
    public void bluetoothOn() {
        // mService is static, so it is cleared before each test to keep one test's printer
        // connection out of the next.
        SelectPrintSetActivity.mService = null;
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
    }

    /**
     * Builds a shadow device with the given address, name (which may be null, as the discovery
     * test uses) and bond state.
     */
    private static BluetoothDevice device(String address, String name, int bondState) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        return device;
    }

    /** Connects the printer through the printer SDK and collects what is sent to it. */
    private void connect(BluetoothDevice printer) throws Exception {
        // A one-element array lets the anonymous handler record the latest state the service
        // reports.
        int[] state = new int[1];
        new BluetoothService(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only messages whose what is 1 update the recorded state from arg1; the wait
                // below lets the test continue only once that value reaches 3.
                if (msg.what == 1) {
                    state[0] = msg.arg1;
                }
            }
        }).connect(printer);
        waitFor(() -> state[0] == 3);
        // Reads what the shadow socket exposes as its output sink, which is where bytes sent
        // toward the printer appear.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        // Copies sink data into printed until the stream ends or throws; as a daemon thread it
        // never keeps the JVM alive after the tests finish.
        Thread drain = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                for (int n; (n = sink.read(buffer)) != -1; ) {
                    synchronized (printed) {
                        printed.write(buffer, 0, n);
                    }
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    private String printedText() {
        // Decodes under the same lock the writer takes, using GBK, the charset the receipt checks
        // expect.
        synchronized (printed) {
            return new String(printed.toByteArray(), Charset.forName("GBK"));
        }
    }

    private static int count(String text, String part) {
        // Splitting on the quoted literal with limit -1 keeps trailing empty pieces, so the count
        // is pieces minus one; for example, "a-b-" split on "-" gives three pieces and a count of
        // 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private <T> T order(String orderId, Class<T> type) {
        // Parses the server's JSON for the given order id into the requested model type.
        return new Gson().fromJson(server.order(orderId), type);
    }

    private static ListAdapter list(Activity activity, int id) {
        return ((ListView) activity.findViewById(id)).getAdapter();
    }

    private static void found(BluetoothDevice device) {
        // Broadcasts ACTION_FOUND for the device and then idles the main looper, so the screen's
        // receiver has run before the test asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void discoveredPrinterConnectsAndOpensTheOrderList() {
        // One bonded printer; turning on the Bluetooth switch shows the panel with that printer's
        // name first, while a device found by discovery goes to the separate unpaired list.
        shadowOf(bluetooth).setBondedDevices(new HashSet<>(Collections.singletonList(device("00:11:22:33:44:01", "后厨打印机", BluetoothDevice.BOND_BONDED))));
        SelectPrintSetActivity activity = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        click(activity.findViewById(R.id.tb_blu_set));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_blu).getVisibility());
        assertEquals("后厨打印机", list(activity, R.id.lv_blu).getItem(0));
        found(device("00:11:22:33:44:02", "前台打印机", BluetoothDevice.BOND_NONE));
        assertEquals("前台打印机", list(activity, R.id.lv_blu_no).getItem(0));

        ((ListView) activity.findViewById(R.id.lv_blu_no)).performItemClick(null, 0, 0);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(OutDeliverManagerActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(0, opened[0].getIntExtra("status", -1));
        // Both the connected flag and the Bluetooth mode must be saved in Hawk.
        assertTrue(Hawk.get("connect", false));
        assertTrue(Hawk.get("blu", false));
    }

    @Test
    public void cloudPrintersListedAndReloaded() {
        Hawk.put("blu", true);
        SelectPrintSetActivity activity = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        click(activity.findViewById(R.id.tb_cloud_set));
        // The server holds two cloud printers; removing one and posting the "print_ok" refresh
        // reloads the list down to one.
        waitFor(() -> list(activity, R.id.lv_cloud).getCount() == 2);
        assertEquals("前台云打印机", ((Items) list(activity, R.id.lv_cloud).getItem(0)).title);

        server.state().getAsJsonArray("printers").remove(1);
        EventBus.getDefault().post(new RefreshEvent("print_ok"));
        waitFor(() -> list(activity, R.id.lv_cloud).getCount() == 1);

        // With the server failing with 502, a refresh shows the network error toast and leaves the
        // list as it was, still one entry.
        server.failWith(502);
        EventBus.getDefault().post(new RefreshEvent("print_ok"));
        waitForToast("网络异常");
        assertEquals(1, list(activity, R.id.lv_cloud).getCount());
    }

    @Test
    public void switchesExcludeEachOtherAndPersist() {
        SelectPrintSetActivity activity = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        // Cloud on, then Bluetooth on: only Bluetooth stays checked, the cloud list is hidden and
        // cloud false is saved.
        click(activity.findViewById(R.id.tb_cloud_set));
        click(activity.findViewById(R.id.tb_blu_set));
        assertFalse(((ToggleButton) activity.findViewById(R.id.tb_cloud_set)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_cloud).getVisibility());
        assertFalse(Hawk.get("cloud", true));

        // A fresh instance reads the saved choice back and opens with Bluetooth on and its panel
        // visible.
        SelectPrintSetActivity again = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_blu_set)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_cloud_set)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_blu).getVisibility());
    }

    @Test
    public void discoveryListsEachAddressOnceAndNamelessAsUnknown() {
        Hawk.put("blu", true);
        SelectPrintSetActivity activity = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        // With no bonded devices the paired list holds a placeholder item rather than being empty,
        // and a finished discovery that found nothing shows a toast.
        assertEquals("没有匹配的设备", list(activity, R.id.lv_blu).getItem(0));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有找到设备", ShadowToast.getTextOfLatestToast());

        // Five broadcasts give two entries: each address is sent twice but listed once, a null
        // name shows the fallback label, and the bonded device is left out.
        found(device("00:11:22:33:44:02", "前台打印机", BluetoothDevice.BOND_NONE));
        found(device("00:11:22:33:44:02", "前台打印机", BluetoothDevice.BOND_NONE));
        found(device("00:11:22:33:44:03", null, BluetoothDevice.BOND_NONE));
        found(device("00:11:22:33:44:03", null, BluetoothDevice.BOND_NONE));
        found(device("00:11:22:33:44:04", "已配对", BluetoothDevice.BOND_BONDED));
        ListAdapter unpaired = list(activity, R.id.lv_blu_no);
        assertEquals(2, unpaired.getCount());
        assertEquals("前台打印机", unpaired.getItem(0));
        assertEquals("未知", unpaired.getItem(1));
    }

    @Test
    public void receiptsReachTheConnectedPrinter() throws Exception {
        // The printer is connected before printing, and the wait holds until the order's contact
        // number appears in the output.
        connect(device("00:11:22:33:44:01", "后厨打印机", BluetoothDevice.BOND_BONDED));
        BlueToothPrinterUtil.Print(RuntimeEnvironment.getApplication(), order("1001", Items.class));
        waitFor(() -> printedText().contains("13900000001"));
        String receipt = printedText();
        // Shop, item, quantity, price, payment, fees and totals of order 1001 must all print; the
        // figures agree, since the total of 21.50 less the 2.00 reduction is the paid 19.50.
        for (String part : new String[]{"社区商家", "社区便利店", "苹果", "x2", "12.00", "微信支付", "配送费：3.00",
                "满减优惠：2.00", "合计：21.50", "实付：19.50", "翡翠花园3栋201", "李娜"}) {
            assertTrue(part, receipt.contains(part));
        }
        // Fees that order 1001 does not carry must not print at all.
        assertFalse(receipt.contains("打包费"));
        assertFalse(receipt.contains("首单优惠"));

        // Clears the buffer so the second receipt's bytes start at index 0.
        synchronized (printed) {
            printed.reset();
        }
        DetailBlueToothPrinterUtil.Print(RuntimeEnvironment.getApplication(), order("1002", Data.class));
        waitFor(() -> printedText().contains("13900000002"));
        byte[] bytes;
        synchronized (printed) {
            bytes = printed.toByteArray();
        }
        // The detail receipt must open with ESC M (0x1B 0x4D), the ESC/POS font selection, and
        // then GS ! (0x1D 0x21), the character size command, at index 3; index 2 holds the first
        // command's argument.
        assertEquals(0x1B, bytes[0]);
        assertEquals(0x4D, bytes[1]);
        assertEquals(0x1D, bytes[3]);
        assertEquals(0x21, bytes[4]);
        String detail = printedText();
        // Order 1002 prints its payment method and the fee line that 1001 left out, and omits the
        // fee line that 1001 printed.
        assertTrue(detail.contains("支付方式：货到付款"));
        assertTrue(detail.contains("打包费：1.00"));
        assertFalse(detail.contains("配送费"));
    }

    @Test
    public void acceptedOrderIsAutoPrintedOnTheConnectedPrinter() throws Exception {
        BluetoothDevice printer = device("00:11:22:33:44:01", "后厨打印机", BluetoothDevice.BOND_BONDED);
        // The printer is bonded, connected and marked connected in Hawk before the settings are
        // changed.
        shadowOf(bluetooth).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        connect(printer);
        Hawk.put("connect", true);
        SelectPrintSetActivity printers = Robolectric.buildActivity(SelectPrintSetActivity.class).setup().get();
        // The selection screen's title button opens print settings, whose count field starts at
        // "1".
        click(printers.findViewById(R.id.title_right));
        Intent opened = shadowOf(printers).getNextStartedActivity();
        PrintSetSelectActivity settings = Robolectric.buildActivity(PrintSetSelectActivity.class, opened).setup().get();
        assertEquals("1", text(settings, R.id.et_print_num));
        // With the count empty, saving with auto-print on must show the toast and store neither
        // auto_print nor print; with count 2 it saves and closes.
        type(settings, R.id.et_print_num, "");
        click(settings.findViewById(R.id.tb_auto_print));
        click(settings.findViewById(R.id.title_right));
        waitForToast("请将信息补充完整");
        assertFalse(Hawk.contains("auto_print") || Hawk.contains("print"));
        type(settings, R.id.et_print_num, "2");
        click(settings.findViewById(R.id.title_right));
        assertTrue(settings.isFinishing());

        OutDeliverManagerActivity activity = Robolectric.buildActivity(OutDeliverManagerActivity.class).setup().get();
        waitFor(() -> list(activity, R.id.lv_order) != null);
        ListView orders = activity.findViewById(R.id.lv_order);
        // Accepting the first order with auto-print on and a count of 2 must print its receipt
        // twice, counted by a name from the order appearing twice in the output.
        click(orders.getAdapter().getView(0, null, orders).findViewById(R.id.tv_reply));
        waitForToast("接单成功");
        waitFor(() -> count(printedText(), "李娜") == 2);
    }

    @Test
    public void acceptAsksForAPrinterWhenNoneIsConnectedOrPaired() throws Exception {
        // Auto-print is on but nothing is connected; the loop runs once with a bonded printer and
        // once with none, and both times accepting must ask for a printer.
        shadowOf(bluetooth).setBondedDevices(new HashSet<>(Collections.singletonList(device("00:11:22:33:44:01", "后厨打印机", BluetoothDevice.BOND_BONDED))));
        Hawk.put("auto_print", true);
        for (boolean paired : new boolean[]{true, false}) {
            if (!paired) {
                shadowOf(bluetooth).setBondedDevices(new HashSet<>());
            }
            OutDeliverManagerActivity activity = Robolectric.buildActivity(OutDeliverManagerActivity.class).setup().get();
            waitFor(() -> list(activity, R.id.lv_order) != null && list(activity, R.id.lv_order).getCount() > 0);
            ListView orders = activity.findViewById(R.id.lv_order);
            // Clears SuperToasts before each tap so that the toast checked afterwards comes from
            // that tap.
            com.github.johnpersano.supertoasts.SuperToast.cancelAllSuperToasts();
            click(orders.getAdapter().getView(0, null, orders).findViewById(R.id.tv_reply));
            waitForToast("请连接打印机");
        }
        // connect() is never called in this test, so nothing may have reached the buffer.
        assertEquals("", printedText());
    }
}
