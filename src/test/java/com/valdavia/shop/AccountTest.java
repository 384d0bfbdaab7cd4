/*
 * Drives the account screens through Robolectric against the backend that AppTest starts, then
 * checks what the user saw and what the backend tables and saved preferences hold. Each test first
 * adds its rows to the backend or saves a shop as a login would, then starts the first screen.
 * next() must be called for each screen the app opens, in order, because it takes the next started
 * intent and fails if that intent is for another screen. Input goes only through AppTest's type,
 * click, drawer and dialog helpers, and answers are awaited with waitFor.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.valdavia.shop.activitys.activity.WelcomeAct;
import com.valdavia.shop.activitys.group.ChangePassAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.home.XieyiAct;
import com.valdavia.shop.activitys.join.JoinFragmentActivity;
import com.valdavia.shop.activitys.login.BackPasswordAct;
import com.valdavia.shop.activitys.login.ChangePhoneAct;
import com.valdavia.shop.activitys.login.ChangePhoneCodeAct;
import com.valdavia.shop.activitys.login.LoginAct;
import com.valdavia.shop.activitys.login.RegisterAct;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.tools.SPreUtils;
import com.valdavia.shop.tools.Tools;
import com.xtwl.city.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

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
        // A fresh start finds no saved account, so WelcomeAct goes to the login screen instead of
        // the main one.
        Robolectric.buildActivity(WelcomeAct.class).setup();
        next(LoginAct.class);
    }

    @Test
    public void registerChecksSmsCodeAndAccountThenOpensOnboarding() {
        backend.createShop("taken1", "13600000000", "x");
        Robolectric.buildActivity(WelcomeAct.class).setup();
        click(next(LoginAct.class), R.id.register_btn);
        RegisterAct register = next(RegisterAct.class);
        // The agreement screen is taken off the queue of started intents here, so later next()
        // calls see only what registration opens.
        click(register, R.id.xieyi_tv);
        assertEquals(ContactUtils.getXieYiUrl(), shadowOf(find(next(XieyiAct.class).getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        type(register, R.id.phone_et, "13700000001");
        assertTrue(shows(register, "获取验证码"));
        String code = smsCode(register, "13700000001");
        type(register, R.id.input_account_et, "taken1");
        type(register, R.id.input_pass_et, "newpass1");
        // Picks whichever of the two codes differs from the one sent, so this attempt always
        // carries a wrong code.
        type(register, R.id.input_code_et, code.equals("1111") ? "2222" : "1111");
        click(register, R.id.register_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        type(register, R.id.input_code_et, code);
        click(register, R.id.register_btn);
        waitFor(() -> "账号或手机号已注册".equals(toast()));
        type(register, R.id.input_account_et, "newshop1");
        click(register, R.id.register_btn);
        next(JoinFragmentActivity.class);
        // The new shop's row gives ContactUtils.SHOPID, its password is stored as the MD5 of the
        // typed one, and the phone rather than the account name is saved as the account.
        JSONObject shop = backend.find("shop", "account", "newshop1");
        assertEquals(shop.getString("shopId"), ContactUtils.SHOPID);
        assertEquals(Tools.md5("newpass1"), shop.getString("password"));
        assertEquals("13700000001", SPreUtils.getParam(app, "account", ""));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        // Approved, so logging in with the right password reaches the main screen.
        backend.approve(backend.createShop("shop2", "13700000002", Tools.md5("old222")).getString("shopId"));
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(login, R.id.forget_pass_tv);
        BackPasswordAct back = next(BackPasswordAct.class);
        type(back, R.id.phone_et, "13700000002");
        type(back, R.id.code_et, smsCode(back, "13700000002"));
        type(back, R.id.password_et, "new222");
        click(back, R.id.sure_btn);
        waitFor(back::isFinishing);
        assertEquals("密码已重置，请用新密码登录", toast());
        // The old password is now refused, and the new one opens the main screen on the same login
        // screen.
        login(login, "shop2", "old222");
        waitFor(() -> "账号或密码错误".equals(toast()));
        login(login, "shop2", "new222");
        next(MainDrawerLayout.class);
    }

    @Test
    public void changedPhoneIsCheckedBySmsCodeAndLogsIn() {
        // savedShop gives this shop the phone 13800000000, which stays until a change succeeds.
        String shopId = savedShop("shop3", "pass3", true);
        backend.createShop("taken3", "13700000009", "x");
        MainDrawerLayout main = startMain();
        settings(main);
        click(main, R.id.account_ll);
        ChangePhoneAct phone = next(ChangePhoneAct.class);
        // The first attempt uses the number taken3 owns; the refusal leaves the stored phone as it
        // was.
        changePhone(phone, "13700000009");
        waitFor(() -> "账号或手机号已注册".equals(toast()));
        assertEquals("13800000000", backend.find("shop", "shopId", shopId).getString("phone"));
        // A free number goes through: both screens finish, the backend and the saved account hold
        // the new phone, and startMain then logs in with it.
        ChangePhoneCodeAct code = changePhone(phone, "13700000003");
        waitFor(code::isFinishing);
        assertTrue(phone.isFinishing());
        assertEquals("13700000003", backend.find("shop", "shopId", shopId).getString("phone"));
        assertEquals("13700000003", SPreUtils.getParam(app, "account", ""));
        startMain();
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndReplacesIt() {
        savedShop("shop4", "pass4", true);
        MainDrawerLayout main = startMain();
        settings(main);
        click(main, R.id.change_pass_ll);
        ChangePassAct pass = next(ChangePassAct.class);
        // The wrong and the right old password are both typed into this same screen, which stays
        // open after the refusal.
        type(pass, R.id.password_et, "wrong4");
        type(pass, R.id.new_password_et, "new444");
        click(pass, R.id.sure_btn);
        waitFor(() -> "原密码错误".equals(toast()));
        type(pass, R.id.password_et, "pass4");
        click(pass, R.id.sure_btn);
        waitFor(pass::isFinishing);
        // A new login screen checks the change on the backend: the old password is refused and the
        // new one accepted.
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login(login, "shop4", "pass4");
        waitFor(() -> "账号或密码错误".equals(toast()));
        login(login, "shop4", "new444");
        next(MainDrawerLayout.class);
    }

    @Test
    public void settingsOpenRulesPageAndClearTheCache() throws Exception {
        savedShop("shop5", "pass5", true);
        MainDrawerLayout main = startMain();
        settings(main);
        clickText(main, "店铺规则");
        // The rules page is a XieyiAct with its own title, loading ContactUtils.getRuleUrl().
        XieyiAct rules = next(XieyiAct.class);
        assertEquals("店铺规则", text(rules, R.id.title_tv));
        assertEquals(ContactUtils.getRuleUrl(), shadowOf(find(rules.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // A file in a subfolder of the cache, written only after settings opened; clearing must
        // remove the folder itself, not just empty it.
        File cached = new File(app.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        clickText(main, "清除缓存");
        clickText(dialog(), "确定");
        assertEquals("清除缓存成功", toast());
        assertFalse(cached.getParentFile().exists());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // 100,000 bytes with the last one set to 7, so a file of the right length whose end was
        // never written fails the byte comparison.
        byte[] apk = new byte[100_000];
        apk[99_999] = 7;
        // The dialog for this row must offer cancel, unlike the "2" row in the forced test.
        release("3", backend.file(apk, ".apk"));
        Robolectric.buildActivity(WelcomeAct.class).setup();
        waitForDialog("发现新版本，是否立即更新？");
        assertNotNull(find(dialog(), "取消"));
        clickText(dialog(), "确定");
        Intent[] install = new Intent[1];
        // The install request is the next started intent, so waiting for it also waits out the
        // download.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK lands in ContactUtils.FILES_DIR under the lib's app name and matches the
        // published bytes exactly.
        File file = new File(ContactUtils.FILES_DIR, app.getString(com.zt.lib.R.string.app_name) + ".apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** The APK's server can't be reached, so the download dialog stays until it is cancelled. */
    @Test
    public void cancelledForcedUpdateClosesTheApp() throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the download's connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        release("2", "http://127.0.0.1:" + closedPort + "/shop.apk");
        Activity welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        waitForDialog("发现新版本，是否立即更新？");
        assertNull(find(dialog(), "取消"));
        clickText(dialog(), "确定");
        waitFor(() -> app.getString(R.string.bad_network).equals(toast()));
        // After the network-error toast a cancel button shows, and using it finishes the welcome
        // screen.
        clickText(dialog(), "取消");
        assertTrue(welcome.isFinishing());
    }

    /** The server answers the APK with an error, which is not handed to the installer; the update can still be skipped. */
    @Test
    public void failedDownloadIsNotInstalledAndTheUpdateCanBeSkipped() {
        // Built from shop.host, the same property HostApiUtil reads, so the request reaches this
        // test's backend.
        release("3", System.getProperty("shop.host") + "/files/missing.apk");
        Robolectric.buildActivity(WelcomeAct.class).setup();
        waitForDialog("发现新版本，是否立即更新？");
        clickText(dialog(), "确定");
        waitFor(() -> app.getString(R.string.bad_network).equals(toast()));
        // No intent was started, so nothing reached the installer; skipping then goes on to login,
        // since no account is saved.
        assertNull(shadowOf(app).getNextStartedActivity());
        clickText(dialog(), "取消");
        next(LoginAct.class);
    }

    /** The drawer's system settings, once the main screen has switched to them. */
    private void settings(MainDrawerLayout main) {
        drawerItem(main, "系统设置");
        waitFor(() -> find(main.getWindow().getDecorView(), "清除缓存") != null);
    }

    private static void waitForDialog(String text) {
        // All three checks are needed: dialog() throws while no dialog shows, and the text check
        // waits out any earlier dialog still on top.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && find(dialog(), text) != null);
    }

    /** Asks the screen's get_code_tv for a code to the phone and reads it where the stand-in keeps it. */
    private String smsCode(Activity activity, String phone) {
        click(activity, R.id.get_code_tv);
        // The backend keeps each sent code in its sms table under the phone; waiting for that row
        // covers the request's delay.
        waitFor(() -> backend.find("sms", "phone", phone) != null);
        return backend.find("sms", "phone", phone).getString("code");
    }

    /** Types the new phone, then on the code screen that opens the code sent to it, and finishes. */
    private ChangePhoneCodeAct changePhone(ChangePhoneAct phone, String number) {
        type(phone, R.id.phone_et, number);
        click(phone, R.id.next_btn);
        ChangePhoneCodeAct code = next(ChangePhoneCodeAct.class);
        // Reads the code as soon as the code screen opens, without waiting for the sms row.
        type(code, R.id.code_et, backend.find("sms", "phone", number).getString("code"));
        click(code, R.id.finish_btn);
        return code;
    }

    private static void login(LoginAct login, String account, String password) {
        type(login, R.id.phone_clear_et, account);
        type(login, R.id.pass_clear_et, password);
        click(login, R.id.login_btn);
    }

    /**
     * The platform publishes a newer version of this app, its APK at the URL. ContactUtils keeps the
     * external storage of the test that first loaded it, so the installer's file provider is pointed there.
     */
    private void release(String isForced, String url) {
        ShadowEnvironment.setExternalStorageDirectory(new File(ContactUtils.ROOT_DIR).getParentFile().toPath());
        JSONObject version = new JSONObject();
        version.put("appType", "2");
        version.put("appPort", "5");
        version.put("versionCode", 2);
        version.put("isForced", isForced);
        version.put("url", url);
        // The row goes straight into the backend's version table, without going through any
        // screen.
        backend.table("version").add(version);
    }
}
