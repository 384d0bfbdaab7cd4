/*
 * Robolectric tests drive the shop app's group-buying screens against an in-memory backend. They
 * cover goods and goods types, set meals, cash vouchers, discount-bill offers, recommended goods
 * and the shelf lists. Each test seeds rows with the private builders (goodsType, goods, offer),
 * or uses shopWithDrinks, and reaches a screen through open or openRefused. It then pushes
 * sub-screens with a click followed by next. It hands each one's result back with returnResult,
 * and checks both the backend rows and the visible lists. Some tests keep the JSONObject that a
 * builder added to a table and later assert on that same object, so they expect the app's saves to
 * change the row in place.
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdavia.shop.activitys.activity.CouponsAct;
import com.valdavia.shop.activitys.activity.CreateDiscountAct;
import com.valdavia.shop.activitys.activity.DiscountCheckAct;
import com.valdavia.shop.activitys.activity.EditDiscountAct;
import com.valdavia.shop.activitys.activity.UserRulesAct;
import com.valdavia.shop.activitys.activity.VoucherListAct;
import com.valdavia.shop.activitys.group.AddBuyNoteAct;
import com.valdavia.shop.activitys.group.AddTGoodsAct;
import com.valdavia.shop.activitys.group.CashAct;
import com.valdavia.shop.activitys.group.CashDetailNewAct;
import com.valdavia.shop.activitys.group.ChooseGroupAct;
import com.valdavia.shop.activitys.group.EditTaocanInListAct;
import com.valdavia.shop.activitys.group.EditTaocanPicDetailAct;
import com.valdavia.shop.activitys.group.GroupEditCashAct;
import com.valdavia.shop.activitys.group.GroupTaocanEditAct;
import com.valdavia.shop.activitys.group.ManageRecommendGoodsAct;
import com.valdavia.shop.activitys.group.RecommendTGoodsAct;
import com.valdavia.shop.activitys.group.SetCashDetailAct;
import com.valdavia.shop.activitys.group.SpecialDescAct;
import com.valdavia.shop.activitys.group.TGoodsManageAct;
import com.valdavia.shop.activitys.group.TaocanDetailAct;
import com.valdavia.shop.activitys.group.TaocanManageAct;
import com.valdavia.shop.activitys.home.ChooseTypeAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.home.SetTypeAct;
import com.valdavia.shop.backend.GroupGoodsCalls;
import com.valdavia.shop.net.OkHttpUtils;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

/**
 * The group-buying goods jobs: goods, set meals, cash vouchers, discount-bill offers, recommended goods,
 * shelf lists. A tall screen shows the forms' lists whole.
 */
@Config(qualifiers = "h2000dp")
public class GroupGoodsTest extends AppTest {

