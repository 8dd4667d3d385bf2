/*
 * Wraps an Android WebView as a JavaScript bridge. It configures the view, reads dhbcore.js and
 * dhbenv.js from assets, injects them on construction and after every page load, and exposes a
 * Java object to scripts under JSI. Script messages arrive as JSON in didReceiveScriptMessage and
 * go to the plugin manager; each reply goes back to the page by evaluating EJS with the message's
 * callback id. The installed WebViewClient forwards navigation and error events to an optional
 * caller-supplied client and to every plugin instance. File inputs open a dialog whose choice is
 * routed through onActivityResult, which resolves URIs, may pass a single image through an edit
 * activity, and then answers the pending mfilePathCallback.
 */
package com.landatix;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.landatix.plugin.DHBPluginAnalytics;
import com.landatix.plugin.DHBPluginAsyncmessagehandle;
import com.landatix.plugin.DHBPluginMessagehandle;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

import me.minetsh.imaging.IMGEditActivity;

public class DHBridgeWebView implements DHBridgeEngine{
    /**
     * Template for every reply to the page. The %s receives the URL-encoded JSON built in
     * didReceiveScriptMessage, so the injected scripts must provide dhb.require and the
     * 'dhb/channel' module before any reply is evaluated.
     */
    private static String EJS = "var channel = dhb.require('dhb/channel');channel.notifyWatchers('%s');";
    /**
     * The same constant is passed to removeJavascriptInterface in destroy, so the name used to
     * register and to remove the interface stays the same.
     */
    private static String JSI = "dh_android_Bridge";     //注入的js class 名
    private WebView webView;

    /**
     * Caller-supplied client that the wrapper installed by setWebViewClient delegates to. When it
     * is null, as after destroy, each wrapped callback falls back to the default WebViewClient
     * behaviour.
     */
    private WebViewClient webViewClient;
    private FragmentActivity activity;
    /**
     * Cached after the first read so later page loads reuse it. It stays null only if dhbcore.js
     * could not be read, and then every injectJS call tries to read the assets again.
     */
    private String injectJSString;              //注入的js代码
    /**
     * Created in the constructor with this engine. It receives script messages, page events and
     * any activity result whose request code is not one of the file-chooser codes.
     */
    private DHBridgePluginManager pluginManager;
    /**
     * Request codes 2, 3, 4 and 5 each select a branch in onActivityResult; every other code is
     * passed to the plugin manager.
     */
    private static int REQUEST_SELECT_DOCUMENT = 5; //选择文件

    /**
     * Only one pending file-chooser answer is held at a time. A new chooser replaces it, and each
     * branch that answers it sets it back to null so the same callback is not called twice.
     */
    private ValueCallback mfilePathCallback;

    /**
     * Cache-directory file named after the last path segment of the picked image; its absolute
     * path is passed to the editor as IMAGE_SAVE_PATH.
     */
    private File mImageFile=null; //选择图片后的路径

    /**
     * Holds either the raw URI string or the resolved filesystem path of the first picked item,
     * and the choice between editing and direct delivery is based on it.
     */
    private String mediaFileTemp; // 当接受并保存到本地的地址

    /**
     * Used only by openFileChooser when it starts the image chooser.
     */
    private static int FILE_CHOOSER_RESULT_CODE = 1;

    public static int REQUEST_SELECT_PICTURE = 2;

    private static int REQUEST_TAKE_PHOTO = 3;

    public static int REQUEST_EDIT_IMAGE = 4;

    private static String TAG = "DHBridgeWebView";


    /**
     * The activity and view are assigned first because initWebview and envJS read them. The plugin
     * manager exists before any client callback can read pluginsInstance. injectJS then queues the
     * bridge scripts for whatever page the view holds now.
     */
    public DHBridgeWebView(WebView webView, FragmentActivity activity){
        this.activity = activity;
        this.webView = webView;
        this.pluginManager = new DHBridgePluginManager(webView,this);
        this.initWebview(webView);
        this.injectJS();

    }

