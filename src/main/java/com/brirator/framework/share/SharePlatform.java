/*
 * Platform ids that callers pass as sharePlatform, which each agent checks in isSupportShare; they
 * are numbered 1 to 5.
 */
package com.brirator.framework.share;

public final class SharePlatform {
	
	static public final int WeChat = 1;
	static public final int WeChat_Circle = 2;
	static public final int WeChat_Favorite = 3;
	static public final int QQ = 4;
	static public final int QZONE = 5;
}
