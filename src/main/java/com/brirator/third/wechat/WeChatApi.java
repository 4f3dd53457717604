/*
 * Holds the single WeChat SDK client and routes its responses to per-command handlers. register
 * creates the client from the WX_appid configuration value and, on success, installs an activity
 * lifecycle listener. When an SDK entry activity is created, the listener passes that activity's
 * intent to the SDK with this object as the event handler, then closes the activity. onResp then
 * forwards each response to the handler stored for its type.
 */
package com.brirator.third.wechat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brirator.framework.LySdk;
import com.brirator.framework.utils.SysConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WeChatApi implements IWXAPIEventHandler {

	private static WeChatApi mInstance = null;
	private IWXAPI msgApi;


	/**
	 * Keyed by SDK command type; regWXHandler overwrites any earlier handler for the same type.
	 */
	Map<Integer, IWXAPIEventHandler> m_handlers = new HashMap<Integer, IWXAPIEventHandler>();


	private boolean mRegistered = false;


	public static WeChatApi getInstance() {
		if (null == mInstance) {
			mInstance = new WeChatApi();
		}
		return mInstance;
	}


	/**
	 * Work is done only until the first success. An empty app id, a false registerApp result or
	 * any thrown error leaves mRegistered false, so the next call tries again. After success the
	 * stored client is reused and the context argument is ignored.
	 */
	public boolean register(Context context) {
		// 注册wx
		if (!mRegistered) {
			try {
				String appId = SysConfig.getProperty("WX_appid");
				if (!TextUtils.isEmpty(appId)) {
					msgApi = WXAPIFactory.createWXAPI(context, appId);
					boolean isReg = msgApi.registerApp(appId);
					if (isReg) {
						mRegistered = true;


						// Unregistering first keeps the lifecycle listener from being added to the
						// application twice.
						LySdk.getInstance().getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
						LySdk.getInstance().getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
					}
				}
			} catch (Throwable e) {
			}
		}
		
		return mRegistered;
	}

	public IWXAPI getIWXAPI() {
		return msgApi;
	}

	/**
	 * Support is judged by whether the package name plus .wxapi.WXEntryActivity loads through the
	 * LySdk class loader; a missing class gives false.
	 */
	public boolean isSupportBase() {
		boolean isSupport = true;
		
		ClassLoader classLoader = LySdk.getInstance().getClassLoader();
		
		try {
			String className = SysConfig.getPackageName() + ".wxapi.WXEntryActivity";
			classLoader.loadClass(className);
			isSupport = true;
		} catch (ClassNotFoundException e) {
			isSupport = false;
		}
		
		return isSupport;
	}

	/**
	 * Same class-presence check as isSupportBase, for the pay entry activity.
	 */
	public boolean isSupportPay() {
		boolean isSupport = true;
		
		ClassLoader classLoader = LySdk.getInstance().getClassLoader();
		
		try {
			String className = SysConfig.getPackageName() + ".wxapi.WXPayEntryActivity";
			classLoader.loadClass(className);
			isSupport = true;
		} catch (ClassNotFoundException e) {
			isSupport = false;
		}
		
		return isSupport;
	}


	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		for (Map.Entry<Integer, IWXAPIEventHandler> entry : m_handlers.entrySet()) {
			int type = entry.getKey();
			IWXAPIEventHandler handler = entry.getValue();

			// A response whose type has no stored handler is dropped.
			if (type == baseResp.getType()) {
				handler.onResp(baseResp);
			}
		}
	}

	public void regWXHandler(int type, IWXAPIEventHandler handler) {
		m_handlers.put(type, handler);
	}


	Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// Matching is on the activity's toString text containing one of four class names.
			// handleIntent uses the client created in register, which is set before this listener
			// is installed.
			String name = activity.toString();
			if (name.contains("WXEntryActivity") || name.contains("WXEventHandlerActivity") || name.contains("WXPayEntryActivity") || name.contains("WXPayEventHandlerActivity")) {
				msgApi.handleIntent(activity.getIntent(), WeChatApi.getInstance());
				activity.finish();
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {}

		@Override
		public void onActivityResumed(Activity activity) {}

		@Override
		public void onActivityPaused(Activity activity) {}

		@Override
		public void onActivityStopped(Activity activity) {}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

		@Override
		public void onActivityDestroyed(Activity activity) {}
	};
}
