/*
 * Shows a plain placeholder for the RCW tab. It reuses the core plain layout and sets its
 * core_plain_text view to the tab's title, loading no data.
 */
package org.linphone.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseFragmentV4;

/** The RCW (jobs) tab of the main screen. */
public class RcwHomeFragment extends BaseFragmentV4 {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_core_plain, container, false);
        ((TextView) view.findViewById(R.id.core_plain_text)).setText("人才网");
        return view;
    }
}
