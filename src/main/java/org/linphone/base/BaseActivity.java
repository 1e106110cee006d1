package org.linphone.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.beans.UserBean;
import org.linphone.mode.Globle_Mode;

/**
 * Screens with the app's toolbar (back arrow, title, room for a screen's own buttons at the
 * right) above the layout of getLayoutId(). onCreate sets that content; the screen then calls
 * its own initView() and initEvent().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ToolBar mToolBar;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        mToolBar = new ToolBar();
        mToolBar.setTitle(String.valueOf(getTitle()));
        findViewById(R.id.base_toolbar_btn_back).setOnClickListener(v -> onBackPressed());
    }

    public ToolBar getToolBar() {
        return mToolBar;
    }

    /** The signed-in user, or null. */
    public UserBean getUser_2() {
        return Globle_Mode.getLocalUser(this);
    }

    /** The signed-in user's name, "" when nobody is signed in. */
    public String getUsername() {
        UserBean user = getUser_2();
        return user == null ? "" : user.getUsername();
    }

    /** The toolbar of a BaseActivity. */
    public class ToolBar {
        private final View mBar = findViewById(R.id.base_toolbar);
        private final TextView mTitle = findViewById(R.id.base_toolbar_text_title);
        private final LinearLayout mCustom = findViewById(R.id.base_toolbar_layout_custom);

        public ToolBar setTitle(int resId) {
            mTitle.setText(resId);
            return this;
        }

        public ToolBar setTitle(String title) {
            mTitle.setText(title);
            return this;
        }

        public ToolBar hide() {
            mBar.setVisibility(View.GONE);
            return this;
        }

        public ToolBar show() {
            mBar.setVisibility(View.VISIBLE);
            return this;
        }

        /** Puts the screen's own view (e.g. a "提交" button) at the right end, in place of any earlier one. */
        public ToolBar setCustomView(View view) {
            mCustom.removeAllViews();
            mCustom.addView(view);
            return this;
        }
    }
}
