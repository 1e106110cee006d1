package org.linphone.event;

import org.linphone.beans.jk2.Jk2HistoryBean;

/** A camera recording was picked from the history list and should be played. */
public class UpdateJk2HistoryEvent {
    private final Jk2HistoryBean bean;

    public UpdateJk2HistoryEvent(Jk2HistoryBean bean) {
        this.bean = bean;
    }

    public Jk2HistoryBean getBean() {
        return bean;
    }
}
