/*
 * Holds the title, text, link and thumbnail reference of a web page to share, all fixed at
 * construction; the thumbnail becomes image data only when asked for.
 */
package com.brirator.framework.share.media;

import com.brirator.framework.share.ShareImageData;

/** 网页分享内容*/
public class WebpageMedia {
	
	private String m_title;
	private String m_text;
	private String m_url;
	private String m_thumbImage;
	
	public WebpageMedia(String title, String text, String url, String thumbImage) {
		m_title = title;
		m_text = text;
		m_url = url;
		m_thumbImage = thumbImage;
	}
	
	public String getTitle() {
		return m_title;
	}
	
	public String getText() {
		return m_text;
	}
	
	public String getUrl() {
		return m_url;
	}
	
	/** 缩略图*/
	public ShareImageData getThumbImage() {
		// Builds a new ShareImageData from the stored string on every call, so callers never share
		// one object.
		return new ShareImageData(m_thumbImage);
	}
}
