/*
 * Covers shop promotions and buyer reviews against the in-memory backend. platform() seeds the
 * platform's promotions, PromotionCalls and join add the shop's own entries, and the screens are
 * reached from the dashboard through promotions() and reviews(). Both fields are per test, since
 * JUnit builds a new instance for each test method. shopId is set first because goods() reads it,
 * and main is started once and then reused by promotions(). Tiers travel as "threshold,reduction"
 * pairs joined by ";", so rows 30/5 and 60/12 are stored as "30,5;60,12".
 */
package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdavia.shop.activitys.activity.AddDiscountAct;
import com.valdavia.shop.activitys.activity.AddUpReduceAct;
import com.valdavia.shop.activitys.activity.ChooseGoodsAct;
import com.valdavia.shop.activitys.activity.DiscountDetailAct;
import com.valdavia.shop.activitys.activity.NewReduceAct;
import com.valdavia.shop.activitys.activity.ShopActivityAct;
import com.valdavia.shop.activitys.activity.UpReduceDetailAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.home.ReplyAppriseAct;
import com.valdavia.shop.activitys.home.UserAppriseAct;
import com.valdavia.shop.backend.OrderCalls;
import com.valdavia.shop.backend.PromotionCalls;
import com.valdavia.shop.backend.ReviewCalls;
import com.valdavia.shop.beans.UserAppriseBean;
import com.valdavia.shop.fragments.ActivityRecordFragment;
import com.valdavia.shop.fragments.NewActivityFragment;
import com.xtwl.city.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import androidx.test.platform.app.InstrumentationRegistry;

/** The take-away promotion and review jobs: joined promotions, creating one, reviews and replies. */
public class PromotionTest extends AppTest {

    /**
     * Set at the start of each test, and read by goods() when it seeds categories and goods.
     */
    private String shopId;
    /**
     * The dashboard: promotions() starts it only when it is null, while reviews() always starts a
     * new one.
     */
    private MainDrawerLayout main;

    @Test
    public void joinedPromotionsShowTheirDetailAndOwnTiersAreChangedThenCancelled() {
        shopId = savedShop("shop1", "pass", true);
        // One promotion with a reduction of 5 and a subsidy split of "3,2", the two parts the
        // detail dialog lists as "3元" and "2元".
        platform("a1", "1", "1", "新用户立减").fluentPut("discountDetail", "5").fluentPut("sybsidyDetail", "3,2")
                .fluentPut("content", "新用户首单立减").fluentPut("rules", "<p>每人限一次</p>");
        platform("a3", "3", "2", "满减优惠");
        PromotionCalls.join(backend, shopId, "a1");
        // Joining returns the shop's live record, so the test sets its times and tiers here and
        // later reads the saved changes from the same object.
        JSONObject tiers = PromotionCalls.join(backend, shopId, "a3").fluentPut("startTime", "2027-01-01 08:00")
                .fluentPut("endTime", "2027-02-01 08:00").fluentPut("discountDetail", "30,5;60,12");
        View joined = joined(promotions());
        waitFor(() -> find(joined, "满减优惠") != null);
        clickText(joined, "新用户立减");
        NewReduceAct reduce = next(NewReduceAct.class);
        // The reduction of 5 from discountDetail appears in the screen's content line.
        waitFor(() -> "新用户立减5元".equals(text(reduce, R.id.content_tv)));
        click(reduce, R.id.view_act_detail);
        assertNotNull(find(dialog(), "2元"));
        assertNotNull(find(dialog(), "3元"));

        clickText(joined, "满减优惠");
        UpReduceDetailAct change = next(UpReduceDetailAct.class);
        ViewGroup rows = change.findViewById(R.id.special_desc_layout);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("2027-01-01 08:00", text(change, R.id.start_date));
        click(change, R.id.change_btn);
        // Only the second tier changes, from 60/12 to 60/15, so the saved string keeps the first
        // pair.
        tier(rows.getChildAt(1), "60", "15");
        click(change, R.id.add_btn);
        waitFor(change::isFinishing);
        assertEquals("30,5;60,15", tiers.getString("discountDetail"));
        // Changing tiers updates the joined record in place, so the table still holds just the two
        // joined promotions.
        assertEquals(2, backend.table("shopActivity").size());

        clickText(joined, "满减优惠");
        UpReduceDetailAct detail = next(UpReduceDetailAct.class);
        waitFor(() -> "2027-01-01 08:00".equals(text(detail, R.id.start_date)));
        click(detail, R.id.cancel_btn);
        // Confirming the cancel sets the record's status to "2", and a fresh list of joined
        // promotions leaves it out.
        clickText(dialog(), "确定");
        waitFor(detail::isFinishing);
        assertEquals("活动已取消", toast());
        assertEquals("2", tiers.getString("status"));
        View again = joined(promotions());
        waitFor(() -> find(again, "新用户立减") != null);
        assertNull(find(again, "满减优惠"));
    }

