package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The backend stand-in's take-away review calls (the table "comment"): the shop's reviews and its
 * replies, and the reply to a group-buying review sent under the module "commect"; and, as a public
 * method, what the customer app does when the buyer reviews an order.
 */
public class ReviewCalls {

    static void register(Backend backend) {
        backend.on("rComment", "queryShopComment", param -> {
            List<JSONObject> reviews = backend.findAll("comment", "shopId", ShopCalls.shop(backend, param).getString("shopId"));
            Collections.reverse(reviews);
            JSONObject result = Backend.page(reviews, param, 10);
            result.put("shopAvgScore", GroupCalls.avgScore(reviews));
            result.put("noReplyCount", unreplied(reviews));
            return result;
        });
        backend.on("comment", "addShopReply", param -> reply(backend, "comment", Backend.need(param, "evalId"), param));
        backend.on("commect", "addTShopReply", param -> reply(backend, "tcomment", Backend.need(param, "evaluateId"), param));
    }

    /** How many of the reviews the shop hasn't replied to. */
    static long unreplied(List<JSONObject> reviews) {
        return reviews.stream().filter(review -> "0".equals(review.getString("shopStatus"))).count();
    }

    /** The shop's reply to the review of the table, once; answers the reply's time. */
    static JSONObject reply(Backend backend, String table, String evalId, JSONObject param) throws Backend.Refused {
        JSONObject review = backend.find(table, "evalId", evalId);
        if (review == null) {
            throw new Backend.Refused("评价不存在");
        }
        if (!"0".equals(review.getString("shopStatus"))) {
            throw new Backend.Refused("该评价已回复");
        }
        review.put("shopStatus", "1");
        review.put("replyContent", Backend.need(param, "replyContent"));
        review.put("shopReplyTime", Backend.now());
        return ShopCalls.pick(review, "shopReplyTime");
    }

    /**
     * The buyer reviews the take-away order with a score of 1 to 5, a word on each of its goods in
     * turn and pictures (each file's bytes, kept as the stand-in's files); answers the review's evalId.
     */
    public static String review(Backend backend, String orderId, int score, List<byte[]> pictures, String... words) {
        synchronized (backend) {
            JSONObject order = backend.find("worder", "orderId", orderId);
            JSONObject review = ShopCalls.pick(order, "shopId", "orderId", "nickName");
            review.put("evalId", backend.newId());
            review.put("shopScore", String.valueOf(score));
            JSONArray goods = new JSONArray();
            for (int i = 0; i < words.length; i++) {
                goods.add(new JSONObject(true).fluentPut("goodsName", order.getJSONArray("goods").getJSONObject(i).getString("goodsName"))
                        .fluentPut("descr", words[i]));
            }
            review.put("list", goods);
            JSONArray urls = new JSONArray();
            for (byte[] picture : pictures) {
                urls.add(backend.file(picture, ".png"));
            }
            review.put("listPic", urls);
            review.put("addTime", Backend.now());
            review.put("shopStatus", "0");
            backend.table("comment").add(review);
            return review.getString("evalId");
        }
    }
}