    /**
     * One day in milliseconds, 86,400,000. The 1000L operand makes the product a long. Tests pass
     * multiples of it, including negative ones that point into the past, as offsets to offer and
     * time.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Adds a goods through the form and checks that a bare "." is rejected as a missing price. It
     * then checks the stored row and picture URL, and checks that deleting the goods' type moves
     * it to the default type.
     */
    @Test
    public void addedGoodsIsStoredWithItsPictureAndListedUnderItsType() throws IOException {
        String shopId = savedShop("shop1", "pass1", true);
        goodsType(shopId, "饮品");
        TGoodsManageAct manage = open(R.id.good_manage_tv, TGoodsManageAct.class);
        waitFor(() -> find(manage.getWindow().getDecorView(), "饮品") != null);

        click(manage, R.id.add_btn);
        AddTGoodsAct add = next(AddTGoodsAct.class);
        mainPicture(add, "goods.png");
        click(add, R.id.choose_type_layout);
        ChooseTypeAct choose = next(ChooseTypeAct.class);
        waitFor(() -> find(choose.getWindow().getDecorView(), "饮品") != null);
        clickText(choose, "饮品");
        returnResult(add, choose);
        type(add, R.id.good_name_et, "柠檬茶");
        // A lone decimal point is not accepted as a price, so saving must stop with a toast and
        // the form must stay open.
        type(add, R.id.good_old_price_et, ".");
        click(add, R.id.save_btn);
        assertEquals("请输入价格", toast());
        type(add, R.id.good_old_price_et, "12.50");
        type(add, R.id.good_unit_et, "杯");
        click(add, R.id.save_btn);
        waitFor(add::isFinishing);
        assertEquals("商品添加成功", toast());

        // The price is stored as the typed string "12.50", not as a number, so the later equality
        // checks compare text.
        JSONObject goods = backend.find("tgoods", "goodsName", "柠檬茶");
        assertEquals(shopId, goods.getString("shopId"));
        assertEquals("饮品", goods.getString("typeName"));
        assertEquals("12.50", goods.getString("goodsPrice"));
        assertEquals("杯", goods.getString("unit"));
        // The picture URL must sit under the files path of the host named by the shop.host system
        // property, which shows that the picture was uploaded before the goods was saved.
        assertTrue(goods.getString("goodsPic").startsWith(System.getProperty("shop.host") + "/files/"));
        // Hands the finished form's result to the manage screen so that it reloads and lists the
        // new goods.
        returnResult(manage, add);
        waitFor(() -> find(manage.getWindow().getDecorView(), "柠檬茶") != null);

        click(manage, R.id.set_btn);
        SetTypeAct setType = next(SetTypeAct.class);
        View types = setType.getWindow().getDecorView();
        waitFor(() -> find(types, "饮品") != null);
        // clickIn clicks the delete icon inside the row that shows the type name. The confirmation
        // dialog then has to be answered before the type is gone.
        clickIn(types, "饮品", R.id.delete_iv);
        clickText(dialog(), "删除分类");
        click(setType, R.id.right_tv);
        returnResult(manage, setType);
        // The goods object read before the deletion is checked again, so the test relies on the
        // backend changing that row in place when its type is removed.
        assertEquals(backend.find("goodsType", "name", "默认分类").getString("typeId"), goods.getString("typeId"));
        assertEquals("默认分类", goods.getString("typeName"));
        View list = manage.getWindow().getDecorView();
        // All three conditions are waited on together: the default type appears, the deleted type
        // is gone, and the goods is still listed under the default type.
        waitFor(() -> find(list, "默认分类") != null && find(list, "饮品") == null && find(list, "柠檬茶") != null);
    }

    /**
     * Renames the goods' type, opens the goods in its form and checks the fields, then deletes it
     * and checks that both the backend row and the list entry are gone.
     */
    @Test
    public void goodsOpensFilledInUnderItsRenamedTypeAndDeletingItTakesItOffTheList() {
        String shopId = savedShop("shop1", "pass1", true);
        goods(shopId, goodsType(shopId, "饮品"), "柠檬茶", "12.00");
        TGoodsManageAct manage = open(R.id.good_manage_tv, TGoodsManageAct.class);
        waitFor(() -> find(manage.getWindow().getDecorView(), "柠檬茶") != null);
        click(manage, R.id.set_btn);
        SetTypeAct setType = next(SetTypeAct.class);
        waitFor(() -> find(setType.getWindow().getDecorView(), "饮品") != null);
        clickText(setType, "饮品");
        // answer supplies the new type name to the prompt that clicking the type row raises.
        answer("果茶");
        click(setType, R.id.right_tv);
        returnResult(manage, setType);
        waitFor(() -> find(manage.getWindow().getDecorView(), "果茶") != null);
        clickText(manage, "柠檬茶");
        AddTGoodsAct edit = next(AddTGoodsAct.class);
        // The form fills its fields after opening, so the test waits for the name before reading
        // the type and the price.
        waitFor(() -> text(edit, R.id.good_name_et).equals("柠檬茶"));
        // The form must show the new type name, which means the rename also reached the goods'
        // stored type.
        assertEquals("果茶", text(edit, R.id.type_name_tv));
        assertEquals("12.00", text(edit, R.id.good_old_price_et));

        click(edit, R.id.delete_btn);
        clickText(dialog(), "确定");
        waitFor(edit::isFinishing);
        assertEquals("删除成功", toast());
        // backend.find returns null when no row matches, so a null here means the goods row was
        // removed.
        assertNull(backend.find("tgoods", "goodsName", "柠檬茶"));
        returnResult(manage, edit);
        waitFor(() -> find(manage.getWindow().getDecorView(), "柠檬茶") == null);
    }

