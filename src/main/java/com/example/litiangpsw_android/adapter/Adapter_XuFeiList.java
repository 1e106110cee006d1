/*
 * Shows one row per car with its plate and service end date. The row's button starts
 * Activity_CarXuFei with that car as a Parcelable extra under CARDATAKEY.
 */
package com.example.litiangpsw_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.ui.Activity_CarXuFei;
import com.example.ltlinphone.R;

import java.util.ArrayList;

/** The cars to renew: plate and service end date; "续费" opens the car's renewal screen. */
public class Adapter_XuFeiList extends Adapter_List<ListCarBean> {

    private final Context mContext;

    public Adapter_XuFeiList(Context context, ArrayList<ListCarBean> dataList) {
        super(dataList);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.adapter_xufei_list_item, parent, false);
        // Final so the click lambda captures this row's car.
        final ListCarBean car = getItem(position);
        ((TextView) view.findViewById(R.id.adapter_xufei_list_item_cph)).setText(car.getCarNO());
        ((TextView) view.findViewById(R.id.adapter_xufei_list_item_dqsj)).setText(car.getOverServiceTime());
        // Set on every call, replacing a recycled row's old listener, so the button opens the car
        // the row now shows rather than the one it showed before.
        view.findViewById(R.id.adapter_xufei_list_item_btn).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, Activity_CarXuFei.class);
            intent.putExtra(Activity_CarXuFei.CARDATAKEY, car);
            mContext.startActivity(intent);
        });
        return view;
    }
}
