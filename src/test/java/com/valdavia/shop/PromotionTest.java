package com.valdavia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
import com.xtwl.city.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The take-away promotion and review jobs: joined promotions, creating one, reviews and replies. */
public class PromotionTest extends AppTest {

    private String shopId;
    private MainDrawerLayout main;

    @Test
    public void joinedPromotionsShowTheirDetailAndOwnTiersAreCancelled() {
        shopId = savedShop("shop1", "pass", true);
        platform("a1", "1", "1", "新用户立减").fluentPut("discountDetail", "5").fluentPut("sybsidyDetail", "3,2")
                .fluentPut("content", "新用户首单立减").fluentPut("rules", "<p>每人限一次</p>");
        platform("a3", "3", "2", "满减优惠");
        PromotionCalls.join(backend, shopId, "a1");
        JSONObject tiers = PromotionCalls.join(backend, shopId, "a3").fluentPut("startTime", "2027-01-01 08:00")
                .fluentPut("endTime", "2027-02-01 08:00").fluentPut("discountDetail", "30,5;60,12");
        View joined = joined(promotions());
        waitFor(() -> find(joined, "满减优惠") != null);
        clickText(joined, "新用户立减");
        NewReduceAct reduce = next(NewReduceAct.class);
        waitFor(() -> "新用户立减5元".equals(text(reduce, R.id.content_tv)));
        click(reduce, R.id.view_act_detail);
        assertNotNull(find(dialog(), "2元"));
        assertNotNull(find(dialog(), "3元"));

        clickText(joined, "满减优惠");
        UpReduceDetailAct detail = next(UpReduceDetailAct.class);
        ViewGroup rows = detail.findViewById(R.id.special_desc_layout);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("2027-01-01 08:00", text(detail, R.id.start_date));
        click(detail, R.id.cancel_btn);
        clickText(dialog(), "确定");
        waitFor(detail::isFinishing);
        assertEquals("活动已取消", toast());
        assertEquals("2", tiers.getString("status"));
        View again = joined(promotions());
        waitFor(() -> find(again, "新用户立减") != null);
        assertNull(find(again, "满减优惠"));
    }

    @Test
    public void reviewWithPicturesGetsTheShopsReply() throws Exception {
        String evalId = review("汤很鲜");
        UserAppriseAct reviews = reviews();
        View root = reviews.getWindow().getDecorView();
        waitFor(() -> find(root, "牛肉面：汤很鲜") != null);
        JSONObject review = backend.find("comment", "evalId", evalId);
        waitFor(() -> reviews.findViewById(R.id.img) != null);
        assertEquals(review.getJSONArray("listPic").getString(0), reviews.findViewById(R.id.img).getTag(R.id.tools_img_url));
        clickText(root, "回复");
        ReplyAppriseAct reply = next(ReplyAppriseAct.class);
        type(reply, R.id.reply_et, "感谢您的好评");
        click(reply, R.id.commit_tv);
        waitFor(reply::isFinishing);
        shadowOf(reviews).receiveResult(reply.getIntent(), Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        waitFor(() -> find(root, "感谢您的好评") != null);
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
        clickText(root, "小李");
        ((TextView) dialog().findViewById(R.id.reply_et)).setText("下次送您小菜");
        clickText(dialog(), "回复");
        waitFor(() -> find(root, "下次送您小菜") != null);
        assertEquals("下次送您小菜", backend.find("comment", "evalId", evalId).getString("replyContent"));
    }

    @Test
    public void replyWithoutTheTakeAwayFlagAnswersTheGroupReview() {
        shopId = savedShop("shop1", "pass", true);
        backend.table("tcomment").add(new JSONObject().fluentPut("evalId", "e1").fluentPut("shopId", shopId).fluentPut("shopStatus", "0"));
        UserAppriseBean bean = new UserAppriseBean();
        bean.setEvalId("e1");
        bean.setShopScore("5");
        bean.setList(new ArrayList<>());
        Bundle extras = new Bundle();
        extras.putSerializable("bean", bean);
        ReplyAppriseAct reply = Robolectric.buildActivity(ReplyAppriseAct.class, new Intent(app, ReplyAppriseAct.class).putExtras(extras)).setup().get();
        type(reply, R.id.reply_et, "欢迎再次光临");
        click(reply, R.id.commit_tv);
        waitFor(reply::isFinishing);
        assertEquals("欢迎再次光临", backend.find("tcomment", "evalId", "e1").getString("replyContent"));
        assertEquals(Arrays.asList("commect/addTShopReply"), backend.log());
    }

    /** A buyer's review of a done order of 牛肉面, with a picture; answers its evalId. */
    private String review(String word) throws Exception {
        shopId = savedShop("shop1", "pass", true);
        String orderId = OrderCalls.placeOrder(backend, shopId, "小李", "13900000001", "幸福路1号", "3", "牛肉面", "18", 1).getString("orderId");
        OrderCalls.receive(backend, orderId);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return ReviewCalls.review(backend, orderId, 4, Collections.singletonList(png.toByteArray()), word);
    }

    /** The dashboard's 用户评价 shortcut, from the program's start. */
    private UserAppriseAct reviews() {
        main = startMain();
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

    /** The dashboard's 店铺活动 shortcut, from the program's start the first time. */
    private ShopActivityAct promotions() {
        if (main == null) {
            main = startMain();
            waitFor(() -> main.findViewById(R.id.dphd_tv) != null);
        }
        click(main, R.id.dphd_tv);
        return next(ShopActivityAct.class);
    }

    /** The joined promotions' tab. */
    private static View joined(ShopActivityAct promotions) {
        for (Fragment fragment : promotions.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityRecordFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no joined promotions' tab");
    }
}
