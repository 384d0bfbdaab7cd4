/*
 * Robolectric tests of how the app starts: WelcomeAct either logs in with the saved account or
 * falls back to LoginAct, and LoginAct opens the dashboard. savedShop seeds both the backend and
 * the app's saved credentials, and backend records are then adjusted to steer which screen opens
 * next.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.valdavia.shop.activitys.activity.WelcomeAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.join.ShgkAct;
import com.valdavia.shop.activitys.login.LoginAct;
import com.valdavia.shop.tools.SPreUtils;
import com.valdavia.shop.tools.Tools;
import com.xtwl.city.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The start: WelcomeAct logs in by itself with a saved account, else LoginAct. */
public class StartTest extends AppTest {

    @Test
    public void withNoSavedAccountWelcomeOpensLogin() {
        Robolectric.buildActivity(WelcomeAct.class).setup();
        next(LoginAct.class);
    }

    @Test
    public void approvedShopLogsInByItselfOnLastSection() {
        String shopId = savedShop("shop1", "pass1", true);
        // The remembered section "2" on the record reaches the main screen as its type extra.
        backend.find("shop", "shopId", shopId).put("lastLoginType", "2");
        Robolectric.buildActivity(WelcomeAct.class).setup();
        MainDrawerLayout main = next(MainDrawerLayout.class);
        assertEquals(2, main.getIntent().getExtras().getInt("type"));
    }

    @Test
    public void shopNotApprovedOpensReviewStatus() {
        // With false the shop is not approved, so login leads to ShgkAct, which shows its shop
        // info as not uploaded.
        savedShop("shop2", "pass2", false);
        Robolectric.buildActivity(WelcomeAct.class).setup();
        ShgkAct shgk = next(ShgkAct.class);
        waitFor(() -> "未上传".equals(text(shgk, R.id.shopInfo_status_tv)));
    }

    @Test
    public void wrongSavedPasswordOpensLogin() {
        savedShop("shop3", "pass3", true);
        // Overwriting the saved hash makes the automatic login fail, which falls back to LoginAct
        // with the error toast.
        SPreUtils.setParam(app, "password", Tools.md5("other"));
        Robolectric.buildActivity(WelcomeAct.class).setup();
        next(LoginAct.class);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginOpensTakeAwayDashboardWithTodaysFigures() {
        // The backend keeps the MD5 of the password; the user types the plain text, and the app
        // saves the hash it sent.
        String shopId = backend.createShop("shop4", "13900000000", Tools.md5("pass4")).getString("shopId");
        backend.approve(shopId);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Both orders count, giving 2 orders and 30.50 + 20.00 = 50.50; only the status "2" order
        // adds to the waiting badge, which shows 1.
        for (String[] order : new String[][]{{"2", "30.50"}, {"5", "20.00"}}) {
            JSONObject row = new JSONObject();
            row.put("shopId", shopId);
            row.put("orderStatus", order[0]);
            row.put("payAmount", order[1]);
            row.put("addTime", now);
            backend.table("worder").add(row);
        }
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.phone_clear_et, "shop4");
        type(login, R.id.pass_clear_et, "pass4");
        click(login, R.id.login_btn);
        MainDrawerLayout main = next(MainDrawerLayout.class);
        waitFor(() -> "2笔".equals(text(main, R.id.yxdds_tv)));
        assertEquals("50.50元", text(main, R.id.ddsr_tv));
        assertEquals("1", text(main, R.id.djd_num_tv));
        assertEquals(Tools.md5("pass4"), SPreUtils.getParam(app, "password", ""));
    }
}
