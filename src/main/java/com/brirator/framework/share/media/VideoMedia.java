/*
 * Stores the title, text, video and thumbnail image strings exactly as passed to the constructor,
 * accepting null or empty values unchecked.
 */
package com.brirator.framework.share.media;

/** 视频分享内容*/
public class VideoMedia {
	
	private String m_title;
	private String m_text;
	private String m_video;
	private String m_thumbImage;
	
	public VideoMedia(String title, String text, String video, String thumbImage) {
		m_title = title;
		m_text = text;
		m_video = video;
		m_thumbImage = thumbImage;
	}
}
