package org.linphone.ui.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.ltlinphone.R;

/**
 * A short status message over the whole screen: a green mark for success, a red one for a
 * failure, none for a plain notice. It closes by itself after a moment or on a tap, and then
 * tells the callback.
 */
public class StatusPopupWindow {

    public enum Type {
        POP_TYPE_DEFAULT, POP_TYPE_SUCCESS, POP_TYPE_FAIL
    }

    public interface CallBack {
        void onDismiss();
    }

    private static final long SHOW_TIME = 1500;

    private final Activity mActivity;
    private final PopupWindow mWindow;
    private final View mBg;
    private final ImageView mIcon;
    private final TextView mText;
    private CallBack mCallBack;

    public StatusPopupWindow(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_status_window, null);
        mBg = view.findViewById(R.id.pop_status_window_bg);
        mIcon = view.findViewById(R.id.pop_status_window_icon);
        mText = view.findViewById(R.id.pop_status_window_text);
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.setOnClickListener(v -> mWindow.dismiss());
        mWindow.setOnDismissListener(() -> {
            if (mCallBack != null) {
                mCallBack.onDismiss();
            }
        });
        setType(Type.POP_TYPE_DEFAULT);
    }

    public StatusPopupWindow setType(Type type) {
        if (type == Type.POP_TYPE_SUCCESS) {
            mIcon.setImageResource(R.drawable.widget_ic_success);
            mIcon.setVisibility(View.VISIBLE);
        } else if (type == Type.POP_TYPE_FAIL) {
            mIcon.setImageResource(R.drawable.widget_ic_fail);
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public StatusPopupWindow setContentText(String text) {
        mText.setText(text);
        return this;
    }

    /** The colour around the message; 0 leaves the screen undimmed. */
    public StatusPopupWindow setBgColor(int color) {
        mBg.setBackgroundColor(color);
        return this;
    }

    public StatusPopupWindow setCallback(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public void showPopupWindow() {
        if (mActivity.isFinishing()) {
            return;
        }
        final View anchor = mActivity.getWindow().getDecorView();
        // Before the window is attached there is no token to show a popup on.
        anchor.post(() -> {
            if (mActivity.isFinishing()) {
                return;
            }
            mWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            anchor.postDelayed(() -> {
                if (mWindow.isShowing() && !mActivity.isFinishing()) {
                    mWindow.dismiss();
                }
            }, SHOW_TIME);
        });
    }
}
