package org.linphone.beans.jk2;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** An hour header ("13:00") of the recordings list, type 0, expanding to that hour's recordings. */
public class JkLevelItem0 extends AbstractExpandableItem<Jk2HistoryBean> implements MultiItemEntity {
    private final String title;

    public JkLevelItem0(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public int getLevel() {
        return 0;
    }
}
