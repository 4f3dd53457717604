/*
 * Drives the share bridge through ShareNative and LySdkNative the way the engine calls them, then
 * reads what reached the engine's side from Engine.shareResults and Engine.calls. Whether sharing
 * is supported depends on the agents having finished init, so most tests call startActivity before
 * sharing. ShareImageData is tested two ways: synchronously, for how it classifies an image
 * string, and through its asynchronous toByteArray, whose callback a helper polls while idling the
 * main looper.
 */
package com.brirator.framework.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.brirator.AppTestCase;
import com.brirator.engine.Engine;
import com.brirator.framework.LySdkNative;
import com.brirator.third.wechat.WeChatApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

public class ShareTest extends AppTestCase {

    /**
     * Builds the parameter map a share request carries. Only mediaType varies between calls, and
     * thumbImage "appicon" points the thumbnail at the app icon, which the classification test
     * maps to type 4.
     */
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
        // With a WeChat app id set, the WeChat agent tries to register, and in this environment
        // registration fails.
        Engine.settings.put("WX_appid", "wx0123456789");
        startActivity();
        // Platform 1 still counts as supported, so the failure below comes from the share itself
        // and not from the support check.
        assertTrue(ShareNative.isSupportShare(1));
        ShareNative.share(1, media(ShareDef.MediaType_Webpage));
        // Exactly one result reaches the engine: code 1 with the agent's fixed failure text as its
        // reason.
        assertEquals(Collections.singletonList("1:微信分享初始化失败，请稍后再试！"), Engine.shareResults);
    }

    @Test
    public void onlyWebpageSharesOfSupportedPlatformsReachWeChat() {
        startActivity();
        // No QQ agent is ready, so the QQ share below is dropped and no result reaches the engine.
        assertFalse(ShareNative.isSupportShare(SharePlatform.QQ));
        ShareNative.share(SharePlatform.QQ, media(ShareDef.MediaType_Webpage));
        // Every media type other than webpage, plus the value 9, is dropped for WeChat_Circle
        // without a result.
        for (int mediaType : new int[]{ShareDef.MediaType_Text, ShareDef.MediaType_Picture, ShareDef.MediaType_Music,
                ShareDef.MediaType_Video, ShareDef.MediaType_MiniApp, 9}) {
            ShareNative.share(SharePlatform.WeChat_Circle, media(mediaType));
        }
        // Neither the QQ share nor any of the six circle shares produced a result.
        assertTrue(Engine.shareResults.isEmpty());
        // A webpage share to a supported WeChat platform does reach the engine, adding one entry.
        ShareNative.share(SharePlatform.WeChat_Favorite, media(ShareDef.MediaType_Webpage));
        assertEquals(1, Engine.shareResults.size());
    }

    @Test
    public void shareIsNotSupportedBeforeTheAgentIsReady() {
        // Before startActivity no share agent has finished init, so both the any-platform check
        // and the platform-1 check are false.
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
        // openMiniApp reports false twice: once as its return value and once as an
        // openMiniAppReturn entry in Engine.calls.
        assertFalse(LySdkNative.openMiniApp(1, "gh_0123456789"));
        assertTrue(Engine.calls.contains("openMiniAppReturn:false"));
    }

    @Test
    public void imageDataTellsItsTypeAndPath() {
        String[][] cases = {{"http://example.com/a.png", "2", "http://example.com/a.png"},
                {"https://example.com/a.png", "2", "https://example.com/a.png"},
                {"file:///sdcard/a.png", "1", "/sdcard/a.png"}, {"app://icon", "3", "icon"},
                {"appicon", "4", ""}, {"fileinfo://a", "5", ""}, {"a.png", "-1", ""}};
        for (String[] imageTypePath : cases) {
            ShareImageData data = new ShareImageData(imageTypePath[0]);
            // The input string is the assertion message, so a failure names its case.
            assertEquals(imageTypePath[0], Integer.parseInt(imageTypePath[1]), data.getImageType());
            assertEquals(imageTypePath[0], imageTypePath[2], data.getPath());
        }
    }

    /**
     * Waits for the callback for up to 500 rounds of a 10 ms sleep plus a main-looper idle, about
     * 5 seconds in all. It returns null if no bytes arrive; the limit is 32 * 1024 = 32768 bytes.
     */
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
    public void thumbnailsComeFromTheIconAFileOrAUrlAndOtherImagesNone() throws Exception {
        // Only the first four bytes, the start of the PNG signature, are compared, so the check
        // holds whatever size the encoded thumbnail ends up with.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // Arrays.copyOf pads a result shorter than 4 bytes with zeros, so a short result fails the
        // comparison instead of throwing.
        assertArrayEquals(png, Arrays.copyOf(toByteArray("appicon"), 4));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertArrayEquals(png, Arrays.copyOf(toByteArray("file://" + file.getPath()), 4));

        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath()))));
        try {
            assertArrayEquals(png, Arrays.copyOf(toByteArray(server.url("/thumb.png").toString()), 4));
        } finally {
            server.shutdown();
        }
        assertEquals(0, toByteArray("app://icon").length);
    }

    @Test
    public void weChatAnswersComeToTheEntryActivity() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The WXEntryActivity must be exported, so that answers sent to it from outside the app
        // can arrive.
        assertTrue(pm.getActivityInfo(new ComponentName("com.garvirex.game", "com.garvirex.game.wxapi.WXEntryActivity"), 0).exported);
        assertTrue(WeChatApi.getInstance().isSupportBase());
    }
}
