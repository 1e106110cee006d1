/*
 * Fills each message row from the MessageBean at that position, reusing a recycled row view when
 * the list offers one.
 */
package com.example.litiangpsw_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.litiangpsw_android.bean.MessageBean;
import com.example.ltlinphone.R;

import java.util.ArrayList;

/** The day's system messages: title, time and text of each. */
public class Adapter_Message extends Adapter_List<MessageBean> {

    private final Context mContext;

    public Adapter_Message(Context context, ArrayList<MessageBean> dataList) {
        super(dataList);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false lets the ListView add the row itself while keeping the
        // parent's layout params.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.adapter_message_item, parent, false);
        // Only called for positions below getCount, which is 0 when no list is set, so a null list
        // never reaches getItem.
        MessageBean message = getItem(position);
        ((TextView) view.findViewById(R.id.adapter_message_item_title)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.adapter_message_item_time)).setText(message.getTime());
        ((TextView) view.findViewById(R.id.adapter_message_item_content)).setText(message.getContent());
        return view;
    }
}
