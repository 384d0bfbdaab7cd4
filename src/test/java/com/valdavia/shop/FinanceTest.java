/*
 * Drives the shop app's finance screens in Robolectric against the backend object from AppTest.
 * Each test seeds finished orders through finished(), which places an order, marks it received and
 * backdates its completion time. The test then walks the screens with click and next(), and checks
 * the shown texts and the backend rows. waitFor polls before each check because the screens load
 * their data asynchronously. shopId, set before every test by shop(), ties the seeded orders, the
 * bank details and the backend lookups to one shop.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdavia.shop.activitys.activity.ExpenseRecordAct;
import com.valdavia.shop.activitys.activity.ExpenseRecordDetailAct;
import com.valdavia.shop.activitys.activity.MineAccountAct;
import com.valdavia.shop.activitys.activity.WithdrawCashAct;
import com.valdavia.shop.activitys.finance.FinanceAccountInfoActivity;
import com.valdavia.shop.activitys.finance.FinanceAllHistoryActivity;
import com.valdavia.shop.activitys.finance.FinanceItemDetailsActivity;
import com.valdavia.shop.activitys.finance.FinanceManagerActivity;
import com.valdavia.shop.activitys.finance.FinanceTodayDetailsActivity;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.order.OrderDetailAct;
import com.valdavia.shop.activitys.order.SettleDescAct;
import com.valdavia.shop.activitys.order.SettleDetailAct;
import com.valdavia.shop.activitys.order.SettleDetailDescAct;
import com.valdavia.shop.activitys.order.SettlementAct;
import com.valdavia.shop.backend.OrderCalls;
import com.valdavia.shop.receivers.MyReceiver;
import com.xtwl.city.shop.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** The finance jobs: reconciliation, settlement statements, the balance and withdrawals; on a phone's screen, as the bills' lines sit below their figures. */
@Config(qualifiers = "w360dp-h780dp")
public class FinanceTest extends AppTest {

    /**
     * Formats the cmplTime and refundTime strings written onto orders, so a backdated time is
     * stored in the same text form as the other timestamps.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Assigned anew before each test; finished() and the backend lookups in the tests read it.
     */
    private String shopId;

    /** An approved shop that joined with its bank card. */
    @Before
    public void shop() {
        // Adds bank details to the shop's regist object. The account info, settlement and
        // withdrawal screens later show these, down to the card's last four digits.
        shopId = savedShop("shop1", "pass1", true);
        backend.find("shop", "shopId", shopId).getJSONObject("regist").fluentPut("openingBank", "工商银行")
                .fluentPut("accountHolder", "王五").fluentPut("bankCard", "6222020200000000001");
    }

    @Test
    public void reconciliationShowsTodaysIncomeItsLinesAndARefundOfAnOrderDoneBefore() {
        // Income is worked as 36.00 from today's order minus the 16.00 refunded today, which gives
        // 20.00. Both orders count toward the "2笔" order total.
        finished(0, "宫保鸡丁", "36.00");
        JSONObject refunded = finished(1, "牛肉面", "16.00");
        // The refund is applied, then its status and refundTime are set directly, so the refund
        // falls on today even though its order was completed yesterday.
        OrderCalls.applyRefund(backend, refunded.getString("orderId"), "菜凉了", "");
        // the shop agreed today
        refunded.fluentPut("orderStatus", "6").fluentPut("refundStatus", "2").put("refundTime", LocalDateTime.now().format(TIME));
        FinanceManagerActivity finance = openFinance();
        // Polls until the dashboard has loaded its totals; reading the text straight away would
        // see the layout's placeholder.
        waitFor(() -> "20.00元".equals(text(finance, R.id.finacemanager_tv_income)));
        assertEquals("2笔", text(finance, R.id.finacemanager_tv_ordernum));
        assertTrue(shows(finance, "￥16.00元"));

        click(finance, R.id.right_tv);
        FinanceAccountInfoActivity account = next(FinanceAccountInfoActivity.class);
        assertEquals("银行账号：6222020200000000001", text(account, R.id.financeaccinfo_tv_account));

        // Today's details split the settled 20.00 into 36.00 of goods and 16.00 refunded, and list
        // the refund as a row reading -￥16.00.
        click(finance, R.id.finacemanager_btn_today);
        FinanceTodayDetailsActivity today = next(FinanceTodayDetailsActivity.class);
        waitFor(() -> shows(today, "-￥16.00"));
        assertEquals("￥20.00", text(today, R.id.financetodayitem_tv_settlesmoney));
        assertEquals("￥36.00", text(today, R.id.financetodayitem_tv_goodsmoney));
        assertEquals("￥16.00", text(today, R.id.financetodayitem_tv_refundmoney));
        clickRow(today, "-￥16.00");
        FinanceItemDetailsActivity order = next(FinanceItemDetailsActivity.class);
        waitFor(() -> "￥16.00".equals(text(order, R.id.financedetaisl_tv_shoprefundprice)));
        // The buyer gets back 21.00, which is the 16.00 item plus the 5.00 that finished() passes
        // to placeOrder; the shop refunds only the 16.00.
        assertEquals("￥21.00", text(order, R.id.financedetaisl_tv_userrefundprice));
        assertEquals("平台配送", text(order, R.id.financedetaisl_tv_shippingmodel));
        assertEquals(refunded.getString("orderCode"), text(order, R.id.financedetaisl_tv_orderno));
    }

