/*
 * Singleton that fans share requests out to the loaded share agents and routes their results back.
 * Each share method posts to the UI thread and then calls the matching hook on every agent that
 * has finished init and supports the platform, passing the SDK's current activity. The
 * mini-program calls instead pick a single agent by name. openMiniApp stores the caller's
 * callback, which onOpenMiniAppFinish later fires on the UI thread. Share results go straight to
 * native code through ShareNative.
 */
package com.brirator.framework.share;

import android.app.Activity;

import com.brirator.framework.LySdk;
import com.brirator.framework.LyThread;
import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.base.BaseManager;
import com.brirator.framework.share.media.MiniAppMedia;
import com.brirator.framework.share.media.MusicMedia;
import com.brirator.framework.share.media.PictureMedia;
import com.brirator.framework.share.media.TextMedia;
import com.brirator.framework.share.media.VideoMedia;
import com.brirator.framework.share.media.WebpageMedia;

import java.util.Iterator;

public class ShareManager extends BaseManager {
	
	/** 日志标签*/
	static private final String TAG = "ShareManager";
	/** 单例*/
	static private ShareManager mInstance = null;

	/** 获取单例 */
	static public ShareManager getInstance() {
		// init runs once, immediately after construction, before the first caller gets the
		// instance.
		if (mInstance == null) {
			mInstance =  new ShareManager();
			mInstance.init();
		}
		return mInstance;
	}
	
	/**
	 * 通用初始化函数
	 */
	@Override
	public void init() {
		super.init();
		
		// Passes the share plugin package and BaseShareAgent as the agent type; each entry of
		// mAgentList is later cast to BaseShareAgent.
		initSetPluginsPackagePath("com.brirator.plugins.share", BaseShareAgent.class);
	}

	//region 分享接口
	
	/** 判断是否支持分享*/
	public boolean isSupportShare()
	{
		// Becomes true as soon as any agent has finished init, whatever its platforms; an empty
		// agent list gives false.
		boolean bIsSupport = false;
		for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext();)
		{
			BaseShareAgent shareAgent = (BaseShareAgent) iter.next();
			if(shareAgent.isInitFinish() == false)
				continue;
			
			bIsSupport = true;
			break;
		}
		
