/*
 * Gson deserializer for SignResultRes that accepts "resp" as either a string or an object. It
 * copies the root and result fields by hand. An object resp is handed back to Gson to map into
 * RespBean.
 */
package com.neu.preaccept.deserializer;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.neu.preaccept.bean.SignResultRes;

import java.lang.reflect.Type;

/**
 * *
 * 处理数组元素为Object和String的情况,此处用作处理gson解析非法json
 */

public class SignResultDeserializer implements JsonDeserializer<SignResultRes> {
    @Override
    public SignResultRes deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SignResultRes signResultRes=new SignResultRes();
        SignResultRes.ResultBean resultBean=new SignResultRes.ResultBean();
        // Input that is not a JSON object returns an empty SignResultRes with no result.
        if (json.isJsonObject()) {
            JsonObject root=json.getAsJsonObject();
            JsonObject resultObj=root.get("result").getAsJsonObject();
            signResultRes.setRes_code(root.get("res_code").getAsString());
            signResultRes.setRes_message(root.get("res_message").getAsString());
            resultBean.setCode(resultObj.get("code").getAsString());
            resultBean.setMsg(resultObj.get("msg").getAsString());
            // A primitive resp, empty or not, leaves resp unset.
            if(resultObj.get("resp").isJsonPrimitive()){
                if(TextUtils.isEmpty(resultObj.get("resp").getAsString()))
                    resultBean.setResp(null);
            }else {
                // The context maps RespBean by Gson's normal field rules, so new RespBean fields
                // need no change here.
                resultBean.setResp(context.<SignResultRes.ResultBean.RespBean>deserialize(resultObj.get("resp"), SignResultRes.ResultBean.RespBean.class));
            }
            signResultRes.setResult(resultBean);
        }
        return signResultRes;
    }
}
