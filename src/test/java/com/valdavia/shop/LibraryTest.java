/*
 * Checks two shared helpers against running screens and the in-memory backend. The first is the
 * open-activity list, which lets one screen finish others by class. The second is
 * GeneralOnSubscribe, which turns a backend answer into an Observable that emits the parsed result
 * or fails with the answer's description.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdavia.shop.activitys.login.LoginAct;
import com.valdavia.shop.activitys.login.RegisterAct;
import com.valdavia.shop.beans.MenuShopInfoResult;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.net.GeneralOnSubscribe;
import com.zt.lib.api.HostApiUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import io.reactivex.Observable;

/** The rules the screens rest on: the open activities' list, and answers turned into results. */
public class LibraryTest extends AppTest {

    @Test
    public void activityListFinishesByClass() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        RegisterAct register = Robolectric.buildActivity(RegisterAct.class).setup().get();
        // removeActivity finishes only the screens of the given class, so the register screen that
        // called it stays open.
        register.removeActivity(LoginAct.class);
        assertTrue(login.isFinishing());
        assertFalse(register.isFinishing());
        LoginAct again = Robolectric.buildActivity(LoginAct.class).setup().get();
        // The inverse: every listed screen except those of LoginAct is finished, including the
        // register screen still open from above.
        again.removeALLActivityWhitOutClasses(LoginAct.class);
        assertTrue(register.isFinishing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void generalResultEmitsResultOrFailsWithItsDesc() {
        String shopId = backend.createShop("shop5", "13700000000", "x").getString("shopId");
        // The record found is the backend's live object, so renaming it changes what the next read
        // returns.
        backend.find("shop", "shopId", shopId).put("shopName", "小店");
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        assertEquals("小店", Observable.create(new GeneralOnSubscribe<>(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "readShop", "queryShopInfoByShopId", params, MenuShopInfoResult.MenuShopInfoBean.class))
                .blockingFirst().getResult().getShopName());
        // No shop has the id "0", so the backend answers with a failure whose description becomes
        // the exception's message.
        params.put("shopId", "0");
        try {
            Observable.create(new GeneralOnSubscribe<>(HostApiUtil.getInstance().getReadInterfaceUrl(),
                    "readShop", "queryShopInfoByShopId", params, MenuShopInfoResult.MenuShopInfoBean.class)).blockingFirst();
            throw new AssertionError("no failure");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof InterfaceFailException);
            assertEquals("店铺不存在", e.getCause().getMessage());
        }
    }
}
