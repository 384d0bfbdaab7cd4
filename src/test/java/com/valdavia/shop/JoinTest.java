/*
 * Robolectric tests of shop onboarding. They cover the multi-step application in
 * `JoinFragmentActivity` (shop info with map point, ID card, licences, bank) and the review status
 * in `ShgkAct`. They also cover correcting and resubmitting a refused application in
 * `ShopAndZizhiAct`, and applying for a business line in `JoinBusinessAct`. Tests seed lookup
 * tables (`area`, `bank`, `shopType`) with `row`. To skip earlier steps, `submitted` and
 * `approvedWithoutLines` write the shop row directly, while `JoinCalls` and `backend.approve` play
 * the platform's verdicts. Each child screen's answer reaches its caller through `returnResult`,
 * in the same order a user would open them.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.valdavia.shop.activitys.activity.PhotoBrowserAct;
import com.valdavia.shop.activitys.activity.WInfoAct;
import com.valdavia.shop.activitys.activity.WelcomeAct;
import com.valdavia.shop.activitys.activity.YhkAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.home.ShopAndZizhiAct;
import com.valdavia.shop.activitys.join.BusinessCardActivity;
import com.valdavia.shop.activitys.join.ChooseBankAct;
import com.valdavia.shop.activitys.join.ChooseSubBankAct;
import com.valdavia.shop.activitys.join.ChooseTypeAct;
import com.valdavia.shop.activitys.join.IdCardActivity;
import com.valdavia.shop.activitys.join.JoinBusinessAct;
import com.valdavia.shop.activitys.join.JoinFragmentActivity;
import com.valdavia.shop.activitys.join.SearchAddressAct;
import com.valdavia.shop.activitys.join.ShgkAct;
import com.valdavia.shop.activitys.join.ShopAddressAct;
import com.valdavia.shop.backend.JoinCalls;
import com.valdavia.shop.base.ContactUtils;
import com.xtwl.city.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The onboarding jobs: the application, its address and bank, its review, resubmitting, business lines. */
public class JoinTest extends AppTest {

    @Test
    public void applicationWalksShopInfoQualificationsAndBankAndGoesUnderReview() throws Exception {
        String shopId = savedShop("shop1", "pass1", false);
        JoinFragmentActivity join = joinAfterRegistering(shopId);
        type(join, R.id.shop_name_et, "老街面馆");
        type(join, R.id.linkman_et, "王五");
        type(join, R.id.contact_phone_et, "13912345678");
        // The `area` table lists the served areas; the searched place below uses the same code, so
        // it is accepted.
        backend.table("area").add(row("areaCode", "110105"));
        ShopAddressAct map = searchPlace(join, "110105");
        click(map, R.id.right_tv);
        // The map screen's chosen point and address are handed back to the shop info step.
        returnResult(join, map);
        clickText(join, "下一步");

        click(join, R.id.ic_card_layout);
        IdCardActivity idCard = next(IdCardActivity.class);
        type(idCard, R.id.legal_name_et, "王五");
        type(idCard, R.id.legal_card_et, "11010519491231002X");
        // Both sides must be uploaded. Each side's `tools_img_url` tag is set once its upload has
        // a URL, so the test waits for it before picking the next side.
        for (int id : new int[]{R.id.front_pic_iv, R.id.reverse_pic_iv}) {
            View side = idCard.findViewById(id);
            pickPicture(idCard, id);
            waitFor(() -> side.getTag(R.id.tools_img_url) != null);
        }
        click(idCard, R.id.save_btn);
        returnResult(join, idCard);

        click(join, R.id.quality_layout);
        BusinessCardActivity licence = next(BusinessCardActivity.class);
        type(licence, R.id.dwmc_et, "老街餐饮有限公司");
        type(licence, R.id.food_license_num_et, "JY11101050000001");
        type(licence, R.id.food_license_address_et, "朝阳区市场监管局");
        type(licence, R.id.business_license_num_et, "91110105MA00000001");
        type(licence, R.id.business_license_address_et, "朝阳区");
        // This opens a dialog that is accepted with "确定".
        click(licence, R.id.cyxkzyxq_tv);
        clickText(licence, "确定");
        RecyclerView pictures = licence.findViewById(R.id.recycler);
        // The picture grid has one child before any picture and two after the first pick.
        waitFor(() -> pictures.getChildCount() == 1);
        pickPicture(licence, R.id.grid_image_pic_iv);
        waitFor(() -> pictures.getChildCount() == 2);
        click(licence, R.id.save_btn);
        returnResult(join, licence);

        chooseBank(join);
        type(join, R.id.account_holder_et, "王五");
        type(join, R.id.bank_card_et, "6222020200000000001");
        clickText(join, "提交审核");
        ShgkAct shgk = next(ShgkAct.class);
        waitFor(() -> "审核中".equals(text(shgk, R.id.shopInfo_status_tv)));

        JSONObject regist = backend.find("shop", "shopId", shopId).getJSONObject("regist");
        assertEquals("老街面馆", backend.find("shop", "shopId", shopId).getString("shopName"));
        assertEquals("110105", backend.find("shop", "shopId", shopId).getString("areaCode"));
        assertEquals("11010519491231002X", regist.getString("legalPersonId"));
        // The ID picture's URL points to the local backend the uploads went to.
        assertTrue(regist.getString("idPics1").startsWith("http://127.0.0.1"));
        // The bank and branch come from `chooseBank`'s picks.
        assertEquals("工商银行 工商银行朝阳支行", regist.getString("openingBank") + " " + regist.getString("branch"));
        assertEquals("6222020200000000001", regist.getString("bankCard"));
    }

