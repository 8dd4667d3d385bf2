// Stand-in for uCrop (com.yalantis.ucrop): crop screen; shows the input image and, on OK, writes it to the output uri (RESULT_OK); no aspect ratio is set by the callers, so the crop frame is the whole image.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> save());
        root.addView(ok);
        setContentView(root);
        if (input == null) return;
        if (UCrop.imageEngine != null) {
            UCrop.imageEngine.loadImage(this, input, 1080, 1080, b -> {
                bitmap = b;
                image.setImageBitmap(b);
            });
        } else {
            try (InputStream in = getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in);
                image.setImageBitmap(bitmap);
            } catch (Exception ignored) {
            }
        }
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (bitmap == null || output == null) {
            // Unlike the library, which returns UCrop.RESULT_ERROR with an error extra, failures
            // here give RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (OutputStream os = getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The library's result also carries the crop's aspect ratio, size and offsets; only the
        // uri is set here.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }
}
