/*
 * Offers static entry points that forward payment type settings and operator queries to PayManager
 * and PayTools, and declares native hooks for fee data and payment completion. orderPay builds a
 * PayRequest from a string map and hands it to the shared PayManager.
 */
package com.brirator.framework.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * PayNative
 */
public class PayNative {
    public static void setPayTypes(String payTypes) {
        PayManager.getInstance().setPayTypes(payTypes);
    }

    public static int getPayOperator() {
        return PayTools.getPayOperator();
    }

    public static native void nativeInsertFeeInfo(String paySideStr, String feeConfigStr);

    public static native void nativeOnPayFinish(HashMap<String, String> reqMap, HashMap<String, String> retMap);

    public static void orderPay(HashMap<String, String> reqMap) {
        PayRequest payRequest = new PayRequest();

        for (Map.Entry<String, String> entry : reqMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Null keys or values are skipped, leaving that field unset.
            if (key == null || value == null) {
                continue;
            }
            switch (key) {
                case "id":
                    // A non-numeric value makes parseInt throw, so the order never reaches
                    // PayManager.
                    payRequest.setId(Integer.parseInt(value));
                    break;
                case "payId":
                    payRequest.setPayId(Integer.parseInt(value));
                    break;
                case "userdata":
                    payRequest.setUserdata(value);
                    break;
                // Keys other than id, payId and userdata are ignored.
                default:
                    break;
            }
        }

        PayManager.getInstance().orderPay(payRequest);
    }
}
