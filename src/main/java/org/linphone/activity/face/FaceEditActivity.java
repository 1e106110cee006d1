/*
 * Lets the user change an existing face record that arrives as a FaceInfoBean in the "bean" intent
 * extra. The bean's photo URL, name and phone fill the screen, and the bean's id identifies the
 * record on submit. The name and phone are edited through input dialogs that write straight into
 * their TextViews. A new photo goes through the same pick-then-crop flow as the add form and is
 * stored as a single path in mImage. Submit sends the current TextView contents, the id and mImage
 * through Globle_Face.FaceUpd, and a successful update closes the screen.
 */
package org.linphone.activity.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.example.ltlinphone.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.linphone.base.BaseActivity;
import org.linphone.beans.face.FaceInfoBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Face;
import org.linphone.ui.CircleImageView;
import org.linphone.utils.DimenUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class FaceEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two request codes must differ because onActivityResult uses them to tell the picker
     * result from the crop result.
     */
    private static final int REQUEST_IMG  = 802;
    private static final int REQUEST_CROP = 547;

    private CircleImageView mImgIcon;
    private TextView mTextRealname;
    private TextView mTextPhone;
    private TextView mBtnEditName;
    private TextView mBtnEditPhone;

    private File mFile;

    /**
     * Set in initData from the intent; if it is null the screen finishes, otherwise its id is what
     * the update targets.
     */
    private FaceInfoBean mBean;

    /**
     * Stays empty until a new photo is cropped, so a submit without a new photo sends an empty
     * list; after a crop it holds exactly one path.
     */
    private ArrayList<String> mImage = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolBar().setTitle("编辑");

        // initView has to run before initData because initData writes the bean's values into the
        // views that initView finds.
        initBar();
        initView();
        initData();
        initEvent();
    }

    private void initBar() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        TextView submit = new TextView(this);
        submit.setLayoutParams(layoutParams);
        int mPadding = DimenUtils.dp2px(this, 8);
        submit.setPadding(mPadding, mPadding / 2, mPadding, mPadding / 2);
        submit.setTextColor(ContextCompat.getColor(this, R.color.colorA));
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setText("提交");
        submit.setBackgroundResource(R.drawable.btn_trans_selector);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the two TextViews show now, which may be dialog edits or the
                // bean's original values, in phone-then-name order to match FaceUpd's parameters.
                FaceUpd(mBean.getId(), mTextPhone.getText().toString(), mTextRealname.getText().toString(), mImage);
            }
        });

        getToolBar().setCustomView(submit);
    }

    private void initData() {
        // If the extra is missing, the activity closes instead of showing an empty form.
        mBean = getIntent().getParcelableExtra("bean");

        if (mBean != null){
            // Glide loads the stored photo asynchronously; a photo cropped later replaces it
            // through setImageURI.
            Glide.with(this).load(mBean.getUrl()).into(mImgIcon);
            mTextRealname.setText(mBean.getRealname());
            mTextPhone.setText(mBean.getPhone());
        }else {
            finish();
        }
    }

    @Override
    public void initView() {
        mImgIcon       = (CircleImageView) findViewById(R.id.activity_face_edit_icon);
        mImgIcon.setOnClickListener(this);
        mTextRealname = (TextView) findViewById(R.id.activity_face_edit_text_name);
        mTextPhone    = (TextView) findViewById(R.id.activity_face_edit_text_phone);
        mBtnEditName  = (TextView) findViewById(R.id.activity_face_edit_btn_edit_name);
        mBtnEditName.setOnClickListener(this);
        mBtnEditPhone = (TextView) findViewById(R.id.activity_face_edit_btn_edit_phone);
        mBtnEditPhone.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_face_edit_btn_edit_name:
                // Each dialog opens prefilled with the TextView's current text, so repeated edits
                // start from the latest value.
                showNameDialog(mTextRealname.getText().toString());
                break;
            case R.id.activity_face_edit_btn_edit_phone:
                showPhoneDialog(mTextPhone.getText().toString());
                break;
            case R.id.activity_face_edit_icon:
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(this, REQUEST_IMG);
                break;
        }
    }

    /**
     * Unlike the add form, no progress dialog is shown here. Without a connection, only the
     * network-broken toast appears. Both callbacks post to the UI thread. Success shows the server
     * message and finishes. An error shows its message and keeps the screen open with the edits
     * intact.
     */
    private void FaceUpd(String id, String phone, String name, ArrayList<String> imgs) {
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Face.FaceUpd(getApplicationContext(), id, phone, name, imgs, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(final String msg, Object data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), msg);
                            finish();
                        }
                    });
                }

                @Override
                public void onError(final String errorMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
     * The dialog's input range allows 1 to 10 characters and shows out-of-range counts in the
     * lightred color. The callback updates only the TextView, and nothing is sent until submit.
     */
    private void showNameDialog(String name) {
        new MaterialDialog.Builder(this)
                .title("姓名")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRangeRes(1, 10, R.color.lightred)
                .input("编辑姓名..", name, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        mTextRealname.setText(input.toString());
                    }
                }).negativeText("取消").negativeColorRes(R.color.text_color_hint)
                .show();
    }

    /**
     * Same pattern as the name dialog, but with a phone keyboard and a length of exactly 11
     * characters, so both the minimum and maximum are 11.
     */
    private void showPhoneDialog(String phone) {
        new MaterialDialog.Builder(this)
                .title("手机号码")
                .inputType(InputType.TYPE_CLASS_PHONE)
                .inputRangeRes(11, 11, R.color.lightred)
                .input("编辑手机号码..", phone, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        mTextPhone.setText(input.toString());
                    }
                }).negativeText("取消").negativeColorRes(R.color.text_color_hint)
                .show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside a focused EditText clears its focus and hides the keyboard; any other
        // focused view is left alone.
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
        // The event is always passed on, so normal touch handling still happens.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops fall outside this branch and leave the current photo and mImage
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMG:
                    //选择图片返回
                    List<String> resultImg = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    String img = resultImg.get(0);
                    final Uri sourceUri = Uri.fromFile(new File(img));
                    // Each pick gets a new cache file named by the current time in milliseconds,
                    // and that file is what the crop branch later checks.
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
                    // Square crop capped at 200x200 pixels, written to mFile and returned under
                    // REQUEST_CROP.
                    UCrop.of(sourceUri, destinationUri)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(200, 200)
                            .withOptions(options)
                            .start(this, REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    //裁剪图片返回
                    if(mFile != null && mFile.exists()){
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
