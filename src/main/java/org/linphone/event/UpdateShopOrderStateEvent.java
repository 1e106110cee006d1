package org.linphone.event;

/** Posted when an order's state changed (paid, refunded, received), so order lists reload. */
public class UpdateShopOrderStateEvent {
}
