/*
 * Shows a form for adding a face record: the user picks one photo, crops it to a square, enters a
 * name and a phone number, and then submits. The picked image goes to a crop screen, and the crop
 * result becomes both the icon preview and the single path in mImage. The toolbar submit button
 * first runs isConform, then sends the path with the "facesb" intent extra through
 * Globle_Face.FaceAdd. On success the form is replaced by FaceResultActivity. On failure the form
 * stays open with its inputs kept.
 */
package org.linphone.activity.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.linphone.base.BaseActivity;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Face;
import org.linphone.ui.CircleImageView;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.DimenUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class FaceAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell the picker's result from the crop's result; the
     * picker result starts the crop, so the two values must differ.
     */
    private static final int REQUEST_IMG  = 546;
    private static final int REQUEST_CROP = 547;

    private CircleImageView mImgIcon;
    private TextView mTextPrompt;
    private EditText mEditRealname;
    private EditText mEditPhone;

    private ProbarDialog mProbarDialog;

    /**
     * Crop output file, created anew for each picked image and read back when the crop returns, so
     * it must stay set between those two results.
     */
    private File mFile;

    /**
     * Image paths to submit; it is cleared before each add, so it holds zero or one path, and zero
     * blocks submission in isConform.
     */
    private ArrayList<String> mImage = new ArrayList<>();

    /**
     * Read from the "facesb" extra and passed unchanged to the add request; it is null if the
     * extra is absent.
     */
    private String mFacesb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolBar().setTitle("添加人脸");

        mFacesb = getIntent().getStringExtra("facesb");

        // initBar can run before initView because its click listener reads the fields only when
        // tapped, after initView has set them.
        initBar();
        initView();
        initEvent();
    }

    private void initBar() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        TextView submit = new TextView(this);
        submit.setLayoutParams(layoutParams);
        int mPadding = DimenUtils.dp2px(this, 8);
        // With 8dp of padding, this gives 8dp on the left and right and 4dp on the top and bottom.
        submit.setPadding(mPadding, mPadding / 2, mPadding, mPadding / 2);
        submit.setTextColor(ContextCompat.getColor(this, R.color.colorA));
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setText("提交");
        submit.setBackgroundResource(R.drawable.btn_trans_selector);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when validation passes; otherwise isConform has already
                // shown the reasons.
                if(isConform()){
                    // Phone comes before name here to match FaceAdd's parameter order.
                    FaceAdd(mFacesb, mEditPhone.getText().toString(), mEditRealname.getText().toString(), mImage);
                }
            }
        });

        getToolBar().setCustomView(submit);
    }

    @Override
    public void initView() {
        // The dialog is created here because FaceAdd shows it, so it has to exist before any
        // submit.
        mProbarDialog = new ProbarDialog(this);

        mImgIcon = (CircleImageView) findViewById(R.id.activity_face_add_icon);
        mImgIcon.setOnClickListener(this);

        mTextPrompt = (TextView) findViewById(R.id.activity_face_add_text_prompt);

        mEditRealname = (EditText)  findViewById(R.id.activity_face_add_edit_name);
        mEditPhone    = (EditText)  findViewById(R.id.activity_face_add_edit_phone);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_face_add_icon:
                // Opens the picker in single-selection mode with a camera option; the chosen path
                // comes back under REQUEST_IMG.
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(this, REQUEST_IMG);
                break;
        }
    }

    /**
     * Without a connection nothing is sent and only the network-broken toast appears. With a
     * connection, the progress dialog stays up until a callback arrives. Both callbacks post to
     * the UI thread before touching views or the dialog. Success closes this screen after opening
     * the result screen.
     */
    private void FaceAdd(String facesb, String phone, String name, ArrayList<String> imgs) {
        if (NetUtils.isConnected(getApplicationContext())) {
            mProbarDialog.show();
            Globle_Face.FaceAdd(getApplicationContext(), facesb, phone, name, imgs, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(final String msg, Object data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), msg);
                            Intent intent = new Intent(FaceAddActivity.this, FaceResultActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }

                @Override
                public void onError(final String errorMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), errorMsg);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the prompt keeps its layout space and the fields
     * below do not move.
     */
    private void showPromptView(boolean show, String text) {
        if (show) {
            mTextPrompt.setText(text);
            mTextPrompt.setVisibility(View.VISIBLE);
        } else {
            mTextPrompt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so the toast can list all
     * problems at once, one per line.
     */
    private boolean isConform() {
        StringBuilder builder = new StringBuilder();

        boolean isConform = true;
        if (mImage.size() == 0){
            builder.append("未添加人脸图片");
            builder.append("\n");
            isConform = false;
        }

        if (TextUtils.isEmpty(mEditRealname.getText().toString())){
            builder.append("姓名不能为空");
            builder.append("\n");
            isConform = false;
        }

        if (TextUtils.isEmpty(mEditPhone.getText().toString())){
            builder.append("手机号码不能为空");
            builder.append("\n");
            isConform = false;
        }

        if (!isConform){
            // Drops the final newline. For example, if only the name is empty, the builder holds
            // the message plus "\n", and length-1 keeps just the message. The builder cannot be
            // empty here, because every path that clears isConform also appends text.
            ToastUtils.showLongToast(getApplicationContext(), builder.toString().substring(0,builder.length()-1));
        }

        return isConform;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the focused EditText's on-screen rectangle clears its focus and hides
        // the soft keyboard; touches inside it are left alone.
        View v = getCurrentFocus();
        if (v != null && (v instanceof EditText)) {
            Rect outRect = new Rect();
            v.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever view it landed on.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns another result code and is ignored, which leaves the
        // earlier preview and mImage unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMG:
                    //选择图片返回
                    List<String> resultImg = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // The picker ran in single mode, so only the first entry is read.
                    String img = resultImg.get(0);
                    final Uri sourceUri = Uri.fromFile(new File(img));
                    // The timestamp gives each crop its own file name in the app cache directory.
                    mFile = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                    Uri destinationUri = Uri.fromFile(mFile);
                    UCrop.Options options = new UCrop.Options();
                    options.setToolbarTitle("头像移至范围内");
                    options.setCircleDimmedLayer(true);
                    options.setDimmedLayerColor(ContextCompat.getColor(this, R.color.trans_black_2));
                    options.setShowCropGrid(false);
                    int colorPrimary = ContextCompat.getColor(getApplicationContext(), R.color.colorK);
                    options.setToolbarColor(colorPrimary);
                    options.setActiveWidgetColor(colorPrimary);
                    options.setStatusBarColor(colorPrimary);
                    // Crops to a 1:1 ratio capped at 200x200 pixels and writes the result to
                    // mFile; the crop screen returns under REQUEST_CROP.
                    UCrop.of(sourceUri, destinationUri)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(200, 200)
                            .withOptions(options)
                            .start(this, REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    //裁剪图片返回
                    if(mFile != null && mFile.exists()){
                        showPromptView(false, "");

                        Uri uri = Uri.fromFile(mFile);
                        mImgIcon.setImageURI(uri);

                        mImage.clear();
                        mImage.add(mFile.getAbsolutePath());
                    }
                    break;
            }
        }
    }
}