    /**
     * What registering leaves: the new shop's id kept, then JoinFragmentActivity opened without
     * extras; its first step's "下一步" leads to the shop info.
     */
    private JoinFragmentActivity joinAfterRegistering(String shopId) {
        // Registration leaves the new shop's id in the static `ContactUtils.SHOPID`, which the
        // activity reads.
        ContactUtils.SHOPID = shopId;
        // `setup()` drives the activity through create, start and resume.
        JoinFragmentActivity join = Robolectric.buildActivity(JoinFragmentActivity.class).setup().get();
        waitFor(() -> find(join.getWindow().getDecorView(), "下一步") != null);
        clickText(join, "下一步");
        waitFor(() -> join.findViewById(R.id.shop_name_et).isShown());
        return join;
    }

    @Test
    public void aPlaceOutsideTheServedAreasIsRefused() {
        JoinFragmentActivity join = joinAfterRegistering(savedShop("shop1", "pass1", false));
        backend.table("area").add(row("areaCode", "110105"));
        // Place code 130102 is absent from the `area` table, which holds only 110105.
        ShopAddressAct map = searchPlace(join, "130102");
        click(map, R.id.right_tv);
        waitFor(() -> "该区域暂未开通".equals(toast()));
        // A refused place keeps the map screen open.
        assertFalse(map.isFinishing());
    }

    @Test
    public void shopInfoWithoutAMapPointStaysOnItsStep() {
        JoinFragmentActivity join = joinAfterRegistering(savedShop("shop1", "pass1", false));
        type(join, R.id.shop_name_et, "老街面馆");
        type(join, R.id.address_desc_et, "朝阳区建国路88号");
        clickText(join, "下一步");
        assertEquals("请添加地图坐标", toast());
        // The shop info is never sent: the backend log has no `addShopInfo` call.
        assertFalse(backend.log().contains("writeShop/addShopInfo"));
        assertEquals(View.VISIBLE, join.findViewById(R.id.shop_name_et).getVisibility());
    }

    @Test
    public void reviewShowsUnderReviewThenRefusedAndTheApprovedShopOpensTheMainScreen() {
        String shopId = savedShop("shop1", "pass1", false);
        submitted(shopId);
        // A freshly submitted application reads "审核中", and after `JoinCalls.reject` it reads
        // "审核未通过".
        assertEquals("审核中", text(startAtReview(), R.id.shopInfo_status_tv));
        JoinCalls.reject(backend, shopId, "门头照片不清晰");
        assertEquals("审核未通过", text(startAtReview(), R.id.shopInfo_status_tv));
        backend.approve(shopId);
        startMain();
    }

