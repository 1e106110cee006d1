/*
 * Shows the page whose address comes in the intent under OPENURLKEY in a WebView with JavaScript
 * on, plus a JavaScript bridge named "contact". onCreate binds the views, sets the cache mode and
 * shows a progress dialog, then installs page and download listeners and posts a 6-second fallback
 * that hides the dialog before loading the URL. The page can call the bridge to show a toast or to
 * start Activity_Dingdan with request code 1. When that order returns result code 1, the stored
 * paySuccees callback runs, which may sign in as the account the page named. The back key and the
 * title bar button both step back through the page history before closing.
 */
package com.example.litiangpsw_android.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.User_mode;
import com.example.litianlibray.LiTianUtil;
import com.example.litianlibray.service.UpdataService;
import com.example.ltlinphone.R;

/**
 * 使用webview显示网页的Activity
 */

public class Activity_WebView extends BaseActivity {

    /**
     * Intent extra key, built from the class name so it does not clash with other extras.
     */
    public static String OPENURLKEY = Activity_WebView.class.getName()+"url";//需要打开的URL的键名
    private WebView webView;
    private String url;//需要打开的URL
    private TextView txt_Title;//标题
    /**
     * Set once the first non-empty page title has been shown, so pages loaded later do not replace
     * the heading.
     */
    public boolean isSetTitle = false;//是否已经设置了标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        initView();
        initWebView();
        //创建加载进度条
        dialog = new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(this,R.color.zhu));
        dialog.setTitleText(getString(R.string.jiazaizhongqingshaohou));
        // Cancelable, so the user can close it while a page is still loading.
        dialog.setCancelable(true);
        dialog.show();//显示狂狂
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is hidden as soon as any page finishes loading.
                if (dialog!=null){dialog.dismiss();}
                String title = webView.getTitle();//界面的标题
                // Only the first page with a non-empty title sets the heading.
                if (title!=null&&!title.equals("")&&!isSetTitle){
                    txt_Title.setText(title);
                    isSetTitle = true;
                }
            }
        });
        webView.getTitle();
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are first handed to any app that can view the URL.
                // ActivityNotFoundException means there is none, so the URL goes to UpdataService
                // under the "appDownUrlKey" extra instead.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        //开启后台下载器
                        Intent intent = new Intent(getApplicationContext(), UpdataService.class);
                        intent.putExtra("appDownUrlKey",url);
                        startService(intent);
                        //提示信息
                        LiTianUtil.showToast(getApplication(),getString(R.string.houtaixiazaizhong),Toast.LENGTH_LONG);
                    } catch (Exception e1) {
                        // A failure to start the download service only shows a toast.
                        LiTianUtil.showToast(getApplication(),getString(R.string.xiazaishibai),Toast.LENGTH_LONG);
                    }
                }
            }
        });

        handler = new Handler(getMainLooper());
        // Hides the dialog after 6000 ms even if onPageFinished never fires, such as for a slow or
        // failing page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        },6000);

        initData();

        // Script on the page reaches the Contact methods through the global name "contact".
        webView.addJavascriptInterface(new Contact(),"contact");
    }
    private SweetAlertDialog dialog;
    private Handler handler;
    /**
     * Uses normal caching when the network is up; offline, it serves cached copies first, so pages
     * seen before can still open.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        //根据网络状态是否可用 - 设置缓存模式
        if (LiTianUtil.isNetworkAvailable(getApplicationContext())){//如果网络可用
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先加载缓存
        }
    }

    private void initData() {
        url = getIntent().getStringExtra(OPENURLKEY);
        // An absent or empty URL shows a toast, hides the dialog and clears the pending 6-second
        // task, then the screen finishes.
        if (url==null||url.equals("")){
            LiTianUtil.showToast(getApplication(),getString(R.string.dizhishixiao),Toast.LENGTH_SHORT);
            if (dialog!=null){dialog.dismiss();}
            handler.removeCallbacksAndMessages(null);
            finish();
        }
        webView.loadUrl(url);
    }

    private void initView() {
        webView = (findViewById(R.id.activity_web_view_webview));
        webView.getSettings().setJavaScriptEnabled(true);//启用支持javascript
        txt_Title = (findViewById(R.id.activity_web_view_title));
    }
    /**
     * Title-bar back button handler: it goes back in the page history while there is one, and
     * otherwise closes.
     */
    public void finshActivity(View view) {
        if (webView.canGoBack()){//返回上一界面
            webView.goBack();
        }else{
            finish();
        }
    }
    //按下返回键 - webview可以后退时后退，否则关闭界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys get default handling. Back is always consumed by returning true, whether it
        // steps back in history or closes.
        if (keyCode!=KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode==KeyEvent.KEYCODE_BACK&&webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 is a paid order started by payNamePswMoneyStyStyle.
        if (requestCode==1&&resultCode==1){//支付成功
            if (paySuccees!=null){
                paySuccees.run();
            }
        }

    }
    /**
     * Set by the bridge when a sign-in should follow payment; otherwise it stays null.
     */
    Runnable paySuccees = null;//支付成功的回调

    public final class Contact {
        //气泡显示文本
        @JavascriptInterface
        public void showText(String text){
            LiTianUtil.showToast(Activity_WebView.this.getApplication(),text,Toast.LENGTH_SHORT);
        }
        //跳转到订单支付界面
        @JavascriptInterface
        public void payNamePswMoneyStyStyle(final String userid, final String pass, double money, String body, String key){
            // The page's body text goes under DDDH_KEY, and the fixed huodong string is the order
            // body. Type 2 separates this from the top-up order type 1.
            Intent intent = new Intent(Activity_WebView.this,Activity_Dingdan.class);
            intent.putExtra(Activity_Dingdan.DD_TYPE_JINE,money);//订单价格
            intent.putExtra(Activity_Dingdan.DD_TYPE_USER,userid);//付款用户
            intent.putExtra(Activity_Dingdan.DD_TYPE_KEY,key);//订单主体
            intent.putExtra(Activity_Dingdan.DD_BODY,getString(R.string.huodong));
            intent.putExtra(Activity_Dingdan.DDDH_KEY,body);
            intent.putExtra(Activity_Dingdan.DINGDAN_TYPE_KEY,2);
            startActivityForResult(intent,1);

            UserBean userBean = Globle.getUser(getApplicationContext());
            // The credentials are used only when both are non-empty, a user is stored, and the
            // payer differs from the stored user after trimming. For the same account nothing more
            // happens.
            if (userid!=null&&pass!=null&&!userid.equals("")&&!pass.equals("")&&userBean!=null) {
                if (userBean.getUserName().trim().equals(userid.trim())) {
                    return;
                }
                // Runs only after payment succeeds: it shows a progress dialog and logs in with
                // the page's credentials, and on success saves that user through
                // Globle.setUserInfo.
                paySuccees = new Runnable() {
                    @Override
                    public void run() {
                        dialog = new SweetAlertDialog(Activity_WebView.this,SweetAlertDialog.PROGRESS_TYPE);
                        dialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(Activity_WebView.this,R.color.zhu));
                        dialog.setTitleText(getString(R.string.jiazaizhongqingshaohou));
                        dialog.setCancelable(true);
                        dialog.show();
                        User_mode.login(getApplication(), userid, pass, new User_mode.LoginListener() {
                            @Override
                            public void onLogin(final boolean isLogin, final UserBean userBean, String statusString) {
                                // Every listener callback posts to the main-thread handler before
                                // it touches the dialog or shows a toast.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog closes either way; only a successful login
                                        // replaces the stored user.
                                        if (isLogin){
                                            Globle.setUserInfo(getApplicationContext(),userBean);
                                            if (dialog!=null){
                                                dialog.dismiss();
                                            }
                                        }else{
                                            if (dialog!=null){
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                });
                            }
                            @Override
                            public void netWorkErr() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiTianUtil.showToast(getApplication(), getString(R.string.networderror),Toast.LENGTH_SHORT);
                                        if (dialog!=null){
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                            @Override
                            public void netConnectTimeOut() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiTianUtil.showToast(getApplication(), getString(R.string.conntionout),Toast.LENGTH_SHORT);
                                        if (dialog!=null){
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                    }
                };
            }
        }
    }
}
