// Stand-in for TourGuide's ToolTip: the title and description shown beside the target, with colours,
// gravity (Gravity.TOP puts it above the target, otherwise below) and an enter animation.
package tourguide.tourguide;

import android.view.animation.Animation;

public class ToolTip {
    String title = "";
    String description = "";
    int textColor = 0xFFFFFFFF;
    int backgroundColor = 0xFF3498DB;
    boolean shadow;
    int gravity;
    Animation enterAnimation;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setTextColor(int color) {
        textColor = color;
        return this;
    }

    public ToolTip setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToolTip setEnterAnimation(Animation animation) {
        enterAnimation = animation;
        return this;
    }
}
