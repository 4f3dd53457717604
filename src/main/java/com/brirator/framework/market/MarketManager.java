/*
 * Provides a lazily created shared market manager whose init, after the base setup, registers the
 * market plugin package together with the base agent type.
 */
package com.brirator.framework.market;

import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.base.BaseManager;

/**
 * MarketManager
 */
public class MarketManager extends BaseManager{
	private static final String TAG = MarketManager.class.getSimpleName();
	
	private static MarketManager mInstance = null;
	public static MarketManager getInstance(){
		if(mInstance == null){
			mInstance = new MarketManager();
			// Init runs only when the instance is first created, so later calls reuse the loaded
			// plugins.
			mInstance.init();
		}
		return mInstance;
	}
	

	public MarketManager() {
		super();
	}


	@Override
	public void init() {
		super.init();
		
		//加载插件。
		initSetPluginsPackagePath("com.brirator.plugins.market",BaseAgent.class);
	}
}
