/*
 * Base class for pay plugins. It loads a per-agent fee table from a JSON asset and gives it to
 * PayManager as a Gson string. It can keep purchase totals and the last payment time in
 * SharedPreferences through PayAgentRecord, which stays null unless a subclass creates one.
 * Subclasses supply the pay type, the fee file name and pay(); onInitFinish sends the fee string
 * to native code, and onPayFinish records the result before passing it to PayManager.
 */
package com.brirator.framework.pay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brirator.framework.LySdk;
import com.brirator.framework.base.BaseAgent;

import java.util.Calendar;

/**
 * BasePayAgent
 */
public abstract class BasePayAgent extends BaseAgent {
    protected FeeConfig mFeeConfig = null;
    protected PayAgentRecord mPayAgentRecord = null;

    public class PayAgentRecord {
        private SharedPreferences sharedPreferences = null;

        /**
         * Opens the named private preferences file through the SDK's application context and
         * clears stale day and month totals at once, so limit checks made before any payment
         * already see the reset.
         */
        public PayAgentRecord(String recordFileName) {
            this.sharedPreferences = LySdk.getInstance().getApplicationContext().getSharedPreferences(recordFileName, Context.MODE_PRIVATE);
            checkReset();
        }

        /**
         * pay call
         */
        public void recordOnPayFinish(PayResponse payResponse) {
            // Resetting before adding keeps a payment on a new day out of the previous day's
            // total. Only a success result changes the totals and the LastPayMillis stamp that
            // checkReset and isTooFrequent read.
            checkReset();
            //如果支付成功。
            if (payResponse.getPayResult() == PayDef.PAY_RESULT_SUCCESS) {
                recordPrice(payResponse.getPayPrice());

                //记录一下截取的时间戳
                sharedPreferences.edit().putLong("LastPayMillis", System.currentTimeMillis()).commit();
            }
        }

        /**
         * 按日、月重置累计金额。
         */
        void checkReset() {
            //判断天或者月是否需要重置
            Calendar calendar = Calendar.getInstance();
            long currentMills = System.currentTimeMillis();
            // Example in a non-leap year: last payment on 31 December and now 1 January gives
            // DAY_OF_YEAR 365 vs 1 and MONTH 11 vs 0, so Price_Day and Price_Month are both
            // zeroed; Price_All is never reset.
            calendar.setTimeInMillis(currentMills);
            int curDay = calendar.get(Calendar.DAY_OF_YEAR);
            int curMonth = calendar.get(Calendar.MONTH);

            //上次的时间。
            long lastMillis = sharedPreferences.getLong("LastPayMillis", currentMills);
            // With no stored stamp the default is the current time, so a record with no payments
            // never resets.
            calendar.setTimeInMillis(lastMillis);
            int lastDay = calendar.get(Calendar.DAY_OF_YEAR);
            int lastMonth = calendar.get(Calendar.MONTH);

            if (curDay != lastDay) {
                sharedPreferences.edit().putInt("Price_Day", 0).commit();
            }

            if (curMonth != lastMonth) {
                sharedPreferences.edit().putInt("Price_Month", 0).commit();
            }
        }

        /**
         * record
         */
        public void recordPrice(int price) {
            // Each counter is read and written back with its own commit; e.g. Price_Day 500 and
            // price 300 leave Price_Day at 800.
            sharedPreferences.edit().putInt("Price_Day", getRecordPriceDay() + price).commit();
            sharedPreferences.edit().putInt("Price_Month", getRecordPriceMonth() + price).commit();
            sharedPreferences.edit().putInt("Price_All", getRecordPriceAll() + price).commit();
        }

        /**
         * get Day price
         */
        protected int getRecordPriceDay() {
            return sharedPreferences.getInt("Price_Day", 0);
        }

        /**
         * 天是否达到限制
         */
        public boolean isReachDayLimit() {
            // Reads the stored day total as it is, without calling checkReset; only a total above
            // 6000 blocks and shows the toast, so exactly 6000 still passes.
            boolean isReach = (getRecordPriceDay() > 6000);
            if (isReach) {
                LySdk.getInstance().showToast("今日已达限额，请明天再次购买！");
            }
            return isReach;
        }

        /**
         * 月是否达到限制
         */
        public boolean isReachMonthLimit() {
            // Same rule for the month total against 15000.
            boolean isReach = (getRecordPriceMonth() > 15000);
            if (isReach) {
                LySdk.getInstance().showToast("当月已达限额，请下月再次购买！");
            }
            return isReach;
        }

