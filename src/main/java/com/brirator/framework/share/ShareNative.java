/*
 * Static entry points for native code. share turns a flat string map into a media object chosen by
 * its mediaType and hands it to the ShareManager singleton, while the two isSupportShare calls
 * pass straight through. Share results travel the other way through the native method
 * nativeOnShareFinish, which ShareManager calls.
 */
package com.brirator.framework.share;

import com.brirator.framework.share.media.MiniAppMedia;
import com.brirator.framework.share.media.MusicMedia;
import com.brirator.framework.share.media.PictureMedia;
import com.brirator.framework.share.media.TextMedia;
import com.brirator.framework.share.media.VideoMedia;
import com.brirator.framework.share.media.WebpageMedia;

import java.util.HashMap;

public class ShareNative {

	static public void share(int sharePlatform, HashMap<String, String> param) {
		// mediaType must be present and numeric: a missing key or non-numeric text makes parseInt
		// throw NumberFormatException before anything is shared.
		int mediaType = Integer.parseInt(param.get("mediaType"));
		// Cases follow ShareDef; for example, mediaType "4" builds a WebpageMedia from title,
		// text, url and thumbImage.
		switch (mediaType) {
		case ShareDef.MediaType_Music:
			ShareManager.getInstance().shareMusic(sharePlatform, genMusicMedia(param));
			break;
		case ShareDef.MediaType_Picture:
			ShareManager.getInstance().sharePicture(sharePlatform, genPictureMedia(param));
			break;
		case ShareDef.MediaType_Text:
			ShareManager.getInstance().shareText(sharePlatform, genTextMedia(param));
			break;
		case ShareDef.MediaType_Video:
			ShareManager.getInstance().shareVideo(sharePlatform, genVideoMedia(param));
			break;
		case ShareDef.MediaType_Webpage:
			ShareManager.getInstance().shareWebpage(sharePlatform, genWebpageMedia(param));
			break;
		case ShareDef.MediaType_MiniApp:
			ShareManager.getInstance().ShareMiniApp(sharePlatform, genMiniAppMedia(param));
			break;
		// An unknown type such as "9" is ignored without any result being reported.
		default:
			break;
		}
	}
	
	static public boolean isSupportShare()
	{
		return ShareManager.getInstance().isSupportShare();
	}
	
	static public boolean isSupportShare(int sharePlatform)
	{
		return ShareManager.getInstance().isSupportShare(sharePlatform);
	}
	
	static private TextMedia genTextMedia(HashMap<String, String> param) {
		// A missing key comes back from HashMap.get as null and is passed to the media constructor
		// unchecked, as in every builder below.
		String text = param.get("text");

		return new TextMedia(text);
	}

	static private PictureMedia genPictureMedia(HashMap<String, String> param) {
		String image = param.get("image");

		return new PictureMedia(image);
	}

	static private MusicMedia genMusicMedia(HashMap<String, String> param) {
		String title = param.get("title");
		String text = param.get("text");
		String music = param.get("music");
		String thumbImage = param.get("thumbImage");

		return new MusicMedia(title, text, music, thumbImage);
	}

	static private VideoMedia genVideoMedia(HashMap<String, String> param) {
		String title = param.get("title");
		String text = param.get("text");
		String video = param.get("video");
		String thumbImage = param.get("thumbImage");

		return new VideoMedia(title, text, video, thumbImage);
	}

	static private WebpageMedia genWebpageMedia(HashMap<String, String> param) {
		String title = param.get("title");
		String text = param.get("text");
		String url = param.get("url");
		String thumbImage = param.get("thumbImage");

		return new WebpageMedia(title, text, url, thumbImage);
	}

	static private MiniAppMedia genMiniAppMedia(HashMap<String, String> param) {
		
		String title = param.get("title");
		String text = param.get("text");
		String thumbImage = param.get("thumbImage");

		// Mini-program media reads path and userName instead of a content URL, and its constructor
		// takes title, text, thumbImage, path, userName, an order unlike the other builders.
		String path = param.get("path");
		String userName = param.get("userName");

		return new MiniAppMedia(title, text,thumbImage, path, userName);
	}
	
	/** Native回调，分享完成*/
	static public native void nativeOnShareFinish(int retcode, String reason);
}
