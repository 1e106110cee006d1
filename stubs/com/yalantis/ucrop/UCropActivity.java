// Stand-in for uCrop's UCropActivity: does no cropping; copies the source image to the destination
// and returns RESULT_OK with the destination, or RESULT_CANCELED when it cannot.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri in = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri out = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        int result = RESULT_CANCELED;
        if (in != null && out != null) {
            try (InputStream is = getContentResolver().openInputStream(in);
                 OutputStream os = getContentResolver().openOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = is.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                }
                result = RESULT_OK;
            } catch (IOException | RuntimeException e) {
                result = RESULT_CANCELED;
            }
        }
        setResult(result, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        finish();
    }
}
