/*
 * Shares a webpage link to WeChat chat, timeline or favorites, and launches mini programs, through
 * the shared WeChatApi singleton. Each operation first calls register, which only does work until
 * it first succeeds. It then stores a response handler keyed by command type before sending the
 * request, so the SDK's later asynchronous reply is routed back to onShareFinish or
 * onOpenMiniAppFinish. Webpage sharing waits for the thumbnail to be converted to bytes before it
 * builds and sends the request.
 */
package com.brirator.plugins.share;

import android.app.Activity;

import com.brirator.framework.share.BaseShareAgent;
import com.brirator.framework.share.ShareDef;
import com.brirator.framework.share.ShareImageData;
import com.brirator.framework.share.SharePlatform;
import com.brirator.framework.share.media.WebpageMedia;
import com.brirator.third.wechat.WeChatApi;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

//*******************************************************************************************************************
// 分享代理
//*******************************************************************************************************************
public class WeChatShareAgent extends BaseShareAgent {

    //===================================================================================================================
    // 接口实现
    //===================================================================================================================

    @Override
    public String getName() {
        return "WeChatShare";
    }

    /**
     * Accepts exactly the three WeChat targets that shareWebpage maps to a scene; any other
     * platform value yields false.
     */
    @Override
    public boolean isSupportShare(int sharePlatform) {
        if (sharePlatform == SharePlatform.WeChat) {
            return true;
        } else if (sharePlatform == SharePlatform.WeChat_Circle) {
            return true;
        } else if (sharePlatform == SharePlatform.WeChat_Favorite) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The registration result is not checked here, so init always calls onInitFinish and returns
     * true; a failed registration shows up later, when shareWebpage or openMiniApp call register
     * again and get false.
     */
    @Override
    public boolean init(Activity activity) {
        super.init(activity);

        WeChatApi.getInstance().register(activity);

        onInitFinish();
        return true;
    }

    @Override
    protected void shareWebpage(Activity activity, int sharePlatform, final WebpageMedia shareMedia) {
        // Calling register again retries a failed init and costs nothing once it has succeeded; on
        // failure the share ends at once with a fail result and no request is sent.
        if (!WeChatApi.getInstance().register(activity)) {
            onShareFinish(ShareDef.ShareResult_Fail, "微信分享初始化失败，请稍后再试！");
            return ;
        }

        // 发送消息到微信的响应类型
        WeChatApi.getInstance().regWXHandler(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Handlers are stored one per command type, so this handler replaces any earlier
                // send-message handler. The reply code maps OK to success, user cancel to cancel,
                // and auth denied and every other code to fail.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        onShareFinish(ShareDef.ShareResult_Fail, "分享被拒绝");
                        break;

                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        onShareFinish(ShareDef.ShareResult_Cancel, "分享取消");
                        break;

                    case BaseResp.ErrCode.ERR_OK:
                        onShareFinish(ShareDef.ShareResult_Success, "分享成功");
                        break;

                    default:
                        onShareFinish(ShareDef.ShareResult_Fail, "分享失败");
                        break;
                }
            }
        });

        // 缩略图
        ShareImageData thumbImage = shareMedia.getThumbImage();
        // The thumbnail is capped at 32 * 1024 = 32768 bytes before conversion. Everything below
        // runs inside the callback, so the request is sent only once the byte array is ready.
        thumbImage.setLimitSize(32 * 1024).toByteArray(new ShareImageData.ToByteArrayCallback() {
            @Override
            public void onFinish(byte[] datas) {
                // 初始化一个WXWebpageObject对象，填写网页地址
                WXWebpageObject webObject = new WXWebpageObject();
                webObject.webpageUrl = shareMedia.getUrl();

                // 初始化WXMediaMessage对象，填写标题、描述
                WXMediaMessage msg = new WXMediaMessage(webObject);
                msg.title = shareMedia.getTitle();
                msg.description = shareMedia.getText();

                // 分享缩略图
                msg.thumbData = datas;

                // 初始化一个SendMessageToWX.Req对象
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;

                // 设置分享类型
                if (sharePlatform == SharePlatform.WeChat) {
                    // The scene picks the destination: chat session for WeChat, timeline for
                    // WeChat_Circle, favorites for WeChat_Favorite.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if (sharePlatform == SharePlatform.WeChat_Circle) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else if (sharePlatform == SharePlatform.WeChat_Favorite) {
                    req.scene = SendMessageToWX.Req.WXSceneFavorite;
                }

                // 调起微信分享
                WeChatApi.getInstance().getIWXAPI().sendReq(req);
            }
        });
    }

    /**
     * Returns true only when registration succeeds, the WeChat app is installed, and its supported
     * API level is at least the SDK's minimum for launching mini programs.
     */
    @Override
    protected boolean isOpenMiniApp(Activity activity) {
        if (!WeChatApi.getInstance().register(activity)) {
            return false;
        }

        IWXAPI iwxapi = WeChatApi.getInstance().getIWXAPI();
        if (!iwxapi.isWXAppInstalled() || iwxapi.getWXAppSupportAPI() < Build.LAUNCH_MINIPROGRAM_SUPPORTED_SDK_INT) {
            return false;
        }

        return true;
    }

    /**
     * Returns true as soon as the launch request is sent; the real outcome arrives later through
     * onOpenMiniAppFinish from the handler registered below. A registration failure reports false
     * both through that callback and through the return value.
     */
    @Override
    protected boolean openMiniApp(Activity activity, String miniAppId, String miniAppPath) {
        if (!WeChatApi.getInstance().register(activity)) {
            onOpenMiniAppFinish(false);
            return false;
        }
        // 拉起小程序的响应类型
        WeChatApi.getInstance().regWXHandler(ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Only ERR_OK reports success; every other code falls out of the switch and
                // reports failure.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        onOpenMiniAppFinish(true);
                        return;
                }
                onOpenMiniAppFinish(false);
            }
        });
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniAppId; // 填小程序原始id
        req.path = miniAppPath;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        WeChatApi.getInstance().getIWXAPI().sendReq(req);
        return true;
    }
}
