/*
 * Wraps one text string, set once through the constructor without validation.
 */
package com.brirator.framework.share.media;

/** 文本分享内容*/
public class TextMedia {
	
	private String m_text;
	
	public TextMedia(String text) {
		m_text = text;
	}
}
