/*
 * Builds the MINE tab each time its view is created. It inflates the layout, fills in the name of
 * the locally stored user and opens HuyouSettingActivity from the setting row.
 */
package org.linphone.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.activity.HuyouSettingActivity;
import org.linphone.base.BaseFragmentV4;
import org.linphone.beans.UserBean;
import org.linphone.mode.Globle_Mode;

/** The MINE tab: the signed-in user's name and the way to the user settings. */
public class MineFragment extends BaseFragmentV4 {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The user is read once per onCreateView. When no user is stored (null), the name is left
        // blank instead of throwing.
        UserBean user = Globle_Mode.getLocalUser(getActivity());
        ((TextView) view.findViewById(R.id.fragment_mine_text_username)).setText(user == null ? "" : user.getUsername());
        view.findViewById(R.id.fragment_mine_layout_setting).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), HuyouSettingActivity.class)));
        return view;
    }
}
