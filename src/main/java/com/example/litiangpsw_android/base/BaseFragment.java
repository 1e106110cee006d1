package com.example.litiangpsw_android.base;

import android.support.v4.app.Fragment;

/** The GPS module's support-library fragment. */
public class BaseFragment extends Fragment {
}
