package org.linphone.event;

/** Posted when the shopping cart changed, so cart views reload. */
public class UpdateShopCarStateEvent {
}
