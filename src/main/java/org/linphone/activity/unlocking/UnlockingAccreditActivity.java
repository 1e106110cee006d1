/*
 * Lets the user grant a door pass. initView flattens the rooms passed in as "beans" into one
 * spinner entry per distinct door, with mRooms and mDoors kept parallel to the labels. initEvent
 * checks the form and calls wy_sq_add with the chosen room id and door id. The submit button stays
 * disabled while the request runs; success returns RESULT_OK and closes, and failure re-enables
 * the button.
 */
package org.linphone.activity.unlocking;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
 * Adds a member to a room: grants the person (name, phone) a pass for one door of the rooms in
 * "beans" (the doors known from the room's members) with wy_sq_add, then returns RESULT_OK.
 */
public class UnlockingAccreditActivity extends BaseActivity {

    /** Each choice: the room and the door, at the same index. */
    private final List<UnlockingManageBean> mRooms = new ArrayList<>();
    private final List<UnlockingManageBean.MdBean> mDoors = new ArrayList<>();
    private AppCompatSpinner mSpinner;
    private EditText mEditName;
    private EditText mEditPhone;
    private TextView mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("添加成员");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlocking_accredit;
    }

    @Override
    public void initView() {
        mSpinner = findViewById(R.id.activity_unlocking_accredit_spinner);
        mEditName = findViewById(R.id.activity_unlocking_accredit_edit_name);
        mEditPhone = findViewById(R.id.activity_unlocking_accredit_edit_phone);
        mBtnSubmit = findViewById(R.id.activity_unlocking_accredit_btn_submit);
        List<String> labels = new ArrayList<>();
        // A null extra leaves both lists empty, so the spinner has no items and submit reports
        // that there is nothing to grant.
        List<UnlockingManageBean> beans = getIntent().getParcelableArrayListExtra("beans");
        if (beans != null) {
            for (UnlockingManageBean room : beans) {
                // Doors are deduplicated per room by mdid, since several members can hold the same
                // door. For example, two members who both have door A give one entry. The same
                // door in two different rooms still gives two entries.
                List<String> seen = new ArrayList<>();
                // A null member list or door list is treated as empty.
                for (UnlockingManageBean.CyBean member : room.getCy() == null
                        ? new ArrayList<UnlockingManageBean.CyBean>() : room.getCy()) {
                    for (UnlockingManageBean.MdBean door : member.getMd() == null
                            ? new ArrayList<UnlockingManageBean.MdBean>() : member.getMd()) {
                        if (!seen.contains(door.getMdid())) {
                            seen.add(door.getMdid());
                            mRooms.add(room);
                            mDoors.add(door);
                            // The label is the room's fh and the door's mdm joined by a space.
                            labels.add(room.getFh() + " " + door.getMdm());
                        }
                    }
                }
            }
        }
        mSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
    }

    @Override
    public void initEvent() {
        mBtnSubmit.setOnClickListener(v -> {
            String name = mEditName.getText().toString().trim();
            String phone = mEditPhone.getText().toString().trim();
            // getSelectedItemPosition returns -1 (AdapterView.INVALID_POSITION) when the spinner
            // has no items.
            int index = mSpinner.getSelectedItemPosition();
            if (index < 0) {
                ToastUtils.showToast(getApplicationContext(), "暂无可授权的门禁");
            } else if (TextUtils.isEmpty(name) || phone.length() != 11) {
                ToastUtils.showToast(getApplicationContext(), "请填写姓名和11位手机号码");
            } else if (!NetUtils.isConnected(getApplicationContext())) {
                ToastUtils.showNetBreakToast(getApplicationContext());
            } else {
                // One index into both parallel lists picks the room id (zyzid) and the door id.
                wy_sq_add(mRooms.get(index).getId(), mDoors.get(index).getMdid(), name, phone);
            }
        });
    }

    private void wy_sq_add(String zyzid, String mdid, String name, String phone) {
        // Disabled so repeated taps cannot send the grant twice; only onError turns it back on,
        // because success closes the screen.
        mBtnSubmit.setEnabled(false);
        Globle_Wy.wy_sq_add(getApplicationContext(), zyzid, mdid, getUsername(), name, phone,
                new NormalDataCallbackListener<Object>() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        // The callback may arrive off the main thread, so the toast, result and
                        // finish are posted to the UI thread.
                        runOnUiThread(() -> {
                            ToastUtils.showToast(getApplicationContext(), message);
                            // RESULT_OK lets the caller tell a saved grant apart from a back
                            // press.
                            setResult(RESULT_OK);
                            finish();
                        });
                    }

                    @Override
                    public void onError(String message) {
                        runOnUiThread(() -> {
                            mBtnSubmit.setEnabled(true);
                            ToastUtils.showToast(getApplicationContext(), message);
                        });
                    }
                });
    }
}
