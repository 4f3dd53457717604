/*
 * Tests the pay bridge through PayNative and PayManager with TestPayAgent. It covers the failure
 * answers with no agent or an uninited one, a successful pay, the frequency, day and month limits
 * kept in the agent's record, the operator chosen from the IMSI, and fee config lookups. Engine
 * records each answer as a pair of the request map and the response map. TestPayAgent.paid decides
 * whether a pay succeeds and is cleared after each test.
 */
package com.brirator.framework.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirator.AppTestCase;
import com.brirator.engine.Engine;
import com.brirator.plugins.pay.TestPayAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

public class PayTest extends AppTestCase {

    /**
     * userdata carries the id, so a response can be matched to its order.
     */
    private static HashMap<String, String> order(int id, int payId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("payId", String.valueOf(payId));
        map.put("userdata", "user-" + id);
        return map;
    }

    private static HashMap<String, String> lastResponse() {
        // Index 1 of each recorded pair is the response; index 0 is the request, as the first test
        // checks.
        List<HashMap<String, String>> last = Engine.payResults.get(Engine.payResults.size() - 1);
        return last.get(1);
    }

    /**
     * paid is a static that AppTestCase does not reset, so it is cleared here.
     */
    @After
    public void unpaid() {
        TestPayAgent.paid = false;
    }

    /**
     * Pay type 1 has no agent, so the order fails with payResult 1 and the no-method reason, and
     * the request map comes back unchanged.
     */
    @Test
    public void withNoPayAgentOrderPayAnswersFail() {
        startActivity();
        PayNative.setPayTypes("1");
        PayNative.orderPay(order(1, 2));

        assertEquals(1, Engine.payResults.size());
        assertEquals(order(1, 2), Engine.payResults.get(0).get(0));
        assertEquals("1", lastResponse().get("payResult"));
        assertEquals("支付失败！暂时没有可用的计费方式，请稍后再试！", lastResponse().get("reason"));
    }