    @Test
    public void historyPagesTheSettledBillsAndTheDashboardListsTheLatestSeven() {
        // Eleven orders are completed 1 to 11 days ago, priced 1.00 to 11.00, so none falls on
        // today.
        for (int day = 1; day <= 11; day++) {
            finished(day, "米饭", day + ".00");
        }
        FinanceManagerActivity finance = openFinance();
        ListView recent = finance.findViewById(R.id.finacemanager_listview);
        waitFor(() -> recent.getCount() > recent.getHeaderViewsCount());
        // The dashboard's list holds 7 bill rows besides its headers, even though 11 days have
        // bills.
        assertEquals(7, recent.getCount() - recent.getHeaderViewsCount());
        // "0笔" because every seeded order was completed before today.
        assertEquals("0笔", text(finance, R.id.finacemanager_tv_ordernum));

        click(finance, R.id.finacemanager_btn_history);
        FinanceAllHistoryActivity history = next(FinanceAllHistoryActivity.class);
        View root = history.getWindow().getDecorView();
        RecyclerView bills = find(root, RecyclerView.class);
        // History first shows 10 bills; loading more fetches the eleventh.
        waitFor(() -> bills.getAdapter().getItemCount() == 10);
        find(root, SmartRefreshLayout.class).autoLoadmore();
        waitFor(() -> bills.getAdapter().getItemCount() == 11);
        // The 1.00 bill belongs to the order completed one day ago.
        clickText(history, "￥1.00元");
        FinanceTodayDetailsActivity bill = next(FinanceTodayDetailsActivity.class);
        waitFor(() -> "￥1.00".equals(text(bill, R.id.financetodayitem_tv_settlesmoney)));
        assertEquals("账单明细", text(bill, R.id.title_tv));
    }

    @Test
    public void aBillTheStandInDoesNotHoldShowsTheErrorPageUntilReloaded() {
        // The bill id is the shopId, a dash and yesterday's ISO date. No order exists for that day
        // yet, so the details screen shows its reload page.
        String bill = shopId + "-" + LocalDate.now().minusDays(1);
        FinanceTodayDetailsActivity details = Robolectric.buildActivity(FinanceTodayDetailsActivity.class,
                new Intent(app, FinanceTodayDetailsActivity.class).putExtra("serial_bean", bill)).setup().get();
        waitFor(() -> shows(details, "重新加载"));
        // Seeding an order completed yesterday gives the same bill an 8.00 line, which the reload
        // button then fetches.
        finished(1, "米饭", "8.00");
        click(details, R.id.reload_btn);
        waitFor(() -> shows(details, "￥8.00"));
        assertFalse(shows(details, "重新加载"));
    }

