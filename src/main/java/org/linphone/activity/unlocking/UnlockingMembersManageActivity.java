/*
 * Shows the members registered under each of the user's room numbers, with a spinner to pick the
 * room and a swipe list of that room's members. A pull-to-refresh, started automatically by
 * initEvent, fetches every room through Globle_Wy.wy_yz_lst. The result replaces listAllMembers,
 * rebuilds the spinner labels, resets the selection to the first room and rebinds the list.
 * Deleting a member by swipe, or an OK result from the add or member screens, triggers the same
 * refetch. Receiving an UpdateUnlockingListEvent finishes the activity, and this screen posts that
 * event itself when no rooms come back or the user deleted their own entry.
 */
package org.linphone.activity.unlocking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.example.ltlinphone.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.adapter.unlocking.UnlockingMembersManageAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.unlocking.UnlockingManageBean;
import org.linphone.event.UpdateUnlockingListEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Wy;
import org.linphone.utils.DimenUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 成员管理的Activity
 */
public class UnlockingMembersManageActivity extends BaseActivity implements OnRefreshListener {

    private TextView mTextPrompt;
    private RefreshLayout mRefreshLayout;
    private SwipeMenuListView mListView;

    /**
     * Request codes tell onActivityResult which child screen returned, though both cases lead to
     * the same refetch.
     */
    private final int REQUEST_ADD_MEMBER = 0x1234;
    private final int REQUEST_DELETE_MEMBER = 0x1235;

    /**
     * Holds one bean per room number, each carrying its members in getCy(); mItems is filled in
     * the same order, so mIndex addresses both lists.
     */
    private List<UnlockingManageBean> listAllMembers = new ArrayList<>();
    private List<String> mItems = new ArrayList<>();

    private AppCompatSpinner mSpinner;
    private ArrayAdapter<String> sAdapter;
    private UnlockingMembersManageAdapter mAdapter;
    /**
     * Index into listAllMembers and the spinner; reset to 0 on every successful fetch.
     */
    private int mIndex = 0;//当前选中的房号
    /**
     * Set just before a delete request when the swiped member's phone equals the logged-in
     * username, and cleared if the delete fails; a refetch that sees it true closes this screen.
     */
    private boolean isDeleteSelf = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlocking_members_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("成员管理");

