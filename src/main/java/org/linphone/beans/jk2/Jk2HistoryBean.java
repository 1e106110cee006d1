package org.linphone.beans.jk2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A camera recording of "gbjk_Reclst": id, start time ("yyyy-MM-dd HH:mm:ss") and video URL; a row
 * of type 1 under its hour header. checked marks the row being played (client side only).
 */
public class Jk2HistoryBean implements MultiItemEntity {
    private int id;
    private String rectime;
    private String recfile;
    private transient boolean checked;

    public int getId() {
        return id;
    }

    public String getRectime() {
        return rectime;
    }

    public String getRecfile() {
        return recfile;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
