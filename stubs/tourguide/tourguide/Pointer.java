// Stand-in for TourGuide's Pointer: the marker's colour and gravity (kept; the stand-in marks the
// target by the tooltip beside it).
package tourguide.tourguide;

public class Pointer {
    int color = 0xFFFFFFFF;
    int gravity;

    public Pointer setColor(int color) {
        this.color = color;
        return this;
    }

    public Pointer setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