        // Registration lets onEvent receive UpdateUnlockingListEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        initBar();
        initView();
        initEvent();
    }

    /**
     * 初始化顶部工具栏
     */
    private void initBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dp2px(this, 36),
                DimenUtils.dp2px(this, 36));
        ImageView addImage = new ImageView(this);

        addImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add_selector));
        addImage.setLayoutParams(params);

        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UnlockingMembersManageActivity.this, UnlockingAccreditActivity.class);
                // The cast holds because listAllMembers is built as an ArrayList and only ever
                // cleared and refilled in place.
                intent.putParcelableArrayListExtra("beans", (ArrayList<? extends Parcelable>) listAllMembers);
                startActivityForResult(intent, REQUEST_ADD_MEMBER);
            }
        });
        getToolBar().setCustomView(addImage);
    }

    @Override
    public void initView() {
        mTextPrompt = findViewById(R.id.activity_unlocking_members_manage_text_prompt);
        mRefreshLayout = findViewById(R.id.activity_unlocking_members_manage_refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        mRefreshLayout.setHeaderHeight(80);
        mRefreshLayout.setOnRefreshListener(this);

        mListView = findViewById(R.id.activity_unlocking_members_manage_listview);
        // Every row gets exactly one swipe item, so menu index 0 is always the delete action.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.btn_green_3_selector));
                deleteItem.setWidth(DimenUtils.dp2px(getApplicationContext(), 60));
                deleteItem.setIcon(R.drawable.ic_delete_white);
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Position indexes the members of the room selected in the spinner, so
                        // mIndex must match the adapter currently bound; returning false lets the
                        // swipe library close the menu.
                        isDeleteSelf = listAllMembers.get(mIndex).getCy().get(position).getLxdh().equals(getUsername());
                        wy_yz_del(listAllMembers.get(mIndex).getCy().get(position).getYzid());
                        break;
                }
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(UnlockingMembersManageActivity.this, UnlockingMemberActivity.class);
                // Passes the tapped member's door list along with the room id, name, phone and
                // member id; the cast assumes getMd() holds an ArrayList at runtime.
                intent.putParcelableArrayListExtra("beans", (ArrayList<? extends Parcelable>) listAllMembers.get(mIndex).getCy().get(position).getMd());
                intent.putExtra("zyzid", listAllMembers.get(mIndex).getId());
                intent.putExtra("name", listAllMembers.get(mIndex).getCy().get(position).getLxr());
                intent.putExtra("phone", listAllMembers.get(mIndex).getCy().get(position).getLxdh());
                intent.putExtra("yzid", listAllMembers.get(mIndex).getCy().get(position).getYzid());
                startActivityForResult(intent, REQUEST_DELETE_MEMBER);
            }
        });

        mSpinner = findViewById(R.id.activity_unlocking_members_manage_spinner);
        // mItems backs this adapter and is changed in place on refresh, which is why the fetch
        // calls notifyDataSetChanged instead of creating a new adapter.
        sAdapter = new ArrayAdapter<>(this, cn.nodemedia.R.layout.support_simple_spinner_dropdown_item, mItems);
        mSpinner.setAdapter(sAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection builds a new list adapter around that room's member list.
                mIndex = i;
                mAdapter = new UnlockingMembersManageAdapter(UnlockingMembersManageActivity.this, listAllMembers.get(mIndex).getCy());
                mListView.setAdapter(mAdapter);
                handleTextPrompt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void initEvent() {
        // Triggers onRefresh, so the first fetch runs as soon as the screen opens.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        wy_yz_lst();
    }

    /**
     * 获取成员列表
     */
    private void wy_yz_lst() {
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Wy.wy_yz_lst(getApplicationContext(), new NormalDataCallbackListener<List<UnlockingManageBean>>() {
                @Override
                public void onSuccess(String message, List<UnlockingManageBean> data) {
                    // Goes back to the first room because the new result may have fewer rooms than
                    // the old selection index.
                    mIndex = 0;
                    listAllMembers.clear();//首先清空数据
                    listAllMembers.addAll(data);//请求的是房号数组
                    // When data is empty the old labels stay, but the block below posts the close
                    // event before the spinner is used.
                    if (data.size() > 0) {
                        mItems.clear();
                        for (UnlockingManageBean bean : data) {
                            mItems.add(bean.getFh());
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.finishRefresh();

                            // An empty result posts UpdateUnlockingListEvent, which this activity
                            // also receives in onEvent and so finishes.
                            if (listAllMembers == null || listAllMembers.size() <= 0) {//为空则返回主页
                                EventBus.getDefault().post(new UpdateUnlockingListEvent());
                                return;
                            }

                            mAdapter = new UnlockingMembersManageAdapter(UnlockingMembersManageActivity.this,
                                    listAllMembers.get(mIndex).getCy());
                            mListView.setAdapter(mAdapter);

                            sAdapter.notifyDataSetChanged();
                            // If this changes the selection, onItemSelected runs and binds the
                            // adapter for that room again.
                            mSpinner.setSelection(mIndex);

                            handleTextPrompt();
                            // After the user removed their own entry, the same event closes this
                            // screen.
                            if (isDeleteSelf) {
                                EventBus.getDefault().post(new UpdateUnlockingListEvent());
                            }
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), message);
                            mRefreshLayout.finishRefresh();
                        }
                    });
                }
            });
        } else {
            // Offline, the refresh header is stopped right away so it does not stay spinning.
            mRefreshLayout.finishRefresh();
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * 删除成员（成功后重新刷新成员列表）
     */
    private void wy_yz_del(String yzid) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // On success the whole list is fetched again rather than removing the row locally, so
            // rooms, spinner and members all come from the server.
            Globle_Wy.wy_yz_del(getApplicationContext(), yzid, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String message, Object data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wy_yz_lst();
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reset so that a later, unrelated refresh does not close the screen.
                            isDeleteSelf = false;
                            ToastUtils.showToast(getApplicationContext(), message);
                        }
                    });
                }
            });
        } else {
            isDeleteSelf = false;
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * 是否显示"暂无成员"提示
     */
    private void handleTextPrompt() {
        findViewById(R.id.activity_unlocking_members_manage_layout_header).setVisibility(View.VISIBLE);
        // Requires a non-empty listAllMembers with mIndex in range; callers reach here only after
        // a fetch returned rooms or a room was selected. A null or empty member list shows the
        // prompt.
        if (listAllMembers.get(mIndex).getCy() == null || listAllMembers.get(mIndex).getCy().size() == 0) {
            //为空时显示"暂时没有成员数据"
            mTextPrompt.setVisibility(View.VISIBLE);
        } else {
            mTextPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the list unchanged.
        if(resultCode == RESULT_OK && (requestCode == REQUEST_ADD_MEMBER
        || requestCode == REQUEST_DELETE_MEMBER)){
            wy_yz_lst();
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where finish is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUnlockingListEvent event) {
        finish();
    }
}
