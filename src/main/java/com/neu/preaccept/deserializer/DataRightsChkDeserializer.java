/*
 * Gson deserializer that builds a DataRightsChkRes by hand, because the "resp" field may arrive as
 * a string instead of an object. It copies res_code and res_message from the root, and code and
 * msg from "result". It fills a RespBean from resp only when resp is not a primitive.
 */
package com.neu.preaccept.deserializer;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.neu.preaccept.bean.DataRightsChkRes;

import java.lang.reflect.Type;

/**
 * *
 * 处理数组元素为Object和String的情况,此处用作处理gson解析非法json
 */

public class DataRightsChkDeserializer implements JsonDeserializer<DataRightsChkRes>{
    @Override
    public DataRightsChkRes deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        DataRightsChkRes result=new DataRightsChkRes();
       DataRightsChkRes.ResultBean resultBean=new DataRightsChkRes.ResultBean();
        // Input that is not a JSON object returns a DataRightsChkRes with nothing set.
        if (json.isJsonObject()) {
            JsonObject root=json.getAsJsonObject();
            // Gson's get returns null for an absent key, so a missing result, res_code,
            // res_message, code, msg or resp throws a NullPointerException here or below.
            JsonObject resultObj=root.get("result").getAsJsonObject();
            result.setRes_code(root.get("res_code").getAsString());
            result.setRes_message(root.get("res_message").getAsString());
            resultBean.setCode(resultObj.get("code").getAsString());
            resultBean.setMsg(resultObj.get("msg").getAsString());
            // A string resp such as "" is not copied into the bean; a non-empty string is not
            // copied either.
            if(resultObj.get("resp").isJsonPrimitive()){
                if(TextUtils.isEmpty(resultObj.get("resp").getAsString()))
                    resultBean.setResp(null);
            }else {
                DataRightsChkRes.ResultBean.RespBean respBean=new DataRightsChkRes.ResultBean.RespBean();
                JsonObject respObj=resultObj.get("resp").getAsJsonObject();
                respBean.setIs_have_right(respObj.get("is_have_right").getAsString());
                // card_dept_id is optional, while is_have_right must be present.
                if(respObj.has("card_dept_id")){
                    respBean.setCard_dept_id(respObj.get("card_dept_id").getAsString());
                }
                resultBean.setResp(respBean);
            }
            result.setResult(resultBean);
        }
        return result;
    }
}
