/*
 * Collects a new shop item's text fields, a two-level category, up to five cropped carousel images
 * and up to five cropped detail images, then sends them through Globle_Mode.spxx_add. onCreate
 * registers with EventBus, wires every view in initView, then initEvent fetches the category list,
 * which fills both spinners; spinner selections keep lx equal to the chosen child category's id.
 * Picking an image runs the picker, then UCrop, and onActivityResult appends the cropped cache
 * file path to showList or msList, which the two grid adapters display. Submit runs isConformLimit
 * before spxx_add, and success posts UpdateWebViewEvent and closes the page.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.PhotoActivity;
import org.linphone.adapter.AddGoodsPicsAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.ImgsBean;
import org.linphone.beans.UserBean;
import org.linphone.beans.shop.GoodTypeBean;
import org.linphone.event.UpdateGoodsPicsEvent;
import org.linphone.event.UpdateWebViewEvent;
import org.linphone.inteface.BaseDataCallbackListener;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * Description:添加商品页面
 */

public class AddGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * UCrop request codes, kept apart from the picker codes 1 and 2 so onActivityResult can tell a
     * finished pick from a finished crop.
     */
    private static final int CROP_SHOW_REQUEST = 111;
    private static final int CROP_MS_REQUEST = 112;
    private EditText mEditTitle;
    private EditText mEditMc;
    private EditText mEditKc;
    private EditText mEditJg;
    private EditText mEditDescribe;
    private EditText mEditFxbl;
    private AppCompatSpinner mSpinner;
    private AppCompatSpinner mSpinnerChild;
    private TextView mTextFxms;
    private SwitchCompat mSwitch;
    private LinearLayout mLayoutFx;
    private RecyclerView mRecyclerShow, mRecyclerDescribe;
    private AddGoodsPicsAdapter mShowAdapter, mDescribeAdapter;
    private TextView mBtnSubmit;
    private RadioGroup mRadioYf;

    /**
     * Cap on each image list, checked before the picker opens; the toast text shown at the cap
     * repeats this number.
     */
    private final int IMAGE_COUNT = 5;
    /**
     * Picker request codes; each one routes the picked file to its own crop flow and target list
     * in onActivityResult.
     */
    private final int REQUEST_IMAGE_SHOW = 1;
    private final int REQUEST_IMAGE_MS = 2;

    /**
     * Spinner label lists, created only once the category request succeeds; the parent spinner's
     * listener clears and refills mItemsChild in place so sAdapterChild keeps the same backing
     * list.
     */
    private List<String> mItems, mItemsChild;
    private ArrayAdapter<String> sAdapter, sAdapterChild;
    /**
     * Filled once from the server; parent spinner positions index typeList, and child positions
     * index its getArr(). lx holds the selected child's id and is sent as the first argument of
     * spxx_add, staying 0 until a selection sets it.
     */
    private List<GoodTypeBean> typeList = new ArrayList<>();
    private int lx, typePosition, typeChildPosition;

    /**
     * Absolute paths of cropped files in the cache dir. The adapters are built on these same list
     * objects, so changing a list and calling notifyDataSetChanged refreshes its grid.
     */
    private ArrayList<String> showList = new ArrayList<>();
    private ArrayList<String> msList = new ArrayList<>();

    private MaterialDialog dialog;
    /**
     * Set to 1 when the switch turns on and 0 when it turns off, then passed as sffx to spxx_add.
     */
    private int sffx = 0; //是否分销
    private UserBean ub;
    /**
     * Sent as yf to spxx_add; replaced by the label text of whichever mRadioYf button gets
     * checked.
     */
    private String yf = "包邮";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("添加商品");
        // Needed for the two onEvent subscribers below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run before initEvent, because the category callback sets adapters on the
        // spinners that initView looks up.
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mEditTitle = (EditText) findViewById(R.id.activity_add_goods_edit_title);
        mEditMc = (EditText) findViewById(R.id.activity_add_goods_edit_mc);
        mEditKc = (EditText) findViewById(R.id.activity_add_goods_edit_kc);
        mEditJg = (EditText) findViewById(R.id.activity_add_goods_edit_jg);
        mEditDescribe = (EditText) findViewById(R.id.activity_add_goods_edit_describe);
        mSpinner = (AppCompatSpinner) findViewById(R.id.activity_add_goods_spinner_type);
        mSpinnerChild = (AppCompatSpinner) findViewById(R.id.activity_add_goods_spinner_type_child);
        mSwitch = (SwitchCompat) findViewById(R.id.activity_add_goods_switch);
        mLayoutFx = (LinearLayout) findViewById(R.id.activity_add_goods_layout_fx);
        mEditFxbl = (EditText) findViewById(R.id.activity_add_goods_edit_fxbl);
        mTextFxms = (TextView) findViewById(R.id.activity_add_goods_text_fxms);
        mBtnSubmit = (TextView) findViewById(R.id.activity_add_goods_btn_submit);
        mRecyclerShow = (RecyclerView) findViewById(R.id.activity_add_goods_recycler_show);
        mRecyclerDescribe = (RecyclerView) findViewById(R.id.activity_add_goods_recycler_describe);
        mRadioYf = (RadioGroup) findViewById(R.id.activity_add_goods_radio_yf);
        // When no local user is stored, the label keeps its layout text and the switch listener
        // ignores toggles, so sffx stays 0.
        ub = Globle_Mode.getLocalUser(getApplicationContext());
        if (ub != null) {
            mTextFxms.setText(ub.getBfxms());
        }
        mBtnSubmit.setOnClickListener(this);
        // Rebuilds the child labels from the chosen category's arr and selects the first child.
        // For example, picking a category whose arr holds ids 7 and 9 sets lx to 7. If arr is
        // empty, lx and typeChildPosition keep their previous values.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                typePosition = i;
                mItemsChild.clear();
                for (GoodTypeBean.ArrBean ab : typeList.get(i).getArr()) {
                    mItemsChild.add(ab.getMc());
                }
                sAdapterChild.notifyDataSetChanged();
                // setSelection with an unchanged position does not fire onItemSelected, so lx is
                // also assigned directly below instead of relying on the child listener.
                mSpinnerChild.setSelection(0);
                if (!typeList.get(i).getArr().isEmpty()) {
                    typeChildPosition = 0;
                    lx = typeList.get(i).getArr().get(0).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnerChild.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                typeChildPosition = i;
                // Reads the id from the parent category stored in typePosition, so the parent
                // listener must have run first to set that index.
                lx = typeList.get(typePosition).getArr().get(typeChildPosition).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //限制价格小数点后最多只能输入两位小数
        mEditJg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tracing the rules: "." is cleared; a two-character text starting with 0 and not
                // ending in a dot, such as "05", becomes "0"; "1.2.3" becomes "12"; "3.456"
                // becomes "3.45". Each setText call fires this method again with the trimmed text.
                String content = s.toString();
                // Moves the cursor to the end. Because setText fires this method again, the cursor
                // also ends up after the trimmed text.
                mEditJg.setSelection(content.length());
                if (content.equals(".")) {
                    mEditJg.setText("");
                } else if (content.length() == 2) {
                    if (content.substring(0, 1).equals("0") && !content.endsWith(".")) {
                        mEditJg.setText("0");
                    }
                } else {
                    String[] contents = content.split("\\.");
                    if (contents.length > 2) {
                        mEditJg.setText(contents[0] + contents[1]);
                    } else {
                        if (contents.length >= 2 && contents[1].length() > 2) {
                            mEditJg.setText(contents[0] + "." + contents[1].substring(0, 2));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Turning the switch on shows the profit field and the fxms text; turning it off hides the
        // field and restores the bfxms text. onClick reads the field only while the switch is
        // checked.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (ub != null) {
                    if (b) { //true为同意分销
                        sffx = 1;
                        mTextFxms.setText(ub.getFxms());
                        mLayoutFx.setVisibility(View.VISIBLE);
                    } else {
                        sffx = 0;
                        mLayoutFx.setVisibility(View.GONE);
                        mTextFxms.setText(ub.getBfxms());
                    }
                }
            }
        });

        //Recycler起始化
        GridLayoutManager gm1 = new GridLayoutManager(this, 4) {
            // Returns false so the four-column grid never scrolls vertically by itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerShow.setLayoutManager(gm1);
        mShowAdapter = new AddGoodsPicsAdapter(this, R.layout.photo_picker_recycler_item, showList);
        // RecyclerView 设置 ADDButton
        mShowAdapter.setHeaderViewAsFlow(true);
        // The inflated header acts as the add tile; clicking it opens the single-image picker only
        // while fewer than IMAGE_COUNT images are present.
        final View sheader = LayoutInflater.from(this).inflate(R.layout.ic_add_layout, null);
        mShowAdapter.setHeaderView(sheader);
        mRecyclerShow.setAdapter(mShowAdapter);
        sheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showList.size() < IMAGE_COUNT) {
                    MultiImageSelector.create().showCamera(true).single()
                            .start(AddGoodsActivity.this, REQUEST_IMAGE_SHOW);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "最多只能选择5张");
                }
            }
        });
        // The remove button deletes a path from showList. Tapping the image opens PhotoActivity on
        // that page with every path wrapped in an ImgsBean.
        mShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.photo_picker_recycler_item_btn_remove:
                        showList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.photo_picker_recycler_item_img:
                        //跳转到图片预览
                        Intent intent = new Intent(AddGoodsActivity.this, PhotoActivity.class);
                        intent.putExtra("page", position);
                        ArrayList<ImgsBean> ibs = new ArrayList<>();
                        for (String path : showList) {
                            ImgsBean ib = new ImgsBean();
                            ib.setImg(path);
                            ibs.add(ib);
                        }
                        intent.putParcelableArrayListExtra("imgs", ibs);
                        intent.putExtra("flag", 1);
                        // Type 11 comes back in UpdateGoodsPicsEvent, telling onEvent to remove
                        // the entry from showList rather than msList.
                        intent.putExtra("type", 11);
                        startActivity(intent);
                        break;
                }
            }
        });

        GridLayoutManager gm2 = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerDescribe.setLayoutManager(gm2);
        mDescribeAdapter = new AddGoodsPicsAdapter(this, R.layout.photo_picker_recycler_item, msList);
        // RecyclerView 设置 ADDButton
        mDescribeAdapter.setHeaderViewAsFlow(true);
        final View dheader = LayoutInflater.from(this).inflate(R.layout.ic_add_layout, null);
        mDescribeAdapter.setHeaderView(dheader);
        mRecyclerDescribe.setAdapter(mDescribeAdapter);
        dheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cap and picker flow as the carousel grid, but with REQUEST_IMAGE_MS so the
                // result goes to msList.
                if (msList.size() < IMAGE_COUNT) {
                    MultiImageSelector.create().showCamera(true).single()
                            .start(AddGoodsActivity.this, REQUEST_IMAGE_MS);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "最多只能选择5张");
                }
            }
        });
        mDescribeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.photo_picker_recycler_item_btn_remove:
                        mDescribeAdapter.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.photo_picker_recycler_item_img:
                        //跳转到图片预览
                        Intent intent = new Intent(AddGoodsActivity.this, PhotoActivity.class);
                        intent.putExtra("page", position);
                        ArrayList<ImgsBean> ibs = new ArrayList<>();
                        for (String path : msList) {
                            ImgsBean ib = new ImgsBean();
                            ib.setImg(path);
                            ibs.add(ib);
                        }
                        intent.putParcelableArrayListExtra("imgs", ibs);
                        intent.putExtra("flag", 1);
                        // Type 12 makes onEvent remove the entry from msList.
                        intent.putExtra("type", 12);
                        startActivity(intent);
                        break;
                }
            }
        });
        // Reads the checked id from the group and looks the button up through the activity; yf
        // becomes that button's visible label.
        mRadioYf.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) AddGoodsActivity.this.findViewById(id);
                yf = rb.getText().toString();
            }
        });
    }

    @Override
    public void initEvent() {
        // The only start-up request; the spinners have no adapters until it succeeds.
        splx_lst();
    }

    //提交数据
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Does nothing unless every isConformLimit rule passes. fxbl is parsed only while the
            // switch is on, a case where validation has already rejected an empty field.
            case R.id.activity_add_goods_btn_submit:
                if (isConformLimit()) {
                    String mc = mEditMc.getText().toString();
                    String title = mEditTitle.getText().toString();
                    String kc = mEditKc.getText().toString();
                    String ms = mEditDescribe.getText().toString();
                    String jg = mEditJg.getText().toString();
                    int fxbl = 0;
                    if (mSwitch.isChecked()) {
                        fxbl = Integer.valueOf(mEditFxbl.getText().toString());
                    }
                    // Detail images (msList) go before the carousel list (showList) in the
                    // argument order, and the last two arguments, distributionLimit and islimit,
                    // are always 0 from this page.
                    spxx_add(lx, mc, title, msList, ms, kc, jg, showList, sffx, fxbl, 0, 0);
                }
                break;
        }
    }

    /**
     * 获取商品类型列表，并刷新对应Spinner
     */
    private void splx_lst() {
        // When offline, only a toast is shown, and the spinners stay without adapters.
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Mode.splx_lst(getApplicationContext(), new BaseDataCallbackListener() {
                @Override
                public void callBack(boolean result, String obj) {
                    if (result) {
                        // The JSON array is parsed inside the callback, and the view work is
                        // posted with runOnUiThread. addAll appends to the list, which is safe
                        // because this request runs once per page.
                        List<GoodTypeBean> list = new Gson().fromJson(obj, new TypeToken<List<GoodTypeBean>>() {
                        }.getType());
                        typeList.addAll(list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mItems = new ArrayList<>();
                                for (int i = 0; i < typeList.size(); i++) {
                                    mItems.add(typeList.get(i).getMc());
                                }
                                sAdapter = new ArrayAdapter<>(AddGoodsActivity.this, cn.nodemedia.R.layout
                                        .support_simple_spinner_dropdown_item, mItems);
                                mSpinner.setAdapter(sAdapter);

                                //Spinner-Child默认
                                mItemsChild = new ArrayList<>();
                                // Seeds the child spinner from the first category, matching the
                                // parent spinner's initial position 0.
                                for (int i = 0; i < typeList.get(0).getArr().size(); i++) {
                                    mItemsChild.add(typeList.get(0).getArr().get(i).getMc());
                                }
                                sAdapterChild = new ArrayAdapter<>(AddGoodsActivity.this, cn.nodemedia.R.layout
                                        .support_simple_spinner_dropdown_item, mItemsChild);
                                mSpinnerChild.setAdapter(sAdapterChild);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any failure of the category request, whether a false result, a
                                // network error or a timeout, closes the page with the same toast.
                                finish();
                                ToastUtils.showToast(getApplicationContext(), "请求商品类型失败");
                            }
                        });
                    }
                }

                @Override
                public void networkError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            ToastUtils.showToast(getApplicationContext(), "请求商品类型失败");
                        }
                    });
                }

                @Override
                public void networkConttionTimeOut() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            ToastUtils.showToast(getApplicationContext(), "请求商品类型失败");
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    //添加商品
    private void spxx_add(int id, String mc, String title, ArrayList<String> detailImgs, String msg,
                          String kc, String price, ArrayList<String> showImgs, int sffx, int fxbl, int distributionLimit, int islimit) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // Indeterminate progress dialog that touches outside cannot dismiss; each of the three
            // callbacks dismisses it on the main thread.
            dialog = new MaterialDialog.Builder(this)
                    .title("添加中")
                    .content("请稍候...")
                    .canceledOnTouchOutside(false)
                    .progress(true, 0).build();
            dialog.show();
            // Credentials come from getUser_2 on each call, and yf is read at submit time, so the
            // latest radio choice is sent.
            Globle_Mode.spxx_add(this, getUser_2().getUsername(),
                    getUser_2().getPassword(),
                    id, mc, title, detailImgs, msg, kc, price, showImgs, sffx, fxbl, distributionLimit, islimit, yf,
                    new BaseDataCallbackListener() {
                        @Override
                        public void callBack(boolean result, String obj) {
                            if (result) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        ToastUtils.showToast(getApplicationContext(), "添加成功");
                                        // Posted before finish so that subscribers can refresh;
                                        // this activity's own UpdateWebViewEvent handler does
                                        // nothing.
                                        EventBus.getDefault().post(new UpdateWebViewEvent());
                                        finish();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        ToastUtils.showToast(getApplicationContext(), "添加失败");
                                    }
                                });
                            }
                        }

                        @Override
                        public void networkError() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    ToastUtils.showToast(getApplicationContext(), "商品添加失败");
                                }
                            });
                        }

                        @Override
                        public void networkConttionTimeOut() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    ToastUtils.showToast(getApplicationContext(), "商品添加失败");
                                }
                            });
                        }
                    });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * Crop output files. Each one is stored when a crop starts and read back when that crop's
     * result arrives, so a later crop replaces the stored file.
     */
    private File showFile, msFile;

    //校验输入内容
    private boolean isConformLimit() {
        // Checks every rule and does not stop at the first failure. Each message is followed by a
        // newline, and the substring drops the final one; empty title and price give two lines.
        // Title and name are trimmed, stock and price are not, and detail images are optional.
        StringBuilder sb = new StringBuilder();
        boolean result = true;
        if (mEditTitle.getText().toString().trim().isEmpty()) {
            sb.append("标题不能为空");
            sb.append("\n");
            result = false;
        }
        if (mEditMc.getText().toString().trim().isEmpty()) {
            sb.append("名称不能为空");
            sb.append("\n");
            result = false;
        }
        if (mEditKc.getText().toString().isEmpty()) {
            sb.append("库存不能为空");
            sb.append("\n");
            result = false;
        }
        if (mEditJg.getText().toString().isEmpty()) {
            sb.append("价格不能为空");
            sb.append("\n");
            result = false;
        }
        if (mSwitch.isChecked()) {
            if (mEditFxbl.getText().toString().isEmpty()) {
                sb.append("分销商利润不能为空");
                sb.append("\n");
                result = false;
            }
        }
        if (showList.size() == 0) {
            sb.append("至少添加一张轮播图片");
            sb.append("\n");
            result = false;
        }
        if (result == false) {
            ToastUtils.showLongToast(getApplicationContext(), sb.toString().substring(0, sb.length() - 1));
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or crops change nothing, so the lists stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_SHOW:
                    List<String> sImages = data.getStringArrayListExtra("select_result");
                    //跳转到裁剪页面
                    String s = sImages.get(0);
                    // The crop reads the first picked path and writes to a cache file named by the
                    // current milliseconds, so successive crops get distinct names.
                    Uri sIn = Uri.fromFile(new File(s));
                    showFile = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                    Uri sOut = Uri.fromFile(showFile);
                    UCrop.Options options = new UCrop.Options();
                    /**
                     * 参数1：输入的原图
                     * 参数2：裁剪后的图
                     */
                    options.setDimmedLayerColor(ContextCompat.getColor(this, R.color.transparent));
                    // Carousel crops are square and capped at 400 by 400 pixels; detail crops
                    // below are square with no size cap.
                    UCrop.of(sIn, sOut)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(400, 400)
                            .withOptions(options)
                            .start(this, CROP_SHOW_REQUEST);
                    break;
                case CROP_SHOW_REQUEST:
                    // A path is added only when the crop output file exists on disk.
                    if (showFile != null && showFile.exists()) {
                        Logger.v("showFile:" + showFile.getAbsolutePath());
                        showList.add(showFile.getAbsolutePath());
                        mShowAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_IMAGE_MS:
                    List<String> mImages = data.getStringArrayListExtra("select_result");
                    //跳转到裁剪页面
                    String m = mImages.get(0);
                    Uri mIn = Uri.fromFile(new File(m));
                    msFile = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                    Uri mOut = Uri.fromFile(msFile);
                    UCrop.Options moptions = new UCrop.Options();
                    moptions.setDimmedLayerColor(ContextCompat.getColor(this, R.color.transparent));
                    // Here the aspect ratio is set through the options object rather than on the
                    // UCrop builder.
                    moptions.withAspectRatio(1, 1);
                    UCrop.of(mIn, mOut)
                            .withOptions(moptions)
                            .start(this, CROP_MS_REQUEST);
                    break;
                case CROP_MS_REQUEST:
                    if (msFile != null && msFile.exists()) {
                        Logger.v("msFile:" + msFile.getAbsolutePath());
                        msList.add(msFile.getAbsolutePath());
                        mDescribeAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so that the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes an image by the position carried in the event; type 11 targets the carousel list and
     * type 12 the detail list, matching the types sent to PhotoActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGoodsPicsEvent event) {
        if (event.getType() == 11) {
            showList.remove(event.getPosition());
            mShowAdapter.notifyDataSetChanged();
        }
        if (event.getType() == 12) {
            msList.remove(event.getPosition());
            mDescribeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateWebViewEvent event) {
    }
}