    /**
     * 注入方法（默认注入的方法）
     */
    public void injectJS(){
        Log.d(TAG, "injectJS");
        // The assets are read only while nothing is cached. Later calls just evaluate the stored
        // string again.
        if(injectJSString == null){
            try{
                AssetManager assetManager = this.webView.getContext().getAssets();
                InputStream inputStream = assetManager.open("dhbcore.js");
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String str = null;
                // Reads line by line and appends '\n' after each line, so the script keeps its
                // line structure and anything that ends at a line break, such as a // comment,
                // still ends there.
                do{
                    str = br.readLine();
                    if(str != null){
                        sb.append(str).append('\n');
                    }
                }while (str != null);
                br.close();
                inputStream.close();
                injectJSString = sb.toString();

                // The environment script is appended after the core script. Because the whole
                // string is evaluated in one call, the core code runs first.
                String envJS = this.envJS();
                injectJSString += envJS;
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        // This runs on every call, including each onPageFinished, because a new page starts
        // without the injected scripts. The empty callback discards the result.
        if(injectJSString != null){
            this.evaluateJavaScript(injectJSString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }

    /**
     * Evaluates the bare expression dhb in the page and ignores what comes back.
     */
    private void verifyBridge(){
        this.evaluateJavaScript("dhb;", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * 系统依赖JS组件
     * @return
     * @throws IOException
     */
    private String envJS() throws IOException {
        //引入env.js
        InputStream inputStream = this.webView.getContext().getAssets().open("dhbenv.js");
        // The lines are joined with no separator, unlike the core script in injectJS.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String str = null;
        do{
            str = br.readLine();
            if(str != null){
                sb.append(str);
            }
        }while (str != null);
        br.close();
        inputStream.close();
        String result = sb.toString();

        //环境系统路径处理
        File externalFilesDir = this.getActivity().
                getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File externalCacheDir = this.getActivity().getExternalCacheDir();
        result = result.replace("dhbfile://DHB_DOCUMENTS/",externalFilesDir.getPath());
        result = result.replace("dhbfile://DHB_CACHE/",externalCacheDir.getPath());
        return result;
    }

    /**
     * 添加事件处理
     * @param webViewClient
     */
    public void setWebViewClient(WebViewClient webViewClient) {
        // The given client is stored, not installed. A new forwarding wrapper is installed each
        // time, and every override checks the stored field when the event fires, so replacing or
        // clearing the field changes behaviour without reinstalling.
        Log.d(TAG, "setWebViewClient");
        this.webViewClient = webViewClient;
        this.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading");
                if(DHBridgeWebView.this.webViewClient != null){
                    return DHBridgeWebView.this.webViewClient.shouldOverrideUrlLoading(view,url);
                } else {
                    return super.shouldOverrideUrlLoading(view,url);
                }
            }

            // This overload is forwarded only on API 24 or higher. Otherwise the default
            // implementation decides.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading");
                if(DHBridgeWebView.this.webViewClient != null && Build.VERSION.SDK_INT >= 24){
                    return DHBridgeWebView.this.webViewClient.shouldOverrideUrlLoading(view,request);
                } else {
                    return super.shouldOverrideUrlLoading(view,request);
                }
            }

            /**
             * 页面开始事件
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view,String url, Bitmap favicon) {
                // The caller's client is notified first, then each plugin. The map is read at
                // event time, so plugins created after installation are included, and a null map
                // is skipped.
                super.onPageStarted(view,url,favicon);
                Log.d(TAG, "onPageStarted:"+url);
                if(DHBridgeWebView.this.webViewClient != null){
                    DHBridgeWebView.this.webViewClient.onPageStarted(view,url,favicon);

                }
                HashMap<String,DHBridgePlugin> plugins = pluginManager.pluginsInstance;
                if(plugins != null) {
                    for (DHBridgePlugin plugin : plugins.values()) {
                        plugin.onPageStarted(view, url, favicon);
                    }
                }

            }

            /**
             * 页面结束事件
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view,String url) {
                super.onPageFinished(view,url);
                Log.d(TAG, "onPageFinished:"+url);

                //注入js环境变量，以及默认插件
                injectJS();
                if(DHBridgeWebView.this.webViewClient != null){
                    DHBridgeWebView.this.webViewClient.onPageFinished(view,url);
                }
                HashMap<String,DHBridgePlugin> plugins = pluginManager.pluginsInstance;
                if(plugins != null) {
                    for (DHBridgePlugin plugin : plugins.values()) {
                        plugin.onPageFinished(view, url);
                    }
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // With a caller client, the SSL decision is left entirely to it. Without one, the
                // load is cancelled.
                Log.d(TAG, "onReceivedSslError");
                if(DHBridgeWebView.this.webViewClient != null){
                    DHBridgeWebView.this.webViewClient.onReceivedSslError(view,handler,error);
                } else {
                    handler.cancel();
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                // With a caller client, that client answers the certificate request. Without one,
                // the request is ignored and the load continues without a client certificate.
                Log.d(TAG, "onReceivedClientCertRequest");
                if(DHBridgeWebView.this.webViewClient != null){
                    if(Build.VERSION.SDK_INT >= 21) {
                        DHBridgeWebView.this.webViewClient.onReceivedClientCertRequest(view,request);
                    }
                } else {
                    if(Build.VERSION.SDK_INT >= 21) {
                        request.ignore();
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if(DHBridgeWebView.this.webViewClient != null){
                    return DHBridgeWebView.this.webViewClient.shouldInterceptRequest(view,url);
                } else {
                    return super.shouldInterceptRequest(view,url);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every subresource URL is logged before it is forwarded.
                Log.d(TAG, "shouldInterceptRequest:"+request.getUrl());
                if(DHBridgeWebView.this.webViewClient != null){
                    return DHBridgeWebView.this.webViewClient.shouldInterceptRequest(view,request);
                } else {
                    return super.shouldInterceptRequest(view,request);
                }

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Forwarded only on API 23 or higher. On older versions the default implementation
                // handles it.
                if(DHBridgeWebView.this.webViewClient != null && Build.VERSION.SDK_INT >= 23){
                    DHBridgeWebView.this.webViewClient.onReceivedHttpError(view,request,errorResponse);
                } else {
                    super.onReceivedHttpError(view,request,errorResponse);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if(DHBridgeWebView.this.webViewClient != null){
                    DHBridgeWebView.this.webViewClient.onReceivedError(view,errorCode,description,failingUrl);
                } else {
                    super.onReceivedError(view,errorCode,description,failingUrl);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if(DHBridgeWebView.this.webViewClient != null && Build.VERSION.SDK_INT >= 23){
                    DHBridgeWebView.this.webViewClient.onReceivedError(view,request,error);
                } else {
                    super.onReceivedError(view,request,error);
                }

            }

        });
    }

    /**
     * 初始化设置webview设置
     * @param webView
     */
    private void initWebview(WebView webView){

        /**
         * 设置webview
         */
        WebSettings webSettings = webView.getSettings();
        // JavaScript, automatic window opening, DOM storage, file access and content access are
        // turned on. File-URL pages are kept from reading other file URLs and other origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        //运行访问URL
        webSettings.setAllowContentAccess(true);
        // Appends " dhb/2.0" to the default user agent, so pages and servers see that token at its
        // end.
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + " " +"dhb/2.0");

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Every origin that asks is granted geolocation, and the grant is not retained
                // (third argument false).
                callback.invoke(origin, true, false);
            }

            // Not an override of a WebChromeClient method. It stores the callback and opens a
            // chooser limited to images, whose result arrives with FILE_CHOOSER_RESULT_CODE.
            protected void openFileChooser(ValueCallback uploadMsgs, String acceptType)
            {
                mfilePathCallback = uploadMsgs;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(intent,"File Browser"), FILE_CHOOSER_RESULT_CODE);
            }

            @Override
            public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored before the dialog work is posted to the main looper.
                // Returning true below tells WebView that the answer will come later through this
                // callback.
                mfilePathCallback = filePathCallback;
                //在UI线程打开dia
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        int chooserMode = fileChooserParams.getMode();
                        boolean isChoiceFlag = chooserMode == FileChooserParams.MODE_OPEN_MULTIPLE;//是否可选择多个文件
                        // 根据接受的文件类型组合对话框选项标志位
                        int capcity = 0;
                        if(acceptTypes == null || (acceptTypes.length == 1 && (acceptTypes[0].length() == 0 || "*".equals(acceptTypes[0]))) || Arrays.asList(acceptTypes).contains("*/*")){
                            capcity = (fileChooserParams.isCaptureEnabled() ? 166 : 167) | 8;
                        }else {
                            for (String s : acceptTypes) {
                                if (s.contains("jpg") || s.contains("png") || s.contains("jpeg") || s.contains("image")) {
                                    if (fileChooserParams.isCaptureEnabled()) {
                                        capcity |= 2;
                                    } else {
                                        capcity |= 3;
                                    }
                                }
                                if (s.contains("mp4") || s.contains("mov") || s.contains("video")) {
                                    if (fileChooserParams.isCaptureEnabled()) {
                                        capcity |= 4;
                                    } else {
                                        capcity |= 5;
                                    }
                                }

                                if (s.contains("wav") || s.contains("mp3") || s.contains("audio") ) {
                                    capcity |= 8;
                                }
                                if (s.contains("pdf") || s.contains("txt") || s.contains("text") ||s.contains("document") ||
                                        s.contains("word") || s.contains("sheet") || s.contains("excel") || s.contains("powerpoint") ||
                                        s.contains("presentation") || s.contains("xml")) {
                                    capcity |= 0xa0;
                                }
                            }
                        }
                        // Accept types that match none of the substrings fall back to 0xa0 (160).
                        if(capcity == 0){
                            capcity = 0xa0;
                        }
                        // The computed value is passed as the fragment tag string, together with
                        // the raw accept types and the multiple-selection flag. The result
                        // listener is attached after show is called.
                        BaseDialogFragment baseDialogFragment = new BaseDialogFragment();
                        baseDialogFragment.show(getActivity().getSupportFragmentManager(),
                                String.valueOf(capcity), acceptTypes, isChoiceFlag);

                        baseDialogFragment.setFileCallBack(new BaseDialogFragment.FileCallBack() {
                            @Override
                            public String result(int optionResult, @Nullable Intent intent) {
                                // A null intent means nothing was chosen. The pending callback is
                                // answered with null and cleared.
                                if(intent==null) {
                                    if (mfilePathCallback!=null) {
                                        mfilePathCallback.onReceiveValue(null);
                                        mfilePathCallback=null;
                                    }
                                    return "";
                                }

                                // Options 5, 2 and 1 reuse onActivityResult with the matching
                                // request code and RESULT_OK. Options 4 and 3 build a file URI
                                // from the "audio_path" or "path" extra. Any other value leaves
                                // mfilePathCallback unanswered.
                                switch (optionResult){
                                    case 5:
                                        onActivityResult(REQUEST_SELECT_DOCUMENT, Activity.RESULT_OK, intent);
                                        break;
                                    case 4:
                                        String asudioPath = intent.getStringExtra("audio_path");
                                        Uri[] aresults = new Uri[1];
                                        aresults[0] = Uri.fromFile(new File(asudioPath));
                                        mfilePathCallback.onReceiveValue(aresults);
                                        mfilePathCallback=null;
                                        break;
                                    case 3:
                                        String videoPath = intent.getStringExtra("path");
                                        Uri[] results = new Uri[1];
                                        results[0] = Uri.fromFile(new File(videoPath));
                                        mfilePathCallback.onReceiveValue(results);
                                        mfilePathCallback=null;
                                        break;
                                    case 2:
                                        onActivityResult(REQUEST_SELECT_PICTURE, Activity.RESULT_OK, intent);
                                        break;
                                    case 1:
                                        onActivityResult(REQUEST_TAKE_PHOTO, Activity.RESULT_OK, intent);
                                        break;
                                }
                                return "";
                            }
                        });

                    }
                });


