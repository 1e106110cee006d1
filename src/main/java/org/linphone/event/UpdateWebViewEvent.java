package org.linphone.event;

/** Posted when a page's content changed on the server, so an open web view reloads. */
public class UpdateWebViewEvent {
}
