/*
 * A Gson-mapped fee table read from a JSON asset: a feeItems array of id, price, code and desc
 * entries plus a feeInfo string map. createFromFile is the only way to build one. Items are found
 * by a linear search on id alone, or on id and price together.
 */
package com.brirator.framework.pay;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brirator.framework.LySdk;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * FeeConfig
 */
public class FeeConfig {
    @SerializedName("feeItems")
    List<FeeItem> feeItemList;

    /**
     * Gson uses the no-arg constructor, so this initializer runs and a file without feeInfo keeps
     * an empty map; getValue then returns null for any key.
     */
    @SerializedName("feeInfo")
    Map<String, String> feeInfo = new HashMap<String, String>();

    private FeeConfig() {
    }

    /**
     * createFromFile
     */
    public static FeeConfig createFromFile(String jsonAssetFile) {
        FeeConfig feeConfig = null;
        // Any failure, such as a missing asset or malformed JSON, is printed and yields null.
        try (InputStream inputStream = LySdk.getInstance().getApplicationContext().getAssets().open(jsonAssetFile);
             Reader reader = new InputStreamReader(inputStream)) {
            Gson gson = new Gson();
            feeConfig = gson.fromJson(reader, FeeConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feeConfig;
    }


    public String getValue(String key) {
        return feeInfo.get(key);
    }

    public List<FeeItem> getFeeItemList() {
        return feeItemList;
    }

    /**
     * Null entries are skipped and the first item with a matching id is returned, so later items
     * with the same id are never reached.
     */
    public FeeItem getFeeItem(int id) {
        FeeItem feeItem;
        Iterator<FeeItem> iterator = feeItemList.iterator();
        while (iterator.hasNext()) {
            feeItem = iterator.next();
            if (feeItem != null && feeItem.getId() == id) {
                return feeItem;
            }
        }
        return null;
    }

    /**
     * Both id and price must match; e.g. an item with id 3 priced 600 is not found for id 3 and
     * price 800.
     */
    public FeeItem getFeeItem(int id, int payPrice) {
        FeeItem feeItem;
        Iterator<FeeItem> iterator = feeItemList.iterator();
        while (iterator.hasNext()) {
            feeItem = iterator.next();
            if (feeItem != null && feeItem.getId() == id && feeItem.getPrice() == payPrice) {
                return feeItem;
            }
        }
        return null;
    }

    public int getFeeItemNumber() {
        return feeItemList != null ? feeItemList.size() : 0;
    }

    //--------------------------
    // 内部struct
    //--------------------------

    public class FeeItem {
        @SerializedName("id")
        int id;

        @SerializedName("price")
        int price;

        @SerializedName("code")
        String code = "";

        @SerializedName("desc")
        String desc = "";

        public int getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