    /**
     * Builds a set meal with two special notes, a choose-one-of-two content group, terms, pictures
     * and a purchase note. It checks the stored row, the review tab, and the detail screen after
     * the meal passes review.
     */
    @Test
    public void setMealGoesToReviewAndOnceItPassesShowsItsContentsOnSale() throws IOException {
        shopWithDrinks();
        CouponsAct coupons = open(R.id.tao_can_tv, CouponsAct.class);
        click(coupons, R.id.lin_create);
        GroupTaocanEditAct edit = next(GroupTaocanEditAct.class);
        mainPicture(edit, "meal.png");
        type(edit, R.id.taocan_name_et, "双人下午茶");
        // fill opens the special-description screen, types one note into each of its two fields
        // and saves it back to the form.
        fill(edit, R.id.specialDescLayout, SpecialDescAct.class, R.id.specialDescEt1, "周末通用",
                R.id.specialDescEt2, "免预约");

        click(edit, R.id.taocanContentLayout);
        EditTaocanInListAct contents = next(EditTaocanInListAct.class);
        type(contents, R.id.taocanItemNameTv, "饮品二选一");
        clickText(contents, "添加商品");
        ChooseGroupAct choose = next(ChooseGroupAct.class);
        View goodsList = choose.findViewById(R.id.child_type_rv);
        waitFor(() -> find(goodsList, "奶茶") != null);
        // Both goods are checked. The add button on milk tea then raises its count to 2, which the
        // stored goodsCount confirms below.
        clickIn(goodsList, "柠檬茶", R.id.good_check_iv);
        clickIn(goodsList, "奶茶", R.id.good_check_iv);
        clickIn(goodsList, "奶茶", R.id.add_iv);
        click(choose, R.id.saveTv);
        returnResult(contents, choose);
        click(contents, R.id.chooseCountTv);
        // The picker's value 0 is what the stored group later shows as optionalNumber "1", so this
        // picks "choose one".
        find(contents.getWindow().getDecorView(), NumberPicker.class).setValue(0);
        clickText(contents, "确定");
        click(contents, R.id.right_tv);
        returnResult(edit, contents);
        // The original price 30 equals the milk tea entry, 2 × 15, and not the sum with lemon
        // tea's 12, because only one of the two goods is chosen.
        assertEquals("已选择2个商品，原价共30元", text(edit, R.id.taocanContentTv));

        // Price 25 and commission 10, plus start and end dates and two detail pictures. The two
        // pictures account for the clist size of 2 checked below.
        terms(edit, "25", "10");
        fill(edit, R.id.edit_must_know_layout, AddBuyNoteAct.class, R.id.note_title_et, "有效期",
                R.id.note_content_et, "购买后30天内有效");
        click(edit, R.id.save_btn);
        waitFor(edit::isFinishing);

        JSONObject meal = backend.find("tsetmeal", "name", "双人下午茶");
        assertEquals("30.00", meal.getString("oldPrice"));
        // The special notes are stored as an array, in the order they were typed.
        assertEquals("[\"周末通用\",\"免预约\"]", JSONArray.toJSONString(meal.get("special")));
        JSONObject group = meal.getJSONArray("alist").getJSONObject(0);
        assertEquals("饮品二选一", group.getString("sName"));
        assertEquals("1", group.getString("optionalNumber"));
        assertEquals("2", group.getJSONArray("sList").getJSONObject(1).getString("goodsCount"));
        assertEquals(2, meal.getJSONArray("clist").size());
        assertEquals("有效期", meal.getJSONArray("blist").getJSONObject(0).getString("title"));
        // The in-review tab label carries a count. After the tab is clicked, the page at position
        // 2 must list the meal and the label must read 1.
        clickText(coupons, "审核中0");
        waitFor(() -> find(tab(coupons, 2), "双人下午茶") != null);
        assertNotNull(find(coupons.getWindow().getDecorView(), "审核中1"));

        // Reviews the stored meal by its tId with no reason given. The meal is then expected on
        // the on-sale tab at position 0.
        GroupGoodsCalls.review(backend, "tsetmeal", meal.getString("tId"), null);
        clickText(coupons, "在售0");
        waitFor(() -> find(tab(coupons, 0), "双人下午茶") != null);
        clickIn(tab(coupons, 0), "双人下午茶", R.id.rel_look);
        TaocanDetailAct detail = next(TaocanDetailAct.class);
        waitFor(() -> text(detail, R.id.taocan_name_tv).equals("双人下午茶"));
        // The detail screen joins the special notes with a semicolon.
        assertEquals("周末通用;免预约", text(detail, R.id.special_desc_tv));
        // Shows the group's size and the number to choose, 2 goods with 1 to pick.
        assertEquals("（2选1）", text(detail, R.id.select_num));
        assertNotNull(find(detail.getWindow().getDecorView(), ".奶茶"));
        assertEquals("￥30.00", text(detail, R.id.old_price_tv));
        // Counts the two detail pictures added in terms.
        assertEquals("共2张", text(detail, R.id.pic_num_tv));
    }

