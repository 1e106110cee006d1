// Stand-in for TourGuide's TourGuide: playOn(target) lays a dimming overlay over the activity and
// shows the tooltip's title and description beside the target; tapping the overlay calls the
// overlay's listener (or closes the guide when there is none); cleanUp removes it.
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TourGuide {
    public enum Technique { Click }

    protected final Activity activity;
    protected Technique technique = Technique.Click;
    protected Pointer pointer;
    protected ToolTip toolTip;
    protected Overlay overlay;
    private FrameLayout shown;

    public TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    /**
     * The pointer is stored but never drawn in this stub, unlike TourGuide, which shows an
     * animated pointer over the target.
     */
    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide playOn(final View target) {
        cleanUp();
        if (target != null && !target.isLaidOut()) {
            // Called from onCreate: show once the target has its place on screen.
            target.post(() -> show(target));
        } else {
            show(target);
        }
        return this;
    }

    private void show(View target) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null || target == null) {
            return;
        }
        final Overlay o = overlay != null ? overlay : new Overlay();
        shown = new FrameLayout(activity);
        // The overlay here is one flat colour over everything, unlike TourGuide, which leaves a
        // clear hole around the target so it stays visible.
        shown.setBackgroundColor(o.backgroundColor);
        shown.setClickable(o.disableClick || o.onClickListener != null);
        shown.setOnClickListener(v -> {
            if (o.onClickListener != null) {
                o.onClickListener.onClick(v);
            } else {
                cleanUp();
            }
        });
        if (toolTip != null) {
            TextView text = new TextView(activity);
            text.setText(toolTip.title + "\n" + toolTip.description);
            text.setTextColor(toolTip.textColor);
            text.setBackgroundColor(toolTip.backgroundColor);
            text.setShadowLayer(toolTip.shadow ? 2 : 0, 1, 1, Color.BLACK);
            int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            int[] at = new int[2];
            int[] rootAt = new int[2];
            target.getLocationInWindow(at);
            root.getLocationInWindow(rootAt);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boolean above = (toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
            lp.gravity = above ? Gravity.BOTTOM : Gravity.TOP;
            if (above) {
                lp.bottomMargin = Math.max(0, root.getHeight() - (at[1] - rootAt[1]));
            } else {
                lp.topMargin = at[1] - rootAt[1] + target.getHeight();
            }
            lp.leftMargin = Math.max(0, at[0] - rootAt[0]);
            shown.addView(text, lp);
            if (toolTip.enterAnimation != null) {
                text.startAnimation(toolTip.enterAnimation);
            }
        }
        root.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void cleanUp() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }
}
