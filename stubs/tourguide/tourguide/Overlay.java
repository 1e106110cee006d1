// Stand-in for TourGuide's Overlay: the dimming layer's colour, style and click handling.
package tourguide.tourguide;

import android.view.View;

public class Overlay {
    public enum Style { Circle }

    int backgroundColor = 0x99000000;
    boolean disableClick;
    Style style = Style.Circle;
    View.OnClickListener onClickListener;

    public Overlay setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** true keeps taps from reaching the screen below. */
    public Overlay disableClick(boolean disableClick) {
        this.disableClick = disableClick;
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        return this;
    }
}
