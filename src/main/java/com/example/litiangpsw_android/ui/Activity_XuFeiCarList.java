/*
 * Lists the user's vehicles for renewal, with a search box that filters the list. Each onResume
 * fetches all vehicles again through User_mode.getAllCarList using the stored user name and
 * password. The result is kept in zcl_List and shown whole or filtered by the current search text.
 * Filtering runs on a worker thread and posts back through the main-thread handler, and
 * paddingCarDate is the one place that creates or refreshes the adapter.
 */
package com.example.litiangpsw_android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.litiangpsw_android.adapter.Adapter_XuFeiList;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.User_mode;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

import java.util.ArrayList;

/**
 * 选择续费车辆界面
 */

public class Activity_XuFeiCarList extends BaseActivity {

    private ListView listView;
    private EditText ed_suosou;//搜索编辑框
    private ImageButton imgbt_ClearSuosou;//清除编辑框

    /**
     * Full, unfiltered list from the last successful fetch; null until the first one.
     */
    public ArrayList<ListCarBean> zcl_List = null;
    private Adapter_XuFeiList adapter_xuFeiList;
    /**
     * Main-looper handler; network and search callbacks post here before touching views.
     */
    private Handler handler;
    private SweetAlertDialog sweetAlertDialog;//进度条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xu_fei_car_list);
        initView();
        initEvent();
        // Created in onCreate, before onResume calls getData, whose callbacks post through it.
        handler = new Handler(getMainLooper());
    }

    private void initEvent() {
        imgbt_ClearSuosou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher, which restores the full list and hides this
                // button.
                ed_suosou.setText("");
            }
        });

        ed_suosou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box shows the full list and hides the clear button; before the first
                // fetch that list is null and paddingCarDate ignores it. Any text shows the button
                // and starts a search with the trimmed text.
                if (s.length()==0){//没有输入字符
                    paddingCarDate(zcl_List);
                    imgbt_ClearSuosou.setVisibility(View.GONE);
                }else{//正在输入字符
                    imgbt_ClearSuosou.setVisibility(View.VISIBLE);
                    String car = s.toString().trim();
                    showSuosouCarData(car);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void finshActivity(View view) {
        finish();
    }

    private void initView() {
        listView = (findViewById(R.id.activity_xu_fei_list));
        ed_suosou = (findViewById(R.id.activity_xufeicarlist_ed_suosou));
        imgbt_ClearSuosou = (findViewById(R.id.activity_xufeicarlist_ed_clear));

        sweetAlertDialog = new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.jiazaizhongqingshaohou));
        sweetAlertDialog.setContentText("");
    }

    //获得数据
    public void getData(){
        // The progress dialog appears only before the first list is shown; later refreshes from
        // onResume run without it.
        if (adapter_xuFeiList==null){
            sweetAlertDialog.show();
        }
        UserBean userBean = Globle.getUser(getApplicationContext());
        // Each callback below posts to handler before it touches the dialog or the views.
        User_mode.getAllCarList(this, userBean.getUserName(), userBean.getPassword(), new User_mode.LoginAllCarListListener() {
            @Override
            public void onGetAllCar(final boolean isLogin, final ArrayList<ListCarBean> zclCarlist, final String statusString) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismiss();
                        if (isLogin){//获取车辆列表成功
                            zcl_List = zclCarlist;
                            // After a refresh the current search is applied again, so the filter
                            // survives a return to the screen.
                            if (ed_suosou.length()==0){
                                paddingCarDate(zcl_List);
                            }else{
                                showSuosouCarData(ed_suosou.getText().toString().trim());
                            }
                        }else{
                            // On failure the server's status text is shown and the list already on
                            // screen stays.
                            LiTianUtil.showToast(getApplication(), statusString, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
            @Override
            public void netWorkErr() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismiss();
                        LiTianUtil.showToast(getApplication(), LiTianUtil.getContentString(getApplicationContext(),R.string.networderror), Toast.LENGTH_SHORT);
                    }
                });
            }
            @Override
            public void netConnectTimeOut() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sweetAlertDialog.dismiss();
                        LiTianUtil.showToast(getApplication(), LiTianUtil.getContentString(getApplicationContext(),R.string.conntionout), Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }
    //显示搜索
    public void showSuosouCarData(final String key){
        // Each keystroke starts its own thread to filter the full list with Globle.getSuosouList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ListCarBean> zclData = Globle.getSuosouList(zcl_List, key);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results from an older keystroke are dropped once the box text has
                        // changed. If the result for "A" arrives after "AB" was typed, "A" no
                        // longer equals "AB", so it is discarded.
                        if (!key.equals(ed_suosou.getText().toString().trim()))return;
                        paddingCarDate(zclData);
                    }
                });
            }
        }).start();
    }

    /**
     * A null list leaves the screen unchanged. The first non-null list creates the adapter, and
     * later ones swap its data and notify the ListView.
     */
    public void paddingCarDate(ArrayList<ListCarBean> zcl_list){
        if (zcl_list==null)return;
        if (adapter_xuFeiList==null){
            adapter_xuFeiList = new Adapter_XuFeiList(this,zcl_list);
            listView.setAdapter(adapter_xuFeiList);
        }else{
            adapter_xuFeiList.setDataList(zcl_list);
            adapter_xuFeiList.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again every time the screen comes back to the foreground.
        getData();
    }


}
