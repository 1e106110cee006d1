package org.linphone.event;

/** Posted after a camera share was added, so the share list reloads. */
public class UpdateJkAddShareEvent {
}
