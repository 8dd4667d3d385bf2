// Stand-in for PictureSelector v3 (com.luck.picture.lib): (source, result path) answer of an engine.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
