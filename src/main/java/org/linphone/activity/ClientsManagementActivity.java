/*
 * Loads the user's clients in one request, with the stored user name and password, 100 and 1, and
 * keeps them in mClients. Each client is mirrored as a text line in mAdapter, so a row position
 * indexes both lists. The toolbar button, a tap and a long tap all go through open(), which starts
 * ClientDetailActivity with a mode flag and, for an existing client, the bean and its id. An
 * UpdateRecyclerEvent on the EventBus repeats the request; the subscription lasts from onCreate to
 * onDestroy.
 */
package org.linphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.base.BaseActivity;
import org.linphone.beans.oa.ClientBean;
import org.linphone.event.UpdateRecyclerEvent;
import org.linphone.inteface.BaseDataCallbackListener;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.ToastUtils;

/**
 * 客户管理: the user's clients (khgl_lst). "添加" opens ClientDetailActivity to add one, a tap opens
 * a client read-only, a long tap opens it for editing; the list reloads after an add or edit.
 */
public class ClientsManagementActivity extends BaseActivity {

    /**
     * Row i of mAdapter is the bean at index i here; the click listeners rely on that pairing.
     */
    private final List<ClientBean> mClients = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so that an UpdateRecyclerEvent received while this
        // screen exists reloads the list.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clients_management;
    }

    @Override
    public void initView() {
        TextView add = new TextView(this);
        add.setText("添加");
        add.setTextSize(16);
        add.setPadding(24, 12, 24, 12);
        // No client is passed when adding, so open() puts only the flag into the intent.
        add.setOnClickListener(v -> open(ClientDetailActivity.ADD_CLIENT, null));
        getToolBar().setCustomView(add);

        ListView list = findViewById(R.id.activity_clients_management_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(ClientDetailActivity.LOOK_CLIENT, mClients.get(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            open(ClientDetailActivity.EDIT_CLIENT, mClients.get(position));
            return true;
        });
    }

    @Override
    public void initEvent() {
        // When getUser_2() returns null, no request is sent and the list keeps whatever it already
        // shows.
        if (getUser_2() == null) {
            return;
        }
        // Every callback below goes through runOnUiThread before it touches the adapter or shows a
        // toast.
        Globle_Mode.getKhgl_lst(getApplicationContext(), getUsername(), getUser_2().getPassword(), "", 100, 1,
                new BaseDataCallbackListener() {
                    @Override
                    public void callBack(boolean success, String result) {
                        // clients stays null unless the reply parses and retun_code is 500. A null
                        // list makes show() toast msg, which is the reply's retun_msg when present
                        // and otherwise the default text, also on a parse error.
                        List<ClientBean> clients = null;
                        String msg = "获取客户失败";
                        try {
                            JSONObject json = new JSONObject(result);
                            msg = json.optString("retun_msg", msg);
                            if (json.optInt("retun_code") == 500) {
                                clients = new Gson().fromJson(json.getString("data"), new TypeToken<List<ClientBean>>() {
                                }.getType());
                            }
                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        final List<ClientBean> shown = clients;
                        final String error = msg;
                        runOnUiThread(() -> show(shown, error));
                    }

                    @Override
                    public void networkError() {
                        runOnUiThread(() -> ToastUtils.showToast(getApplicationContext(), getString(R.string.networkerror)));
                    }

                    @Override
                    public void networkConttionTimeOut() {
                        runOnUiThread(() -> ToastUtils.showToast(getApplicationContext(), getString(R.string.contiontimeout)));
                    }
                });
    }

    /**
     * A failed load returns before clearing, so the previous rows and mClients stay as they were.
     */
    private void show(List<ClientBean> clients, String error) {
        if (clients == null) {
            ToastUtils.showToast(getApplicationContext(), error);
            return;
        }
        mClients.clear();
        mClients.addAll(clients);
        // The rows are refilled in the same order as mClients, so a clicked position still finds
        // its bean. Each row is the client's getXm() and getDwmc() joined by two spaces.
        mAdapter.clear();
        for (ClientBean client : clients) {
            mAdapter.add(client.getXm() + "  " + client.getDwmc());
        }
    }

    /**
     * An existing client is sent as a one-element parcelable list under "client", with its id
     * under "id". For a null client, only "flag" is set.
     */
    private void open(int flag, ClientBean client) {
        Intent intent = new Intent(this, ClientDetailActivity.class);
        intent.putExtra("flag", flag);
        if (client != null) {
            ArrayList<ClientBean> extra = new ArrayList<>();
            extra.add(client);
            intent.putParcelableArrayListExtra("client", extra);
            intent.putExtra("id", client.getId());
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; each such event, whoever posts it, reloads the whole list through
     * initEvent().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateRecyclerEvent event) {
        initEvent();
    }
}
