/*
 * Parameter map from string keys to string values, with typed accessors that store ints and
 * booleans as strings and parse them back, falling back to a caller-supplied default.
 */
package com.brirator.framework.base;

import java.util.HashMap;

public class BaseMapParam {

    private HashMap<String, String> param = null;

    public BaseMapParam() {
        param = new HashMap<>();
    }

    /**
     * Keeps the given map itself rather than a copy, so changes made through either reference are
     * seen by both. A null argument gives an empty map.
     */
    public BaseMapParam(HashMap<String, String> param) {
        if (param != null) {
            this.param = param;
        } else {
            this.param = new HashMap<>();
        }
    }

    /**
     * A missing key and a null value both return "", so callers cannot tell them apart from a
     * stored empty string.
     */
    public String getValue(String key) {
        String ret = param.get(key);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }

    public void setValue(String key, String value) {
        // Only writes lock on the map; reads do not.
        synchronized (param) {
            param.put(key, value);
        }
    }

    /**
     * For example, "42" gives 42, while "" or "abc" makes parseInt throw, and the caught exception
     * leaves defValue in place.
     */
    public int getValueInt(String key, int defValue) {
        try {
            defValue = Integer.parseInt(getValue(key));
        } catch (Throwable t) {
        }
        return defValue;
    }

    public void setValueInt(String key, int value) {
        setValue(key, String.valueOf(value));
    }

    /**
     * Only an empty or missing value returns defValue. Any other text is parsed, so "TRUE" gives
     * true but "yes" gives false, not the default.
     */
    public boolean getValueBoolean(String key, boolean defValue) {
        try {
            String value = getValue(key);
            if (!value.isEmpty()) {
                defValue = Boolean.parseBoolean(value);
            }
        } catch (Throwable t) {
        }
        return defValue;
    }

    public void setValueBoolean(String key, boolean value) {
        setValue(key, String.valueOf(value));
    }
}
