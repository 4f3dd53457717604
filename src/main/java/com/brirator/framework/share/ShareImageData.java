package com.brirator.framework.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.brirator.framework.LySdk;
import com.brirator.framework.LyThread;
import com.brirator.framework.utils.BitmapUtil;

public class ShareImageData {
	
	/** 本地文件(file://)*/
	static public final int ImageType_Local       = 1;
	/** 网络图片(http://)*/
	static public final int ImageType_Http        = 2;
	/** 应用资源(app://icon)*/
	static public final int ImageType_AppResource = 3;
	/** 应用图标(appicon)*/
	static public final int ImageType_AppIcon     = 4;
	/** 文件(fileinfo://)*/
	static public final int ImageType_Fileinfo = 5;

	/** 图片类型*/
	private int    m_imageType = -1;
	/** 图片*/
	private String m_image = "";
	/** 限制大小*/
	private int m_limitSize = 0;
	
	/** 构造函数*/
	public ShareImageData(String image) {
		m_image = image;
		if (image.startsWith("http://") || image.startsWith("https://")) {
			m_imageType = ImageType_Http;
		}
		else if (image.startsWith("file://")) {
			m_imageType = ImageType_Local;
		}
		else if (image.startsWith("app://")) {
			m_imageType = ImageType_AppResource;
		}
		else if (image.startsWith("appicon")) {
			m_imageType = ImageType_AppIcon;
		}
		else if (image.startsWith("fileinfo://")) {
			m_imageType = ImageType_Fileinfo;
		}
	}
	
	/** 设置限制大小*/
	public ShareImageData setLimitSize(int byteSize) {
		// Zero or a negative value leaves the bitmap uncompressed in toBitmap; the method returns
		// this so calls can be chained.
		m_limitSize = byteSize;
		return this;
	}
	
	/** 获取图片类型*/
	public int getImageType() {
		return m_imageType;
	}
	
	/** 获取图片路径*/
	public String getPath() {
		String path = "";
		if (m_imageType == ImageType_Http) {
			path = m_image;
		}
		else if (m_imageType == ImageType_Local) {
			path = m_image.substring(7);
		}
		else if (m_imageType == ImageType_AppResource) {
			path = m_image.substring(6);
		}
		return path;
	}

	/** 转换成Bitmap*/
	public void toBitmap(final ToBitmapCallback callback) {
		
		// Starts a new thread on each call, so loading never blocks the caller, and the callback
		// is posted back to the UI thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				Bitmap bitmap = null;
				try {
					Context context = LySdk.getInstance().getApplicationContext();
					// The app icon is read through the resource id stored in this package's
					// ApplicationInfo.
					if (m_imageType == ImageType_AppIcon) {
						PackageManager pm = context.getPackageManager(); 
						ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
						bitmap = BitmapUtil.getBitmapFromResource(context.getResources(), info.icon);
					}
					else if (m_imageType == ImageType_Http) {
						bitmap = BitmapUtil.getBitmapFromUrl(getPath());
					}
					else if (m_imageType == ImageType_Local) {
						bitmap = BitmapUtil.getBitmapFromPath(getPath());
					}
					
					// Compression applies whenever a positive limit was set, whichever loader ran
					// before it.
					if (m_limitSize > 0) {
						bitmap = BitmapUtil.bmpCompress(bitmap, m_limitSize);
					}
				}
				catch (Throwable e) {
					// 出错时回调已取得的Bitmap（可能为null）
				}
				
				// Copied into a final local so that the posted Runnable can capture it.
				final Bitmap finalBitmap = bitmap;
				LyThread.runOnUiThread(new Runnable()  {

					@Override
					public void run() {
						callback.onFinish(finalBitmap);
					}
				});
			}
		}).start();
	}
	
	public interface ToBitmapCallback {
		void onFinish(Bitmap bitmap);
	}


	/** 转换成Bitmap字节数组*/
	public void toByteArray(final ToByteArrayCallback callback) {
		toBitmap(new ToBitmapCallback() {
			@Override
			public void onFinish(Bitmap bitmap) {
				// This runs on the UI thread, since it sits inside the toBitmap callback, and a
				// null bitmap reaches bmpToByteArray unchanged.
				byte[] bytes = BitmapUtil.bmpToByteArray(bitmap, true);
				callback.onFinish(bytes);
			}
		});
	}

	public interface ToByteArrayCallback {
		void onFinish(byte[] data);
	}
}
