/*
 * Robolectric tests that drive the shop app's main drawer, take-away dashboard, business-state and
 * hours screens, notice editor, profile screens and message center against an in-process backend.
 * Each test first calls saved or dashboard, which puts the backend's live shop record in the shop
 * field. Edits to that record before startMain change what the app loads, and reads after UI
 * actions show what the app sent. Screens opened by clicks are taken with next(...). Asynchronous
 * loading is awaited through waitFor conditions built from shown and shows, which tolerate views
 * or fragments that don't exist yet.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdavia.shop.activitys.activity.PhotoBrowserAct;
import com.valdavia.shop.activitys.activity.ShopActivityAct;
import com.valdavia.shop.activitys.activity.WelcomeAct;
import com.valdavia.shop.activitys.finance.FinanceManagerActivity;
import com.valdavia.shop.activitys.home.AddShopPhoneAct;
import com.valdavia.shop.activitys.home.BusinessStateAct;
import com.valdavia.shop.activitys.home.FeedBackAct;
import com.valdavia.shop.activitys.home.GoodsManageAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.home.MessageDetailAct;
import com.valdavia.shop.activitys.home.MessageOrderAct;
import com.valdavia.shop.activitys.home.MessageSystemAct;
import com.valdavia.shop.activitys.home.MessageTypeAct;
import com.valdavia.shop.activitys.home.SetBusinessTimeAct;
import com.valdavia.shop.activitys.home.ShopBusinessCardAct;
import com.valdavia.shop.activitys.home.ShopDetailAct;
import com.valdavia.shop.activitys.home.ShopEnvironmentAct;
import com.valdavia.shop.activitys.home.ShopGonggaoAct;
import com.valdavia.shop.activitys.home.UserAppriseAct;
import com.valdavia.shop.activitys.join.IdCardActivity;
import com.valdavia.shop.activitys.order.HistoryOrderAct;
import com.valdavia.shop.activitys.order.OrderManageAct;
import com.valdavia.shop.activitys.order.ShouHouOrderListAct;
import com.valdavia.shop.activitys.printer.PrinterSettingAct;
import com.valdavia.shop.backend.ShopInfoCalls;
import com.valdavia.shop.beans.OrderType;
import com.valdavia.shop.fragments.ShopMessageFragment;
import com.valdavia.shop.fragments.TInfoFragment;
import com.valdavia.shop.fragments.TuanGouMainFragment;
import com.valdavia.shop.fragments.WInfoFragment;
import com.valdavia.shop.fragments.WaimaiBusindessFragment;
import com.xtwl.city.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.test.platform.app.InstrumentationRegistry;

/** The shop jobs: drawer, take-away dashboard, open/pause and hours, notice, profile, message center. */
public class ShopTest extends AppTest {

    /** The stand-in's record of the saved shop. */
    private JSONObject shop;

    @Test
    public void drawerShowsShopAndRemembersLastSection() {
        String shopId = saved("shop1");
        // The name is put on the record before startMain, so the drawer header has to load it from
        // the backend.
        shop.put("shopName", "老王面馆");
        ShopInfoCalls.notice(backend, shopId, "2", "系统维护", "今晚十点维护");
        MainDrawerLayout main = startMain();
        // Both conditions must hold, so the wait also proves the app reported section "1" to the
        // backend when the take-away dashboard opened.
        waitFor(() -> shown(main) instanceof WaimaiBusindessFragment && "1".equals(shop.getString("lastLoginType")));
        drawerItem(main, "团购业务");
        View root = main.getWindow().getDecorView();
        assertNotNull(find(root, "老王面馆"));
        assertNotNull(find(root, "13800000000"));
        assertNotNull(find(root, "正常"));
        // Switching to group buying makes the app record "2", and the title follows the drawer
        // item.
        waitFor(() -> shown(main) instanceof TuanGouMainFragment && "2".equals(shop.getString("lastLoginType")));
        assertEquals("团购业务", text(main, R.id.title_tv));
        drawerItem(main, "消息通知");
        waitFor(() -> shown(main) instanceof ShopMessageFragment);
        // Restarting from WelcomeAct logs in again, and the main screen gets type 2 although the
        // message section was shown last, so opening messages does not overwrite the remembered
        // section.
        Robolectric.buildActivity(WelcomeAct.class).setup();
        assertEquals(2, next(MainDrawerLayout.class).getIntent().getExtras().getInt("type"));
    }

