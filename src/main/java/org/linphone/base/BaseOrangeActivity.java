package org.linphone.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.beans.UserBean;
import org.linphone.mode.Globle_Mode;

/**
 * Shop screens: an orange toolbar (back arrow, the activity title, room for buttons at the
 * right) above the layout of getLayoutId(). The screen calls its own initView() and initEvent().
 */
public abstract class BaseOrangeActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.BaseOrangeTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_orange);
        getLayoutInflater().inflate(getLayoutId(), getContentParent((ViewGroup) findViewById(R.id.base_orange_content)), true);
        findViewById(R.id.base_orange_btn_back).setOnClickListener(v -> onBackPressed());
    }

    /** Where the screen's layout goes inside the content area. */
    ViewGroup getContentParent(ViewGroup content) {
        return content;
    }

    /** setTitle shows the title in the toolbar. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        TextView text = findViewById(R.id.base_orange_text_title);
        if (text != null) {
            text.setText(title);
        }
    }

    /** Adds a view (e.g. a "管理" button) at the toolbar's right end. */
    public void addCustomView(View view) {
        ((LinearLayout) findViewById(R.id.base_orange_layout_custom)).addView(view);
    }

    /** The signed-in user's name, "" when nobody is signed in. */
    public String getUsername() {
        UserBean user = Globle_Mode.getLocalUser(this);
        return user == null ? "" : user.getUsername();
    }
}
