package org.linphone.event;

/** A broadband point was saved: where it lies and its category, so the map re-centres there. */
public class UpdateKdProjectEvent {
    private final double la;
    private final double lo;
    private final String lb;

    public UpdateKdProjectEvent(double la, double lo, String lb) {
        this.la = la;
        this.lo = lo;
        this.lb = lb;
    }

    public double getLa() {
        return la;
    }

    public double getLo() {
        return lo;
    }

    public String getLb() {
        return lb;
    }
}
