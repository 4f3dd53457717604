/*
 * Central singleton that holds the current Application and Activity, forwards lifecycle events to
 * native code through LySdkNative, and hosts pluggable handlers for "more game", exit-game and
 * market-jump flows. applicationAttachBaseContext or applicationOnCreate must run first, because
 * getApplicationContext and checkAppInstalled read mApplication. Requests are posted to the UI
 * thread through LyThread. Their results come back through stored callbacks. The market callback
 * fires once on the next activity result, while the exit callback stays set until replaced.
 */
package com.brirator.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.brirator.framework.share.ShareManager;
import com.brirator.framework.ui.AppInfoDialog;
import com.brirator.framework.ui.VideoActivity;
import com.brirator.framework.ui.WebViewActivity;
import com.brirator.framework.utils.AppUtils;
import com.brirator.framework.utils.SysConfig;

import java.lang.reflect.Method;

public class LySdk {

	/**
	 * Created by the first getInstance call, which also runs init, so LyThread is set up before
	 * any method posts work to it.
	 */
	static LySdk mInstance = null;
	
	private LySdk(){
	}
	
	public static LySdk getInstance(){
		if (mInstance == null){
			mInstance = new LySdk();
			mInstance.init();
		}
		return mInstance;
	}
	
	/**
	 * Static fields, so they are shared regardless of instance. mActivity is replaced on each
	 * activityOnCreate and set to null on activityOnDestroy, so readers after a destroy get null
	 * until the next create.
	 */
	static Activity mActivity = null;
	static Application mApplication = null;
	
	Runnable mOpenMoreGameExecute = null;
	Runnable mOpenExitGameExecute = null;
	JumpMarketHandleInterface mJumpMarketHandleInterface = null;
	ExitGameCallback mExitGameCallback = null;
	JumpMarketCallback mJumpMarketCallback = null;
	/**
	 * Makes the native create notification and the delayed update check happen once per process;
	 * later activityOnCreate calls only swap mActivity.
	 */
	boolean mOnActivityInit = false;

	public void init(){
		LyThread.init();
	}
	
	public ClassLoader getClassLoader() {
		return this.getClass().getClassLoader();
	}

	public Application getApplication(){
		return mApplication;
	}
	
	/**
	 * Storing the app this early lets getApplication work before applicationOnCreate runs.
	 */
	public void applicationAttachBaseContext(Application app, Context base){
		mApplication = app;
	}
	
	public void applicationOnCreate(Application app){
		mApplication = app;
		// The library is loaded only in the main process. A load failure is printed and not
		// rethrown.
		if (AppUtils.isMainProcess()){
			try {
				System.loadLibrary("brirator");
			}
			catch (Throwable e){
				e.printStackTrace();
			}
		}
	}

	public Context getApplicationContext(){
		return mApplication.getApplicationContext();
	}
		
	public Activity getActivity(){
		return mActivity;
	}
	
	public void activityOnCreate(Activity activity){
		mActivity = activity;
		if ( !mOnActivityInit){
			mOnActivityInit = true;
			LySdkNative.nativeActivityOnCreate();
			
			// Runs 3000 ms later on LyThread's handler. doAppUpdate reads getActivity when it
			// runs, so it gets whatever activity is current at that moment.
			LyThread.getHandler().postDelayed(new Runnable(){
				@Override
				public void run(){
					doAppUpdate();
				}
			} , 3000);
		}
	}
		
	public void activityOnDestroy(Activity activity){
		mActivity = null;
	}

