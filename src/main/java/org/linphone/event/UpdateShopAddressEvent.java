/*
 * Immutable event that pairs an action flag with the address it concerns. Both values are set once
 * in the constructor and are exposed only through getters.
 */
package org.linphone.event;

import org.linphone.beans.shop.DeliveryAddressBean;

/** A delivery address was chosen/added ("添加") or deleted ("删除"). */
public class UpdateShopAddressEvent {
    private final String flag;
    private final DeliveryAddressBean address;

    public UpdateShopAddressEvent(String flag, DeliveryAddressBean address) {
        this.flag = flag;
        this.address = address;
    }

    public String getFlag() {
        return flag;
    }

    public DeliveryAddressBean getAddress() {
        return address;
    }
}
