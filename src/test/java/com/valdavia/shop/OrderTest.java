/*
 * Drives the take-away order screens end to end against the in-memory backend. Each test saves a
 * logged-in shop, places orders through OrderCalls, opens screens from the dashboard tiles and
 * waits for them to load before clicking. The JSONObjects that OrderCalls returns are the
 * backend's live records. A test reads status fields straight from them after a screen acts, and
 * can edit them before a screen loads, as the history test does. openToAccept and openRefund reach
 * an order from a tile, and dialThenTrack checks the dial intent before opening tracking.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.valdavia.shop.activitys.home.FeedBackAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.order.HistoryOrderAct;
import com.valdavia.shop.activitys.order.OrderDetailAct;
import com.valdavia.shop.activitys.order.OrderManageAct;
import com.valdavia.shop.activitys.order.SearchOrderAct;
import com.valdavia.shop.activitys.order.ShouHouOrderListAct;
import com.valdavia.shop.activitys.order.ShouhouOrderDetailAct;
import com.valdavia.shop.activitys.order.WOrderTrackAct;
import com.valdavia.shop.activitys.printer.DeviceListActivity;
import com.valdavia.shop.backend.OrderCalls;
import com.xtwl.city.shop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The take-away order jobs: handling by status, detail and refunds, tracking, after-sale, history. */
public class OrderTest extends AppTest {

    @Test
    public void acceptingAndSendingMoveTheOrderAcrossTabsAndSearchFindsIt() {
        String shopId = savedShop("shop1", "pass1", true);
        backend.find("shop", "shopId", shopId).put("deliveryType", "1");
        JSONObject order = placeOrder(shopId);
        OrderManageAct manage = openToAccept();
        assertTrue(shows(manage, "编号：" + order.getString("orderCode")));
        assertFalse(shows(manage, "打印失败"));
        // The click waits until the to-accept tab (index 1 in the strip) shows its second child,
        // so the tab has taken in the loaded list first.
        ViewGroup waitAcceptTab = (ViewGroup) find(manage.getWindow().getDecorView(), SlidingTabLayout.class).getChildAt(1);
        waitFor(() -> waitAcceptTab.getChildAt(1).getVisibility() == View.VISIBLE);
        clickText(manage, "接单");
        // With no printer connected, accepting leads on to the Bluetooth device list.
        next(DeviceListActivity.class);
        // Accepting moves the stored order to status "3", and the order then drops out of the
        // to-accept list.
        assertEquals("3", order.getString("orderStatus"));
        waitFor(() -> !shows(manage, "宫保鸡丁"));

        // Once accepted, the order appears under the "待发货" tab, and "发货" there moves it to status
        // "4" and off that tab.
        clickText(manage, "待发货");
        waitFor(() -> shows(manage, "宫保鸡丁"));
        clickText(manage, "发货");
        waitFor(() -> "4".equals(order.getString("orderStatus")));
        waitFor(() -> !shows(manage, "宫保鸡丁"));

        click(manage, R.id.right_iv);
        SearchOrderAct search = next(SearchOrderAct.class);
        // Part of the dish name is enough for the search to find the order, which is shown with
        // its sent status and the buyer's phone.
        type(search, R.id.input_search_et, "宫保");
        click(search, R.id.search_iv);
        waitFor(() -> shows(search, "已发货"));
        assertTrue(shows(search, "13912345678"));
    }