	/**
	 * Every activity result, whatever its requestCode, counts as the return from the market. The
	 * field is cleared before the call, so the callback fires once even if it starts another jump
	 * that stores a new one.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		// 跳转市场返回
		if (mJumpMarketCallback != null){
			JumpMarketCallback jumpMarketCallback = mJumpMarketCallback;
			mJumpMarketCallback = null;
			jumpMarketCallback.onJumpReturn();
		}
	}
		
	public void onBecameForeground(){
		LySdkNative.nativeOnBecameForeground();
	}

	public void onBecameBackground(){
		LySdkNative.nativeOnBecameBackground();
	}
	
	/**
	 * The argument is used as a package name. Any exception, such as a package that isn't found,
	 * leaves the result false.
	 */
	public boolean checkAppInstalled(String uri) {
		boolean installed = false;
		Context context = getApplicationContext();
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(uri, 0);
			if (packageInfo != null) {
				installed = true;
			}
		} catch (Exception e) {

		}
		return installed;
	}

	public void showToast(final String text){
		LyThread.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			}
			
		});
	}
	
	public void setOpenMoreGame(Runnable runnable){
		mOpenMoreGameExecute = runnable;
	}
	
	public boolean isMoreGame(){
		return mOpenMoreGameExecute != null;
	}
	
	public void openMoreGame(){
		LyThread.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if (mOpenMoreGameExecute != null){
					mOpenMoreGameExecute.run();
				}
			}
			
		});
	}
	
	public void setOpenExitGame(Runnable runnable) {
		mOpenExitGameExecute = runnable;
	}

	/**
	 * do/while(false) serves as a breakable block. It returns true when a custom runnable is set
	 * or config useDefaultExitGame is 1, the same two cases in which openExitGame shows something
	 * instead of confirming at once.
	 */
	public boolean isExitGame() {
		boolean isExitGame = false;
		do {
			if (mOpenExitGameExecute != null) {
				isExitGame = true;
				break;
			}
			
			int useDefaultExitGame = SysConfig.getPropertyInt("useDefaultExitGame", 0);
			if (useDefaultExitGame == 1){
				isExitGame = true;
				break;
			}

		} while (false);

		return isExitGame;
	}
	
	/**
	 * Order of choice: a custom runnable first, which must itself call onConfirmExitGame to reach
	 * the callback. Next comes the default dialog when useDefaultExitGame is 1. Otherwise the exit
	 * is reported as confirmed (true) immediately.
	 */
	public void openExitGame(ExitGameCallback exitGameCallback){
		mExitGameCallback = exitGameCallback;
		LyThread.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if (mOpenExitGameExecute != null) {
					mOpenExitGameExecute.run();
				} else {
					int useDefaultExitGame = SysConfig.getPropertyInt("useDefaultExitGame", 0);
					if (useDefaultExitGame == 1) {
						openDefaultExitGame();
					} else {
						onConfirmExitGame(true);// 直接认为退出
					}
				}
			}
			
		});
	}
	
	public void openDefaultExitGame() {
		LyThread.runOnUiThread(new Runnable() {
			public void run() {
				// The dialog is non-cancelable, so only its two buttons can close it and a result
				// is always reported.
				new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("退出游戏，休息一会？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The callback runs before killProcess, so native code gets true
								// before the process ends.
								onConfirmExitGame(true);
								android.os.Process.killProcess(android.os.Process.myPid()); // 真退
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								onConfirmExitGame(false); // 取消退出
							}
						}).setCancelable(false).create().show();
			}
		});
	}
		
	/**
	 * mExitGameCallback is not cleared here, so a later confirmation reaches the same callback
	 * until openExitGame replaces it.
	 */
	public void onConfirmExitGame(boolean confirmExitGame){
		if (mExitGameCallback != null){
			mExitGameCallback.onExitGame(confirmExitGame);
		}
	}
	
	public interface ExitGameCallback{
		public void onExitGame(boolean confirmExitGame);
	}
	
	/**
	 * Builds one "Label : value" line per field, each ending in CRLF, and shows the text in an
	 * AppInfoDialog on the UI thread.
	 */
	public void showAppInfo(){
		String appInfo = "";
		
		appInfo += "AppId : " + SysConfig.getAppid();
		appInfo += "\r\n";
		
		appInfo += "ProjectId : " + SysConfig.getProjectId();
		appInfo += "\r\n";
		
		appInfo += "ChannelId : " + SysConfig.getChannelId();
		appInfo += "\r\n";
		
		appInfo += "DeviceId : " + SysConfig.getDeviceId();
		appInfo += "\r\n";
		
		appInfo += "WifiMac : " + SysConfig.getWifiMac();
		appInfo += "\r\n";
		
		appInfo += "Imei : " + SysConfig.getImei();
		appInfo += "\r\n";
		
		appInfo += "Imsi : " + SysConfig.getImsi();
		appInfo += "\r\n";
		
		appInfo += "Model : " + SysConfig.getModel();
		appInfo += "\r\n";
		
		appInfo += "OSVersion : " + SysConfig.getOSVersion();
		appInfo += "\r\n";
		
		appInfo += "PackageName : " + SysConfig.getPackageName();
		appInfo += "\r\n";
		
		appInfo += "AppName : " + SysConfig.getAppName();
		appInfo += "\r\n";
		
		appInfo += "VersionName : " + SysConfig.getVersionName();
		appInfo += "\r\n";
		
		appInfo += "VersionCode : " + SysConfig.getVersionCode();
		appInfo += "\r\n";

		appInfo += "mm_id : " + SysConfig.getMmid();
		appInfo += "\r\n";
		
		final String finalAppInfo = appInfo;
		LyThread.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AppInfoDialog appInfoDialog = new AppInfoDialog(mActivity, finalAppInfo);
				appInfoDialog.show();
			}
			
		});
	}
	
	public interface JumpMarketCallback{
		public void onJumpReturn();
	}
	
	public void setJumpMarket(JumpMarketHandleInterface jumpMarketHandleInterface){
		mJumpMarketHandleInterface = jumpMarketHandleInterface;
	}
	
	public void setJumpMarketDefault(){
		// With the default handler every jumpType passes the check. Execution ignores jumpType and
		// marketPackageName and opens the market page for this app's own package.
		mJumpMarketHandleInterface = new JumpMarketHandleInterface(){

			@Override
			public boolean checkJumpMarket(int jumpType) {
				return true;
			}

			@Override
			public boolean executeJumpMarket(Activity activity, JumpMarketCallback jumpMarketCallback, int jumpType,
					String marketPackageName) {
				boolean success = false;
				try {
					Uri uri = Uri.parse("market://details?id=" + SysConfig.getPackageName());
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					// The request code comes from LyActivityLoader so the result arrives through
					// onActivityResult, which reaches activityOnActivityResult and fires the
					// stored callback.
					activity.startActivityForResult(i, LyActivityLoader.getNewStartActivityRequestCode());

					success = true;
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(activity, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
				}
				
				return success;
			}
			
		};
	}
	
	public boolean checkJumpMarket(int jumpType){
		boolean check = false;
		if (mJumpMarketHandleInterface != null){
			check = mJumpMarketHandleInterface.checkJumpMarket(jumpType);
		}
		return check;
	}
	
	public boolean jumpMarket(JumpMarketCallback jumpMarketCallback, int jumpType, final String marketPackageName){
		boolean success = false;
		// The callback is stored before the handler runs, even when no handler is set or execution
		// returns false. Whichever activity result comes next fires it.
		mJumpMarketCallback = jumpMarketCallback;
		
		if (mJumpMarketHandleInterface != null){
			success = mJumpMarketHandleInterface.executeJumpMarket(getActivity(), jumpMarketCallback, jumpType, marketPackageName);
		}
		
		return success;
	}
	
	public interface JumpMarketHandleInterface{
		public boolean checkJumpMarket(int jumpType);
		public boolean executeJumpMarket(Activity activity, JumpMarketCallback jumpMarketCallback, int jumpType, String marketPackageName);
	}

	/**
	 * Only id 1 is mapped, to the "WeChatShare" share channel; any other id returns false.
	 */
	public boolean isOpenMiniApp(int miniapp_id) {
		boolean rtn = false;
		switch (miniapp_id) {
		case 1:
			rtn = ShareManager.getInstance().isOpenMiniApp("WeChatShare");
		default:
			break;
		}
		return rtn;
	}
	
	public boolean openMiniApp(int miniapp_id,final String key) {
		boolean rtn = false;
		switch (miniapp_id) {
		case 1:
			// The boolean returned here tells whether the open started. The final outcome reaches
			// native code later through nativeOnOpenMiniAppReturn.
			rtn = ShareManager.getInstance().openMiniApp(mActivity, "WeChatShare", key, "", new ShareManager.OnOpenMiniAppCallback() {

				@Override
				public void openFinish(boolean isSuccess) {
					LySdkNative.nativeOnOpenMiniAppReturn(isSuccess);
				}
				
			});
		default:
			break;
		}
		return rtn;
	}
	
	/**
	 * Type 0 opens VideoActivity with the thumbnail and video URLs. Type 1 opens WebViewActivity
	 * with share_url and title. Other types, or any throwable while starting, return false.
	 */
	public boolean openWhShare(int type, String title, String desc, String thumb_url, String video_url, String share_url) {
		boolean rtn = false;
		if (type == 0) {
			try {
	            Intent i = new Intent(mActivity, VideoActivity.class);
	            i.putExtra("thumbnailUrl", thumb_url);
	            i.putExtra("videoUrl", video_url);
	            mActivity.startActivity(i);
	            
	            rtn = true;
			} catch (Throwable tr) {

			}
			
		}
		else if (type == 1) {
			try{
				Intent i = new Intent(mActivity, WebViewActivity.class);
				i.putExtra("url", share_url);
				i.putExtra("title", title);
				mActivity.startActivity(i);
				
				rtn = true;
			}
			catch (Throwable tr) {

			}
			
		}
		return rtn;
	}
	
	/**
	 * Found by reflection, so the update class can be absent. Its static doUpdate(Activity) is
	 * invoked with a null receiver, and any exception, including a missing class or method, is
	 * ignored.
	 */
	public void doAppUpdate(){
		ClassLoader classLoader = getClassLoader();
		try {
			Class<?> clazz = classLoader.loadClass("com.brirator.framework.utils.AppUpdateUtil");
			Method method = clazz.getMethod("doUpdate", Activity.class);
			method.invoke(null, getActivity());
		} catch (Exception ex) {
		}
	}

}
