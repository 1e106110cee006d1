package com.example.litiangpsw_android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The carGjHf2016 reply: retun_code ("500" = found), retun_msg, and the track's points in json.
 * Serializable because the track is handed to the playback screen in an Intent.
 */
public class GuiJiDianBean implements Serializable {
    private String retun_code;
    private String retun_msg;
    private List<JsonBean> json;

    public String getRetun_code() {
        return retun_code;
    }

    public String getRetun_msg() {
        return retun_msg;
    }

    public List<JsonBean> getJson() {
        return json;
    }

    /** One track point, named like the position fields of the live-position reply. */
    public static class JsonBean implements Serializable {
        private String la;
        private String lo;
        private String speed;
        private String direction;

        public String getLa() {
            return la;
        }

        public String getLo() {
            return lo;
        }

        public String getSpeed() {
            return speed;
        }

        public String getDirection() {
            return direction;
        }
    }
}
