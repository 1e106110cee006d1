// Stand-in for TourGuide's ChainTourGuide: a step kept for later (playLater), and the runner that plays
// a Sequence of such steps one after another; next() closes the current step and shows the following
// one, and closes the guide after the last.
package tourguide.tourguide;

import android.app.Activity;
import android.view.View;

public class ChainTourGuide extends TourGuide {
    View target;
    private Sequence sequence;
    private int index;

    public ChainTourGuide(Activity activity) {
        super(activity);
    }

    public static ChainTourGuide init(Activity activity) {
        return new ChainTourGuide(activity);
    }

    @Override
    public ChainTourGuide setToolTip(ToolTip toolTip) {
        super.setToolTip(toolTip);
        return this;
    }

    public ChainTourGuide playLater(View target) {
        this.target = target;
        return this;
    }

    public ChainTourGuide playInSequence(Sequence sequence) {
        this.sequence = sequence;
        index = 0;
        playStep();
        return this;
    }

    public void next() {
        if (sequence == null) {
            return;
        }
        sequence.guides.get(index).cleanUp();
        index++;
        playStep();
    }

    private void playStep() {
        if (index >= sequence.guides.size()) {
            return;
        }
        ChainTourGuide step = sequence.guides.get(index);
        if (step.overlay == null) {
            step.setOverlay(sequence.defaultOverlay);
        }
        if (step.pointer == null) {
            step.setPointer(sequence.defaultPointer);
        }
        step.playOn(step.target);
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        if (sequence != null && index < sequence.guides.size()) {
            sequence.guides.get(index).cleanUp();
        }
    }
}
