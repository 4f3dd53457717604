package com.brirator.framework.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.brirator.AppTestCase;
import com.brirator.engine.Engine;
import com.brirator.framework.LySdkNative;
import com.brirator.third.wechat.WXEventHandlerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class ShareTest extends AppTestCase {

    private static HashMap<String, String> media(int mediaType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("mediaType", String.valueOf(mediaType));
        param.put("title", "title");
        param.put("text", "text");
        param.put("url", "http://example.com/game");
        param.put("thumbImage", "appicon");
        return param;
    }

    @Test
    public void webpageShareAnswersThatWeChatCouldNotRegister() {
        Engine.settings.put("WX_appid", "wx0123456789");
        startActivity();
        assertTrue(ShareNative.isSupportShare(1));
        ShareNative.share(1, media(ShareDef.MediaType_Webpage));
        assertEquals(Collections.singletonList("1:微信分享初始化失败，请稍后再试！"), Engine.shareResults);
    }

    @Test
    public void onlyWebpageSharesOfSupportedPlatformsReachWeChat() {
        startActivity();
        assertFalse(ShareNative.isSupportShare(SharePlatform.QQ));
        ShareNative.share(SharePlatform.QQ, media(ShareDef.MediaType_Webpage));
        for (int mediaType : new int[]{ShareDef.MediaType_Text, ShareDef.MediaType_Picture, ShareDef.MediaType_Music,
                ShareDef.MediaType_Video, ShareDef.MediaType_MiniApp, 9}) {
            ShareNative.share(SharePlatform.WeChat_Circle, media(mediaType));
        }
        assertTrue(Engine.shareResults.isEmpty());
        ShareNative.share(SharePlatform.WeChat_Favorite, media(ShareDef.MediaType_Webpage));
        assertEquals(1, Engine.shareResults.size());
    }

    @Test
    public void shareIsNotSupportedBeforeTheAgentIsReady() {
        assertFalse(ShareNative.isSupportShare());
        assertFalse(ShareNative.isSupportShare(1));
        startActivity();
        assertTrue(ShareNative.isSupportShare());
    }

    @Test
    public void miniAppCantOpenWithoutWeChat() {
        Engine.settings.put("WX_appid", "wx0123456789");
        startActivity();
        assertFalse(LySdkNative.isOpenMiniApp(1));
        assertFalse(LySdkNative.isOpenMiniApp(2));
        assertFalse(LySdkNative.openMiniApp(1, "gh_0123456789"));
        assertTrue(Engine.calls.contains("openMiniAppReturn:false"));
    }

    @Test
    public void weChatAnswersComeToTheEventHandlerActivity() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo entry = pm.getActivityInfo(new ComponentName("com.garvirex.game", "com.garvirex.game.wxapi.WXEntryActivity"), 0);
        assertEquals(WXEventHandlerActivity.class.getName(), entry.targetActivity);
        assertTrue(entry.exported);
    }

    @Test
    public void imageDataTellsItsTypeAndPath() {
        String[][] cases = {{"http://example.com/a.png", "2", "http://example.com/a.png"},
                {"https://example.com/a.png", "2", "https://example.com/a.png"},
                {"file:///sdcard/a.png", "1", "/sdcard/a.png"}, {"app://icon", "3", "icon"},
                {"appicon", "4", ""}, {"fileinfo://a", "5", ""}, {"a.png", "-1", ""}};
        for (String[] imageTypePath : cases) {
            ShareImageData data = new ShareImageData(imageTypePath[0]);
            assertEquals(imageTypePath[0], Integer.parseInt(imageTypePath[1]), data.getImageType());
            assertEquals(imageTypePath[0], imageTypePath[2], data.getPath());
        }
    }

    private static byte[] toByteArray(String image) throws InterruptedException {
        AtomicReference<byte[]> bytes = new AtomicReference<>();
        new ShareImageData(image).setLimitSize(32 * 1024).toByteArray(bytes::set);
        for (int i = 0; i < 500 && bytes.get() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return bytes.get();
    }

    @Test
    public void appIconGivesTheIconsBytesAndOtherImagesNone() throws Exception {
        byte[] icon = toByteArray("appicon");
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(icon, 4));
        assertEquals(0, toByteArray("http://example.com/a.png").length);
    }
}
