package org.linphone.beans.jk;

/** The "SxtCmd" reply: the URL of the camera's live stream page. */
public class JkCmdResultBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