    /**
     * Seeds a refused set meal, opens it from the warehouse tab, checks that the reason and
     * contents show, then edits the price and saves it back into review.
     */
    @Test
    public void refusedSetMealOpensForEditingWithTheReasonAndGoesBackToReview() throws IOException {
        String shopId = savedShop("shop1", "pass1", true);
        String goodsId = goods(shopId, goodsType(shopId, "饮品"), "奶茶", "15.00");
        // Starts one day from now and runs a year, with review set to refused and the given
        // reason.
        JSONObject meal = offer("tsetmeal", shopId, DAY, "图片不清晰");
        // These puts change the object that offer already added to the table, so the app reads
        // them without a second add.
        meal.put("name", "双人下午茶");
        meal.put("price", "25");
        meal.put("oldPrice", "15.00");
        meal.put("special", new JSONArray().fluentAdd("周末通用"));
        meal.put("alist", JSONArray.parse("[{sName:'饮品',optionalNumber:'1',sList:[{goodsId:'" + goodsId
                + "',goodsName:'奶茶',goodsPrice:'15.00',goodsCount:'1',unit:'杯'}]}]"));
        openRefused(R.id.tao_can_tv, CouponsAct.class, "双人下午茶");

        GroupTaocanEditAct edit = next(GroupTaocanEditAct.class);
        waitFor(() -> text(edit, R.id.taocan_name_et).equals("双人下午茶"));
        assertEquals("编辑团购套餐", text(edit, R.id.title_tv));
        assertEquals("图片不清晰", text(edit, R.id.reviewFailReasonTv));
        // One goods at 15 gives the one-item summary with an original price of 15.
        assertEquals("已选择1个商品，原价共15元", text(edit, R.id.taocanContentTv));
        type(edit, R.id.taocan_price_et, "22");
        click(edit, R.id.save_btn);
        waitFor(edit::isFinishing);
        // The edit must land on the same row: the new price, review back to 0, and still only one
        // set meal in the table, so saving updated the row rather than adding one.
        assertEquals("22", meal.getString("price"));
        assertEquals("0", meal.getString("review"));
        assertEquals(1, backend.table("tsetmeal").size());
    }

