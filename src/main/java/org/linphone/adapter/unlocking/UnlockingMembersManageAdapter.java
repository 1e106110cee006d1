/*
 * Plain ListView adapter over a room's member list. getCount sizes the list, and getView reuses or
 * inflates a row and writes the member's lxr and lxdh into two TextViews. The list is kept by
 * reference, not copied.
 */
package org.linphone.adapter.unlocking;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.beans.unlocking.UnlockingManageBean;

import java.util.List;

/** The members of one room (name and phone), in the swipe-to-delete member list. */
public class UnlockingMembersManageAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final List<UnlockingManageBean.CyBean> mList;

    public UnlockingMembersManageAdapter(Activity activity, List<UnlockingManageBean.CyBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no positions and getItem and
        // getView are not reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever members are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the ListView passes one. Both texts are rewritten below,
        // so no text from the previous member stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(R.layout.unlocking_members_manage_item, parent, false);
        UnlockingManageBean.CyBean member = mList.get(position);
        ((TextView) view.findViewById(R.id.unlocking_members_manage_item_text_name)).setText(member.getLxr());
        ((TextView) view.findViewById(R.id.unlocking_members_manage_item_text_phone)).setText(member.getLxdh());
        return view;
    }
}
