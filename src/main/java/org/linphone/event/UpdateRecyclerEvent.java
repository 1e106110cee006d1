package org.linphone.event;

/** Posted after a client was added or changed, so client lists reload. */
public class UpdateRecyclerEvent {
}
