/*
 * Fills an existing object from JSON by parsing a fresh instance of its class and copying every
 * public non-static field across.
 */
package com.valdavia.shop.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 把 JSON 的值填进 bean 的 public 字段（嵌套对象与列表按字段类型解析）
 */
public class JsonHelper {

    public static void JSON(Object bean, String json) {
        // Null parse result, e.g. for empty text, leaves the bean untouched.
        Object parsed = com.alibaba.fastjson.JSON.parseObject(json, bean.getClass());
        if (parsed == null) {
            return;
        }
        // getFields includes inherited public fields. Fields missing from the JSON take the fresh
        // instance's defaults, overwriting the bean's current values; public final fields throw
        // IllegalAccessException and are only logged.
        for (Field field : bean.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    field.set(bean, field.get(parsed));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
