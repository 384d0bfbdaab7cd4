/*
 * Robolectric tests that drive the shop app's group-buying screens against the in-process
 * `backend`. Before each test, `shopWithGoods` seeds a set meal, a cash voucher and a
 * discount-bill offer for one saved shop. Each test then uses `GroupCalls` to act as customers who
 * buy, pay and review. It walks the screens with the inherited helpers (`clickText`, `next`,
 * `waitFor`, `type`) and asserts both the shown text and the rows the app wrote back. `groupHome`
 * reaches the dashboard fragment and `checkIn` replays the typed-code check-in, so several tests
 * share both.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdavia.shop.activitys.activity.CouponsInfoAct;
import com.valdavia.shop.activitys.activity.OrderDiscountCheckInfoAct;
import com.valdavia.shop.activitys.activity.OrderManagementAct;
import com.valdavia.shop.activitys.activity.VoucherAct;
import com.valdavia.shop.activitys.group.CashSaleAct;
import com.valdavia.shop.activitys.group.CheckInfoAct;
import com.valdavia.shop.activitys.group.InputCodeAt;
import com.valdavia.shop.activitys.group.SattleManageAct;
import com.valdavia.shop.activitys.group.ScanActivity;
import com.valdavia.shop.activitys.group.SetShopAct;
import com.valdavia.shop.activitys.group.SettleDetailAct;
import com.valdavia.shop.activitys.group.ShopServiceAct;
import com.valdavia.shop.activitys.group.ShopSettingAct;
import com.valdavia.shop.activitys.group.TOrderslAct;
import com.valdavia.shop.activitys.group.UserAppriseAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.backend.GroupCalls;
import com.valdavia.shop.fragments.TuanGouMainFragment;
import com.valdavia.shop.receivers.MyReceiver;
import com.xtwl.city.shop.R;

import org.junit.Before;
import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.LocalDate;

/** The group-buying jobs: dashboard, check-in, orders, sales, settlement, reviews, store settings. */
public class GroupTest extends AppTest {

    /**
     * Assigned in `shopWithGoods` before every test; it ties the seeded goods rows to the shop and
     * is the key for later `shop` row lookups.
     */
    private String shopId;

    /** An approved shop with a set meal, a cash voucher and a discount-bill offer (8折), as the goods screens add them and the platform passes them. */
    @Before
    public void shopWithGoods() {
        shopId = savedShop("group1", "pass1", true);
        // The sale window runs from yesterday 00:00 to 30 days ahead, so today falls inside it;
        // each value is the ISO date plus a time, e.g. "2024-05-01 00:00" for the format.
        String begin = LocalDate.now().minusDays(1) + " 00:00", end = LocalDate.now().plusDays(30) + " 23:59";
        // One option group "主食" holding the chicken line; the detail screens in later tests are
        // checked for "鸡腿" from here.
        JSONObject chicken = new JSONObject().fluentPut("goodsName", "鸡腿").fluentPut("goodsCount", "2").fluentPut("goodsPrice", "8.00").fluentPut("unit", "个");
        JSONObject group = new JSONObject().fluentPut("sName", "主食").fluentPut("optionalNumber", "1").fluentPut("sList", new JSONArray().fluentAdd(chicken));
        // Set meal t1 sells at 50.00 with commission 10: two sold give the dashboard's 100.00, and
        // one checked in gives settlement's +¥50.00.
        backend.table("tsetmeal").add(new JSONObject().fluentPut("tId", "t1").fluentPut("shopId", shopId).fluentPut("name", "双人套餐")
                .fluentPut("price", "50.00").fluentPut("oldPrice", "68.00").fluentPut("review", "1").fluentPut("beginTime", begin).fluentPut("endTime", end).fluentPut("shopComm", "10")
                .fluentPut("alist", new JSONArray().fluentAdd(group)));
        // Voucher c1 sells at 45.00, so sales show 2 × 50.00 + 45.00 = 145.00 when two meals and
        // one voucher are sold.
        backend.table("tcash").add(new JSONObject().fluentPut("cId", "c1").fluentPut("shopId", shopId).fluentPut("name", "50元代金券")
                .fluentPut("price", "45.00").fluentPut("faceValue", "50.00").fluentPut("review", "1").fluentPut("beginTime", begin).fluentPut("endTime", end).fluentPut("shopComm", "10"));
        // Discount offer d1 with detail "80" and commission 5: a 100 bill is paid as 80.00 with
        // 20.00 off, and the order list labels it "8折".
        backend.table("tdiscount").add(new JSONObject().fluentPut("dId", "d1").fluentPut("shopId", shopId).fluentPut("mtype", "1")
                .fluentPut("detail", "80").fluentPut("limit", "").fluentPut("shopComm", "5"));
    }

