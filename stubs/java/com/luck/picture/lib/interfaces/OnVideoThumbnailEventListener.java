// Stand-in for PictureSelector v3 (com.luck.picture.lib): makes a thumbnail for a chosen video; reports (video path, thumbnail path).
package com.luck.picture.lib.interfaces;

import android.content.Context;

public interface OnVideoThumbnailEventListener {
    void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener call);
}