    @Test
    public void tiersAreCreatedOnceTheirDatesAndAmountsPassTheChecks() {
        shopId = savedShop("shop1", "pass", true);
        platform("a3", "3", "2", "满减优惠");
        join("满减优惠");
        AddUpReduceAct add = next(AddUpReduceAct.class);
        // The start is picked first, so the end picked next is checked against it.
        pickTime(add, R.id.start_date, 2027, 2, 10, 10, 0);
        // An end before the start is refused in a dialog, and the end date stays empty.
        pickTime(add, R.id.end_date, 2027, 1, 10, 10, 0);
        assertNotNull(find(dialog(), "活动结束时间必须大于开始时间！"));
        assertEquals("", text(add, R.id.end_date));
        pickTime(add, R.id.end_date, 2027, 3, 10, 22, 30);
        // A start after the chosen end is refused too, so the start keeps its earlier value.
        pickTime(add, R.id.start_date, 2027, 4, 10, 10, 0);
        assertEquals("2027-02-10 10:00", text(add, R.id.start_date));
        ViewGroup rows = add.findViewById(R.id.special_desc_layout);
        // A reduction of 35 on a threshold of 30 is more than the spend, so saving is refused.
        tier(rows.getChildAt(0), "30", "35");
        click(add, R.id.add_btn);
        assertNotNull(find(dialog(), "优惠金额不能高于消费金额！"));
        tier(rows.getChildAt(0), "30", "5");
        // The row's add button appends a second tier row.
        rows.getChildAt(0).findViewById(R.id.add1_tv).performClick();
        tier(rows.getChildAt(1), "60", "12");
        click(add, R.id.add_btn);
        waitFor(add::isFinishing);
        assertEquals("活动添加成功", toast());
        // The saved record is found by the platform's activityId, and its times are in "yyyy-MM-dd
        // HH:mm" form.
        JSONObject tiers = backend.find("shopActivity", "activityId", "a3");
        assertEquals("2027-02-10 10:00", tiers.getString("startTime"));
        assertEquals("2027-03-10 22:30", tiers.getString("endTime"));
        assertEquals("30,5;60,12", tiers.getString("discountDetail"));
        ShopActivityAct again = promotions();
        waitFor(() -> find(joined(again), "满减优惠") != null);
    }

    @Test
    public void goodsDiscountTakesTheChosenGoodsAtOneDiscount() {
        shopId = savedShop("shop1", "pass", true);
        platform("a5", "5", "2", "商品折扣");
        // Two goods on sale and one not, in one new category, each priced 10.
        String drinks = goods(null, "饮品", "可乐", "1");
        goods(drinks, null, "奶茶", "1");
        goods(drinks, null, "雪碧", "0");
        join("商品折扣");
        AddDiscountAct add = next(AddDiscountAct.class);
        pickTime(add, R.id.start_date, 2027, 1, 10, 10, 0);
        pickTime(add, R.id.end_date, 2027, 2, 10, 10, 0);
        // Committing with no goods chosen is refused in a dialog.
        click(add, R.id.commit_btn);
        assertNotNull(find(dialog(), "请添加商品"));

        click(add, R.id.edit_btn);
        ChooseGoodsAct choose = next(ChooseGoodsAct.class);
        waitFor(() -> find(choose.getWindow().getDecorView(), "奶茶  ¥10") != null);
        // Goods not on sale are not offered, and rows read as the name, two spaces and the price.
        assertNull(find(choose.getWindow().getDecorView(), "雪碧  ¥10"));
        ((CheckBox) find(choose.getWindow().getDecorView(), "可乐  ¥10")).setChecked(true);
        ((CheckBox) find(choose.getWindow().getDecorView(), "奶茶  ¥10")).setChecked(true);
        click(choose, R.id.right_tv);
        assertTrue(choose.isFinishing());
        // Finishing the chooser does not resume the adding screen here, so its onResume is called
        // directly before the screen is used again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(add);
        click(add, R.id.discount_btn);
        ((TextView) dialog().findViewById(R.id.dialog_content_et)).setText("0");
        // 0 is outside the allowed 1 to 99, so it is refused with a toast.
        clickText(dialog(), "确定");
        assertEquals("请输入1-99的整数", toast());
        click(add, R.id.discount_btn);
        ((TextView) dialog().findViewById(R.id.dialog_content_et)).setText("85");
        clickText(dialog(), "确定");
        click(add, R.id.commit_btn);
        waitFor(add::isFinishing);
        assertEquals("活动创建成功", toast());
        JSONObject discount = backend.find("shopActivity", "activityId", "a5");
        assertEquals(2, discount.getJSONArray("list").size());
        // Each chosen goods item is stored in list, and each carries the discount 85.
        assertEquals("85", discount.getJSONArray("list").getJSONObject(1).getString("discountAmount"));

        View joined = joined(promotions());
        waitFor(() -> find(joined, "商品折扣") != null);
        clickText(joined, "商品折扣");
        DiscountDetailAct detail = next(DiscountDetailAct.class);
        // A price of 10 at a discount of 85 shows as 10 × 85 / 100 = 8.50.
        waitFor(() -> find(detail.getWindow().getDecorView(), "折扣价 8.50") != null);
        waitFor(() -> "2027-01-10 10:00".equals(text(detail, R.id.start_date)));
    }