    @Test
    public void acceptingAnOrderTheBuyerWantsRefundedShowsTheRefusalAndPrintsNothing() {
        String shopId = savedShop("shop1", "pass1", true);
        JSONObject order = placeOrder(shopId);
        OrderManageAct manage = openToAccept();
        // The refund request is made after the list has loaded, so the screen still offers "接单"
        // for an order the backend has already moved on.
        OrderCalls.applyRefund(backend, order.getString("orderId"), "不想要了", "");
        clickText(manage, "接单");
        // The backend refuses the stale accept: the order keeps the status "8" that the refund
        // request gave it, and no printing screen is started.
        waitFor(() -> "订单状态已变更，请刷新".equals(toast()));
        assertEquals("8", order.getString("orderStatus"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusingARefundWithAReasonPutsTheOrderBackAndTheTrackShowsIt() {
        String shopId = savedShop("shop1", "pass1", true);
        // This order has its own buyer, phone, 5.00 delivery and one dish at 16.00, so the detail
        // and dial checks below can tell it apart.
        JSONObject order = OrderCalls.placeOrder(backend, shopId, "李四", "13700001111", "和平路2号", "5.00", "牛肉面", "16.00", 1);
        OrderDetailAct detail = openRefund(order);
        assertEquals("不想要了", text(detail, R.id.refund_reason_tv));
        assertEquals("22", text(detail, R.id.hour_tv));
        // No rider has taken this order, so the detail offers no rider contact.
        assertFalse(shows(detail, "联系骑手"));

        clickText(detail, "拒绝退款");
        // An empty reason is rejected with a toast and the dialog stays open, so the same dialog
        // takes the text next.
        clickText(dialog(), "发送");
        assertEquals("内容不能为空", toast());
        ((EditText) dialog().findViewById(R.id.remark_edit)).setText("餐已做好");
        clickText(dialog(), "发送");
        // Refusing returns the order to waiting for acceptance and stores the typed text as
        // refuseReason.
        waitFor(() -> "待接单".equals(text(detail, R.id.current_order_status_tv)));
        assertEquals("餐已做好", order.getString("refuseReason"));

        // The buyer's contact button dials the order's phone, and the tracking then lists both the
        // refund request and the refusal with its reason.
        WOrderTrackAct track = dialThenTrack(detail, R.id.contact_buyer_tv, "13700001111", "商家拒绝退款");
        assertTrue(shows(track, "餐已做好"));
        assertTrue(shows(track, "用户申请退款"));
    }

    @Test
    public void agreeingToARefundClosesTheOrder() {
        JSONObject order = placeOrder(savedShop("shop1", "pass1", true));
        OrderDetailAct detail = openRefund(order);
        // Agreeing closes the order at once; the detail's refund time is the one the backend
        // stored, and refundStatus becomes "2".
        clickText(detail, "同意退款");
        waitFor(() -> "已关闭".equals(text(detail, R.id.current_order_status_tv)));
        assertEquals(order.getString("refundTime"), text(detail, R.id.refund_time_tv));
        assertEquals("2", order.getString("refundStatus"));
    }

    @Test
    public void afterSaleFeedbackListsAndOpensTheOrderAndIsMarkedSeen() {
        String shopId = savedShop("shop1", "pass1", true);
        // Two at 18.00, one at 2.00 and 2.00 delivery make the 40.00 order price. The after-sale
        // names only the first dish, so its refund is 2 × 18.00 = 36.00.
        JSONObject order = OrderCalls.placeOrder(backend, shopId, "王五", "13600002222", "长安街3号", "2.00", "宫保鸡丁", "18.00", 2, "米饭", "2.00", 1);
        // A rider takes the order and it is received before the after-sale, which gives the detail
        // a rider to show and dial below.
        OrderCalls.riderTakes(backend, order.getString("orderId"), "赵六", "13500003333");
        OrderCalls.receive(backend, order.getString("orderId"));
        JSONObject afterSale = OrderCalls.afterSale(backend, order.getString("orderId"), "菜凉了", "宫保鸡丁");
        MainDrawerLayout main = startMain();
        // The after-sale tile counts the one unseen feedback.
        waitFor(() -> "1".equals(text(main, R.id.shdd_num_tv)));
        click(main, R.id.shdd_fl);
        ShouHouOrderListAct list = next(ShouHouOrderListAct.class);
        waitFor(() -> shows(list, "编号：" + order.getString("orderCode")));
        assertTrue(shows(list, "￥36.00"));
        // Opening the list is enough to mark the feedback seen: isLook turns "1" before any row is
        // tapped.
        waitFor(() -> "1".equals(afterSale.getString("isLook")));
        clickText(list, "编号：" + order.getString("orderCode"));
        ShouhouOrderDetailAct detail = next(ShouhouOrderDetailAct.class);
        waitFor(() -> shows(detail, "反馈原因：菜凉了"));
        assertEquals("￥40.00", text(detail, R.id.orderprice_tv));
        assertEquals("￥36.00", text(detail, R.id.refundprice_tv));

        // The feedback screen is reached from the dashboard still held in main, and tapping the
        // buyer's name there opens the order's detail by its id.
        click(main, R.id.shfk_tv);
        FeedBackAct feedBack = next(FeedBackAct.class);
        waitFor(() -> shows(feedBack, "菜凉了"));
        clickText(feedBack, "王五");
        OrderDetailAct orderDetail = next(OrderDetailAct.class);
        assertEquals(order.getString("orderId"), orderDetail.getIntent().getStringExtra("orderId"));
        waitFor(() -> "赵六".equals(text(orderDetail, R.id.rider_name)));
        // The rider dial goes to the rider's phone, and tracking shows the rider's name and phone
        // on one line.
        assertTrue(shows(dialThenTrack(orderDetail, R.id.link_rider, "13500003333", "骑手已接单"), "赵六 13500003333"));
    }

    @Test
    public void historyFiguresCountTodayOrElseTheChosenDays() {
        String shopId = savedShop("shop1", "pass1", true);
        // Today's first order is two at 18.00 plus 3.00 delivery, 39.00; the refunded one below is
        // 16.00 plus 5.00, 21.00.
        placeOrder(shopId);
        JSONObject refunded = OrderCalls.placeOrder(backend, shopId, "李四", "13700001111", "和平路2号", "5.00", "牛肉面", "16.00", 1);
        OrderCalls.applyRefund(backend, refunded.getString("orderId"), "不想要了", "");
        // Marked by hand as refunded and closed, this order counts in order money and refunds but
        // not in the order count or delivery money.
        refunded.put("orderStatus", "6");
        refunded.put("refundStatus", "2");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday's order is four at 2.00 plus 2.00 delivery, 10.00, and only the chosen date
        // range below takes it in.
        OrderCalls.placeOrder(backend, shopId, "王五", "13600002222", "长安街3号", "2.00", "米饭", "2.00", 4)
                .put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yesterday.getTime()));
        MainDrawerLayout main = startMain();
        waitFor(() -> main.findViewById(R.id.lstj_tv) != null);
        click(main, R.id.lstj_tv);
        HistoryOrderAct history = next(HistoryOrderAct.class);
        // Today only: one counted order, 39.00 + 21.00 = 60.00 ordered, 21.00 refunded, 3.00
        // delivery, and 60.00 − 21.00 = 39.00 in total.
        waitFor(() -> "1".equals(text(history, R.id.order_count)));
        assertEquals("60.00", text(history, R.id.order_money_tv));
        assertEquals("21.00", text(history, R.id.return_money_tv));
        assertEquals("3.00", text(history, R.id.dispatch_money_tv));
        assertEquals("39.00", text(history, R.id.total_money_tv));

        // Choosing yesterday to today adds the 10.00 order: two counted, 70.00 ordered and 3.00 +
        // 2.00 = 5.00 delivery.
        click(history, R.id.right_tv);
        pickDate(yesterday);
        pickDate(Calendar.getInstance());
        waitFor(() -> "2".equals(text(history, R.id.order_count)));
        assertEquals("70.00", text(history, R.id.order_money_tv));
        assertEquals("5.00", text(history, R.id.dispatch_money_tv));
        assertFalse(text(history, R.id.start_date).isEmpty());
    }

    private JSONObject placeOrder(String shopId) {
        // The default order is two at 18.00 with 3.00 delivery, 39.00 in all; lists and searches
        // look for it by the dish name.
        return OrderCalls.placeOrder(backend, shopId, "张三", "13912345678", "幸福路1号", "3.00", "宫保鸡丁", "18.00", 2);
    }

    /** The order screen from the dashboard's "to accept" tile, once it lists the order. */
    private OrderManageAct openToAccept() {
        MainDrawerLayout main = startMain();
        // A tile count of 1 means the dashboard has loaded the placed order before the tile is
        // tapped.
        waitFor(() -> "1".equals(text(main, R.id.djd_num_tv)));
        click(main, R.id.djd_fl);
        OrderManageAct manage = next(OrderManageAct.class);
        waitFor(() -> shows(manage, "宫保鸡丁"));
        return manage;
    }

    /** The order's detail, opened from the dashboard's "refunding" tile once the buyer asked for a refund. */
    private OrderDetailAct openRefund(JSONObject order) {
        // Two reasons are given, and the detail shows the first one as the refund reason.
        OrderCalls.applyRefund(backend, order.getString("orderId"), "不想要了", "下错单");
        // asked an hour and a half ago, so 22 of the 24 hours to answer are left whole
        order.put("applyRefundTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 5_400_000)));
        MainDrawerLayout main = startMain();
        waitFor(() -> "1".equals(text(main, R.id.tkz_num_tv)));
        click(main, R.id.tkz_fl);
        OrderManageAct manage = next(OrderManageAct.class);
        waitFor(() -> shows(manage, "处理退款"));
        clickText(manage, "处理退款");
        OrderDetailAct detail = next(OrderDetailAct.class);
        // The detail opens before its data arrives, so the helper waits for the refunding status
        // text.
        waitFor(() -> "退款中".equals(text(detail, R.id.current_order_status_tv)));
        return detail;
    }

    /** Dials the phone with the detail's button, then opens the order's tracking once it shows the step. */
    private WOrderTrackAct dialThenTrack(OrderDetailAct detail, int button, String phone, String step) {
        click(detail, button);
        // The dial button starts an activity whose data is the tel: URI of the given phone.
        assertEquals("tel:" + phone, shadowOf(app).getNextStartedActivity().getDataString());
        // The detail's right-hand title button opens the order's tracking.
        click(detail, R.id.right_tv);
        WOrderTrackAct track = next(WOrderTrackAct.class);
        waitFor(() -> shows(track, step));
        return track;
    }

    private static void pickDate(Calendar day) {
        // The date button shows a DatePickerDialog and the latest one is filled, so the start day
        // is picked before the end day's dialog opens.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so the values pass straight
        // through.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the work posted by the confirm, such as the next dialog or the
        // reload, happens before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
