// Stand-in for TourGuide's Sequence: the ordered ChainTourGuide steps with the overlay and pointer they
// share; ContinueMethod.OverlayListener means the overlay's click listener moves the guide on.
package tourguide.tourguide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sequence {
    public enum ContinueMethod { OverlayListener }

    final List<ChainTourGuide> guides = new ArrayList<>();
    Overlay defaultOverlay;
    Pointer defaultPointer;
    ContinueMethod continueMethod = ContinueMethod.OverlayListener;

    public static class SequenceBuilder {
        private final Sequence sequence = new Sequence();

        public SequenceBuilder add(ChainTourGuide... guides) {
            sequence.guides.addAll(Arrays.asList(guides));
            return this;
        }

        public SequenceBuilder setDefaultOverlay(Overlay overlay) {
            sequence.defaultOverlay = overlay;
            return this;
        }

        public SequenceBuilder setDefaultPointer(Pointer pointer) {
            sequence.defaultPointer = pointer;
            return this;
        }

        public SequenceBuilder setContinueMethod(ContinueMethod method) {
            sequence.continueMethod = method;
            return this;
        }

        public Sequence build() {
            return sequence;
        }
    }
}
