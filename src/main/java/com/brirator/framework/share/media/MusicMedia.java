/*
 * Stores the title, text, music and thumbnail image strings exactly as passed to the constructor,
 * accepting null or empty values unchecked.
 */
package com.brirator.framework.share.media;

/** 音乐分享内容*/
public class MusicMedia {
	
	private String m_title;
	private String m_text;
	private String m_music;
	private String m_thumbImage;
	
	public MusicMedia(String title, String text, String music, String thumbImage) {
		m_title = title;
		m_text = text;
		m_music = music;
		m_thumbImage = thumbImage;
	}
}