		return bIsSupport;
	}
	
	/** 判断是否支持分享*/
	public boolean isSupportShare(int sharePlatform)
	{
		// Stops at the first agent that is both initialized and supports the platform. For
		// example, a single agent that supports only WeChat gives true for SharePlatform.WeChat
		// and false for QQ.
		boolean bIsSupport = false;
		for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext();)
		{
			BaseShareAgent shareAgent = (BaseShareAgent) iter.next();
			if(shareAgent.isInitFinish() == false || shareAgent.isSupportShare(sharePlatform) == false)
				continue;
			
			bIsSupport = true;
			break;
		}
		
		return bIsSupport;
	}

	/** 文本分享*/
	public void shareText(final int sharePlatform, final TextMedia shareMedia)
	{
		// The share runs later on the UI thread, so this method returns before any agent is called
		// and reports nothing back to the caller.
		LyThread.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// There is no break, so every matching agent shares: two agents that support the
				// same platform would both handle one request.
				for (Iterator<BaseAgent> iter = mAgentList.iterator();iter.hasNext();) {
					BaseShareAgent shareAgent = (BaseShareAgent)iter.next();
					if(shareAgent.isInitFinish() == false || shareAgent.isSupportShare(sharePlatform) == false)
						continue;
					
					// The activity is fetched when the Runnable runs on the UI thread, not at the
					// moment shareText was called.
					shareAgent.shareText(LySdk.getInstance().getActivity(), sharePlatform, shareMedia);
				}
			}
		});
	}
	
	/** 图片分享*/
	public void sharePicture(final int sharePlatform, final PictureMedia shareMedia) {

		// Same dispatch as shareText: deferred to the UI thread and sent to every initialized
		// agent that supports the platform.
		LyThread.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext();) {
					BaseShareAgent shareAgent = (BaseShareAgent) iter.next();
					if (shareAgent.isInitFinish() == false || shareAgent.isSupportShare(sharePlatform) == false)
						continue;

					shareAgent.sharePicture(LySdk.getInstance().getActivity(), sharePlatform, shareMedia);
				}
			}
		});
	}

	/** 音乐分享*/
	public void shareMusic(final int sharePlatform, final MusicMedia shareMedia) {

		LyThread.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext();) {
					BaseShareAgent shareAgent = (BaseShareAgent) iter.next();
					if (shareAgent.isInitFinish() == false || shareAgent.isSupportShare(sharePlatform) == false)
						continue;

					shareAgent.shareMusic(LySdk.getInstance().getActivity(), sharePlatform, shareMedia);
				}
			}
		});
	}

	/** 视频分享*/
	public void shareVideo(final int sharePlatform, final VideoMedia shareMedia) {

		LyThread.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext();) {
					BaseShareAgent shareAgent = (BaseShareAgent) iter.next();
					if (shareAgent.isInitFinish() == false || shareAgent.isSupportShare(sharePlatform) == false)
						continue;

					shareAgent.shareVideo(LySdk.getInstance().getActivity(), sharePlatform, shareMedia);
				}
			}
		});
	}

	/** 网页分享*/
	public void shareWebpage(final int sharePlatform, final WebpageMedia shareMedia) {

		LyThread.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext();) {
					BaseShareAgent shareAgent = (BaseShareAgent) iter.next();
					if (shareAgent.isInitFinish() == false || shareAgent.isSupportShare(sharePlatform) == false)
						continue;

					shareAgent.shareWebpage(LySdk.getInstance().getActivity(), sharePlatform, shareMedia);
				}
			}
		});
	}

	/** 分享小程序*/
	public void ShareMiniApp(final int sharePlatform, final MiniAppMedia shareMedia) {

		// Agents are still selected by sharePlatform here, unlike openMiniApp, which picks a
		// single agent by name.
		LyThread.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext();) {
					BaseShareAgent shareAgent = (BaseShareAgent) iter.next();
					if (shareAgent.isInitFinish() == false || shareAgent.isSupportShare(sharePlatform) == false)
						continue;

					shareAgent.ShareMiniApp(LySdk.getInstance().getActivity(), sharePlatform, shareMedia);
				}
			}
		});
	}
	
	/** 是否打开小程序 */
	public boolean isOpenMiniApp(String agentName)
	{
		// If the name lookup gives null, the result is false.
		BaseShareAgent shareAgent = (BaseShareAgent)getAgentByName(agentName);
		boolean bRet = false;
		if (shareAgent != null) {
			bRet = shareAgent.isOpenMiniApp(LySdk.getInstance().getActivity());
		}
		return bRet;
	}
	
	/** 打开小程序 */
	public boolean openMiniApp(Activity activity, String agentName, String miniAppId, String miniAppPath, OnOpenMiniAppCallback openMiniAppCallback)
	{
		BaseShareAgent shareAgent = (BaseShareAgent)getAgentByName(agentName);
		boolean bRet = false;
		if (shareAgent != null) {
			// The callback is stored only when an agent was found, and it replaces any earlier
			// one. It is never cleared after it fires, so a later onOpenMiniAppFinish reuses it.
			m_openMiniAppCallback = openMiniAppCallback;
			bRet = shareAgent.openMiniApp(activity, miniAppId, miniAppPath);
		}
		return bRet;
	}
	
	public void onOpenMiniAppFinish(final BaseShareAgent shareAgent, final boolean isSuccess)
	{
		// The reporting agent is ignored: the single stored callback receives every result, and
		// when none is stored the result is dropped.
		if (m_openMiniAppCallback != null) {
			LyThread.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_openMiniAppCallback.openFinish(isSuccess);
				}
			});
		}
	}
	
	/**
	 * One callback shared by all agents and set only by openMiniApp.
	 */
	private OnOpenMiniAppCallback m_openMiniAppCallback = null;
	
	public interface OnOpenMiniAppCallback {
		void openFinish(boolean isSuccess);
	}

	/** 回调分享结果*/
	public void onShareFinish(BaseShareAgent shareAgent, int retcode, String reason)
	{
		// Forwarded on the calling thread without posting to the UI thread; the agent argument is
		// not used.
		ShareNative.nativeOnShareFinish(retcode, reason);
	}
	
	//endregion	
}
