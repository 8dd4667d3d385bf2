/*
 * Reads a QR code, either live from the camera view or from an image picked from the gallery, and
 * returns the decoded text to whoever started this screen. Camera permission is requested in
 * onStart each time the screen becomes visible, and scanning resumes only once it is granted;
 * onStop pauses the scanner and onDestroy tears it down. Text from the live callback or from a
 * decoded photo goes through setResultData, which returns it with RESULT_OK and finishes, while
 * the back button finishes with RESULT_CANCELED. A denied permission shows a dialog that either
 * opens the app settings or closes the screen.
 */
package com.landatix.media.scanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvara.permission.PermissionUtil;
import com.velvara.permissions.core.PermissionChecker;
import com.talberel.dhbridge.R;
import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.dhqrscanner.decode.DHQRDecoder;

public class DHBScanActivity extends Activity implements View.OnClickListener, BaseScannerView.HandleDecodeResultListener{

    /**
     * Request code sent with the gallery chooser and checked in onActivityResult, so only the
     * image-pick result gets decoded.
     */
    private static final int IMAGE_PICKER_REQUEST = 61110;

    /**
     * Decodes still images only: it is used on the picked photo, while live frames are decoded
     * inside the scanner view.
     */
    DHQRDecoder mDHQRDecorder;

    DHScannerView mDHScannerView;

    ImageView mBackBtn;
    TextView mAlbumBtn;

    ImageView mFlashIv;
    /**
     * Each tap flips this value and pushes it to both the scanner view and the icon's selected
     * state, which keeps the two in step.
     */
    boolean isFlashOn = false;
    boolean isCameraAllowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that initView looks up.
        setContentView(R.layout.activity_scan);
        mDHQRDecorder = new DHQRDecoder();
        // Must run after setContentView, because findViewById searches the inflated layout.
        initView();

    }

    private void initView() {
        mBackBtn =  findViewById(R.id.bt_back);
        mAlbumBtn =  findViewById(R.id.bt_album);

        mFlashIv = findViewById(R.id.iv_flash);

        mDHScannerView = findViewById(R.id.dh_scanview);
        // Makes handleDecodeResult and openCamerError receive the scanner's callbacks.
        mDHScannerView.setHandleDecodeResuleListener(this);

        mFlashIv.setOnClickListener(this);
        mAlbumBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs on every start, coming back from the app settings rechecks the
        // permission and resumes scanning if it has since been granted.
        checkCameraPermission();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the onScanResume that a granted permission triggers in onStart.
        mDHScannerView.onScanPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDHScannerView.onScanDestory();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.iv_flash){
            // Starting from false, the first tap turns the flash on and the second turns it off
            // again.
            isFlashOn = !isFlashOn;
            mDHScannerView.onFlash(isFlashOn);
            mFlashIv.setSelected(isFlashOn);
        }else if(id == R.id.bt_album){
            // The gallery opens only after the storage permission request reports that access was
            // granted.
            checkAlbumPermission();
        }else if(id == R.id.bt_back){
            // Returns no data, so the caller can tell a closed screen from a scan.
            setResult(RESULT_CANCELED);
            finish();
        }
    }


    private void checkCameraPermission(){

        // Of the listener's callbacks, only granted and denied act; onPermissionSetting is left
        // empty.
        PermissionUtil permissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                mDHScannerView.onScanResume();
            }

            @Override
            public void onPermissionDenied() {

                new AlertDialog.Builder(DHBScanActivity.this)
                        .setMessage(R.string.no_camera_exit)
                        .setPositiveButton(R.string.apply_request, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The screen stays open here, and onStart checks the permission
                                // again when the user returns.
                                PermissionChecker.getInstance().startAppSettings(DHBScanActivity.this);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Without the camera nothing can be scanned, so cancelling closes
                                // the screen.
                                finish();
                            }
                        })
                        .show();
            }

            @Override
            public void onPermissionSetting(boolean allPermissionGranted) {

            }
        });
        permissionUtil.requestPermissions(this,new String[]{Manifest.permission.CAMERA});
    }

    private void checkAlbumPermission(){

        PermissionUtil permissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                pickAlbum(DHBScanActivity.this);
            }

            @Override
            public void onPermissionDenied() {

                new AlertDialog.Builder(DHBScanActivity.this)
                        .setMessage(R.string.no_album_exit)
                        .setPositiveButton(R.string.apply_request, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionChecker.getInstance().startAppSettings(DHBScanActivity.this);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining storage access closes the whole screen, not only the
                                // gallery step.
                                finish();
                            }
                        })
                        .show();
            }

            @Override
            public void onPermissionSetting(boolean allPermissionGranted) {

            }
        });
        permissionUtil.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void handleDecodeResult(String texResult, byte[] rawResult, int width, int height) {
        // Only the text form of the result is used; the raw bytes and the size are ignored.
        setResultData(texResult);
    }

    private void setResultData(String data){
        Intent result = new Intent();
        // The caller reads the decoded text from the "data" extra.
        result.putExtra("data", data);
        // The result must be set before finish so that it reaches the caller.
        setResult(RESULT_OK, result);
        finish();
    }

    private void pickAlbum(final Activity activity) {

        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Limits the pick to a single image.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent chooserIntent = Intent.createChooser(intent, "Pick an image");
            // Started from the given activity, so the result comes back through this activity's
            // onActivityResult under IMAGE_PICKER_REQUEST.
            activity.startActivityForResult(chooserIntent, IMAGE_PICKER_REQUEST);

        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The result code is not checked; when the pick is cancelled the intent is null, getData
        // throws, the exception is caught below, and the screen stays open.
        if (requestCode == IMAGE_PICKER_REQUEST) {
            try {
                Uri uri = intent.getData();

                Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                String result = mDHQRDecorder.scanPhoto(bmp);

                // A null or empty decode leaves the screen open so the user can try again.
                if(!TextUtils.isEmpty(result)){
                    setResultData(result);
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    @Override
    public void openCamerError() {

    }
}
