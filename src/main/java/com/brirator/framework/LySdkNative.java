/*
 * Static bridge between native code and LySdk. The plain static methods forward to
 * LySdk.getInstance(), so the first call through here also creates the singleton. The native
 * declarations are how Java reports events and asynchronous results back: lifecycle changes, exit
 * confirmation, market return and mini-app result. Each asynchronous request wraps its native
 * callback in a LySdk callback object before passing it on.
 */
package com.brirator.framework;

import android.content.Context;

public class LySdkNative {
	
	public static native void nativeActivityOnCreate();
	public static native void nativeOnBecameForeground();
	public static native void nativeOnBecameBackground();
	
	public static native void nativeOnRemoveSplashScreenFinish();
	/**
	 * Delegates to LyActivityLoader, where LyStartActivity registers the action that removes its
	 * splash view.
	 */
	public static void removeSplashScreen(){
		LyActivityLoader.removeSplashScreen();
	}

	public static Context getApplicationContext(){
		return LySdk.getInstance().getApplication().getApplicationContext();
	}
	
	/**
	 * Absolute path of the app's internal files directory; needs the Application already set in
	 * LySdk.
	 */
	public static String getWritablePath(){
		return LySdk.getInstance().getApplication().getFilesDir().getAbsolutePath();
	}
	
	public static boolean checkAppInstalled(String uri) {
		return LySdk.getInstance().checkAppInstalled(uri);
	}

	public static void showToast(String content){
		LySdk.getInstance().showToast(content);
	}
	
	public static boolean isMoreGame(){
		return LySdk.getInstance().isMoreGame();
	}
	
	public static void openMoreGame(){
		LySdk.getInstance().openMoreGame();
	}
	
	public static boolean isExitGame(){
		return LySdk.getInstance().isExitGame();
	}
	
	public static native void nativeOnExitGame(boolean confirmExitGame);
	public static void openExitGame(){
		// Whatever path openExitGame takes, its confirm/cancel result ends up in nativeOnExitGame.
		LySdk.getInstance().openExitGame(new LySdk.ExitGameCallback(){

			@Override
			public void onExitGame(boolean confirmExitGame) {
				nativeOnExitGame(confirmExitGame);
			}
			
		});
	}
	
	public static void showAppInfo(){
		LySdk.getInstance().showAppInfo();
	}

	public static native void nativeOnJumpMarketReturn();
	public static boolean checkJumpMarket(int jumpType){
		return LySdk.getInstance().checkJumpMarket(jumpType);
	}	
	public static boolean jumpMarket(int jumpType, String marketPackageName) {
		// nativeOnJumpMarketReturn fires on the next activity result after the jump, as
		// LySdk.activityOnActivityResult clears and calls this callback.
		return LySdk.getInstance().jumpMarket(new LySdk.JumpMarketCallback() {
			@Override
			public void onJumpReturn() {
				nativeOnJumpMarketReturn();
			}
		}, jumpType, marketPackageName);
	}
	
	public static native void nativeOnOpenMiniAppReturn(boolean success);
	public static boolean isOpenMiniApp(int miniapp_id) {
		return LySdk.getInstance().isOpenMiniApp(miniapp_id);
	}
	public static boolean openMiniApp(int miniapp_id, String key) {
		return LySdk.getInstance().openMiniApp(miniapp_id, key);
	}
	
	public static boolean openWhShare(int id, String title, String desc, String thumb_url, String video_url, String share_url){
		return LySdk.getInstance().openWhShare(id, title, desc, thumb_url, video_url, share_url);
	}
	
}