    /**
     * Creates a voucher with a custom face value in place of the default 100, checks the stored
     * row, passes it through review, and checks the list row and the detail screen.
     */
    @Test
    public void voucherWithItsOwnFaceValueIsReviewedAndThenShowsItsDetail() throws IOException {
        savedShop("shop1", "pass1", true);
        VoucherListAct vouchers = open(R.id.ticket_tv, VoucherListAct.class);
        click(vouchers, R.id.lin_create);
        GroupEditCashAct edit = next(GroupEditCashAct.class);
        assertEquals("100元", text(edit, R.id.value_tv));
        mainPicture(edit, "voucher.png");
        type(edit, R.id.cashNameEt, "30元代金券");
        fill(edit, R.id.specialDescLayout, SpecialDescAct.class, R.id.specialDescEt1, "不与其他优惠同享");
        // The other-value option opens a prompt, and answer types 30 into it, replacing the
        // default 100 shown before.
        click(edit, R.id.value_other_cb);
        answer("30");
        assertEquals("30元", text(edit, R.id.value_tv));
        // Price 25 and commission 8, with the same date and picture steps as the set meal.
        terms(edit, "25", "8");
        fill(edit, R.id.introduceLayout, SetCashDetailAct.class, R.id.desc_et, "全场通用");
        click(edit, R.id.save_btn);
        waitFor(edit::isFinishing);

        JSONObject voucher = backend.find("tcash", "name", "30元代金券");
        assertEquals("30", voucher.getString("faceValue"));
        assertEquals("全场通用", voucher.getString("introduction"));
        assertEquals("0", voucher.getString("review"));
        clickText(vouchers, "审核中0");
        waitFor(() -> find(tab(vouchers, 2), "30元代金券") != null);
        GroupGoodsCalls.review(backend, "tcash", voucher.getString("cId"), null);
        clickText(vouchers, "在售0");
        waitFor(() -> find(tab(vouchers, 0), "30元代金券") != null);
        // The on-sale row shows the face value, not the price.
        assertNotNull(find(tab(vouchers, 0), "¥30"));
        clickIn(tab(vouchers, 0), "30元代金券", R.id.rel_look);
        CashDetailNewAct detail = next(CashDetailNewAct.class);
        waitFor(() -> text(detail, R.id.cash_name_tv).equals("30元代金券"));
        assertEquals("30", text(detail, R.id.value_tv));
        assertEquals("不与其他优惠同享", text(detail, R.id.special_desc_tv));
        // The detail screen shows the introduction with a leading dot.
        assertEquals(".全场通用", text(detail, R.id.introduce_tv));
        assertEquals("（平台抽佣比例为5%）", text(detail, R.id.comm_tv));
    }

