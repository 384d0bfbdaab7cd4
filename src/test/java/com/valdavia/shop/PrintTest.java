/*
 * Checks printing end to end. The settings screen stores the copies, the print type and the
 * network address in the backend's "print" table. An accepted or tapped order then sends receipts
 * to a local TCP server or to a shadowed Bluetooth socket. NetPrinter is that server, and it
 * records each connection's bytes on its own thread, so tests wait for its list to fill. The push
 * test sends the push service's broadcasts with the app's extra JSON and checks ringing,
 * auto-printing and opening the order.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.order.OrderDetailAct;
import com.valdavia.shop.activitys.order.OrderManageAct;
import com.valdavia.shop.activitys.printer.DeviceListActivity;
import com.valdavia.shop.activitys.printer.NetPrinterSettingAct;
import com.valdavia.shop.activitys.printer.PrinterSettingAct;
import com.valdavia.shop.backend.OrderCalls;
import com.valdavia.shop.services.PlayMusicService;
import com.xtwl.city.shop.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

/** Printing and push: printer settings, receipts on a network or Bluetooth printer, the new-order push. */
public class PrintTest extends AppTest {

    /** The app keeps its Bluetooth printer service in a static field, which outlives the test. */
    @After
    public void forgetPrinter() {
        // Clearing it lets the next test start with no connected printer, which the "未连接" status
        // check relies on.
        MainDrawerLayout.mService = null;
    }

    @Test
    public void aNetworkPrinterSetOnTheSettingsScreenPrintsTheAcceptedOrderInTheChosenCopies() throws Exception {
        String shopId = savedShop("shop1", "pass1", true);
        JSONObject order = placeOrder(shopId);
        try (NetPrinter printer = new NetPrinter()) {
            MainDrawerLayout main = startMain();
            PrinterSettingAct settings = openSettings(main);
            // With no stored settings, the screen shows no network printer, Bluetooth printing and
            // 2 copies, which is the state openSettings waits for.
            assertEquals("未设置", text(settings, R.id.net_printer_status_tv));
            assertEquals("蓝牙打印", text(settings, R.id.print_type_tv));
            click(settings, R.id.print_type_ll);
            // Network printing can't be chosen before a network printer is set, so a toast shows
            // and the type stays Bluetooth.
            clickText(dialog(), "网络打印");
            assertEquals("请先设置网络打印机信息", toast());
            click(settings, R.id.print_times_tv);
            ((EditText) dialog().findViewById(R.id.dialog_content_et)).setText("2");
            clickText(dialog(), "确定");
            // The first save creates the shop's print record, so the wait checks that it exists
            // before reading printTimes.
            waitFor(() -> backend.find("print", "shopId", shopId) != null
                    && "2".equals(backend.find("print", "shopId", shopId).getString("printTimes")));
            // Saved while Bluetooth printing is chosen, the record's appType is "1"; once network
            // printing is chosen below, it is "2".
            assertEquals("1", backend.find("print", "shopId", shopId).getString("appType"));

            click(settings, R.id.net_printer_ll);
            NetPrinterSettingAct net = next(NetPrinterSettingAct.class);
            type(net, R.id.ip_address_et, "127.0.0.1");
            // The port is the one the local server was given, since it binds port 0 and lets the
            // system choose.
            type(net, R.id.ip_port_et, String.valueOf(printer.server.getLocalPort()));
            click(net, R.id.save_btn);
            // The network settings' result is handed back to the settings screen, which then
            // reports a printer as set.
            returnResult(settings, net);
            waitFor(() -> "已设置".equals(text(settings, R.id.net_printer_status_tv)));
            assertEquals("蓝牙打印", text(settings, R.id.print_type_tv));
            click(settings, R.id.print_type_ll);
            clickText(dialog(), "网络打印");
            waitFor(() -> "网络打印".equals(text(settings, R.id.print_type_tv)));
            click(settings, R.id.print_times_tv);
            ((EditText) dialog().findViewById(R.id.dialog_content_et)).setText("3");
            clickText(dialog(), "确定");
            JSONObject stored = backend.find("print", "shopId", shopId);
            waitFor(() -> "3".equals(stored.getString("printTimes")));
            assertEquals("2", stored.getString("appType"));
            assertEquals("127.0.0.1," + printer.server.getLocalPort(), stored.getString("configinfo"));

            click(main, R.id.djd_fl);
            OrderManageAct manage = next(OrderManageAct.class);
            waitFor(() -> find(manage.getWindow().getDecorView(), "接单") != null);
            clickText(manage, "接单");
            // Three copies give three connections, each recorded as one receipt, and isPrint turns
            // "3" once printing is done.
            waitFor(() -> printer.receipts.size() == 3 && "3".equals(order.getString("isPrint")));
            for (String receipt : printer.receipts) {
                assertReceipt(receipt, order.getString("orderCode"));
            }
        }
    }

