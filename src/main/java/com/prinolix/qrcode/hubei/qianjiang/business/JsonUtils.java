/*
 * Turns JSON text from the server into either a three-item string list or Gson-mapped objects.
 * Parse errors are printed and swallowed, so every method hands callers null instead of throwing.
 */
package com.prinolix.qrcode.hubei.qianjiang.business;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 解析为 [respCode, respMsg, data]，解析失败返回 null
     */
    public static ArrayList<String> parseResponse(String response) {

        // Items are added in a fixed order: index 0 is respCode, 1 is respMsg and 2 is data.
        // getString throws if any key is missing, and any partly filled list is then dropped in
        // favour of null.
        ArrayList<String> mList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            mList.add(jsonObject.getString("respCode"));
            mList.add(jsonObject.getString("respMsg"));
            mList.add(jsonObject.getString("data"));

            return mList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * res only supplies the target type through getClass, so it must be non-null. The parsed
     * object is returned as a separate value, and null comes back if Gson throws.
     */
    public static Object fromJson(String json, Object res) {
        Gson gson = new Gson();
        Object bean = null;
        try {
            bean = gson.fromJson(json, res.getClass());
        } catch (Exception e){
            e.printStackTrace();
        }
        return bean;

    }

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
