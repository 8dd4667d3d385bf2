// Stand-in for WeChatNative of the React Native library react-native-wechat as the app uses it (no
// Maven registry serves it): a singleton over the WeChat OpenSDK (served: wechat-sdk-android), with the
// members the app calls. Without the WeChat app on the device, isWXAppInstalled() answers false and
// requests are not delivered.
package com.theweflex.react;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.galtedex.core.wx.WechatParm;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatNative {
    private static final WeChatNative INSTANCE = new WeChatNative();
    private IWXAPI api;

    public static WeChatNative getInstance() {
        return INSTANCE;
    }

    public void registerApp(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static boolean isWXAppInstalled() {
        IWXAPI api = INSTANCE.api;
        return api != null && api.isWXAppInstalled();
    }

    public static void sendAuthRequest(String scope, String state) {
        IWXAPI api = INSTANCE.api;
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        api.sendReq(req);
    }

    public static void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        IWXAPI api = INSTANCE.api;
        if (api != null) {
            api.handleIntent(intent, handler);
        }
    }

    /** Shares a web page (parm.url) or else the text parm.message to a chat; callback gets whether it was sent. */
    public void shareToSession(Context context, WechatParm parm, Callback callback) {
        WXMediaMessage msg;
        if (!parm.getUrl().isEmpty()) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = parm.getUrl();
            msg = new WXMediaMessage(page);
        } else {
            WXTextObject text = new WXTextObject();
            text.text = parm.getMessage();
            msg = new WXMediaMessage(text);
        }
        msg.title = parm.getTitle();
        msg.description = parm.getMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        boolean sent = api != null && api.sendReq(req);
        callback.invoke(sent);
    }
}