    @Test
    public void dashboardShowsTodaysSalesAndRating() {
        GroupCalls.buySetMeal(backend, "t1", "13900000001");
        GroupCalls.buySetMeal(backend, "t1", "13900000002");
        // `payBill`'s result identifies the paid bill for the review; the single score of 4
        // becomes the dashboard's "4.0分".
        GroupCalls.review(backend, GroupCalls.payBill(backend, "d1", "13900000003", "100"), 4, "不错");
        View home = groupHome();
        // The figures load asynchronously, so the test waits on one of them before reading the
        // rest.
        waitFor(() -> "2".equals(text(home, R.id.tao_sale_num)));
        assertEquals("100.00", text(home, R.id.tao_money));
        assertEquals("1", text(home, R.id.cheap_num));
        assertEquals("80.00", text(home, R.id.cheap_money));
        // 180.00 = 100.00 from the two meals + 80.00 from the paid bill.
        assertEquals("180.00", text(home, R.id.total_money_tv));
        // 80.00 matches the paid bill alone, because neither meal has been checked in.
        assertEquals("80.00", text(home, R.id.receive_money_tv));
        assertEquals("4.0分", text(home, R.id.score_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.manage_red_iv).getVisibility());
        // Opening the group dashboard leaves "2" in the shop row's `lastLoginType`.
        assertEquals("2", backend.find("shop", "shopId", shopId).getString("lastLoginType"));
    }

    @Test
    public void typedCodeIsCheckedInOnceAndRefusedWhenScannedAgain() {
        String code = GroupCalls.buySetMeal(backend, "t1", "13900000001");
        View home = groupHome();
        CheckInfoAct info = checkIn(home, code);
        assertEquals("双人套餐", text(info, R.id.meal_name_tv));
        // A set meal's check-in page has no voucher-notes section.
        assertFalse(shows(info, "代金券说明"));
        assertNotNull(find(info.getWindow().getDecorView(), "鸡腿"));
        assertEquals("核销成功", toast());
        // One check-in moves one unit to `alreadyUseQty`.
        assertEquals("1", backend.find("gorder", "code", code).getString("alreadyUseQty"));

        // Robolectric's package manager resolves nothing by default, so a resolver is registered
        // for the scan intent; otherwise the scan screen has no activity to start.
        Intent scanner = new Intent("com.google.zxing.client.android.SCAN");
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "scanner";
        resolve.activityInfo.name = "scanner.Scan";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(scanner, resolve);
        clickText(home, "扫码验证");
        ScanActivity scan = next(ScanActivity.class);
        // The scanner request that `ScanActivity` started is answered with RESULT_OK and the code
        // that was already checked in, as a scanner would return it.
        Intent asked = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        waitFor(() -> "该券码已使用".equals(toast()));
    }

    @Test
    public void expiredAndUnknownCodesAreRefused() {
        // The end time moves to yesterday before the purchase, so the bought code is already past
        // its window.
        backend.find("tcash", "cId", "c1").put("endTime", LocalDate.now().minusDays(1) + " 23:59");
        String code = GroupCalls.buyVoucher(backend, "c1", "13900000001");
        View home = groupHome();
        clickText(home, "输码验证");
        InputCodeAt input = next(InputCodeAt.class);
        type(input, R.id.code_et, code);
        click(input, R.id.sure_btn);
        waitFor(() -> "该券码已过期".equals(toast()));
        // A code that matches no `gorder` row.
        type(input, R.id.code_et, "000000000000");
        click(input, R.id.sure_btn);
        waitFor(() -> "券码不存在".equals(toast()));
        // Neither refused code opens the check-in page.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Refused codes consume nothing: the one unit stays in `readyUseQty`.
        assertEquals("1", backend.find("gorder", "code", code).getString("readyUseQty"));
    }

