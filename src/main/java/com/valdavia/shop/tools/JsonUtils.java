/*
 * Parses the app's common response wrapper with a typed result.
 */
package com.valdavia.shop.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.valdavia.shop.beans.GeneralResultBean;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * 解析通用返回，result 解析为 resultType；空文字返回 null
     */
    public static <T> GeneralResultBean<T> parseGeneralResult(String json, Class<T> resultType) {
        // Builds the type GeneralResultBean<resultType>, so fastjson converts result into that
        // class rather than a generic JSON object.
        Type type = new ParameterizedTypeImpl(new Type[]{resultType}, null, GeneralResultBean.class);
        return JSON.parseObject(json, type);
    }
}