        /**
         * get Month price
         */
        public int getRecordPriceMonth() {
            return sharedPreferences.getInt("Price_Month", 0);
        }

        /**
         * get All price
         */
        public int getRecordPriceAll() {
            return sharedPreferences.getInt("Price_All", 0);
        }

        /**
         * 判断是否连续刷。
         */
        public boolean isTooFrequent() {
            long currentMills = System.currentTimeMillis();
            long lastMills = sharedPreferences.getLong("LastPayMillis", 0);

            //判断当前时间和离上次支付的时间间隔。
            long pmillis = currentMills - lastMills;

            // Example: a payment 10000 ms ago gives pmillis 10000, inside the 15000 ms window, so
            // this returns true; 20000 ms ago returns false. lastMills 0 means no recorded payment
            // and never blocks, and neither does a negative gap.
            boolean isTooFrequent = (lastMills > 0 && pmillis > 0 && pmillis < 15 * 1000);
            if (isTooFrequent) {
                LySdk.getInstance().showToast("15秒内不能连续支付，请稍后再试！");
            }
            return isTooFrequent;
        }
    }


    protected FeeConfig getFeeConfig() {
        return this.mFeeConfig;
    }

    /**
     * FeeConfig String
     */
    protected String getFeeConfigString() {
        // An empty string means no config is loaded, and onAgentInitFinish then sends nothing.
        String feeConfigStr = "";
        if (this.mFeeConfig != null) {
            feeConfigStr = new Gson().toJson(this.mFeeConfig);
        }
        return feeConfigStr;
    }

    /**
     * initFeeConfig
     */
    protected boolean initFeeConfig() {
        return initFeeConfig(getFeeConfigFileName());
    }

    /**
     * initFeeConfig
     */
    protected boolean initFeeConfig(String feeConfigFileName) {
        // Asset paths are looked up under the brirator/ folder; createFromFile returns null on any
        // read or parse error.
        this.mFeeConfig = FeeConfig.createFromFile("brirator/" + feeConfigFileName);

        if (mFeeConfig != null) {
            int feeNum = this.mFeeConfig.getFeeItemNumber();

            // A config that parses but has no fee items, or no feeItems list, also counts as a
            // failure.
            if (feeNum <= 0) {
                return false;
            }
        } else {
            //feeConfig 解析文件有误。
            return false;
        }
        return true;
    }


    public boolean haveFeeItem(int payId) {
        if (this.mFeeConfig != null) {
            return mFeeConfig.getFeeItem(payId) != null;
        }
        return false;
    }

    public boolean haveFeeItem(int payId, int price) {
        if (this.mFeeConfig != null) {
            return mFeeConfig.getFeeItem(payId, price) != null;
        }
        return false;
    }


    /**
     * Copies only the pay id and userdata; result and reason are left for the agent to fill.
     */
    public static PayResponse genPayResponse(PayRequest payRequest) {
        PayResponse payResponse = new PayResponse();
        payResponse.setPayId(payRequest.getPayId());
        payResponse.setUserdata(payRequest.getUserdata());
        return payResponse;
    }

    //----------------------------------
    // 对于BasePayAgent的派生类要实现的接口。
    //----------------------------------

    /**
     * 获取支付类型 和 PAY_TYPE_XXX 相对应
     */
    public abstract String getPayType();

    /**
     * 获得支付属性 比如 运营商包月，渠道包月等
     */
    public abstract int getPayAttribute();

    /**
     * 获取Fee配置文件名称
     */
    protected abstract String getFeeConfigFileName();

    /**
     * 执行支付
     */
    protected abstract void pay(Activity activity, PayRequest payRequest);

    /**
     * 初始化完成
     */
    @Override
    public final void onInitFinish() {
        // Final, so every pay plugin sends its fee string to native code through PayManager once
        // its init finishes.
        super.onInitFinish();
        PayManager.getInstance().onAgentInitFinish(this);
    }

    /**
     * onPayFinish
     */
    protected final void onPayFinish(PayRequest payRequest, PayResponse payResponse) {

        // Recording happens before the result is passed to PayManager, so the totals already
        // include this payment when native code is told of it.
        if (this.mPayAgentRecord != null) {
            this.mPayAgentRecord.recordOnPayFinish(payResponse);
        }

        PayManager.getInstance().onPayFinish(payRequest, payResponse);
    }

}
