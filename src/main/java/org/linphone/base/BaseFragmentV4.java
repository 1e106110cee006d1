package org.linphone.base;

import android.support.v4.app.Fragment;

/** The support-library fragment the app's tab and shop fragments extend. */
public class BaseFragmentV4 extends Fragment {
}
