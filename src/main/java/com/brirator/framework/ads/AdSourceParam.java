/*
 * Wraps a string map of ad source settings and reads the agent name, id and key from fixed map
 * keys through the inherited getValue.
 */
package com.brirator.framework.ads;

import com.brirator.framework.base.BaseMapParam;

import java.util.HashMap;

public final class AdSourceParam extends BaseMapParam{

    public AdSourceParam(HashMap<String, String> mapParam) {
        super(mapParam);
    }

    public String getName(){ return getValue("adSourceAgent"); }
    public String getId(){ return getValue("adSourceId"); }
    public String getKey(){ return getValue("adSourceKey"); }
}
