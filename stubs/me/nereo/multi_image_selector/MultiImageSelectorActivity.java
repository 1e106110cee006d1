// Stand-in for multi-image-selector's MultiImageSelectorActivity: no gallery; it hands back the paths
// it is given (the already chosen list, or a file path as the intent's data), cut to the allowed count
// (one in single mode), under EXTRA_RESULT with RESULT_OK; with none it returns RESULT_CANCELED.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> given = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (given != null) {
            paths.addAll(given);
        }
        if (intent.getData() != null && intent.getData().getPath() != null) {
            paths.add(intent.getData().getPath());
        }
        int max = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE ? 1 : intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        while (paths.size() > Math.max(max, 0)) {
            paths.remove(paths.size() - 1);
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        }
        finish();
    }
}
