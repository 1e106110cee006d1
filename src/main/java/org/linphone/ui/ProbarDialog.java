package org.linphone.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.example.ltlinphone.R;

/**
 * The modal "loading" box shown while a request runs: a spinner with a line of text
 * ("加载中..." unless given). Back closes it; a tap outside does not.
 */
public class ProbarDialog extends Dialog {

    private final TextView mText;

    public ProbarDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.probar_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        mText = findViewById(R.id.probar_dialog_text);
    }

    public ProbarDialog(Context context, String text) {
        this(context);
        setText(text);
    }

    public void setText(String text) {
        mText.setText(text);
    }
}
