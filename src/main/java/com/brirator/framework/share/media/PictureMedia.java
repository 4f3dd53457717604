/*
 * Wraps one image string, set once through the constructor without validation.
 */
package com.brirator.framework.share.media;

/** 图片分享内容*/
public class PictureMedia {
	
	private String m_image;
	
	public PictureMedia(String image) {
		m_image = image;
	}
}
