// Stand-in for the image editor me.minetsh.imaging.IMGEditActivity: shows the image of extra "imagePath" (or "BitmapExtra"); Done saves it to "IMAGE_SAVE_PATH" with RESULT_OK, Cancel returns RESULT_CANCELED. Editing tools are not offered.
package me.minetsh.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class IMGEditActivity extends Activity {
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("imagePath");
        if (!TextUtils.isEmpty(path)) bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null && getIntent().getParcelableExtra("BitmapExtra") instanceof Bitmap) {
            bitmap = getIntent().getParcelableExtra("BitmapExtra");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        root.addView(image, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> onDone());
        bar.addView(cancel);
        bar.addView(done);
        root.addView(bar);
        setContentView(root);
    }

    private void onDone() {
        String savePath = getIntent().getStringExtra("IMAGE_SAVE_PATH");
        if (bitmap != null && !TextUtils.isEmpty(savePath)) {
            try (FileOutputStream os = new FileOutputStream(savePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        setResult(RESULT_OK);
        finish();
    }
}