                return true;
            }

        });

        // Installs the wrapper with an empty WebViewClient as the delegate. Because that delegate
        // is non-null, the forwarding branches are taken and the default WebViewClient methods run
        // until a caller supplies its own client.
        this.setWebViewClient(new WebViewClient());
        //运行https混合http
        if(Build.VERSION.SDK_INT >= 21) {
            // On API 21 and higher, HTTP subresources are allowed to load on HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Every page loaded in this view can reach DHBWebAppInterface through the global name JSI.
        webView.addJavascriptInterface(new DHBWebAppInterface(this), JSI);


    }

    /**
     * activity数据回传
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The whole dispatch is inside one try. Any exception in a branch, for example a missing
        // extra or a failed stream, answers the pending callback with null and clears it.
        try {
            // Picture branch. Reached from dialog option 2 or from a forwarded result with this
            // code.
            if (requestCode == REQUEST_SELECT_PICTURE) {
                Uri[] results = parseUrlFromIntent(resultCode, intent);
                if(results == null || results.length == 0) {
                    if (mfilePathCallback!=null)
                        mfilePathCallback.onReceiveValue(null);
                    mfilePathCallback=null;
                    return;
                }
                // URIs that contain a particular file-provider authority are kept as strings. All
                // others are resolved to a filesystem path, which is "" when resolution finds
                // nothing.
                if (results[0].toString().contains("com.talberel.filemanager.fileProvider")) {
                    mediaFileTemp = results[0].toString();
                } else {
                    mediaFileTemp = getRealPathFromUri_AboveApi19(getActivity(), results[0]);
                }

                // Decodes only the image bounds into options. The returned bitmap is used only for
                // the log line below.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap result = BitmapFactory.decodeFile(mediaFileTemp, options);
                if (result == null) {
                    Log.e("xg", "通过options获取到的bitmap为空 ===");
                }

                // A single non-video item with a known path goes to the editor; anything else is
                // delivered as-is. For example, "/sdcard/DCIM/a.jpg" gives the file name "a.jpg"
                // and mImageFile = cacheDir/a.jpg, while "x.mp4" or two results are answered at
                // once.
                if (!TextUtils.isEmpty(mediaFileTemp) && !(mediaFileTemp.endsWith(".mp4")) && !(mediaFileTemp.endsWith
                        (".mov")) && !(mediaFileTemp.endsWith(".webm")) && results.length <= 1) {

                    String[] tmpArray = mediaFileTemp.split("/");
                    String fileName = tmpArray[tmpArray.length - 1];
                    mImageFile = new File(activity.getCacheDir(), fileName);

                    Intent intentImgEditAc = new Intent(getActivity(), IMGEditActivity.class);
                    // Below API 24, the intent's "data" parcelable is also passed on as
                    // BitmapExtra when present.
                    if (Build.VERSION.SDK_INT < 24) {
                        intentImgEditAc.putExtra("imagePath", mediaFileTemp);
                        if (intent.getParcelableExtra("data") != null) {
                            intentImgEditAc.putExtra("BitmapExtra", (Parcelable)
                                    intent.getParcelableExtra("data"));
                        }
                    } else {
                        intentImgEditAc.putExtra("imagePath", mediaFileTemp);
                    }

                    if (mImageFile != null) {

                        String pathPara = mImageFile.getAbsolutePath();
                        intentImgEditAc.putExtra("IMAGE_SAVE_PATH", pathPara);
                    }

                    // The page's callback stays pending here. It is answered only when the
                    // editor's result comes back through onActivityResult with REQUEST_EDIT_IMAGE.
                    getActivity().startActivityForResult(intentImgEditAc, REQUEST_EDIT_IMAGE);

                } else {
                    mfilePathCallback.onReceiveValue(results);
                    mfilePathCallback=null;
                }
            }else if (requestCode == REQUEST_TAKE_PHOTO) {
                // The photo location comes from the "take_photo_path" extra. A stream with no
                // available bytes is taken as a cancelled capture and answered with null.
                Uri[] results = new Uri[1];
                results[0] = Uri.parse(intent.getStringExtra("take_photo_path"));
                InputStream inputStream = getActivity().getContentResolver().openInputStream(
                        results[0]);
                if (inputStream.available() == 0) { // 拍照取消后返回的uri
                    mfilePathCallback.onReceiveValue(null);
                } else {
                    mfilePathCallback.onReceiveValue(results);
                }
                inputStream.close();
            }else if(requestCode == REQUEST_EDIT_IMAGE){
                // Editor result. A null intent or an empty "savePath" is answered with null,
                // otherwise with one URI for the saved file.
                Uri[] results = new Uri[1];
                if(intent==null) {
                    if (mfilePathCallback!=null)
                        mfilePathCallback.onReceiveValue(null);
                    mfilePathCallback=null;
                    return;
                }
                String fileUriString = intent.getStringExtra("savePath");
                if(!TextUtils.isEmpty(fileUriString)){
                File file = new File(fileUriString);
                if (Build.VERSION.SDK_INT >= 24) {
                    // On API 24 and higher, a content URI is built through FileProvider with the
                    // authority package name + ".camera.provider". That authority must be declared
                    // and must cover the path, or getUriForFile throws and the catch answers null.
                    results[0] = FileProvider.getUriForFile(getActivity(), getActivity().getApplication().getPackageName() + ".camera.provider", file);
                } else {
                    results[0] = Uri.fromFile(file);
                }
                mfilePathCallback.onReceiveValue(results);
                }else {
                    mfilePathCallback.onReceiveValue(null);
                }
                mfilePathCallback=null;
            }else if(requestCode == REQUEST_SELECT_DOCUMENT){
                Uri[] results = null;
                results = parseUrlFromIntent(resultCode, intent);
                if (results == null || results.length == 0) {
                    mfilePathCallback.onReceiveValue(null);
                } else {
                    mfilePathCallback.onReceiveValue(results);
                }
                mfilePathCallback = null;
            }else {
                pluginManager.onActivityResult(requestCode, resultCode, intent);
            }

        }catch (Exception e){
            if (mfilePathCallback!=null)
                mfilePathCallback.onReceiveValue(null);
            mfilePathCallback=null;
            e.printStackTrace();
        }

    }

    /**
     * First asks FileChooserParams.parseResult. Only when that gives null or an empty array does
     * it fall back to the intent's ClipData. For example, three clip items give an array of three
     * URIs. Without ClipData, the parseResult value is returned unchanged, possibly null.
     */
    private Uri[] parseUrlFromIntent(int resultCode, Intent intent) {
        Uri[] results = null;
        results = WebChromeClient.FileChooserParams
                .parseResult(resultCode, intent);
        if (results == null || results.length == 0)
            if (intent != null) {
                if (intent.getClipData() != null) { // handle multiple-selected
                    results = new Uri[intent.getClipData()
                            .getItemCount()];
                    for (int i = 0; i < intent.getClipData()
                            .getItemCount(); i++) {
                        ClipData.Item item = intent.getClipData()
                                .getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
            }
        return results;
    }
    /**
     * 不拦截回传
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResultWithoutIntercept(int requestCode, int resultCode, Intent intent) {
        // Sends every result straight to the plugin manager. A host can use it when its request
        // codes overlap 2 to 5, which onActivityResult would otherwise take for the file chooser.
        pluginManager.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Runs under the instance lock. The script interface is removed and loading stopped before the
     * view is destroyed. The fields are then nulled, so runnables already posted by
     * evaluateJavaScript find a null view and skip. The plugin manager is torn down last.
     */
    public void destroy() {
        synchronized (this) {
            this.webView.removeJavascriptInterface(this.JSI);
            this.webView.stopLoading();
            this.webView.destroy();
            this.webView = null;
            this.webViewClient = null;
            this.activity = null;
            this.pluginManager.destroy();
        }
    }

    @Override
    public void evaluateJavaScript(final String evaluateJavaScriptCommond, final ValueCallback<String> resultCallback) {
        // Posting to the view's queue lets callers use this from any thread, because
        // evaluateJavascript must run on the view's thread. The null check covers runnables that
        // run after destroy.
        this.webView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "evaluateJavaScript request:"+evaluateJavaScriptCommond);
                if(webView != null) {
                        webView.evaluateJavascript(evaluateJavaScriptCommond, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // A null script result is passed on as "", so callers never
                                // receive null from this method.
                                if (resultCallback != null) {
                                    if (value != null) {
                                        Log.d(TAG, "evaluateJavaScript response:" + value);
                                        resultCallback.onReceiveValue(value);
                                    } else {
                                        resultCallback.onReceiveValue("");
                                    }
                                }
                            }
                        });

                }
            }
        });
    }

    @Override
    public void didReceiveScriptMessage(final String aData) {
        try {

            // The message is parsed into a plain map. Only "callbackId" and "data" are read;
            // "data" is turned back into JSON for the plugin manager, and an absent "data" becomes
            // the text "null".
            Gson gson = new Gson();
            HashMap map = gson.fromJson(aData, HashMap.class);

            final String callbackId = (String)map.get("callbackId");

            // The reply carries callbackId, result and data. For example, a plugin answering "ok"
            // produces {"callbackId":"7","result":true,"data":"ok"}; an exception sets result to
            // false and data to the cause's text if there is a cause, else its own.
            DHBridgeHandlerResponse handlerResponse = new DHBridgeHandlerResponse() {
                @Override
                public void callBack(Object data, Exception e) {
                    try {

                        HashMap map = new HashMap();
                        map.put("callbackId",callbackId);
                        if(e!=null){
                            map.put("result",false);
                            map.put("data", e.getCause() != null ? e.getCause().toString() : e.toString());
                        } else {
                            map.put("result",true);
                            map.put("data", data);
                        }

                        // The JSON is URL-encoded before being put into EJS, so quotes in the
                        // reply cannot end the '%s' string literal early.
                        String aJson = DHBUtil.jsURLEncoder(gson.toJson(map));
                        String commond = String.format(EJS,aJson);
                        evaluateJavaScript(commond, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });

                    } catch (Exception e1){
                        e1.printStackTrace();
                    }
                }
            };

            String dataJson = gson.toJson(map.get("data"));
            pluginManager.notify(dataJson, handlerResponse);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public String getIndexHTMLPath() {
        if(this.webView != null){
            try {
                URL url = new URL(this.webView.getUrl());
                return url.getFile();
            } catch (MalformedURLException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 获取消息插件
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     */
    private DHBPluginMessagehandle getDHBPluginMessageHandle() throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The plugin is requested by its fully qualified class name, and the reflective exceptions
        // that getPlugin declares are passed on to the caller.
        return (DHBPluginMessagehandle)this.pluginManager.getPlugin("com.landatix.plugin.DHBPluginMessagehandle");
    }

    /**
     * 获取异步消息插件
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     */
    private DHBPluginAsyncmessagehandle getDHBPluginAsyncMessageHandle() throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return (DHBPluginAsyncmessagehandle)this.pluginManager.getPlugin("com.landatix.plugin.DHBPluginAsyncmessagehandle");
    }

    private DHBPluginAnalytics getDHBPluginAnalytics() throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return (DHBPluginAnalytics)this.pluginManager.getPlugin("com.landatix.plugin.DHBPluginAnalytics");
    }

    /**
     * 注册action
     * @param actionName
     * @param actionHandler
     */
    public void registerHandler(String actionName, DHBridgeHandlerInterface actionHandler){
        // Any failure to get the plugin is only logged, so the action is then silently not
        // registered.
        try{
            this.getDHBPluginMessageHandle().registerHandler(actionName,actionHandler);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 注册异步action
     * @param actionName
     * @param actionHandler
     */
    public void registerAsyncHandler(String actionName, DHBridgeAsyncHandlerInterface actionHandler){

        try {
            this.getDHBPluginAsyncMessageHandle().registerHandler(actionName, actionHandler);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 调用js action
     * @param actionName
     * @param data
     * @param callBack
     */
    public void callJsHandler(final String actionName, final String data,final ValueCallback<String> callBack){

        try {
            // If the plugin cannot be obtained, the exception is only logged and callBack is never
            // called.
            this.getDHBPluginMessageHandle().callJsHandler(actionName, data, callBack);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 调用异步js action
     * @param actionName
     * @param data
     * @param callBack
     */
    public void callAsyncJsHandler(final String actionName, final String data,final ValueCallback<String> callBack){

        try {
            // Same failure handling as callJsHandler, using the async message plugin.
            this.getDHBPluginAsyncMessageHandle().callJsHandler(actionName, data, callBack);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void registerMCCSAnalytics(String appID, String token, String appName, HashMap config){
        try {
            // The arguments are stored under different keys: appID as "key", token as
            // "fingerprint", appName as "serveUrl" and config as "autotraceConfig". Errors,
            // including a failed plugin lookup, are only logged.
            HashMap param = new HashMap<String, Object>();
            param.put("key", appID);
            param.put("fingerprint", token);
            param.put("serveUrl", appName);
            param.put("autotraceConfig",config);
            DHBPluginAnalytics analytics = this.getDHBPluginAnalytics();
            analytics.register(param);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取真实地址
     *
     * @param context
     * @param contentUri
     * @return
     */
    private static String getRealPathFromUri_AboveApi19(Context context, Uri contentUri) {
        // Returns "" when no branch finds a path. A document id without ':' makes the split index
        // fail; when called from onActivityResult, that exception ends in a null answer.
        String filePath = "";
        if (DocumentsContract.isDocumentUri(context, contentUri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(contentUri);
            if (isMediaDocument(contentUri)) {// MediaProvider
                // 使用':'分割
                String[] mediaSplit = documentId.split(":");
                // For example, "image:42" selects the image table and the row with _ID 42; an
                // unknown type such as "document:7" queries the general external files table.
                String mediaType = mediaSplit[0];
                String id = mediaSplit[1];

                Uri mediaUri;
                if ("image".equals(mediaType)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(mediaType)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(mediaType)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    mediaUri = MediaStore.Files.getContentUri("external");
                }

                // _ID is the shared "_id" column name, so this selection works for images, video,
                // audio and files alike.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context,
                        mediaUri,
                        selection,
                        selectionArgs);
            } else if (isDownloadsDocument(contentUri)) {// DownloadsProvider
                if (documentId.startsWith("raw:")) {
                    filePath = documentId.substring(4);
                } else if (TextUtils.isDigitsOnly(documentId)) {
                    Uri uripu = ContentUris.withAppendedId(Uri.parse(
                            "content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, uripu, null, null);
                } else {
                    filePath = getDataColumn(context, contentUri, null, null);
                }
            } else if (isExternalStorageDocument(contentUri)) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                String split[] = docId.split(":");
                String type = split[0];
                // For example, "primary:DCIM/a.jpg" gives the external storage root +
                // "/DCIM/a.jpg". Any volume other than "primary" leaves the path as "".
                if ("primary".equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, contentUri, null, null);
        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = contentUri.getPath();
        }
        return filePath;
    }

    /**
     * Reads the DATA column of the first row only. It returns "" when the cursor is null, when
     * there are no rows or when the query throws, and a null cell comes back as null. The cursor
     * is closed in every case by the finally block.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Files.FileColumns.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return "";
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is ExternalStorageProvider
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Each of these checks is an exact, case-sensitive match on the authority, and a URI with
        // no authority gives false.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is DownloadsProvider
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is MediaProvider
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
