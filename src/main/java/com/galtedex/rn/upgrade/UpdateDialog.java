package com.galtedex.rn.upgrade;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the upgrade download: DownloadService fetches the apk at the given url.
 */
public class UpdateDialog {

    public static void goToDownload(Context context, String downloadUrl) {
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        intent.putExtra("url", downloadUrl);
        context.startService(intent);
    }
}
