package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valdavia.shop.activitys.activity.WelcomeAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.login.LoginAct;
import com.valdavia.shop.tools.SPreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The account jobs: register, forgot password, log out, change phone and password, settings. */
public class AccountTest extends AppTest {

    @Test
    public void logoutClearsLoginAndAliasAndNextStartStaysOnLogin() {
        String shopId = savedShop("shop1", "pass1", true);
        MainDrawerLayout main = startMain();
        drawerItem(main, "退出");
        assertEquals("key" + shopId, app.getSharedPreferences("jpush", 0).getString("alias", null));
        clickText(dialog(), "退出登录");
        next(LoginAct.class);
        assertNull(SPreUtils.getParam(app, "account", null));
        assertNull(app.getSharedPreferences("jpush", 0).getString("alias", null));
        Robolectric.buildActivity(WelcomeAct.class).setup();
        next(LoginAct.class);
    }
}
