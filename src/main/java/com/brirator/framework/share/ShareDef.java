/*
 * Integer codes shared by the share classes: result codes that agents report through
 * onShareFinish, and media types that ShareNative.share reads from its mediaType parameter to
 * choose which share method to call.
 */
package com.brirator.framework.share;

public class ShareDef {
	
	/** 分享结果 */
	static public final int ShareResult_Success = 0;
	static public final int ShareResult_Fail    = 1;
	static public final int ShareResult_Cancel  = 2;
	
	/** 分享类型 */
	static public final int MediaType_Text    = 0;
	static public final int MediaType_Picture = 1;
	static public final int MediaType_Music   = 2;
	static public final int MediaType_Video   = 3;
	static public final int MediaType_Webpage = 4;
	static public final int MediaType_MiniApp = 5;
}
