/*
 * Supplies a pay agent whose fee config is built in memory and whose result the test controls.
 * init runs the base init first, then installs the fee config and a fresh PayAgentRecord, and only
 * then calls onInitFinish, so the agent reports ready once both exist. pay checks each request in
 * a fixed order and ends every branch in onPayFinish with exactly one result.
 */
package com.brirator.plugins.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirator.framework.pay.BasePayAgent;
import com.brirator.framework.pay.FeeConfig;
import com.brirator.framework.pay.PayDef;
import com.brirator.framework.pay.PayManager;
import com.brirator.framework.pay.PayRequest;
import com.brirator.framework.pay.PayResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests' own pay agent, found by PayManager's scan of com.brirator.plugins.pay like any pay agent.
 * It answers unpaid unless a test sets {@link #paid}; it keeps the activity callbacks it receives.
 */
public class TestPayAgent extends BasePayAgent {

    /**
     * Two items, ids 1 and 2, priced 600 and 1000. A request for any other id fails with a
     * pay-code error.
     */
    public static final String FEE_CONFIG = "{\"feeItems\":[{\"id\":1,\"price\":600,\"code\":\"c1\",\"desc\":\"gold\"},"
            + "{\"id\":2,\"price\":1000,\"code\":\"c2\",\"desc\":\"gift\"}],\"feeInfo\":{\"company\":\"test\"}}";

    /**
     * It is static, so a value a test sets stays in place for later tests in the same JVM until
     * something sets it back.
     */
    public static boolean paid = false;

    /**
     * Per instance, so it holds only the callbacks this agent object received.
     */
    public final List<String> lifecycle = new ArrayList<>();

    public static TestPayAgent get() {
        // Looks the agent up by the pay type "test" that getPayType returns.
        return (TestPayAgent) PayManager.getInstance().getPayAgent("test");
    }

    public PayAgentRecord getRecord() {
        // Exposes the record that init replaces with a fresh one.
        return mPayAgentRecord;
    }

    @Override
    public String getName() {
        return "TestPay";
    }

    @Override
    public String getPayType() {
        return "test";
    }

    @Override
    public int getPayAttribute() {
        return PayDef.PAY_Attribute_Self;
    }

    @Override
    protected String getFeeConfigFileName() {
        return "FeeConfig.json";
    }

    @Override
    public boolean init(Activity activity) {
        // Base init runs first, so the config and record set below are the ones in place when init
        // finishes.
        super.init(activity);
        mFeeConfig = new Gson().fromJson(FEE_CONFIG, FeeConfig.class);
        mPayAgentRecord = new PayAgentRecord("TestPayAgent");
        // Called last, once the fee config and record both exist.
        onInitFinish();
        return true;
    }

    @Override
    protected void pay(Activity activity, PayRequest payRequest) {
        PayResponse payResponse = genPayResponse(payRequest);
        payResponse.setPayType(getPayType());
        FeeConfig.FeeItem feeItem = getFeeConfig().getFeeItem(payRequest.getPayId());
        // Checks run in a fixed order: unknown id, too frequent, day limit, month limit. Only a
        // request passing all four gets a price. For example, id 2 with paid false gets price 1000
        // and a plain failure, while id 3 gets a pay-code error and no price.
        if (feeItem == null) {
            payResponse.setPayResultFail_PayCodeError();
        } else if (mPayAgentRecord.isTooFrequent()) {
            payResponse.setPayResultFail_Frequent();
        } else if (mPayAgentRecord.isReachDayLimit()) {
            payResponse.setPayResultFail_ReachDayLimit();
        } else if (mPayAgentRecord.isReachMonthLimit()) {
            payResponse.setPayResultFail_ReachMonthLimit();
        } else {
            payResponse.setPayPrice(feeItem.getPrice());
            if (paid) {
                payResponse.setPayResultSuccess();
            } else {
                payResponse.setPayResultFail();
            }
        }
        // Reached from every branch, so each request ends with exactly one response handed on.
        onPayFinish(payRequest, payResponse);
    }

    @Override
    public void onCreate(Activity activity) {
        // Each callback appends its name, so the list shows the order the callbacks arrived in.
        lifecycle.add("onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        lifecycle.add("onStart");
    }

    @Override
    public void onResume(Activity activity) {
        lifecycle.add("onResume");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        lifecycle.add("onNewIntent");
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        lifecycle.add("onSaveInstanceState");
    }

    @Override
    public void onPause(Activity activity) {
        lifecycle.add("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        lifecycle.add("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        lifecycle.add("onDestroy");
    }
}
