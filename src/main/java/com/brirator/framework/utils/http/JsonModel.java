/*
 * Holds the server's common reply envelope, a numeric code, a message and a free-form data
 * element, which Gson fills through the SerializedName keys. Also builds the device and app fields
 * sent with requests. Callers check isSuccess, then read data as an object or an array.
 */
package com.brirator.framework.utils.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brirator.framework.utils.SysConfig;

public class JsonModel {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private JsonElement data;

    /**
     * Returns a new mutable object on each call, filled from the current SysConfig values.
     * Properties added to one result do not carry into later calls.
     */
    public static JsonObject genRequestJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("device_id", SysConfig.getDeviceId());
        jsonObject.addProperty("imei", SysConfig.getImei());
        jsonObject.addProperty("imsi", SysConfig.getImsi());
        jsonObject.addProperty("model", SysConfig.getModel());
        jsonObject.addProperty("os_ver", SysConfig.getOSVersion());
        jsonObject.addProperty("pac_name", SysConfig.getPackageName());
        jsonObject.addProperty("ver",SysConfig.getVersionName());
        jsonObject.addProperty("app_id", SysConfig.getAppid());
        jsonObject.addProperty("project_id", SysConfig.getProjectId());
        jsonObject.addProperty("channel_id", SysConfig.getChannelId());
        return jsonObject;
    }

    /**
     * Zero means success. A payload with no "code" key leaves the int at 0, so it also counts as
     * success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * Returns null when data is missing and also when it is not a JSON object. Gson's cast throws
     * for other element types, and that throw is swallowed here.
     */
    public JsonObject getDataAsJsonObject() {
        if (data != null) {
            try {
                return data.getAsJsonObject();
            } catch (Throwable e) {

            }
        }
        return null;
    }

    public JsonArray getDataAsJsonArray() {
        if (data != null) {
            try {
                return data.getAsJsonArray();
            } catch (Throwable e) {
            }
        }
        return null;
    }
}