    @Test
    public void reviewWithPicturesGetsTheShopsReply() throws Exception {
        // review sets shopId and places and receives an order, so the reviews list has one review
        // with one picture.
        String evalId = review("汤很鲜");
        UserAppriseAct reviews = reviews();
        View root = reviews.getWindow().getDecorView();
        waitFor(() -> find(root, "牛肉面：汤很鲜") != null);
        JSONObject review = backend.find("comment", "evalId", evalId);
        waitFor(() -> reviews.findViewById(R.id.img) != null);
        // The picture view's tag holds the URL the backend stored as the first listPic entry.
        assertEquals(review.getJSONArray("listPic").getString(0), reviews.findViewById(R.id.img).getTag(R.id.tools_img_url));
        clickText(root, "回复");
        ReplyAppriseAct reply = next(ReplyAppriseAct.class);
        type(reply, R.id.reply_et, "感谢您的好评");
        click(reply, R.id.commit_tv);
        waitFor(reply::isFinishing);
        // The reply screen's result is handed to the list by hand, and the list reloads on it.
        shadowOf(reviews).receiveResult(reply.getIntent(), Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        waitFor(() -> find(root, "感谢您的好评") != null);
        // Once replied, the review shows the reply and no longer offers a reply button, and
        // shopStatus turns "1".
        assertNull(find(root, "回复"));
        assertEquals("1", review.getString("shopStatus"));
        assertEquals("感谢您的好评", review.getString("replyContent"));
    }

    @Test
    public void tappingAReviewRepliesInTheDialogAndTheListReloads() throws Exception {
        String evalId = review("分量足");
        UserAppriseAct reviews = reviews();
        View root = reviews.getWindow().getDecorView();
        waitFor(() -> find(root, "小李") != null);
        // Tapping the reviewer's name opens a reply dialog in place of the reply screen.
        clickText(root, "小李");
        ((TextView) dialog().findViewById(R.id.reply_et)).setText("下次送您小菜");
        clickText(dialog(), "回复");
        waitFor(() -> find(root, "下次送您小菜") != null);
        assertEquals("下次送您小菜", backend.find("comment", "evalId", evalId).getString("replyContent"));
    }

    @Test
    public void replyWithoutTheTakeAwayFlagAnswersTheGroupReview() {
        shopId = savedShop("shop1", "pass", true);
        // An unreplied review, with shopStatus "0", in the tcomment table.
        backend.table("tcomment").add(new JSONObject().fluentPut("evalId", "e1").fluentPut("shopId", shopId).fluentPut("shopStatus", "0"));
        UserAppriseBean bean = new UserAppriseBean();
        bean.setEvalId("e1");
        bean.setShopScore("5");
        // The bean carries only the id, score and an empty list; with no take-away flag set, the
        // reply goes to the group endpoint.
        bean.setList(new ArrayList<>());
        Bundle extras = new Bundle();
        extras.putSerializable("bean", bean);
        ReplyAppriseAct reply = Robolectric.buildActivity(ReplyAppriseAct.class, new Intent(app, ReplyAppriseAct.class).putExtras(extras)).setup().get();
        type(reply, R.id.reply_et, "欢迎再次光临");
        click(reply, R.id.commit_tv);
        waitFor(reply::isFinishing);
        assertEquals("欢迎再次光临", backend.find("tcomment", "evalId", "e1").getString("replyContent"));
        // The log holds each backend call, so exactly one call was made, to the group reply path.
        assertEquals(Arrays.asList("commect/addTShopReply"), backend.log());
    }

    /** A buyer's review of a done order of 牛肉面, with a picture; answers its evalId. */
    private String review(String word) throws Exception {
        shopId = savedShop("shop1", "pass", true);
        String orderId = OrderCalls.placeOrder(backend, shopId, "小李", "13900000001", "幸福路1号", "3", "牛肉面", "18", 1).getString("orderId");
        OrderCalls.receive(backend, orderId);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20 by 20 PNG serves as the review's picture.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Score 4, one picture and the given text; the backend stores the review in its comment
        // table.
        return ReviewCalls.review(backend, orderId, 4, Collections.singletonList(png.toByteArray()), word);
    }

    /** The dashboard's 用户评价 shortcut, from the program's start. */
    private UserAppriseAct reviews() {
        main = startMain();
        // The shortcut exists only once the dashboard has loaded, so the wait comes before the
        // click.
        waitFor(() -> main.findViewById(R.id.yhpj_tv) != null);
        click(main, R.id.yhpj_tv);
        return next(UserAppriseAct.class);
    }

    /** A promotion of the platform's; owner "1" when the platform runs it. */
    private JSONObject platform(String activityId, String type, String owner, String name) {
        JSONObject activity = new JSONObject().fluentPut("activityId", activityId).fluentPut("type", type).fluentPut("owner", owner)
                .fluentPut("name", name).fluentPut("startTime", "2027-01-01 00:00").fluentPut("endTime", "2027-03-01 00:00");
        backend.table("activity").add(activity);
        return activity;
    }

    /** A take-away goods item on sale ("1") or not, at ¥10, in the category (a new one of the name when null); answers its category. */
    private String goods(String typeId, String typeName, String name, String isForSale) {
        // A null typeId makes a new take-away category (shopType "1") named typeName; otherwise
        // typeName is ignored.
        if (typeId == null) {
            typeId = backend.newId();
            backend.table("goodsType").add(new JSONObject().fluentPut("typeId", typeId).fluentPut("shopId", shopId).fluentPut("shopType", "1")
                    .fluentPut("name", typeName).fluentPut("isDefault", 0));
        }
        backend.table("goods").add(new JSONObject().fluentPut("goodsId", backend.newId()).fluentPut("shopId", shopId).fluentPut("typeId", typeId)
                .fluentPut("name", name).fluentPut("price", "10").fluentPut("qty", "20").fluentPut("isForSale", isForSale));
        return typeId;
    }

    /** The dashboard's 店铺活动 shortcut, from the program's start the first time. */
    private ShopActivityAct promotions() {
        // Later calls reuse the started dashboard, whose shortcut is clicked again to open a new
        // promotions screen.
        if (main == null) {
            main = startMain();
            waitFor(() -> main.findViewById(R.id.dphd_tv) != null);
        }
        click(main, R.id.dphd_tv);
        return next(ShopActivityAct.class);
    }

    /** The joined promotions' tab. */
    private static View joined(ShopActivityAct promotions) {
        return tab(promotions, ActivityRecordFragment.class);
    }

    private static View tab(ShopActivityAct promotions, Class<? extends Fragment> type) {
        // The first fragment of the given type supplies the tab; if there is none, the test fails
        // with the tab's class name.
        for (Fragment fragment : promotions.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Clicks the creating tab's button of the kind of promotion. */
    private void join(String kind) {
        View tab = tab(promotions(), NewActivityFragment.class);
        // The promotion's name and its add button share a parent, so the button is found from the
        // name's parent.
        waitFor(() -> find(tab, kind) != null);
        ((View) find(tab, kind).getParent()).findViewById(R.id.add_act_bt).performClick();
    }

    /** Opens the date's time picker, turns its wheels (year, month, day, hour, minute) and confirms. */
    private static void pickTime(Activity activity, int date, int... values) {
        click(activity, date);
        // The wheels are the first NumberPicker and its siblings; other views among them are
        // skipped.
        ViewGroup wheels = (ViewGroup) find(activity.getWindow().getDecorView(), NumberPicker.class).getParent();
        // w counts only the pickers, so values needs one entry per wheel or the array index runs
        // out.
        for (int i = 0, w = 0; i < wheels.getChildCount(); i++) {
            if (wheels.getChildAt(i) instanceof NumberPicker) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(values[w++]);
            }
        }
        // tv_finish confirms the picked time.
        click(activity, R.id.tv_finish);
    }

    /**
     * Fills one tier row: the threshold goes to up1_et and the reduction to reduce1_et.
     */
    private static void tier(View row, String threshold, String reduction) {
        ((TextView) row.findViewById(R.id.up1_et)).setText(threshold);
        ((TextView) row.findViewById(R.id.reduce1_et)).setText(reduction);
    }
}