    /**
     * Creates a full-reduction discount bill. It checks that a reduction above the threshold and a
     * missing start time are rejected, checks the stored rule and end date, and checks that a
     * second bill is refused while the first is under review.
     */
    @Test
    public void discountBillKeepsItsRulesAndNoSecondOneWhileOneIsUnderReview() {
        String shopId = savedShop("shop1", "pass1", true);
        DiscountCheckAct discounts = open(R.id.discount_tv, DiscountCheckAct.class);
        click(discounts, R.id.lin_create);
        CreateDiscountAct create = next(CreateDiscountAct.class);
        // Picks the full-reduction kind, which is stored below as mtype "2".
        click(create, R.id.lin_reduce);
        type(create, R.id.et_full, "100");
        // A reduction of 120 on every 100 is larger than the threshold and must be refused with a
        // toast.
        type(create, R.id.et_reduce, "120");
        type(create, R.id.ed_shopcomm, "10");
        click(create, R.id.lin_save);
        assertEquals("减去金额需小于等于每满金额！", toast());
        type(create, R.id.et_reduce, "20");
        click(create, R.id.lin_save);
        assertEquals("请输入开始时间", toast());

        // The start picker is confirmed as it opens, and the end picker's year is moved on by one.
        // The stored end date is therefore today's date a year on.
        click(create, R.id.lin_statrtime);
        clickText(create, "完成");
        click(create, R.id.lin_endtime);
        NumberPicker year = find(create.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() + 1);
        clickText(create, "完成");
        fill(create, R.id.lin_use_rules, UserRulesAct.class, R.id.ed_count, "周末不可用");
        click(create, R.id.lin_save);
        waitFor(create::isFinishing);
        assertEquals("新增优惠买单成功！", toast());

        JSONObject offer = backend.find("tdiscount", "shopId", shopId);
        assertEquals("2", offer.getString("mtype"));
        assertEquals("满减买单 每满100减20", offer.getString("content"));
        assertEquals("周末不可用", offer.getString("rule"));
        // Only the first 10 characters, the yyyy-MM-dd date, are compared, so the end time's clock
        // part does not matter.
        assertEquals(LocalDate.now().plusYears(1).toString(), offer.getString("endTime").substring(0, 10));
        assertEquals(1, backend.findAll("tdiscount", "shopId", shopId).size());
        click(discounts, R.id.lin_create);
        // Creating again while a bill is under review shows a dialog instead of the form. The test
        // waits until that dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(dialog(), "\n当前有正在审核中的优惠买单，\n请等待审核完成!\n"));
        // No activity may have been started, which shows that the dialog blocked the create
        // screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Seeds a refused discount-rate bill at version 1, edits its shop commission from 5 to 15, and
     * checks that saving sends it back to review and raises the version to 2.
     */
    @Test
    public void refusedDiscountBillIsEditedAndSentBackToReview() {
        String shopId = savedShop("shop1", "pass1", true);
        JSONObject offer = offer("tdiscount", shopId, DAY, "补贴比例过低");
        // mtype "1" with detail 85 is the discount-rate kind, matching the 85% content text that
        // is used to find the row.
        offer.put("mtype", "1");
        offer.put("detail", "85");
        offer.put("shopComm", "5");
        offer.put("content", "折扣买单85%");
        offer.put("version", "1");
        openRefused(R.id.discount_tv, DiscountCheckAct.class, "折扣买单85%");

        EditDiscountAct edit = next(EditDiscountAct.class);
        waitFor(() -> text(edit, R.id.tv_reason).equals("补贴比例过低"));
        assertEquals("85", text(edit, R.id.et_detail));
        type(edit, R.id.et_shopcomm, "15");
        click(edit, R.id.lin_save);
        waitFor(edit::isFinishing);
        assertEquals("15", offer.getString("shopComm"));
        assertEquals("0", offer.getString("review"));
        // Saving raises the version by one, from 1 to 2, on the same row.
        assertEquals("2", offer.getString("version"));
    }

    /**
     * Recommends milk tea, gives it a reason, then withdraws it, checking the isRecommend flag and
     * the reason in the backend at each step.
     */
    @Test
    public void recommendedGoodsGetAReasonAndCanBeTakenOff() {
        shopWithDrinks();
        RecommendTGoodsAct recommended = open(R.id.recommend_manage_tv, RecommendTGoodsAct.class);
        click(recommended, R.id.addTaocanTv);
        ManageRecommendGoodsAct manage = next(ManageRecommendGoodsAct.class);
        View goodsList = manage.findViewById(R.id.child_type_rv);
        waitFor(() -> find(goodsList, "奶茶") != null);
        clickIn(goodsList, "奶茶", R.id.setRecommendTv);
        // After recommending, the row's button changes to the withdraw label, which is waited for
        // before the flag is read.
        waitFor(() -> find(goodsList, "取消推荐") != null);
        assertEquals("1", backend.find("tgoods", "goodsName", "奶茶").getString("isRecommend"));
        click(manage, R.id.back_iv);
        returnResult(recommended, manage);

        View list = recommended.findViewById(R.id.recommendGoodsRv);
        waitFor(() -> find(list, "奶茶") != null);
        // Lemon tea was never recommended, so it must not appear on the recommended list.
        assertNull(find(list, "柠檬茶"));
        clickIn(list, "奶茶", R.id.editRecommendReasonTv);
        ((android.widget.TextView) dialog().findViewById(R.id.recommendReasonEt)).setText("招牌饮品");
        clickText(dialog(), "保存");
        waitFor(() -> find(list, "招牌饮品") != null);
        assertEquals("招牌饮品", backend.find("tgoods", "goodsName", "奶茶").getString("reason"));
        clickIn(list, "奶茶", R.id.cancelRecommendTv);
        // Withdrawing removes the row from the list and sets isRecommend back to "0".
        waitFor(() -> find(list, "奶茶") == null);
        assertEquals("0", backend.find("tgoods", "goodsName", "奶茶").getString("isRecommend"));
    }

    /** Nothing in the program opens the two shelf screens; the logged-in shop's offers are split there. */
    @Test
    public void shelfListsShowOffersOnSaleAndThoseThatEnded() {
        // startMain runs before the offers are seeded, and the shelf screens are built directly
        // with buildActivity().setup(). The rows exist once those screens are created.
        String shopId = savedShop("shop1", "pass1", true);
        startMain();
        // Began yesterday and ends 364 days from now, so it is on sale.
        offer("tcash", shopId, -DAY, null).put("name", "在售代金券");
        // fluentPut returns the object so that a second put can follow. The end time moved to
        // yesterday makes this offer ended, while it started two days ago.
        offer("tcash", shopId, -2 * DAY, null).fluentPut("name", "过期代金券").put("endTime", time(-DAY));
        offer("tsetmeal", shopId, -DAY, null).put("name", "在售套餐");
        offer("tsetmeal", shopId, -2 * DAY, null).fluentPut("name", "过期套餐").put("endTime", time(-DAY));
        // An on-sale meal of a second shop, which must not appear in the first shop's shelf lists.
        String other = backend.createShop("shop2", "13900000000", "x").getString("shopId");
        offer("tsetmeal", other, -DAY, null).put("name", "别家套餐");

        shelves(Robolectric.buildActivity(CashAct.class).setup().get(), "在售代金券", "过期代金券");
        View mealsOnSale = shelves(Robolectric.buildActivity(TaocanManageAct.class).setup().get(), "在售套餐", "过期套餐");
        assertNull(find(mealsOnSale, "别家套餐"));
    }

    /** The shelf screen's tabs: the first lists the offer on sale, the second the one that ended. */
    private static View shelves(FragmentActivity screen, String onSale, String ended) {
        // Waits until each tab holds its own offer, then checks that neither offer shows on the
        // other tab. Returns the on-sale page for further checks.
        waitFor(() -> find(tab(screen, 0), onSale) != null && find(tab(screen, 1), ended) != null);
        assertNull(find(tab(screen, 0), ended));
        assertNull(find(tab(screen, 1), onSale));
        return tab(screen, 0);
    }

    /** The page of the screen's tab at this position. */
    private static View tab(FragmentActivity screen, int position) {
        // Relies on the support fragment manager listing the tab pages in tab order. The page view
        // is read from the fragment at that index.
        return screen.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /** The program's start with the saved shop, then the screen that this item of its group-buying page opens. */
    private <T extends Activity> T open(int item, Class<T> screen) {
        // Opens the group-buying page from the drawer, clicks the given item and returns the
        // screen that it starts.
        MainDrawerLayout main = startMain();
        drawerItem(main, "团购业务");
        click(main, item);
        return next(screen);
    }

    /** The saved shop, holding lemon tea at 12 and milk tea at 15 under its drinks type. */
    private void shopWithDrinks() {
        // Both goods sit under one drinks type, lemon tea at 12.00 and milk tea at 15.00, which
        // gives the prices the set-meal totals are built from.
        String shopId = savedShop("shop1", "pass1", true);
        String typeId = goodsType(shopId, "饮品");
        goods(shopId, typeId, "柠檬茶", "12.00");
        goods(shopId, typeId, "奶茶", "15.00");
    }

    /** Opens the list that the group-buying item starts and, on its warehouse tab, the refused offer. */
    private void openRefused(int item, Class<? extends Activity> list, String title) {
        // Waits for the warehouse tab, whose label carries a count of 1, then waits for the
        // refused label on that tab before clicking the offer's view button.
        View offers = open(item, list).getWindow().getDecorView();
        waitFor(() -> find(offers, "仓库1") != null);
        clickText(offers, "仓库1");
        waitFor(() -> find(offers, "审核未通过") != null);
        clickIn(offers, title, R.id.rel_look);
    }

    /** A group-buying goods type of the shop, as setting the types does. */
    private String goodsType(String shopId, String name) {
        // Seeds a type row directly in the backend. shopType is "2", and sort is one past the
        // table's current size, so the first type gets sort 1.
        JSONObject type = new JSONObject();
        type.put("typeId", backend.newId());
        type.put("shopId", shopId);
        type.put("shopType", "2");
        type.put("name", name);
        type.put("sort", backend.table("goodsType").size() + 1);
        backend.table("goodsType").add(type);
        return type.getString("typeId");
    }

    /** A group-buying goods of the shop, as adding one does. */
    private String goods(String shopId, String typeId, String name, String price) {
        // Seeds a goods row. The type name is copied from the type row at creation, so the type
        // must exist first, or find returns null and getString throws a NullPointerException.
        JSONObject goods = new JSONObject();
        goods.put("goodsId", backend.newId());
        goods.put("shopId", shopId);
        goods.put("typeId", typeId);
        goods.put("typeName", backend.find("goodsType", "typeId", typeId).getString("name"));
        goods.put("goodsName", name);
        goods.put("goodsPrice", price);
        goods.put("unit", "杯");
        goods.put("goodsPic", "");
        goods.put("isRecommend", "0");
        goods.put("reason", "");
        backend.table("tgoods").add(goods);
        return goods.getString("goodsId");
    }

    /**
     * A set meal, voucher or discount-bill offer of the shop as it stands after the review: passed, or
     * refused with the reason. It starts this far from now and runs a year; pictures were uploaded.
     */
    private JSONObject offer(String table, String shopId, long start, String refusal) {
        JSONObject offer = new JSONObject();
        // The id key depends on the table: tId for set meals, cId for vouchers, dId for any other
        // table.
        offer.put("tsetmeal".equals(table) ? "tId" : "tcash".equals(table) ? "cId" : "dId", backend.newId());
        offer.put("shopId", shopId);
        // Begins at now plus start and ends 365 days after that. For example, start -DAY gives
        // yesterday to 364 days ahead.
        offer.put("beginTime", time(start));
        offer.put("endTime", time(start + 365 * DAY));
        // The main picture and the two detail pictures are uploaded for real, so the rows hold
        // URLs that the screens can load.
        offer.put("pic", uploaded("main.png"));
        offer.put("shopComm", "10");
        offer.put("special", new JSONArray());
        offer.put("blist", new JSONArray());
        offer.put("clist", JSONArray.parse("[{pic:'" + uploaded("a.png") + "',descr:''},{pic:'" + uploaded("b.png") + "',descr:''}]"));
        // Review "1" with an empty reason when there is no refusal. Otherwise review "2" with the
        // refusal text as the reason.
        offer.put("review", refusal == null ? "1" : "2");
        offer.put("reason", refusal == null ? "" : refusal);
        backend.table(table).add(offer);
        return offer;
    }

    /**
     * Formats now plus the offset to the minute, in the default time zone. For example, -DAY gives
     * the same minute yesterday.
     */
    private static String time(long fromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + fromNow));
    }

