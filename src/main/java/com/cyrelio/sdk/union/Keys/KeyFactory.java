/*
 * Picks a BaseKey implementation by substring of the manufacturer name, testing KT8003, then HOD,
 * then SR. A null or empty name, or no match, returns null.
 */
package com.cyrelio.sdk.union.Keys;

import android.text.TextUtils;

public class KeyFactory {
    /**
     * 依据厂商名称 兼容不同的解码规则
     * @param manufacturer 厂商名称
     * @return Basekey的实现类
     */
    public BaseKey getKey(String manufacturer) {
        if(TextUtils.isEmpty(manufacturer))return null;

        if (manufacturer.contains("KT8003")) {
            return new Kaer();

        } else if (manufacturer.contains("HOD")) {
            return new Sunnda();

        } else if(manufacturer.contains("SR")){
            return new Sunrise();
        }
        return null;
    }
}
