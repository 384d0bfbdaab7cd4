package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valdavia.shop.activitys.activity.WelcomeAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.backend.Backend;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.SPreUtils;
import com.valdavia.shop.tools.Tools;
import com.xtwl.city.shop.R;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The backend stand-in started for each test, and the steps a user takes on the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA");
    }

    /** Waits for the calls still on their way, whose answers would reach the next test's screens. */
    @After
    public void stopBackend() throws ReflectiveOperationException {
        java.lang.reflect.Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(OkHttpUtils.getInstance())).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        backend.stop();
    }

    /** An approved shop whose account the app saved, as logging in does. */
    protected String savedShop(String account, String password, boolean approved) {
        String shopId = backend.createShop(account, "13800000000", Tools.md5(password)).getString("shopId");
        if (approved) {
            backend.approve(shopId);
        }
        SPreUtils.setParam(app, "account", account);
        SPreUtils.setParam(app, "password", Tools.md5(password));
        return shopId;
    }

    /** Runs the main looper until the condition holds; answers come on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts, created and shown as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!type.getName().equals(intent[0].getComponent().getClassName())) {
            throw new AssertionError("started " + intent[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        beforeClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The view's text, or null while the screen doesn't hold the view yet. */
    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * The program's start with the saved shop on a device with Bluetooth on (else the main screen
     * first asks to turn it on): WelcomeAct logs in and opens the main screen.
     */
    protected MainDrawerLayout startMain() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Robolectric.buildActivity(WelcomeAct.class).setup();
        return next(MainDrawerLayout.class);
    }

    /** Opens the main screen's drawer once the shop's info has built it, and clicks the item. */
    protected static void drawerItem(MainDrawerLayout main, String name) {
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, DrawerLayout.class) != null && find(root, DrawerLayout.class).getChildCount() > 1
                && find(find(root, DrawerLayout.class).getChildAt(1), RecyclerView.class).getChildCount() > 1);
        find(root, DrawerLayout.class).openDrawer(GravityCompat.START, false);
        waitFor(() -> find(root, name) != null);
        clickText(root, name);
    }

    /** The first view of this class in the tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance, false));
    }

    /** The visible view showing this text, or null. */
    protected static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), true);
    }

    private static View find(View view, Predicate<View> match, boolean visible) {
        if (visible && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match, visible);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the visible view showing this text, or the nearest clickable view holding it. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        beforeClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    protected static void returnResult(Activity caller, Activity done) {
        waitFor(done::isFinishing);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PNG picture in the app's cache, as the device's gallery holds them. */
    protected File picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the gallery that the screen opened next with these pictures, as the device's gallery does. */
    protected void pick(Activity activity, File... files) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_GET_CONTENT, started[0].getAction());
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            data.setClipData(clip);
        }
        shadowOf(activity).receiveResult(started[0], Activity.RESULT_OK, data);
    }

    /** The dialog on top, which must be showing. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return dialog.getWindow().getDecorView();
    }

    /** Types the name into the name dialog that shows and confirms it. */
    protected static void answer(String name) {
        ((TextView) dialog().findViewById(R.id.type_et)).setText(name);
        clickText(dialog(), "确定");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A second later, as a user's next click comes: Tools.fastClick drops clicks within 500 ms of
     * the wall clock, which idling the looper doesn't move, so its last click time is cleared.
     */
    private static void beforeClick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            java.lang.reflect.Field last = Tools.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view of this id in the row of the visible text: its nearest ancestor holding one. */
    protected static void clickIn(View root, String text, int id) {
        View row = find(root, text);
        if (row == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        beforeClick();
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
