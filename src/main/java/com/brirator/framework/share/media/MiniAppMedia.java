/*
 * Holds a mini-program share's title, text, thumbnail image, path and user name, taken from the
 * constructor arguments without checks, so nulls are kept.
 */
package com.brirator.framework.share.media;

/** 小程序分享内容*/
public class MiniAppMedia {
	
	private String m_title;
	private String m_text;
	private String m_thumbImage;
	private String m_path;
	private String m_userName;
	
	public MiniAppMedia(String title, String text, String thumbImage, String path, String userName) {
		m_title = title;
		m_text = text;
		m_thumbImage = thumbImage;
		m_path = path;
		m_userName = userName;
	}
}