    @Test
    public void lineUnderReviewShowsItsInfoAndUnopenedLineIsLeftOut() {
        saved("shop2");
        // Take-away at status 3 replaces the dashboard with WInfoFragment showing "审核中", and group
        // buying at status 5 drops its drawer item.
        shop.put("wStatus", "3");
        shop.put("tStatus", "5");
        MainDrawerLayout main = startMain();
        waitFor(() -> shown(main) instanceof WInfoFragment);
        drawerItem(main, "外卖业务");
        View root = main.getWindow().getDecorView();
        assertNotNull(find(root, "审核中"));
        assertNull(find(root, "团购业务"));
    }

    @Test
    public void groupLineUnderReviewShowsItsInfoWhenTakeAwayIsNotOpened() {
        saved("shop8");
        // The mirror case: group buying at status 3 opens TInfoFragment first, and take-away at
        // status 5 has no drawer item.
        shop.put("wStatus", "5");
        shop.put("tStatus", "3");
        MainDrawerLayout main = startMain();
        waitFor(() -> shown(main) instanceof TInfoFragment);
        assertNull(find(main.getWindow().getDecorView(), "外卖业务"));
    }

    @Test
    public void dashboardRefreshesAndEachShortcutOpensItsScreen() {
        MainDrawerLayout main = dashboard("shop3");
        // The saved shop's default hours show as a full-day range, and with no orders the waiting
        // badge is hidden rather than showing 0.
        assertEquals("00:00--23:59", text(main, R.id.business_time_tv));
        assertEquals(View.GONE, main.findViewById(R.id.djd_num_tv).getVisibility());
        // Each row is {clicked view id, expected activity, optional OrderType extra}; rows with
        // two entries expect no orderType extra at all.
        Object[][] shortcuts = {{R.id.business_status_ll, BusinessStateAct.class}, {R.id.all_orders_tv, OrderManageAct.class},
                {R.id.djd_fl, OrderManageAct.class, OrderType.WAIT_ACCEPT}, {R.id.dbh_fl, OrderManageAct.class, OrderType.WAIT_PREPARE},
                {R.id.dfh_fl, OrderManageAct.class, OrderType.WAIT_SEND}, {R.id.tkz_fl, OrderManageAct.class, OrderType.WAIT_REFUND},
                {R.id.shdd_fl, ShouHouOrderListAct.class}, {R.id.spgl_tv, GoodsManageAct.class}, {R.id.dphd_tv, ShopActivityAct.class},
                {R.id.waimaibus_btn_finance, FinanceManagerActivity.class}, {R.id.lstj_tv, HistoryOrderAct.class},
                {R.id.dyjsz_tv, PrinterSettingAct.class}, {R.id.dpgg_tv, ShopGonggaoAct.class}, {R.id.yhpj_tv, UserAppriseAct.class},
                {R.id.shfk_tv, FeedBackAct.class}};
        for (Object[] shortcut : shortcuts) {
            click(main, (Integer) shortcut[0]);
            // getNextStartedActivity consumes the intent, so each pass reads only the one its own
            // click started.
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) shortcut[1]).getName(), intent.getComponent().getClassName());
            assertEquals(shortcut.length > 2 ? shortcut[2] : null, intent.getSerializableExtra("orderType"));
        }
        click(main, R.id.wh_iv);
        assertNotNull(find(dialog(), "营业数据说明"));

        // An order with status "2", dated now so it counts as today's, goes straight into the
        // worder table, bypassing the app.
        JSONObject order = new JSONObject();
        order.put("shopId", shop.getString("shopId"));
        order.put("orderStatus", "2");
        order.put("payAmount", "12.50");
        order.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        backend.table("worder").add(order);
        // Leaving the take-away section and coming back is what makes the dashboard fetch its
        // figures again.
        drawerItem(main, "消息通知");
        drawerItem(main, "外卖业务");
        // The single status-"2" order shows as 1 in the waiting badge, and its 12.50 as the day's
        // income.
        waitFor(() -> shows(main, R.id.djd_num_tv, "1"));
        assertEquals("12.50元", text(main, R.id.ddsr_tv));
    }

    @Test
    public void pausingAndNewHoursShowOnDashboard() {
        MainDrawerLayout main = dashboard("shop4");
        // The host is pointed at an unreachable port so the state screen's first load fails, then
        // restored before "重新加载" so that the retry reaches the backend.
        String host = System.getProperty("shop.host");
        System.setProperty("shop.host", "http://127.0.0.1:1");
        click(main, R.id.business_status_ll);
        BusinessStateAct state = next(BusinessStateAct.class);
        ViewGroup overlays = state.findViewById(R.id.error_layout);
        // The wait ends once the error layout's second child is no longer visible.
        waitFor(() -> overlays.getChildAt(1).getVisibility() != View.VISIBLE);
        System.setProperty("shop.host", host);
        clickText(state, "重新加载");
        // While open, the button offers "暂停营业"; one click flips it to "继续营业" and sets the record's
        // businessStatus to "0".
        waitFor(() -> shows(state, R.id.change_business_status_btn, "暂停营业"));
        assertEquals("工作日：每天", text(state, R.id.week_txt));
        click(state, R.id.change_business_status_btn);
        waitFor(() -> shows(state, R.id.change_business_status_btn, "继续营业"));
        assertEquals("0", shop.getString("businessStatus"));

        click(state, R.id.change_work_time);
        SetBusinessTimeAct set = next(SetBusinessTimeAct.class);
        ViewGroup rows = set.findViewById(R.id.special_desc_layout);
        // add1_tv appends a second empty row, and saving with it in place is refused with the
        // empty-hours toast; del1_tv on that row removes it again.
        rows.getChildAt(0).findViewById(R.id.add1_tv).performClick();
        click(set, R.id.right_tv);
        assertEquals("营业时间不能为空", toast());
        rows.getChildAt(1).findViewById(R.id.del1_tv).performClick();
        // Tapping row 0's start time opens the dialog whose wheels the next lines turn; minutes
        // left untouched stay "00".
        rows.getChildAt(0).findViewById(R.id.start_time).performClick();
        wheel(R.id.start_hour, "09");
        // An end of 02:30 falls before the 09:00 start, so the row marks the range as ending the
        // next day, and the dashboard later appends "（次日）".
        wheel(R.id.end_hour, "02");
        wheel(R.id.end_minute, "30");
        clickText(dialog(), "确定");
        assertEquals("02:30", ((TextView) rows.getChildAt(0).findViewById(R.id.end_time)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.next_day).getVisibility());
        // Unticking 周日 from the every-day choice leaves Monday to Saturday, saved comma-joined in
        // businessWeek.
        clickText(set, "每天");
        clickText(dialog(), "周日");
        clickText(dialog(), "确定");
        click(set, R.id.right_tv);
        waitFor(set::isFinishing);
        assertEquals("09:00--02:30", shop.getString("businessHour"));
        assertEquals("周一,周二,周三,周四,周五,周六", shop.getString("businessWeek"));

        // Resuming the main activity makes the dashboard reload, which picks up both the pause and
        // the new hours.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> shows(main, R.id.business_status_tv, "暂停营业"));
        assertEquals("09:00--02:30（次日）", text(main, R.id.business_time_tv));
    }

    @Test
    public void aShopWithoutHoursSetsItsFirstRange() {
        MainDrawerLayout main = dashboard("shop9");
        // The hours are cleared only after the dashboard has loaded, so the empty value is first
        // read by the state screen, which shows the "--——--" placeholder.
        shop.put("businessHour", "");
        click(main, R.id.business_status_ll);
        BusinessStateAct state = next(BusinessStateAct.class);
        waitFor(() -> shows(state, R.id.business_time_txt, "营业时间:--——--"));
        click(state, R.id.change_work_time);
        SetBusinessTimeAct set = next(SetBusinessTimeAct.class);
        ViewGroup rows = set.findViewById(R.id.special_desc_layout);
        // Even with no hours, the editor offers one row to fill; 09 to 21 with untouched minutes
        // saves "09:00--21:00".
        rows.getChildAt(0).findViewById(R.id.start_time).performClick();
        wheel(R.id.start_hour, "09");
        wheel(R.id.end_hour, "21");
        clickText(dialog(), "确定");
        click(set, R.id.right_tv);
        waitFor(set::isFinishing);
        assertEquals("09:00--21:00", shop.getString("businessHour"));
    }

    @Test
    public void noticeIsSavedThenDeletedWhenEmptied() {
        MainDrawerLayout main = dashboard("shop5");
        click(main, R.id.dpgg_tv);
        ShopGonggaoAct notice = next(ShopGonggaoAct.class);
        type(notice, R.id.gg_et, "本店周一休息");
        click(notice, R.id.right_tv);
        waitFor(notice::isFinishing);
        assertEquals("本店周一休息", shop.getString("businessNotice"));

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // The wait is on the fragment's static bean so the reload on resume is done before the
        // editor reopens and shows the saved text.
        waitFor(() -> "本店周一休息".equals(WaimaiBusindessFragment.mWaimaiBusinessInfoBean.getBusinessNotice()));
        click(main, R.id.dpgg_tv);
        ShopGonggaoAct again = next(ShopGonggaoAct.class);
        assertEquals("本店周一休息", text(again, R.id.gg_et));
        // Emptying the text and pressing back asks for confirmation, and confirming saves an empty
        // notice instead of keeping the old one.
        type(again, R.id.gg_et, "");
        click(again, R.id.back_iv);
        clickText(dialog(), "确定");
        waitFor(again::isFinishing);
        assertEquals("", shop.getString("businessNotice"));
    }

    @Test
    public void profileChangesLogoAndServicePhones() throws Exception {
        saved("shop6");
        shop.put("shopName", "老王面馆");
        // bdTel is the number the master_phone dialog dials later, as tel:4001234567.
        shop.put("bdTel", "4001234567");
        MainDrawerLayout main = startMain();
        waitFor(() -> main.findViewById(R.id.shop_head_iv) != null);
        click(main, R.id.shop_head_iv);
        ShopDetailAct detail = next(ShopDetailAct.class);
        waitFor(() -> shows(detail, R.id.shop_name_et, "老王面馆"));

        click(detail, R.id.phone_ll);
        AddShopPhoneAct phones = next(AddShopPhoneAct.class);
        ViewGroup rows = phones.findViewById(R.id.buy_note_layout);
        fill(rows.getChildAt(0), "老王", "13912345678");
        click(phones, R.id.add_btn);
        // "123" has 3 digits and is refused with the 8–15 digit toast; the 11-digit "02088886666"
        // is accepted and stored as the second contact, linkmanTel2.
        fill(rows.getChildAt(1), "小李", "123");
        click(phones, R.id.right_tv);
        assertEquals("请输入8-15位电话", toast());
        fill(rows.getChildAt(1), "小李", "02088886666");
        click(phones, R.id.right_tv);
        waitFor(phones::isFinishing);
        assertEquals("02088886666", shop.getString("linkmanTel2"));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        // After the return the profile counts both rows as "已添加2个".
        waitFor(() -> shows(detail, R.id.phone_num, "已添加2个"));

        click(detail, R.id.master_phone);
        clickText(dialog(), "拨打电话");
        assertEquals(Uri.parse("tel:4001234567"), shadowOf(app).getNextStartedActivity().getData());

        click(detail, R.id.add_logo_img);
        clickText(dialog(), "从相册选取");
        // The upload is done once the logo view's tools_img_url tag holds a URL with "/files/".
        pick(detail, picture("logo.png"));
        View logo = detail.findViewById(R.id.add_logo_img);
        waitFor(() -> String.valueOf(logo.getTag(R.id.tools_img_url)).contains("/files/"));
        // The name is changed on the backend and reloaded before saving, so the final check shows
        // the uploaded logo survives a reload that refreshes other fields.
        shop.put("shopName", "老王面馆总店");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        waitFor(() -> shows(detail, R.id.shop_name_et, "老王面馆总店"));
        click(detail, R.id.right_tv);
        waitFor(detail::isFinishing);
        assertTrue(shop.getString("logo").contains("/files/"));
    }

    @Test
    public void profileShowsIdLicenceAndEnvironmentPictures() throws Exception {
        saved("shop7");
        JSONObject regist = shop.getJSONObject("regist");
        // Pictures are served from the test host; storePics joins two URLs with a comma, which the
        // environment screen lists as two items.
        String url = System.getProperty("shop.host") + "/files/0.png";
        regist.put("legalPersonName", "王五");
        regist.put("bLicNo", "91110000");
        regist.put("cPics", url);
        regist.put("storePics", url + "," + url);
        MainDrawerLayout main = startMain();
        waitFor(() -> main.findViewById(R.id.shop_head_iv) != null);
        click(main, R.id.shop_head_iv);
        ShopDetailAct detail = next(ShopDetailAct.class);
        // "已上传" appears once the record carries environment pictures, so the profile has finished
        // loading.
        waitFor(() -> shows(detail, R.id.wai_envirment_pic, "已上传"));

        click(detail, R.id.id_card_ll);
        assertEquals("王五", text(next(IdCardActivity.class), R.id.legal_name_et));
        click(detail, R.id.business_licence_ll);
        ShopBusinessCardAct licence = next(ShopBusinessCardAct.class);
        waitFor(() -> shows(licence, R.id.business_license_num_et, "91110000"));
        RecyclerView pictures = licence.findViewById(R.id.recycler);
        waitFor(() -> pictures.getChildCount() > 0);
        // Tapping the first licence picture opens the photo browser.
        pictures.getChildAt(0).findViewById(R.id.grid_image_pic_iv).performClick();
        next(PhotoBrowserAct.class);
        click(detail, R.id.waimai_ll);
        RecyclerView store = next(ShopEnvironmentAct.class).findViewById(R.id.store_recyclerView);
        assertEquals(2, store.getAdapter().getItemCount());
    }

    @Test
    public void messageCenterShowsNoticesAndOpensThem() {
        String shopId = saved("shop8");
        // The returned notice record is kept so the test can see isRead change to "1" once the app
        // opens its detail.
        JSONObject system = ShopInfoCalls.notice(backend, shopId, "2", "系统维护", "今晚十点维护");
        ShopInfoCalls.orderNotice(backend, shopId, "张三", "宫保鸡丁", "28.00");
        MainDrawerLayout main = startMain();
        drawerItem(main, "消息通知");
        waitFor(() -> shows(main, R.id.ddzs_desc_tv, "您有一笔订单消息"));
        assertEquals("您有一条系统消息", text(main, R.id.hdxx_desc_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.hdxx_reddot_iv).getVisibility());

        click(main, R.id.hdxx_ll);
        MessageSystemAct list = next(MessageSystemAct.class);
        waitFor(() -> find(list.getWindow().getDecorView(), "系统维护") != null);
        clickText(list, "系统维护");
        MessageDetailAct detail = next(MessageDetailAct.class);
        waitFor(() -> shows(detail, R.id.message_content_tv, "今晚十点维护"));
        assertEquals("1", system.getString("isRead"));

        click(main, R.id.ddzs_ll);
        MessageOrderAct orders = next(MessageOrderAct.class);
        waitFor(() -> find(orders.getWindow().getDecorView(), "新订单") != null);

        drawerItem(main, "系统设置");
        drawerItem(main, "消息通知");
        // After both lists have been opened, leaving the message section and reopening it hides
        // both red dots.
        waitFor(() -> main.findViewById(R.id.ddzs_reddot_iv).getVisibility() == View.INVISIBLE
                && main.findViewById(R.id.hdxx_reddot_iv).getVisibility() == View.INVISIBLE);

        // a second shop of the same area: its platform message is the area's, its order notice only its own
        String other = backend.createShop("shop9", "13900000000", "x").getString("shopId");
        // The area-wide platform notice turns this shop's system dot back on, while the other
        // shop's order notice leaves the order dot off.
        ShopInfoCalls.notice(backend, other, "2", "系统升级", "明早六点升级");
        ShopInfoCalls.orderNotice(backend, other, "李四", "牛肉面", "16.00");
        drawerItem(main, "系统设置");
        drawerItem(main, "消息通知");
        waitFor(() -> main.findViewById(R.id.hdxx_reddot_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ddzs_reddot_iv).getVisibility());

        // The type list's first row leads to the order messages.
        click(main, R.id.tzxx_ll);
        MessageTypeAct types = next(MessageTypeAct.class);
        ((ViewGroup) types.findViewById(R.id.message_list_layout)).getChildAt(0).performClick();
        next(MessageOrderAct.class);
    }

    /** An approved shop the app saved: its shopId. */
    private String saved(String account) {
        // The true argument asks for an approved shop; the record kept in shop is the backend's
        // own object, so writes to it reach the app.
        String shopId = savedShop(account, "pass", true);
        shop = backend.find("shop", "shopId", shopId);
        return shopId;
    }

    /** The saved shop's take-away dashboard, once it shows. */
    private MainDrawerLayout dashboard(String account) {
        saved(account);
        MainDrawerLayout main = startMain();
        // "营业中" is the first status the dashboard shows for a freshly saved shop, so it marks the
        // end of loading.
        waitFor(() -> shows(main, R.id.business_status_tv, "营业中"));
        return main;
    }

    /** The main screen's fragment that shows, once one alone does. */
    private static Fragment shown(MainDrawerLayout main) {
        // A second visible fragment returns null, as during a switch when two are visible, so
        // conditions on shown pass only once exactly one remains.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                if (shown != null) {
                    return null;
                }
                shown = fragment;
            }
        }
        return shown;
    }

    /** Whether the activity's view (which may not exist yet) shows the text. */
    private static boolean shows(Activity activity, int id, String text) {
        // findViewById gives null before the content is inflated, which counts as not showing
        // rather than failing.
        TextView view = activity.findViewById(id);
        return view != null && text.equals(view.getText().toString());
    }

    /** Turns a wheel of the showing dialog to the value, as scrolling does. */
    private static void wheel(int id, String value) {
        NumberPicker picker = dialog().findViewById(id);
        int old = picker.getValue();
        // The label's index among the displayed values becomes the picker value, so the label must
        // be one of them.
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        // setValue does not notify the listener, so the change callback is fired by hand with the
        // old and new values, as a scroll would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
    }

    /**
     * Writes a contact name and phone into one row of the phone editor.
     */
    private static void fill(View row, String name, String phone) {
        ((TextView) row.findViewById(R.id.link_man)).setText(name);
        ((TextView) row.findViewById(R.id.link_phone)).setText(phone);
    }
}
