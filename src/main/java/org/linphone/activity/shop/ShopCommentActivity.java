/*
 * Lets the user rate a goods item and write a comment, then submits both and closes the screen on
 * success. The goods id arrives as the int extra named id, which becomes 0 when absent. The radio
 * group maps its five buttons to the rating strings 5 down to 1 in pjdj. The submit button sends
 * spid, the typed text and pjdj through sppj_Add.
 */
package org.linphone.activity.shop;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseOrangeActivity;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 商品评论
 */
public class ShopCommentActivity extends BaseOrangeActivity implements View.OnClickListener {

    private RadioGroup mRadioGroup;
    private RadioButton mRadioButton1;
    private EditText mEditContent;
    private TextView mBtnSubmit;

    private int spid;
    /**
     * Rating in the form sent to the server: button 1 gives 5, and button 5 gives 1.
     */
    private String pjdj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品评论");
        spid = getIntent().getIntExtra("id", 0);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_comment;
    }

    @Override
    public void initView() {

        mRadioGroup = (RadioGroup) findViewById(R.id.activity_shop_comment_radio_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Ids other than the five buttons leave pjdj unchanged.
                switch (i) {
                    case R.id.activity_shop_comment_radio_btn_1:
                        pjdj = "5";
                        break;
                    case R.id.activity_shop_comment_radio_btn_2:
                        pjdj = "4";
                        break;
                    case R.id.activity_shop_comment_radio_btn_3:
                        pjdj = "3";
                        break;
                    case R.id.activity_shop_comment_radio_btn_4:
                        pjdj = "2";
                        break;
                    case R.id.activity_shop_comment_radio_btn_5:
                        pjdj = "1";
                        break;
                }
            }
        });
        // The listener is attached first so that checking the first button here can set pjdj to 5
        // as the default rating.
        mRadioButton1 = (RadioButton) findViewById(R.id.activity_shop_comment_radio_btn_1);
        mRadioButton1.setChecked(true);
        mEditContent = (EditText) findViewById(R.id.activity_shop_comment_edit_content);

        mBtnSubmit = (TextView) findViewById(R.id.activity_shop_comment_btn_submit);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.activity_shop_comment_btn_submit:
                // Sends the text exactly as typed, with no length check in this screen.
                sppj_Add(spid,mEditContent.getText().toString(),pjdj);
                break;
        }
    }

    /**
     * 商品评论接口
     */
    private void sppj_Add(int spid, String pjnr, String pjdj){
        // Checks connectivity first; when offline, only a toast is shown and nothing is sent.
        if(NetUtils.isConnected(getApplicationContext())){
            Globle_Shop.sppj_Add(getApplicationContext(), String.valueOf(spid), pjnr, pjdj, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String successful, Object object) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(),"评论成功");
                            // The screen closes only after a successful submit; on error it stays
                            // open with the input kept, so the user can submit again.
                            finish();
                        }
                    });

                }

                @Override
                public void onError(final String exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(),exception);
                        }
                    });

                }
            });
        }else{
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }
}