    @Test
    public void printingWithNoPrinterConnectedPicksAPairedBluetoothPrinterAndPrintsOnIt() throws Exception {
        String shopId = savedShop("shop1", "pass1", true);
        JSONObject order = placeOrder(shopId);
        // A fake device paired with the default adapter gives the device list one row to offer.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("小票打印机");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // An unconnected PipedOutputStream throws on write, so this override copies the bytes into
        // the buffer instead; only the array write is overridden.
        shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] data, int offset, int length) {
                printed.write(data, offset, length);
            }
        });
        MainDrawerLayout main = startMain();
        PrinterSettingAct settings = openSettings(main);
        assertEquals("蓝牙打印", text(settings, R.id.print_type_tv));
        assertEquals("未连接", text(settings, R.id.bluetooth_printer_status_tv));

        OrderDetailAct detail = openOrder(main, order);
        click(detail, R.id.print_tag_tv);
        DeviceListActivity devices = next(DeviceListActivity.class);
        ListView list = devices.findViewById(R.id.device_lv);
        // Each row shows the device's name and address on two lines.
        assertEquals("小票打印机\n00:11:22:33:44:55", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // Picking the row finishes the list, and its result is then handed to the detail, which
        // connects and prints.
        waitFor(devices::isFinishing);
        returnResult(detail, devices);
        waitFor(() -> "3".equals(order.getString("isPrint")));
        assertEquals("打印成功", toast());
        // The printer is sent GBK bytes, so the buffer is decoded as GBK before the receipt
        // checks.
        assertReceipt(printed.toString("GBK"));

        // The connection outlives the print, because it is held in MainDrawerLayout.mService, so
        // the settings report it as connected.
        assertEquals("已连接", text(openSettings(main), R.id.bluetooth_printer_status_tv));
    }

    @Test
    public void aNetworkPrinterThatDoesNotAnswerMarksTheAcceptedOrderPrintFailed() throws Exception {
        String shopId = savedShop("shop1", "pass1", true);
        backend.find("shop", "shopId", shopId).put("deliveryType", "1");
        JSONObject order = placeOrder(shopId);
        // Closing the server at once leaves a port with nothing listening, so the stored network
        // printer refuses connections.
        NetPrinter printer = new NetPrinter();
        printer.close();
        printer.setUp(shopId);
        OrderDetailAct detail = openOrder(startMain(), order);
        click(detail, R.id.jd_tv);
        // A failed print sets isPrint to "4" and shows a toast and the detail's failure mark,
        // while the order itself stays accepted at status "3".
        waitFor(() -> "4".equals(order.getString("isPrint")));
        assertEquals("打印失败", toast());
        waitFor(() -> detail.findViewById(R.id.print_fail_tv).getVisibility() == View.VISIBLE);
        assertEquals("3", order.getString("orderStatus"));

        // Port 70000 is above 65535, the highest TCP port, so no connection to it can be made.
        backend.find("print", "shopId", shopId).put("configinfo", "127.0.0.1,70000");
        // Advances the main looper's clock by thirty seconds, so that anything the failed print
        // left scheduled has run before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Clears earlier toasts so the wait below sees a toast from the retry and not the first
        // failure's.
        ShadowToast.reset();
        click(detail, R.id.print_tag_tv);
        waitFor(() -> "打印失败".equals(toast()));
    }

    @Test
    public void aNewOrderPushRingsAnAutoAcceptedOnePrintsAndTappingTheNoticeOpensTheOrder() throws Exception {
        String shopId = savedShop("shop1", "pass1", true);
        JSONObject order = placeOrder(shopId);
        try (NetPrinter printer = new NetPrinter()) {
            printer.setUp(shopId);
            // Type 12 starts PlayMusicService with the type as its "type" extra and prints
            // nothing.
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 12, order);
            Intent sound = shadowOf(app).getNextStartedService();
            assertEquals(PlayMusicService.class.getName(), sound.getComponent().getClassName());
            assertEquals(12, sound.getIntExtra("type", 0));
            assertTrue(printer.receipts.isEmpty());

            // Type 21 for the same order prints one receipt without any screen being opened.
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 21, order);
            waitFor(() -> printer.receipts.size() == 1);
            assertReceipt(printer.receipts.get(0), order.getString("orderCode"));

            // Opening the notice starts the detail of the order named by relId.
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", 12, order);
            OrderDetailAct detail = next(OrderDetailAct.class);
            waitFor(() -> order.getString("orderCode").equals(text(detail, R.id.order_code_tv)));
        }
    }

    private JSONObject placeOrder(String shopId) {
        return OrderCalls.placeOrder(backend, shopId, "张三", "13912345678", "幸福路1号", "3.00", "宫保鸡丁", "18.00", 2);
    }

    /** The receipt shows the goods, their price, the total, the buyer and the address, and these. */
    private static void assertReceipt(String receipt, String... texts) {
        // The expected total, 39.00, is two at 18.00 plus 3.00 delivery.
        Stream.concat(Stream.of("宫保鸡丁", "18.00", "39.00", "张三", "幸福路1号"), Stream.of(texts))
                .forEach(text -> assertTrue(text + " in " + receipt, receipt.contains(text)));
    }

    /** The printer settings from the dashboard, once they have loaded. */
    private PrinterSettingAct openSettings(MainDrawerLayout main) {
        // A to-accept count of 1 shows that the dashboard has loaded; the settings then wait for
        // the copies field to show 2.
        waitFor(() -> "1".equals(text(main, R.id.djd_num_tv)));
        click(main, R.id.dyjsz_tv);
        PrinterSettingAct settings = next(PrinterSettingAct.class);
        waitFor(() -> "2".equals(text(settings, R.id.print_times_tv)));
        return settings;
    }

    /** The order's detail, from the dashboard's "to accept" list. */
    private OrderDetailAct openOrder(MainDrawerLayout main, JSONObject order) {
        waitFor(() -> "1".equals(text(main, R.id.djd_num_tv)));
        click(main, R.id.djd_fl);
        OrderManageAct manage = next(OrderManageAct.class);
        String code = "编号：" + order.getString("orderCode");
        // The row is found by its code text, so this still works when other orders are listed too.
        waitFor(() -> find(manage.getWindow().getDecorView(), code) != null);
        clickText(manage, code);
        OrderDetailAct detail = next(OrderDetailAct.class);
        // The print button shows once the detail has loaded the order.
        waitFor(() -> detail.findViewById(R.id.print_tag_tv).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The broadcast the push service sends for a notice about the order. */
    private void push(String action, int type, JSONObject order) {
        // JSONObject(true) keeps the keys in insertion order, and relId carries the order's id.
        JSONObject extra = new JSONObject(true).fluentPut("type", type).fluentPut("relId", order.getString("orderId"))
                .fluentPut("url", "new_order");
        // The receivers read the push's JSON from this extra as a string.
        app.sendBroadcast(new Intent(action).putExtra("cn.jpush.android.EXTRA", extra.toJSONString()));
        // Running the main looper lets the receiver finish before the test checks for started
        // services or activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A network printer on this machine: what each connection sent, as the receipt's GBK text. */
    private class NetPrinter implements Closeable {
        /**
         * Port 0 lets the system pick a free port; the backlog is 5, and the server is bound to
         * loopback only.
         */
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        /**
         * A copy-on-write list, because the accept thread adds to it while the test thread reads
         * and iterates.
         */
        final List<String> receipts = new CopyOnWriteArrayList<>();

        NetPrinter() throws IOException {
            // Each connection is read to its end, so a receipt is recorded only after the app
            // closes its socket.
            Thread thread = new Thread(() -> {
                try {
                    while (true) {
                        // accept blocks until the app connects; closing the server makes it throw,
                        // which ends the loop and the thread.
                        try (Socket client = server.accept()) {
                            receipts.add(new String(client.getInputStream().readAllBytes(), "GBK"));
                        }
                    }
                } catch (IOException closed) {
                    // the printer is switched off
                }
            });
            // As a daemon thread, it does not keep the JVM alive if a test leaves the server open.
            thread.setDaemon(true);
            thread.start();
        }

        /** The shop's printer settings, as the settings screen stores them: this printer, one copy. */
        void setUp(String shopId) {
            // Stored straight into the backend's table without going through the settings screen,
            // in the same field form the screen saves.
            backend.table("print").add(new JSONObject(true).fluentPut("printId", backend.newId()).fluentPut("shopId", shopId)
                    .fluentPut("appType", "2").fluentPut("configinfo", "127.0.0.1," + server.getLocalPort())
                    .fluentPut("printTimes", "1").fluentPut("status", "1"));
        }

        @Override
        public void close() throws IOException {
            server.close();
        }
    }
}