    @Test
    public void refusedCertificationIsCorrectedAndSubmittedAgain() throws Exception {
        String shopId = savedShop("shop1", "pass1", false);
        submitted(shopId);
        JoinCalls.reject(backend, shopId, "证件照片不清晰");
        ShgkAct shgk = startAtReview();
        click(shgk, R.id.shopinfo_ll);
        ShopAndZizhiAct zizhi = next(ShopAndZizhiAct.class);
        assertEquals("审核未通过", text(zizhi, R.id.sh_result_tv));
        // `ShopAndZizhiAct` shows a dialog on opening; the test waits until it is gone before
        // tapping.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(zizhi, R.id.ic_card_layout);
        IdCardActivity idCard = next(IdCardActivity.class);
        assertEquals("证件照片不清晰", text(idCard, R.id.reason_tv));
        View front = idCard.findViewById(R.id.front_pic_iv);
        pickPicture(idCard, R.id.front_pic_iv);
        // `/files/0` is the first upload of this test, the new front side.
        waitFor(() -> String.valueOf(front.getTag(R.id.tools_img_url)).contains("/files/0"));
        click(idCard, R.id.save_btn);
        returnResult(zizhi, idCard);

        click(zizhi, R.id.quality_layout);
        BusinessCardActivity licence = next(BusinessCardActivity.class);
        RecyclerView pictures = licence.findViewById(R.id.recycler);
        // Two children: the one picture stored in `cPics` plus one more grid child.
        waitFor(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(0).findViewById(R.id.grid_image_pic_iv).performClick();
        PhotoBrowserAct browser = next(PhotoBrowserAct.class);
        assertEquals("1/1", text(browser, R.id.title_tv));
        // The browser's header icon removes the shown picture; handing the result back shrinks the
        // grid to one child.
        click(browser, R.id.right_iv);
        returnResult(licence, browser);
        waitFor(() -> pictures.getChildCount() == 1);
        // Save stays disabled while no licence picture is left.
        assertFalse(licence.findViewById(R.id.save_btn).isEnabled());
        pickPicture(licence, R.id.grid_image_pic_iv);
        waitFor(() -> pictures.getChildCount() == 2);
        // After one picture is added, the tile at index 1 is the adder, and picking through it
        // grows the grid to 3.
        pictures.getChildAt(1).findViewById(R.id.grid_image_pic_iv).performClick();
        clickText(dialog(), "从相册选择");
        pick(licence, picture("second.png"));
        waitFor(() -> pictures.getChildCount() == 3);
        pictures.getChildAt(1).findViewById(R.id.grid_image_pic_iv).performClick();
        PhotoBrowserAct second = next(PhotoBrowserAct.class);
        // The second picture, the one just added, is removed and the browser closed, leaving one
        // picture.
        click(second, R.id.right_iv);
        click(second, R.id.back_iv);
        returnResult(licence, second);
        waitFor(() -> pictures.getChildCount() == 2);
        click(licence, R.id.save_btn);
        returnResult(zizhi, licence);

        click(zizhi, R.id.submit_audit_btn);
        waitFor(zizhi::isFinishing);
        JSONObject shop = backend.find("shop", "shopId", shopId);
        assertEquals("0", shop.getString("cAudit"));
        // Resubmitting sets `cAudit` to "0" on the shop and leaves the regist's `cAudit` empty.
        assertEquals("", shop.getJSONObject("regist").getString("cAudit"));
        assertTrue(shop.getJSONObject("regist").getString("idPics").endsWith("/files/0.png"));
        // Upload order: 0 is the ID front, 1 the first licence pick, and 2 the removed second
        // pick, so only `/files/1.png` remains.
        assertTrue(shop.getJSONObject("regist").getString("cPics").endsWith("/files/1.png,"));
    }

    @Test
    public void approvedShopOpensTheTakeAwayLineWithItsCategories() {
        String shopId = approvedWithoutLines();
        // The columns are id, name, parent id and type; parent "0" marks a top-level entry, so
        // "快餐" and "面馆" sit under "美食".
        String[][] types = {{"1", "美食", "0", "1"}, {"11", "快餐", "1", "1"}, {"12", "面馆", "1", "1"}, {"2", "休闲", "0", "2"}};
        for (String[] type : types) {
            backend.table("shopType").add(row("supTypeId", type[0], "supTypeName", type[1], "parentId", type[2], "type", type[3]));
        }
        ShgkAct shgk = startAtReview();
        clickText(shgk, "申请入驻");
        JoinBusinessAct join = next(JoinBusinessAct.class);
        waitFor(() -> find(join.getWindow().getDecorView(), "外卖业务") != null);
        clickText(join, "外卖业务");
        waitFor(() -> join.findViewById(R.id.business_type_tv).isShown());
        click(join, R.id.business_type_tv);
        ChooseTypeAct choose = next(ChooseTypeAct.class);
        waitFor(() -> find(choose.getWindow().getDecorView(), "面馆") != null);
        clickText(choose, "面馆");
        click(choose, R.id.back_iv);
        returnResult(join, choose);
        // The chosen category shows as parent-child names joined by "-".
        assertEquals("美食-面馆", text(join, R.id.business_type_tv));
        clickText(join, "申请入驻");
        // Applying opens the main screen with the int extra `type` 1.
        assertEquals(1, next(MainDrawerLayout.class).getIntent().getIntExtra("type", 0));
        JSONObject shop = backend.find("shop", "shopId", shopId);
        assertEquals("3", shop.getString("wStatus"));
        assertEquals("面馆", shop.getString("wTypes"));
        assertEquals("1", shop.getString("deliveryType"));
    }

    @Test
    public void refusedTakeAwayLineShowsItsBankCardAndTheReason() {
        String shopId = approvedWithoutLines();
        // The take-away line is marked as submitted, so the rejection below lands on it.
        backend.find("shop", "shopId", shopId).put("wAudit", "0");
        JoinCalls.reject(backend, shopId, "开户人与法人不一致");
        ShgkAct shgk = startAtReview();
        assertEquals("审核未通过", text(shgk, R.id.wInfo_status_tv));
        click(shgk, R.id.winfo_ll);
        WInfoAct info = next(WInfoAct.class);
        // The result view may not exist yet when the screen opens, so the test waits for both the
        // view and its text.
        waitFor(() -> info.findViewById(R.id.sh_result_tv) != null && "审核未通过".equals(text(info, R.id.sh_result_tv)));
        assertEquals(View.VISIBLE, info.findViewById(R.id.yhk_warn_iv).getVisibility());
        click(info, R.id.yhk_ll);
        YhkAct card = next(YhkAct.class);
        // The card number is the one `submitted` stored.
        assertEquals("6222020200000000001", text(card, R.id.bank_card_tv));
        assertEquals("开户人与法人不一致", text(card, R.id.reason_tv));
    }

    /** A shop whose application the platform approved, before it opened a business line. */
    private String approvedWithoutLines() {
        String shopId = savedShop("shop1", "pass1", false);
        submitted(shopId);
        backend.approve(shopId);
        backend.find("shop", "shopId", shopId).putAll(row("wAuditStatus", "1", "tAuditStatus", "1", "wStatus", "5",
                "tStatus", "5", "wAudit", "3", "tAudit", "3"));
        return shopId;
    }

    /** The saved shop's login at the program's start opens the review screen, once it shows a status. */
    private ShgkAct startAtReview() {
        // `WelcomeAct` logs in with the saved shop and routes to the review screen; the status
        // text fills in asynchronously.
        Robolectric.buildActivity(WelcomeAct.class).setup();
        ShgkAct shgk = next(ShgkAct.class);
        waitFor(() -> !text(shgk, R.id.shopInfo_status_tv).isEmpty());
        return shgk;
    }

    /** The application as JoinFragmentActivity submits it (see the first test), now under review. */
    private void submitted(String shopId) {
        JSONObject shop = backend.find("shop", "shopId", shopId);
        shop.put("shopName", "老街面馆");
        shop.put("areaCode", "110105");
        String[] fields = {"address", "朝阳区建国路88号", "longitude", "116.46", "latitude", "39.92", "linkmanName", "王五",
                "linkmanTel", "13912345678", "legalPersonName", "王五", "legalPersonId", "11010519491231002X",
                "idPics", "old-id.png", "idPics1", "old-id1.png", "companyName", "老街餐饮有限公司",
                "bLicNo", "91110105MA00000001", "bLicLocation", "朝阳区", "bLicenseType", "1", "oLicNo", "JY11101050000001",
                "oLicLocation", "朝阳区市场监管局", "oLicenseTime", "2030-01-01", "cPics", "old-licence.png,",
                "openingBank", "工商银行", "branch", "工商银行朝阳支行", "accountHolder", "王五", "bankCard", "6222020200000000001"};
        shop.getJSONObject("regist").putAll(row(fields));
        shop.put("sAudit", "0");
        shop.put("cAudit", "0");
    }

    /**
     * This reads alternating keys and values; an odd count throws on the missing value, and a
     * repeated key keeps its last value.
     */
    private static JSONObject row(String... fields) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.put(fields[i], fields[i + 1]);
        }
        return row;
    }

    /** The map screen finds no place without AMap's servers: the search's pick comes back as its result. */
    private ShopAddressAct searchPlace(Activity caller, String adCode) {
        click(caller, R.id.address_layout);
        ShopAddressAct map = next(ShopAddressAct.class);
        click(map, R.id.search_tv);
        SearchAddressAct search = next(SearchAddressAct.class);
        // A fixed place at Beijing coordinates; only its area code varies, so callers choose
        // whether the area is served.
        PoiItem poi = new PoiItem("B000A7BD6C", new LatLonPoint(39.92, 116.46), "老街", "朝阳区建国路88号");
        poi.setAdCode(adCode);
        // The pick is delivered to the map screen as the search screen's result, with request code
        // 1.
        shadowOf(map).receiveResult(search.getIntent(), 1, new Intent().putExtra("poiItem", poi));
        return map;
    }

    private void chooseBank(Activity caller) {
        // The columns are province, city, district, bank and branch; only the first row matches
        // all four picks made below.
        String[][] banks = {{"北京市", "北京市", "朝阳区", "工商银行", "工商银行朝阳支行"},
                {"北京市", "北京市", "海淀区", "工商银行", "工商银行海淀支行"}, {"河北省", "石家庄市", "长安区", "建设银行", "建设银行长安支行"}};
        for (String[] bank : banks) {
            backend.table("bank").add(row("province", bank[0], "city", bank[1], "area", bank[2], "headBank", bank[3], "branchBank", bank[4]));
        }
        click(caller, R.id.bank_name_tv);
        ChooseBankAct choose = next(ChooseBankAct.class);
        View root = choose.getWindow().getDecorView();
        // The levels go province, city, district, then bank, and "北京市" is both province and city;
        // each level loads before it can be tapped.
        for (String name : new String[]{"北京市", "北京市", "朝阳区", "工商银行"}) {
            waitFor(() -> find(root, name) != null);
            clickText(choose, name);
        }
        // The chosen bank is returned to the caller, which then opens the branch list.
        returnResult(caller, choose);
        ChooseSubBankAct sub = next(ChooseSubBankAct.class);
        waitFor(() -> find(sub.getWindow().getDecorView(), "工商银行朝阳支行") != null);
        clickText(sub, "工商银行朝阳支行");
        returnResult(caller, sub);
    }

    /** Picks a picture from the gallery (the platform's pick intent) and waits for its upload. */
    private void pickPicture(Activity activity, int picker) throws IOException {
        click(activity, picker);
        // The picture dialog offers "从相册选择", and `pick` answers the gallery request with the named
        // file.
        clickText(dialog(), "从相册选择");
        pick(activity, picture("picture.png"));
    }
}
