package org.linphone.event;

/** Posted when the door-key list changed, so the key tab reloads. */
public class UpdateUnlockingListEvent {
}
