/*
 * A bottom sheet that shows one goods item's name and price and lets the user pick a quantity of
 * at least 1 before buying. The quantity lives in mSl, which the minus and plus buttons change
 * through showSl so the field and the count text move together. The buy tap only forwards the
 * clicked view to the listener, so the caller reads getSl() itself to learn the quantity.
 */
package org.linphone.ui.shop;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.beans.shop.GoodsDetailBean;

/**
 * The sheet "立即购买" opens on a goods page: the goods' name and price, a quantity (from 1)
 * to step with "-" and "+", and the buy button, which goes to the listener.
 */
public class AddShoppingCarBottomDialog extends BottomSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private final TextView mTextTitle;
    private final TextView mTextJg;
    private final TextView mTextCount;
    private int mSl = 1;
    private OnItemClickListener mListener;

    public AddShoppingCarBottomDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_add_shopping_car);
        mTextTitle = findViewById(R.id.dialog_add_shopping_car_text_title);
        mTextJg = findViewById(R.id.dialog_add_shopping_car_text_jg);
        mTextCount = findViewById(R.id.dialog_add_shopping_car_text_count);
        // Math.max keeps the quantity from going below 1: at 1, minus gives max(1, 0) = 1.
        findViewById(R.id.dialog_add_shopping_car_btn_reduce).setOnClickListener(v -> showSl(Math.max(1, mSl - 1)));
        findViewById(R.id.dialog_add_shopping_car_btn_add).setOnClickListener(v -> showSl(mSl + 1));
        // With no listener set, the buy tap does nothing.
        findViewById(R.id.dialog_add_shopping_car_btn_buy).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v);
            }
        });
    }

    /**
     * The only place that changes mSl after construction, so the field and the shown count agree
     * after every step.
     */
    private void showSl(int sl) {
        mSl = sl;
        mTextCount.setText(String.valueOf(sl));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** The chosen quantity. */
    public int getSl() {
        return mSl;
    }

    /**
     * bean must not be null; the price is whatever getJg() gives, placed between ￥ and 元.
     */
    public void setData(GoodsDetailBean bean) {
        mTextTitle.setText(bean.getMc());
        mTextJg.setText("￥" + bean.getJg() + "元");
    }
}