    @Test
    public void ordersOfEachKindListAndOpenTheirDetails() {
        String code = GroupCalls.buySetMeal(backend, "t1", "13900000001");
        String voucher = GroupCalls.buyVoucher(backend, "c1", "13900000002");
        GroupCalls.payBill(backend, "d1", "13900000003", "100");
        clickText(groupHome(), "订单管理");
        OrderManagementAct orders = next(OrderManagementAct.class);
        View list = orders.getWindow().getDecorView();
        // All three order kinds must be listed before any row is tapped.
        waitFor(() -> find(list, "双人套餐") != null && find(list, "50元代金券") != null && find(list, "8折") != null);
        // `list` still belongs to the order screen after a detail screen opens, so each kind is
        // opened from the same list in turn.
        clickText(list, "双人套餐");
        CouponsInfoAct meal = next(CouponsInfoAct.class);
        waitFor(() -> "13900000001".equals(text(meal, R.id.tv_userAccount)));
        assertEquals(backend.find("gorder", "code", code).getString("orderCode"), text(meal, R.id.tv_orderCode));
        assertNotNull(find(meal.getWindow().getDecorView(), "鸡腿"));
        clickText(list, "50元代金券");
        VoucherAct cash = next(VoucherAct.class);
        waitFor(() -> "13900000002".equals(text(cash, R.id.tv_userAccount)));
        assertEquals(backend.find("gorder", "code", voucher).getString("orderCode"), text(cash, R.id.tv_orderCode));
        assertEquals("¥45.00", text(cash, R.id.tv_price));
        clickText(list, "8折");
        OrderDiscountCheckInfoAct bill = next(OrderDiscountCheckInfoAct.class);
        // A 100 bill at 80 pays 80.00, and 100 − 80 = 20.00 is shown as the discount.
        waitFor(() -> "80.00".equals(text(bill, R.id.tv_payAmount)));
        assertEquals("折扣买单", text(bill, R.id.tv_discounttype));
        assertEquals("20.00", text(bill, R.id.tv_discountAmount));
    }

