/*
 * Base class for plugins driven by a DHBridgeEngine. Subclasses must handle initialization and
 * activity results, and may override the page, destroy and permission hooks. The engine field must
 * be set before injectJSCodeFromAsset runs.
 */
package com.landatix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 插件基类
 */
public abstract class DHBridgePlugin {
    public DHBridgeEngine engine;

    public abstract void pluginInitialize(String jsCode);
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {}
    public void onPageFinished(WebView view, String url) {}
    public void destroy() {}
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    /**
     * 注入JS代码（从assets中读取该文件的内容）
     */
    public void injectJSCodeFromAsset(String jsCodeFile) throws IOException, InterruptedException {
        InputStream inputStream = engine.getActivity().getAssets().open(jsCodeFile);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder result = new StringBuilder();
        // Each line read from the asset gets a '\n' appended, so the script keeps its line breaks.
        do {
            line = bufferedReader.readLine();
            if (line != null) {
                result.append(line).append('\n');
            }
        } while (line != null);
        bufferedReader.close();
        inputStream.close();

        // The single-element array lets the lambda flip a flag. The loop then blocks the caller,
        // polling every 100 ms until the evaluation callback fires, and throws
        // InterruptedException if the wait is interrupted.
        Boolean[] bool = {false};
        engine.evaluateJavaScript(
                result.toString(),
                (s) -> bool[0] = true
        );
        while (!bool[0]) {
            Thread.sleep(100);
        }
    }
}