    /** The URL of a picture uploaded as the app uploads one. */
    private String uploaded(String name) {
        try {
            // Posts the picture file through the app's HTTP client to the common interface URL and
            // returns the response body as the picture's URL.
            return OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(),
                    picture(name).getPath(), 1).body().string();
        } catch (IOException e) {
            // Wrapping the IOException in an AssertionError lets callers skip declaring it, and a
            // failed upload fails the test.
            throw new AssertionError(e);
        }
    }

    /** Picks the form's main picture from the album. */
    private void mainPicture(Activity form, String name) throws IOException {
        // Opens the picture dialog, chooses the album option and delivers the named picture as the
        // album's pick.
        click(form, R.id.add_good_pic);
        clickText(dialog(), "从相册选择");
        pick(form, picture(name));
    }

    /** Opens the form's sub-screen, types each text into the field before it and saves the screen. */
    private void fill(Activity form, int item, Class<? extends Activity> screen, Object... fieldsAndTexts) {
        click(form, item);
        Activity sub = next(screen);
        // The arguments come in pairs of a field id and a text. An odd count throws an
        // ArrayIndexOutOfBoundsException, and a misplaced type throws a ClassCastException.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            type(sub, (Integer) fieldsAndTexts[i], (String) fieldsAndTexts[i + 1]);
        }
        // The sub-screen saves from its right title button, and its result is then handed back to
        // the form.
        click(sub, R.id.right_tv);
        returnResult(form, sub);
    }

    /**
     * Fills in the form's price and the shop's commission, picks now as the start and a year on as the
     * end, and adds two pictures from the album as the picture details.
     */
    private void terms(Activity form, String price, String commission) throws IOException {
        type(form, R.id.taocan_price_et, price);
        type(form, R.id.drawPropEdit, commission);
        click(form, R.id.startTimeLayout);
        // The start picker is confirmed with its initial value, so the start is now.
        clickText(dialog(), "确定");
        click(form, R.id.endTimeLayout);
        NumberPicker year = find(dialog(), NumberPicker.class);
        // The end picker's year is moved on by one, so the end is a year from now.
        year.setValue(year.getValue() + 1);
        clickText(dialog(), "确定");
        click(form, R.id.detaiLayout);
        EditTaocanPicDetailAct pictures = next(EditTaocanPicDetailAct.class);
        clickText(pictures, "添加图文详情");
        // Delivers two pictures in one album pick, which gives the two picture details.
        pick(pictures, picture("inside.png"), picture("front.png"));
        click(pictures, R.id.right_tv);
        returnResult(form, pictures);
    }
}