    @Test
    public void settlementStatementsOpenFromTheirNoticeDownToTheOrder() {
        // The shop's areaCode matches the settleDesc row's areaCode, and the rules screen shows
        // that row's description.
        backend.find("shop", "shopId", shopId).put("areaCode", "110100");
        backend.table("settleDesc").add(new JSONObject().fluentPut("areaCode", "110100").fluentPut("type", "1")
                .fluentPut("settleDescription", "每日结算前一日完成的订单"));
        JSONObject order = finished(1, "牛肉面", "16.00");
        String yesterday = LocalDate.now().minusDays(1).toString();
        startMain();
        // Opening a push notification of type 9 through MyReceiver lands on the settlement
        // statements.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":9}"));
        SettlementAct settlement = next(SettlementAct.class);
        // The statement is dated yesterday because the order was completed one day ago.
        waitFor(() -> shows(settlement, yesterday));
        assertTrue(shows(settlement, "￥16.00"));
        assertEquals("王五", text(settlement, R.id.open_man_tv));

        click(settlement, R.id.right_iv);
        SettleDescAct rules = next(SettleDescAct.class);
        waitFor(() -> "每日结算前一日完成的订单".equals(text(rules, R.id.desc)));

        clickText(settlement, yesterday);
        SettleDetailAct bill = next(SettleDetailAct.class);
        waitFor(() -> shows(bill, order.getString("orderCode")));
        assertTrue(shows(bill, "总结算金额：¥16.00"));
        clickText(bill, order.getString("orderCode"));
        SettleDetailDescAct line = next(SettleDetailDescAct.class);
        waitFor(() -> "16.00".equals(text(line, R.id.settle_tv)));
        // With one 16.00 order, the order amount and the settled amount are both 16.00.
        assertEquals("16.00", text(line, R.id.prder_tv));
        click(line, R.id.order_detail_ll);
        assertEquals(order.getString("orderId"), next(OrderDetailAct.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void withdrawingTakesTheSettledBalanceToTheCardAndTheRecordsShowIt() {
        // Only the 36.00 order completed yesterday is in the balance; today's 8.00 is left out, so
        // the balance reads 36.00.
        finished(1, "牛肉面", "36.00");
        finished(0, "米饭", "8.00");
        MainDrawerLayout main = startMain();
        drawerItem(main, "我的账户");
        MineAccountAct account = next(MineAccountAct.class);
        waitFor(() -> "36.00".equals(text(account, R.id.tv_balance_value)));

        click(account, R.id.tv_balance_withdraw_cash);
        WithdrawCashAct withdraw = next(WithdrawCashAct.class);
        waitFor(() -> "尾号：0001".equals(text(withdraw, R.id.tv_bank_car_num)));
        click(withdraw, R.id.btn_balance_withdraw_cash);
        // Submitting an empty amount gives the minimum-amount toast.
        assertEquals("最少提现2.01元!", toast());
        // Amounts are cut to two decimals as they are typed: 10.123 becomes 10.12.
        type(withdraw, R.id.et_withdraw_cash_money, "10.123");
        assertEquals("10.12", text(withdraw, R.id.et_withdraw_cash_money));
        // 50 is over the 36.00 balance, so the field is capped to "36.0". The payout shows 34.0,
        // which is 36 minus the 2.00 fee that the record below confirms.
        type(withdraw, R.id.et_withdraw_cash_money, "50");
        assertEquals("36.0", text(withdraw, R.id.et_withdraw_cash_money));
        assertEquals("¥34.0", text(withdraw, R.id.tv_actual_cost));
        click(withdraw, R.id.btn_balance_withdraw_cash);
        waitFor(() -> find(dialog(), "提现成功!预计24小时到账") != null);
        // The backend holds a withdraw row for the full 36.00, not the 34.00 payout.
        assertEquals("36.00", backend.find("withdraw", "shopId", shopId).getString("money"));
        clickText(dialog(), "提现成功!预计24小时到账");
        assertTrue(withdraw.isFinishing());

        click(account, R.id.right_tv);
        ExpenseRecordAct records = next(ExpenseRecordAct.class);
        // The records list the +36.00 income and the -36.00 withdrawal.
        waitFor(() -> shows(records, "-36.00"));
        assertTrue(shows(records, "+36.00"));
        clickText(records, "余额提现");
        ExpenseRecordDetailAct record = next(ExpenseRecordDetailAct.class);
        waitFor(() -> "工商银行   6222020200000000001".equals(text(record, R.id.tv_expense_record_bank_card)));
        assertEquals("手续费￥2.00，实际到账￥34.00", text(record, R.id.tv_expense_record_des));

        drawerItem(main, "我的账户");
        MineAccountAct after = next(MineAccountAct.class);
        // A freshly opened account screen reads 0.00, since the whole balance was withdrawn.
        waitFor(() -> "0.00".equals(text(after, R.id.tv_balance_value)));
    }

    /** A platform-delivered order of one item that its buyer received daysAgo days ago. */
    private JSONObject finished(int daysAgo, String goods, String price) {
        // One item at the given price with a 5.00 charge. The returned object is the order that
        // the tests change and read back.
        JSONObject order = OrderCalls.placeOrder(backend, shopId, "李四", "13700001111", "和平路2号", "5.00", goods, price, 1);
        OrderCalls.receive(backend, order.getString("orderId"));
        // Overwrites the completion time after receipt, so the order is counted on the day daysAgo
        // days back.
        order.put("cmplTime", LocalDateTime.now().minusDays(daysAgo).format(TIME));
        return order;
    }

    /** Financial reconciliation from the take-away dashboard. */
    private FinanceManagerActivity openFinance() {
        MainDrawerLayout main = startMain();
        // The dashboard button appears only after the main screen has loaded, so clicking before
        // then would find no view.
        waitFor(() -> main.findViewById(R.id.waimaibus_btn_finance) != null);
        click(main, R.id.waimaibus_btn_finance);
        return next(FinanceManagerActivity.class);
    }

    /** Taps the list's row showing the text. */
    private static void clickRow(Activity activity, String text) {
        // Finds the row by its text and clicks it through the ListView's item listener, at the
        // position the list gives for that row.
        View row = find(activity.getWindow().getDecorView(), text);
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        list.performItemClick(row, list.getPositionForView(row), 0);
        // Runs the pending main-thread work so the activity the click starts is there for next().
        shadowOf(Looper.getMainLooper()).idle();
    }
}
