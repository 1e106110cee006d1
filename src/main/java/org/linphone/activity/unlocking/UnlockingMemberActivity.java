/*
 * Edits one member's door grants. initView fills the name and phone from the intent and adds one
 * checked CheckBox per door in "beans", with mBoxes and mDoors in the same order. Submit collects
 * the ids of the doors still checked, requires a name and at least one door, and sends both
 * through wy_sq_upd with the room and member ids from the intent. The button stays disabled during
 * the request; success returns RESULT_OK and closes, and failure re-enables it.
 */
package org.linphone.activity.unlocking;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.base.BaseActivity;
import org.linphone.beans.unlocking.UnlockingManageBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Wy;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * One member of room "zyzid": edits their name ("name") and which of their doors ("beans") stay
 * granted, saved with wy_sq_upd (the kept door ids joined by ","), then returns RESULT_OK.
 */
public class UnlockingMemberActivity extends BaseActivity {

    /**
     * Same order as mDoors: box i stands for door i.
     */
    private final List<CheckBox> mBoxes = new ArrayList<>();
    private List<UnlockingManageBean.MdBean> mDoors;
    private EditText mEditName;
    private TextView mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("成员详情");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlocking_member;
    }

    @Override
    public void initView() {
        mEditName = findViewById(R.id.activity_unlocking_member_edit_name);
        mEditName.setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.activity_unlocking_member_text_phone)).setText(getIntent().getStringExtra("phone"));
        mBtnSubmit = findViewById(R.id.activity_unlocking_member_btn_submit);
        LinearLayout layoutDoors = findViewById(R.id.activity_unlocking_member_layout_doors);
        mDoors = getIntent().getParcelableArrayListExtra("beans");
        // A null extra gives no boxes, so submit can only ever refuse with the name-and-door
        // prompt.
        if (mDoors == null) {
            mDoors = new ArrayList<>();
        }
        for (UnlockingManageBean.MdBean door : mDoors) {
            CheckBox box = new CheckBox(this);
            box.setText(door.getMdm());
            // Every door starts checked, so unchecking a box is how a grant is removed; submitting
            // without changes keeps all doors.
            box.setChecked(true);
            layoutDoors.addView(box);
            mBoxes.add(box);
        }
    }

    @Override
    public void initEvent() {
        mBtnSubmit.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < mBoxes.size(); i++) {
                if (mBoxes.get(i).isChecked()) {
                    // For example, doors A, B and C with B unchecked give ids [A, C], sent as
                    // "A,C".
                    ids.add(mDoors.get(i).getMdid());
                }
            }
            String name = mEditName.getText().toString().trim();
            // An empty id list is refused, so this screen cannot remove every door from a member.
            if (TextUtils.isEmpty(name) || ids.isEmpty()) {
                ToastUtils.showToast(getApplicationContext(), "请填写姓名并至少选择一个门禁");
            } else if (!NetUtils.isConnected(getApplicationContext())) {
                ToastUtils.showNetBreakToast(getApplicationContext());
            } else {
                wy_sq_upd(name, TextUtils.join(",", ids));
            }
        });
    }

    private void wy_sq_upd(String name, String mdidstr) {
        mBtnSubmit.setEnabled(false);
        // zyzid and yzid are read straight from the starting intent on each submit; this screen
        // does not check them.
        Globle_Wy.wy_sq_upd(getApplicationContext(), getIntent().getStringExtra("zyzid"),
                getIntent().getStringExtra("yzid"), name, mdidstr, new NormalDataCallbackListener<Object>() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        // The callback may come off the main thread, so the UI work is posted with
                        // runOnUiThread.
                        runOnUiThread(() -> {
                            ToastUtils.showToast(getApplicationContext(), message);
                            setResult(RESULT_OK);
                            finish();
                        });
                    }

                    @Override
                    public void onError(String message) {
                        runOnUiThread(() -> {
                            // Only failure re-enables submit; success closes the screen.
                            mBtnSubmit.setEnabled(true);
                            ToastUtils.showToast(getApplicationContext(), message);
                        });
                    }
                });
    }
}
