package org.linphone.beans.shop;

/** The whole sppj_Lst reply (Globle_Shop). No caller reads its fields yet. */
public class ShopCommentsBean {
}