    /**
     * setPayTypes with test makes the agent pass its fee info to Engine, with price 600 for payId
     * 1. An unpaid order fails, and a paid one succeeds and adds 600 to the month total. A third
     * order straight after is refused as too frequent, with a toast naming the 15-second wait.
     */
    @Test
    public void payAgentInsertsItsFeeInfoAndPays() {
        startActivity();
        PayNative.setPayTypes("test");
        assertTrue(Engine.feeInfo.get("test").contains("\"price\":600"));

        PayNative.orderPay(order(1, 1));
        assertEquals("1", lastResponse().get("payResult"));

        TestPayAgent.paid = true;
        PayNative.orderPay(order(2, 1));
        HashMap<String, String> response = lastResponse();
        assertEquals("0", response.get("payResult"));
        assertEquals("600", response.get("payPrice"));
        assertEquals("1", response.get("payId"));
        assertEquals("user-2", response.get("userdata"));
        assertEquals(600, TestPayAgent.get().getRecord().getRecordPriceMonth());

        PayNative.orderPay(order(3, 1));
        assertEquals("抱歉！您的支付太频繁！", lastResponse().get("reason"));
        assertEquals("15秒内不能连续支付，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Pay type 1 falls back to the default operator list; set to test#wx, its first type, test,
     * pays.
     */
    @Test
    public void operatorDefaultPaysWithTheFirstOfItsTypes() {
        startActivity();
        setField(PayManager.getInstance(), PayManager.class, "PAY_DEFAULT_OPERATOR_OTHER", "test#wx");
        TestPayAgent.paid = true;
        PayNative.setPayTypes("1");
        PayNative.orderPay(order(1, 1));
        assertEquals("0", lastResponse().get("payResult"));
    }

    /**
     * A cancel result passed to onPayFinish reaches Engine with payResult set to the cancel code.
     */
    @Test
    public void cancelledPayReachesTheEngineAsCancel() {
        startActivity();
        PayResponse payResponse = new PayResponse();
        payResponse.setPayResultCancel();
        PayManager.getInstance().onPayFinish(new PayRequest(), payResponse);
        assertEquals(String.valueOf(PayDef.PAY_RESULT_CANCEL), lastResponse().get("payResult"));
    }

    /**
     * Calling setPayTypes on a plain thread before any activity starts leaves the agent uninited.
     * The first order answers with the not-inited reason and starts the init, which has finished
     * by the check.
     */
    @Test
    public void payAgentNotYetInitedAnswersFailAndStartsItsInit() throws Exception {
        Thread engine = new Thread(() -> PayNative.setPayTypes("test"));
        engine.start();
        engine.join();
        assertFalse(TestPayAgent.get().isInited());

        PayNative.orderPay(order(1, 1));
        assertEquals("支付失败！尚未初始化完成，请稍后再试！！", lastResponse().get("reason"));
        assertTrue(TestPayAgent.get().isInitFinish());
    }

    /**
     * IMSI prefixes 46000 and 46007 give 1, 46006 gives 2, and 46003 and 46011 give 3. An empty or
     * foreign IMSI gives 0. The IMSI is the assertion message, so a failing case names itself.
     */
    @Test
    public void payOperatorOfEachImsi() {
        String[][] cases = {{"", "0"}, {"460001234567890", "1"}, {"460071234567890", "1"}, {"460061234567890", "2"},
                {"460031234567890", "3"}, {"460111234567890", "3"}, {"310260000000000", "0"}};
        for (String[] imsiAndOperator : cases) {
            Engine.settings.put("imsi", imsiAndOperator[0]);
            assertEquals(imsiAndOperator[0], Integer.parseInt(imsiAndOperator[1]), PayNative.getPayOperator());
        }
    }

    /**
     * The agent's record lives in the SharedPreferences file named TestPayAgent; tests edit
     * LastPayMillis there to move the last pay time.
     */
    private static SharedPreferences getPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TestPayAgent", Context.MODE_PRIVATE);
    }

    /**
     * 6000 in a day stays under the day limit and 6001 reaches it. The month total 6001 + 8999 =
     * 15000 stays under, and 15001 reaches it. Each limit shows its own toast.
     */
    @Test
    public void payRecordKeepsTheDayAndMonthLimits() {
        startActivity();
        BasePayAgent.PayAgentRecord record = TestPayAgent.get().getRecord();
        record.recordPrice(6000);
        assertFalse(record.isReachDayLimit());
        record.recordPrice(1);
        assertTrue(record.isReachDayLimit());
        assertEquals("今日已达限额，请明天再次购买！", ShadowToast.getTextOfLatestToast());

        record.recordPrice(8999);
        assertFalse(record.isReachMonthLimit());
        record.recordPrice(1);
        assertTrue(record.isReachMonthLimit());
        assertEquals("当月已达限额，请下月再次购买！", ShadowToast.getTextOfLatestToast());
        assertEquals(15001, record.getRecordPriceAll());
    }

    /**
     * A last pay just now keeps the totals and counts as too frequent, while 16 seconds ago no
     * longer does. 40 days ago is a new day and month, so checkReset clears the day and month
     * totals but keeps the all-time 500.
     */
    @Test
    public void payRecordResetsOnANewDayAndMonth() {
        startActivity();
        BasePayAgent.PayAgentRecord record = TestPayAgent.get().getRecord();
        record.recordPrice(500);
        long now = System.currentTimeMillis();

        getPrefs().edit().putLong("LastPayMillis", now).commit();
        record.checkReset();
        assertEquals(500, record.getRecordPriceMonth());
        assertTrue(record.isTooFrequent());

        getPrefs().edit().putLong("LastPayMillis", now - 16 * 1000).commit();
        assertFalse(record.isTooFrequent());

        getPrefs().edit().putLong("LastPayMillis", now - 40L * 24 * 3600 * 1000).commit();
        record.checkReset();
        assertEquals(0, record.getRecordPriceDay());
        assertEquals(0, record.getRecordPriceMonth());
        assertEquals(500, record.getRecordPriceAll());
    }

    /**
     * The test agent's config holds two items, and getFeeItem with an id and a price needs both to
     * match. PayManager returns that same config for test, and none for wx.
     */
    @Test
    public void feeConfigFindsItemsByIdAndPrice() {
        startActivity();
        TestPayAgent agent = TestPayAgent.get();
        FeeConfig feeConfig = agent.getFeeConfig();
        assertEquals(2, feeConfig.getFeeItemNumber());
        assertEquals("gift", feeConfig.getFeeItem(2).getDesc());
        assertNull(feeConfig.getFeeItem(3));
        assertNotNull(feeConfig.getFeeItem(1, 600));
        assertNull(feeConfig.getFeeItem(1, 1000));
        assertEquals("test", feeConfig.getValue("company"));
        assertTrue(agent.haveFeeItem(2, 1000));
        assertFalse(agent.haveFeeItem(4));
        assertEquals(feeConfig, PayManager.getInstance().getFeeConfig("test"));
        assertNull(PayManager.getInstance().getFeeConfig("wx"));
    }
}
