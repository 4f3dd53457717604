/*
 * Singleton that loads pay plugins from com.brirator.plugins.pay, picks one by a '#'-separated
 * list of pay types, and carries orders and results between native code and that BasePayAgent.
 * init(Context) reads per-operator default lists from brirator/FeeConfig.json. setPayTypes stores
 * the list and initializes each named agent via LyThread.runOnUiThread, and orderPay later tries
 * only the first entry.
 */
package com.brirator.framework.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brirator.framework.LySdk;
import com.brirator.framework.LyThread;
import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.base.BaseManager;
import com.brirator.framework.utils.SysConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;

/**
 * PayManager
 */
public class PayManager extends BaseManager {
    private static PayManager mInstance = null;

    public static PayManager getInstance() {
        if (mInstance == null) {
            mInstance = new PayManager();
            mInstance.init();
        }
        return mInstance;
    }

    /**
     * Per-operator default pay type lists from the default section of FeeConfig.json; each stays
     * empty if the file or key is missing.
     */
    private String PAY_DEFAULT_OPERATOR_CMCC = "";
    private String PAY_DEFAULT_OPERATOR_UNICOM = "";
    private String PAY_DEFAULT_OPERATOR_TELECOM = "";
    private String PAY_DEFAULT_OPERATOR_OTHER = "";

    private String mPayTypes = "";
    private String mCurrentPayType;


    @Override
    public void init() {
        super.init();

        //加载插件。
        initSetPluginsPackagePath("com.brirator.plugins.pay", BasePayAgent.class);
    }


