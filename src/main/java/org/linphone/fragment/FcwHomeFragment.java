package org.linphone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ltlinphone.R;

import org.linphone.activity.fcw_v2.FcwV2RechargeActivity;
import org.linphone.base.BaseFragmentV4;

/** The FCW (property) tab of the main screen. */
public class FcwHomeFragment extends BaseFragmentV4 {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fcw_home, container, false);
        // No reply the app reads carries the current points, so "dqjf" is not passed (the screen shows 未知).
        view.findViewById(R.id.fcw_home_btn_recharge).setOnClickListener(v -> startActivity(new Intent(getActivity(), FcwV2RechargeActivity.class)));
        return view;
    }
}
