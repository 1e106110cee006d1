package org.linphone.fragment;

import org.linphone.base.BaseFragmentV4;

/** The friends list; isAllowNetLoad is set on login so the list loads from the server again. */
public class FriendsListFragment extends BaseFragmentV4 {

    public static boolean isAllowNetLoad;
}
