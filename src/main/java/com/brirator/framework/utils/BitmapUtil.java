/*
 * Decodes bitmaps from a raw resource, a file path or an HTTP URL, shrinks a bitmap until its PNG
 * encoding fits a byte limit, and turns a bitmap into PNG bytes. The loaders close their streams
 * in finally blocks and report failure by returning null. bmpCompress measures size with the same
 * PNG encoding at quality 100 that bmpToByteArray uses, so the length it checks is the length
 * bmpToByteArray produces for the returned bitmap.
 */
package com.brirator.framework.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    /**
     * 资源文件获取bitmap
     */
    public static Bitmap getBitmapFromResource(Resources res, int resourceId) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            // Filled by openRawResource with the resource's details; it is not read afterwards.
            TypedValue value = new TypedValue();
            is = res.openRawResource(resourceId, value);
            // decodeStream yields null for data that is not an image, and any exception also
            // leaves bitmap null.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * 通过全路径获取bitmap
     */
    public static Bitmap getBitmapFromPath(String fileName) {
        Bitmap bm = null;
        // A null path returns null without touching the file system.
        if (fileName == null) return bm;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            // Only FileNotFoundException is caught here; other runtime exceptions reach the
            // caller.
            bm = BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return bm;
    }

    /**
     * 网络获取bitmap
     */
    public static Bitmap getBitmapFromUrl(String url) {
        Bitmap bm = null;
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            // Ten-second connect and read timeouts bound the blocking call; on the main thread
            // Android raises NetworkOnMainThreadException, which the catch turns into a null
            // result.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");
            // Any status other than 200, redirects included, returns null without reading the
            // body.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = urlConnection.getInputStream();
                bm = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return bm;
    }

    /**
     * 将bmp压缩到指定大小limitSize
     *
     * @param bmp       原图bitmap
     * @param limitSize 指定大小(字节)
     * @return 返回压缩后的bitmap
     */
    public static Bitmap bmpCompress(Bitmap bmp, int limitSize) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap resizeBmp = bmp;
        float zoom = 1;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        baos.reset();//清空baos
        // PNG is lossless and ignores the quality argument, so only scaling can shrink the encoded
        // size.
        resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        Log.d("WXIAP", "Bitmap: width = " + resizeBmp.getWidth() + " height = " + resizeBmp.getHeight() + " length = " + baos.toByteArray().length);

        //如果还大于限制循环压缩
        while (baos.toByteArray().length > limitSize && zoom > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(zoom, zoom);
            // Each pass scales from the original bmp, not the previous copy, so rounding errors do
            // not compound.
            resizeBmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
            baos.reset();
            resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            Log.d("WXIAP", "Bitmap compress: width = " + resizeBmp.getWidth() + " height = " + resizeBmp.getHeight() + " length = " + baos.toByteArray().length);
            zoom = (float) (zoom - 0.1);
        }
        // Returns the original bmp when it already fits, otherwise the last scaled copy, which may
        // still exceed the limit if zoom ran out.
        return resizeBmp;
    }

    /**
     * 将bmp转化为byteArray
     *
     * @param needRecycle 是否回收bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            // A null bitmap gives an empty array rather than null.
            return new byte[0];
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress has read the pixels; the caller must not use bmp
        // afterwards when needRecycle is true.
        if (needRecycle) {
            //释放内存
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
