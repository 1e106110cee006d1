package org.linphone.inteface;

import org.linphone.beans.AdvBean;
import org.linphone.beans.MenuBean;

import java.util.List;

/** Home menu reply: the raw reply, its menu entries and its adverts, or an error message. */
public interface MenuAdvListener {
    void onSuccess(String result, List<MenuBean> menus, List<AdvBean> advs);

    void onError(String msg);
}
