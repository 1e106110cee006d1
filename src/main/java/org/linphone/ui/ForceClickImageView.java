/*
 * Darkens an ImageView while it is pressed by toggling a colour filter whenever its drawable state
 * changes.
 */
package org.linphone.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A tappable picture that darkens while pressed, so the touch shows. */
public class ForceClickImageView extends ImageView {

    public ForceClickImageView(Context context) {
        super(context);
    }

    public ForceClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // The value is a translucent black in ARGB form. SRC_ATOP paints it only over the
            // image's non-transparent pixels, so empty areas of the picture do not darken.
            setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