    @Test
    public void salesFiguresCountSoldAndCheckedTicketsAndPushOpensCheckRecords() {
        View home = groupHome();
        // Only the first meal is checked in, which gives the check count of 1 and the 50.00
        // received below.
        checkIn(home, GroupCalls.buySetMeal(backend, "t1", "13900000001"));
        GroupCalls.buySetMeal(backend, "t1", "13900000002");
        GroupCalls.buyVoucher(backend, "c1", "13900000003");
        clickText(home, "销售统计");
        CashSaleAct sale = next(CashSaleAct.class);
        waitFor(() -> "2".equals(text(sale, R.id.taocan_sale_num)));
        assertEquals("1", text(sale, R.id.taocan_check_num));
        assertEquals("100.00", text(sale, R.id.taocan_money));
        assertEquals("1", text(sale, R.id.cash_sale_num));
        assertEquals("0", text(sale, R.id.cash_check_num));
        // 145.00 = 2 meals × 50.00 + 1 voucher × 45.00, counting sold tickets whether checked or
        // not.
        assertEquals("145.00", text(sale, R.id.total_money));
        assertEquals("50.00", text(sale, R.id.total_receive));
        assertEquals("1", text(sale, R.id.tao_on_sale));

        // This simulates the broadcast for a tapped JPush notification whose extra carries type 2;
        // the receiver answers by opening the check-in records.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":2}"));
        TOrderslAct records = next(TOrderslAct.class);
        waitFor(() -> find(records.getWindow().getDecorView(), "双人套餐") != null);
        // The records list holds only the single check-in, not the unchecked meal.
        assertEquals(1, find(records.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void settlementBillsUsedTicketsAndPaidBillsLessCommission() {
        View home = groupHome();
        checkIn(home, GroupCalls.buySetMeal(backend, "t1", "13900000001"));
        GroupCalls.buySetMeal(backend, "t1", "13900000002");
        GroupCalls.payBill(backend, "d1", "13900000003", "100");
        clickText(home, "结算管理");
        SattleManageAct settle = next(SattleManageAct.class);
        View bills = settle.getWindow().getDecorView();
        String today = LocalDate.now().toString();
        // The bill rows load asynchronously; a row dated today marks that they have arrived.
        waitFor(() -> find(bills, today) != null);
        assertNotNull(find(bills, "+¥50.00"));
        // Commission = 10% of the 50.00 meal + 5% of the 80.00 bill = 5.00 + 4.00 = 9.00.
        assertNotNull(find(bills, "¥9.00"));
        // Settlement = 50.00 + 80.00 − 9.00 = 121.00; the unchecked meal is not billed.
        assertNotNull(find(bills, "¥121.00"));
        // The header icon opens a dialog that explains the commission.
        click(settle, R.id.right_iv);
        assertNotNull(find(dialog(), "平台佣金算法"));
        clickText(bills, today);
        SettleDetailAct detail = next(SettleDetailAct.class);
        waitFor(() -> "结算金额：¥121.00".equals(text(detail, R.id.total_amount_tv)));
        // The detail screen lists two items: the checked meal and the paid bill.
        assertEquals(2, find(detail.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        assertFalse(shows(detail, "配送费"));
        clickText(detail, "套餐券");
        CouponsInfoAct meal = next(CouponsInfoAct.class);
        waitFor(() -> "1".equals(text(meal, R.id.tv_alreadyUseQty)));
    }

    @Test
    public void reviewGetsTheShopsReply() {
        String evalId = GroupCalls.review(backend, GroupCalls.payBill(backend, "d1", "13900000003", "100"), 5, "很划算");
        clickText(groupHome(), "用户评价");
        UserAppriseAct reviews = next(UserAppriseAct.class);
        View root = reviews.getWindow().getDecorView();
        waitFor(() -> find(root, "很划算") != null);
        clickText(root, "回复");
        type(reviews, R.id.apprise_edit, "欢迎再来");
        click(reviews, R.id.send_tv);
        waitFor(() -> find(root, "欢迎再来") != null);
        JSONObject review = backend.find("tcomment", "evalId", evalId);
        // A sent reply marks the comment with `shopStatus` "1" and stores its text.
        assertEquals("1", review.getString("shopStatus"));
        assertEquals("欢迎再来", review.getString("replyContent"));
    }

    @Test
    public void storeSettingsSaveWhenSpecialNotesAndHoursAreSet() {
        backend.table("tservice").add(new JSONObject().fluentPut("serviceId", "s1").fluentPut("serviceName", "免费WiFi"));
        backend.table("tservice").add(new JSONObject().fluentPut("serviceId", "s2").fluentPut("serviceName", "停车位"));
        clickText(groupHome(), "店铺设置");
        ShopSettingAct settings = next(ShopSettingAct.class);
        // A new shop has no special notes, shown as "未设置".
        waitFor(() -> "未设置".equals(text(settings, R.id.special_tv)));
        type(settings, R.id.avg_et, "88");
        type(settings, R.id.circle_et, "万达广场");
        click(settings, R.id.right_tv);
        // Saving is refused until the special notes are set, even with the other fields filled in.
        assertEquals("请设置特别说明！", toast());

        click(settings, R.id.special_ll);
        SetShopAct special = next(SetShopAct.class);
        type(special, R.id.desc_et, "不可外带");
        click(special, R.id.right_tv);
        waitFor(special::isFinishing);
        // The hours use the same `SetShopAct` editor as the notes, opened from another row.
        click(settings, R.id.time_ll);
        SetShopAct hours = next(SetShopAct.class);
        type(hours, R.id.desc_et, "10:00-22:00");
        click(hours, R.id.right_tv);
        waitFor(hours::isFinishing);
        click(settings, R.id.service_ll);
        ShopServiceAct services = next(ShopServiceAct.class);
        waitFor(() -> find(services.getWindow().getDecorView(), "免费WiFi") != null);
        clickText(services, "免费WiFi");
        click(services, R.id.right_tv);
        waitFor(services::isFinishing);

        // Robolectric does not resume the settings screen when its sub-screens finish, so
        // `onResume` is called by hand on the main thread to make it reload what they saved.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings));
        waitFor(() -> "已设置".equals(text(settings, R.id.service_tv)) && "已设置".equals(text(settings, R.id.time_tv)));
        click(settings, R.id.right_tv);
        waitFor(settings::isFinishing);
        JSONObject shop = backend.find("shop", "shopId", shopId);
        assertEquals("88", shop.getString("avgPrice"));
        assertEquals("万达广场", shop.getString("tradingArea"));
        assertEquals("不可外带", shop.getString("specialDesc"));
        assertEquals("10:00-22:00", shop.getString("businessHourDesc"));
        // Only the tapped service "s1" is saved.
        assertEquals("[\"s1\"]", shop.getJSONArray("services").toJSONString());
    }

    /** The program's start, then the drawer's group-buying item: the dashboard's view. */
    private View groupHome() {
        MainDrawerLayout main = startMain();
        drawerItem(main, "团购业务");
        // A one-element array lets the lambda store the fragment it finds, since lambdas cannot
        // assign local variables.
        Fragment[] home = new Fragment[1];
        waitFor(() -> (home[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TuanGouMainFragment && f.isVisible()).findFirst().orElse(null)) != null);
        return home[0].getView();
    }

    /** Checks the ticket's code in as the shop does: typed in InputCodeAt, confirmed in CheckInfoAct. */
    private CheckInfoAct checkIn(View home, String code) {
        clickText(home, "输码验证");
        InputCodeAt input = next(InputCodeAt.class);
        // Confirm stays disabled until a code is typed.
        assertFalse(input.findViewById(R.id.sure_btn).isEnabled());
        type(input, R.id.code_et, code);
        click(input, R.id.sure_btn);
        CheckInfoAct info = next(CheckInfoAct.class);
        click(info, R.id.check_btn);
        clickText(dialog(), "确定验证");
        // `CheckInfoAct` finishing marks a completed check-in; callers then read its toast and the
        // backend.
        waitFor(info::isFinishing);
        return info;
    }

    /**
     * This expects `id` to name a `TextView` under `root`.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
