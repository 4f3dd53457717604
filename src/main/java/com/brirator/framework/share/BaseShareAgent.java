/*
 * Base type for share plugins. Subclasses report which platforms they handle and override the
 * share and mini-program hooks, whose defaults do nothing or return false. Results flow back
 * through onShareFinish and onOpenMiniAppFinish, which pass this agent to the ShareManager
 * singleton so it can forward them.
 */
package com.brirator.framework.share;

import android.app.Activity;

import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.share.media.MiniAppMedia;
import com.brirator.framework.share.media.MusicMedia;
import com.brirator.framework.share.media.PictureMedia;
import com.brirator.framework.share.media.TextMedia;
import com.brirator.framework.share.media.VideoMedia;
import com.brirator.framework.share.media.WebpageMedia;

abstract public class BaseShareAgent extends BaseAgent {
	
	/** 获取渠道是否支持该分享平台*/
	abstract public boolean isSupportShare(int sharePlatform);

	/** 分享文本*/
	protected void shareText(Activity activity, int sharePlatform, TextMedia shareMedia) {

	}

	/** 分享图片*/
	protected void sharePicture(Activity activity, int sharePlatform, PictureMedia shareMedia) {

	}

	/** 分享音乐*/
	protected void shareMusic(Activity activity, int sharePlatform, MusicMedia shareMedia) {

	}

	/** 分享视频*/
	protected void shareVideo(Activity activity, int sharePlatform, VideoMedia shareMedia) {

	}

	/** 分享网页*/
	protected void shareWebpage(Activity activity, int sharePlatform, WebpageMedia shareMedia) {

	}

	/** 分享小程序*/
	protected void ShareMiniApp(Activity activity, int sharePlatform, MiniAppMedia shareMedia)
	{

	}

	/** 是否打开小程序 */
	protected boolean isOpenMiniApp(Activity activity)
	{
		// Default for agents without mini-program support; ShareManager.isOpenMiniApp returns this
		// value to its caller.
		return false;
	}

	/** 打开小程序 */
	protected boolean openMiniApp(Activity activity, String miniAppId, String miniAppPath)
	{
		// Returning false means nothing was opened, and ShareManager.openMiniApp passes that
		// result straight back.
		return false;
	}

	/** 处理小程序打开结果*/
	protected void onOpenMiniAppFinish(boolean isSuccess)
	{
		// ShareManager calls a user callback only if one was stored earlier by openMiniApp.
		ShareManager.getInstance().onOpenMiniAppFinish(this, isSuccess);
	}
	
	//region Native分发
	
	/** 分享完成回调*/
	final protected void onShareFinish(int retcode, String reason)
	{
		// Final, so every agent reports through ShareManager, which hands the code and reason to
		// native code; ShareDef's ShareResult_ constants name the codes 0 to 2.
		ShareManager.getInstance().onShareFinish(this, retcode, reason);
	}
	
	//endregion
}