    @Override
    public void init(Context context) {
        super.init(context);

        //通过assets文件中的FeeConfig.json
        //default项中获取四个运营商的不同计费方式。
        try (InputStream inputStream = context.getAssets().open("brirator/FeeConfig.json");
             Reader reader = new InputStreamReader(inputStream)) {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            if (jsonObject != null) {
                JsonObject defaultPayJsonObject = jsonObject.getAsJsonObject("default");
                if (defaultPayJsonObject != null) {
                    // Keys are read in order; a missing one makes get() return null and
                    // getAsString throw, which the catch prints, so fields read before it keep
                    // their values and the rest stay empty.
                    PAY_DEFAULT_OPERATOR_CMCC = defaultPayJsonObject.get("CMCC").getAsString();
                    PAY_DEFAULT_OPERATOR_UNICOM = defaultPayJsonObject.get("UNICOM").getAsString();
                    PAY_DEFAULT_OPERATOR_TELECOM = defaultPayJsonObject.get("TELECOM").getAsString();
                    PAY_DEFAULT_OPERATOR_OTHER = defaultPayJsonObject.get("OTHER").getAsString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applicationOnCreate(Application app) {
        super.applicationOnCreate(app);
    }


    protected void setPayTypes(final String payTypes) {
        // The string is stored at once so orderPay can use it, while agent creation and init are
        // posted through LyThread.runOnUiThread.
        this.mPayTypes = payTypes;

        //异步运行
        LyThread.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        initPayTypes(payTypes);
                    }
                }
        );
    }


    /**
     * Example: "a#1" initializes the agent of type a, then expands "1" into the current operator's
     * default list and initializes each type in it.
     */
    protected void initPayTypes(String payTypes) {
        //比如 xow#mm#gm#cmcc#free
        String[] payTypesSet = payTypes.split("#");

        for (String payTypeStr : payTypesSet) {
            initPayType(payTypeStr);
        }
    }

    public boolean initPayType(String payTypeStr) {

        //"1" 表示使用运营商默认的支付方式
        if ("1".equals(payTypeStr)) {
            String defPayTypes = getDefaultOperatorPayTypes();
            initPayTypes(defPayTypes);
            // The results of the expansion are not reported; this call returns false.
            return false;
        }

        // An agent already in mAgentList is reused, so setting the same types again creates no
        // second instance.
        for (Iterator iterator = mAgentList.iterator(); iterator.hasNext(); ) {
            BasePayAgent payAgent = (BasePayAgent) iterator.next();
            if (payAgent.getPayType().equals(payTypeStr)) {
                return initPayAgent(payAgent);
            }
        }


        // 通过反射加载并创建对应的支付插件
        ClassLoader clsLoader = LySdk.getInstance().getClassLoader();
        Iterator<String> classNames = mAgentClassNameList.iterator();
        String className;

        BasePayAgent retPayAgent = null;
        Class payClass;
        while (classNames.hasNext()) {
            className = classNames.next();
            try {
                payClass = clsLoader.loadClass(className);
                if (BasePayAgent.class.isAssignableFrom(payClass)) {
                    // Each candidate class is instantiated only to read its pay type; instances of
                    // other types are discarded.
                    retPayAgent = (BasePayAgent) payClass.newInstance();

                    if (retPayAgent.getPayType().equals(payTypeStr)) {
                        boolean initRet = initPayAgent(retPayAgent);
                        // Only an agent whose init reports success is added; on failure the loop
                        // stops and no other class is tried for this type.
                        if (initRet) {
                            mAgentList.add(retPayAgent);
                            return true;
                        }
                        break;
                    }

                }
            } catch (Throwable throwable) {
                // A class that fails to load or construct is printed and skipped, and the search
                // goes on.
                throwable.printStackTrace();
            }
        }

        return false;
    }


    private boolean initPayAgent(BasePayAgent payAgent) {
        if (payAgent.isInited() && payAgent.isInitFinish()) {
            //init 方法只处理了一次，但是需要对所有plugin逐个调用nativeInsertFeeInfo，
            PayNative.nativeInsertFeeInfo(payAgent.getPayType(), payAgent.getFeeConfigString());
            return true;
        } else {
            // Otherwise init runs with LySdk's activity and its result is returned; when the agent
            // finishes, BasePayAgent.onInitFinish sends its fee string through onAgentInitFinish.
            return payAgent.init(LySdk.getInstance().getActivity());
        }
    }


    private String getDefaultOperatorPayTypes() {
        int operatorType = PayTools.getPayOperator();

        if (operatorType == PayDef.PAY_OPERATOR_CMCC) {
            //mmid为默认值时使用mm支付
            String mmid = SysConfig.getMmid();
            // On CMCC the mmid from SysConfig is compared with a fixed value, choosing PAY_TYPE_MM
            // on a match and the configured CMCC list otherwise; unknown operators get the OTHER
            // list.
            return mmid.equals("000000000000") ? PayDef.PAY_TYPE_MM : PAY_DEFAULT_OPERATOR_CMCC;
        } else if (operatorType == PayDef.PAY_OPERATOR_UNICOM) {
            return PAY_DEFAULT_OPERATOR_UNICOM;
        } else if (operatorType == PayDef.PAY_OPERATOR_TELECOM) {
            return PAY_DEFAULT_OPERATOR_TELECOM;
        }

        return PAY_DEFAULT_OPERATOR_OTHER;
    }

    /**
     * Returns the first agent with this pay type; any error during the walk yields null.
     */
    public BasePayAgent getPayAgent(String payType) {
        try {
            for (Iterator iterator = mAgentList.iterator(); iterator.hasNext(); ) {
                BasePayAgent payAgent = (BasePayAgent) iterator.next();
                if (payAgent.getPayType().equals(payType)) {
                    return payAgent;
                }
            }
        } catch (Throwable throwable) {
            return null;
        }
        return null;
    }

    public FeeConfig getFeeConfig(String payType) {
        BasePayAgent payAgent = getPayAgent(payType);
        //验证是否正确的payAgent
        if (payAgent != null && payAgent.getPayType().equals(payType)) {
            return payAgent.getFeeConfig();
        }
        return null;
    }

    //c++调用
    public void orderPay(final PayRequest payRequest) {
        //遍历配置
        String[] payTypeSet = mPayTypes.split("#");

        // "".split("#") gives one empty entry, so this branch is taken only for strings made of
        // '#' alone, such as "##"; an empty list goes on to look up an empty pay type.
        if (payTypeSet.length == 0) {
            //没有可用的支付方式
            PayResponse payResponse = new PayResponse();
            payResponse.setPayResult(PayDef.PAY_RESULT_FAIL);
            payResponse.setReason("支付失败！暂时没有可用的计费方式，请稍后再试！");
            this.onPayFinish(payRequest, payResponse);
            return;
        }

        // Only the first listed type is tried; later entries are not used as fallbacks.
        String payType = payTypeSet[0];

        if ("1".equals(payType)) {
            // "1" becomes the first type of the operator's default list.
            payType = getDefaultOperatorPayTypes().split("#")[0];
        }

        final BasePayAgent payAgent = getPayAgent(payType);
        final Activity activity = LySdk.getInstance().getActivity();

        // An unknown type or the no-fee type ends the order with a failure result sent to native
        // code.
        if (payAgent == null || payAgent.getPayType().equals(PayDef.PAY_TYPE_NOFEE)) {
            PayResponse payResponse = new PayResponse();
            payResponse.setPayResult(PayDef.PAY_RESULT_FAIL);
            payResponse.setReason("支付失败！暂时没有可用的计费方式，请稍后再试！");
            this.onPayFinish(payRequest, payResponse);
            return;
        }


        // An agent that is not yet initialized starts its init now, but this order still fails, so
        // the caller has to order again after init completes.
        if (!payAgent.isInited()) {
            //开始初始化
            payAgent.init(activity);

            //返回失败结果，提示尚未初始化完成，请稍后再试。
            PayResponse payResponse = new PayResponse();
            payResponse.setPayResult(PayDef.PAY_RESULT_FAIL);
            payResponse.setReason("支付失败！尚未初始化完成，请稍后再试！！");
            this.onPayFinish(payRequest, payResponse);
            return;
        }


        mCurrentPayType = payType;

        //执行异步操作
        LyThread.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The agent reports the outcome through BasePayAgent.onPayFinish, which
                        // records it and calls back here.
                        payAgent.pay(activity, payRequest);
                    }
                }
        );
    }

    //java调用c++
    public void onPayFinish(final PayRequest payRequest, final PayResponse payResponse) {
        //执行异步操作
        LyThread.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Both objects reach native code as HashMaps, posted through
                        // LyThread.runOnUiThread from whatever thread calls this.
                        PayNative.nativeOnPayFinish(payRequest.toHashMap(), payResponse.toHashMap());
                    }
                }
        );
    }

    public void onAgentInitFinish(BaseAgent agent) {
        // Called from BasePayAgent.onInitFinish; an empty fee string means no config was loaded,
        // and nothing is sent.
        BasePayAgent payAgent = (BasePayAgent) agent;
        String strFeeConfig = payAgent.getFeeConfigString();

        if (!TextUtils.isEmpty(strFeeConfig)) {
            PayNative.nativeInsertFeeInfo(payAgent.getPayType(), strFeeConfig);
        }
    }
}
