/*
 * Lets the signed-in user enter a top-up amount and hands it to Activity_Dingdan for payment.
 * onCreate binds the views and attaches the amount watcher, then shows the stored user's name,
 * closing at once when Globle has no user. The watcher rewrites the amount field while it is
 * typed, keeping at most one decimal point and two decimals. onMaShangChongZhi checks the amount
 * again before starting the order screen with request code 1, and a result code of 1 for that
 * request closes this screen.
 */
package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

/**
 * 账户充值界面
 */

public class Activity_Redcharge extends BaseActivity {

    private TextView txt_czid;//充值用户ID
    private EditText txt_czje;//充值金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redcharge);

        initView();
        initEvent();
        initData();
    }

    /**
     * Click handler bound from the layout; it only closes the screen.
     */
    public void finshActivity(View view) {
        finish();
    }

    /**
     * With no stored user there is nothing to top up, so the screen closes before any name is
     * shown.
     */
    private void initData() {
        UserBean userBean = Globle.getUser(getApplicationContext());
        if (userBean == null){
            finish();
            return;
        }
        txt_czid.setText(userBean.getUserName());
    }

    private void initEvent() {
        //设置充值金额，只能有一个小数点，小数点后面只能保留后两位。不能以为小数点开头
        txt_czje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textStr = s.toString();//获取文本内容
                //文本长度
                txt_czje.setSelection(textStr.length());
                // A lone "." is cleared, so the amount can never start with a point.
                if (textStr==null||textStr.toString().equals(".")){
                    // setText runs this watcher again on the new text, so every rewrite is itself
                    // checked once more.
                    txt_czje.setText("");
                    return;
                }
                /*---------------------------判断是否以０开头-----------------------*/
                    if (textStr.length() == 2) {
                        //如果小数后无内容则不提示
                        boolean jishu = textStr.substring(0, 1).equals("0");
                        // Two characters starting with 0 are cut back to "0", so "05" or "00"
                        // becomes "0", while "0." is left so that decimals can follow.
                        if (jishu&&!textStr.endsWith(".")){
                            txt_czje.setText("0");
                            return;
                        }
                    }
                /*---------------------------判断是否以０开头-----------------------*/
                /*-------------------------判断小数点后是否为3位数字了--------------------*/
                String[] str = textStr.split("\\.");//小数点后面不能输入三位数字
                // split drops trailing empty parts, so "12." gives one part and passes. Two or
                // more points give three or more parts, and only the first two are kept, joined
                // without a point, so "1.2.3" becomes "12".
                if (str.length>2){
                    txt_czje.setText(str[0]+str[1]);
                    return;
                }
                if (str.length<2){//小数点后面没有内容了
                }else if (str[1].length()>2){//小数点后面只能保留两位
                    txt_czje.setText(str[0]+"."+str[1].substring(0,2));
                    return;
                }
                /*-------------------------判断小数点后是否为3位数字了--------------------*/
                /*---------------------是否输入了合法的数字--------------------*/
                if (textStr.equals(""))return;
                try {
                    // This only warns. A negative value, or text Float cannot parse such as "-",
                    // shows a toast but the text stays.
                    float nubmer = Float.valueOf(textStr);
                    if (nubmer<0){
                        LiTianUtil.showToast(getApplication(),getString(R.string.qingshuruzhengquejine),Toast.LENGTH_SHORT);
                    }
                } catch (NumberFormatException e) {
                    LiTianUtil.showToast(getApplication(),getString(R.string.qingshuruzhengquejine),Toast.LENGTH_SHORT);
                }
                /*---------------------是否输入了合法的数字--------------------*/
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        txt_czid = (findViewById(R.id.activity_redcharge_czid));//充值用户ID
        txt_czje = (findViewById(R.id.activity_redcharge_czje));//充值金额
    }

    /**
     * Pay button handler bound from the layout. It validates the field again, because the watcher
     * only warns about bad numbers.
     */
    public void onMaShangChongZhi(View view) {
        String s = txt_czje.getText().toString();
        // An empty field only shows a prompt to enter an amount.
        if (s.equals("")){
            LiTianUtil.showToast(getApplication(),getString(R.string.qingshuruchognzhijine),Toast.LENGTH_SHORT);
            return;
        }
        try {
            Double aDouble = Double.valueOf(s);
            // Zero and negative amounts are rejected, so "0.00" parses to 0.0 and only shows a
            // toast.
            if (aDouble<=0){
                LiTianUtil.showToast(getApplication(),getString(R.string.qingshuruzhengquejine),Toast.LENGTH_SHORT);
                return;
            }
            UserBean userBean = Globle.getUser(getApplicationContext());
            if (userBean == null){
                finish();
                return;
            }
            Intent intent = new Intent(this,Activity_Dingdan.class);
            intent.putExtra(Activity_Dingdan.DD_TYPE_JINE,aDouble);//订单价格
            intent.putExtra(Activity_Dingdan.DD_TYPE_USER,userBean.getUserName());//付款用户
            intent.putExtra(Activity_Dingdan.DD_TYPE_KEY,getString(R.string.zhanghuchongzhi));//订单主体
            intent.putExtra(Activity_Dingdan.DD_BODY,getString(R.string.app_name)+getString(R.string.zhanghuchongzhi));
            // Order type 1 marks a top-up; the web page bridge in Activity_WebView sends type 2.
            intent.putExtra(Activity_Dingdan.DINGDAN_TYPE_KEY,1);
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent,1);
        } catch (NumberFormatException e) {
            LiTianUtil.showToast(getApplication(),getString(R.string.qingshuruzhengquejine),Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the order screen closes this one; any other result keeps the
        // amount for another try.
        if (requestCode == 1&&resultCode==1){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
