// Stand-in for the in-app billing helper, which can't be had here: the items the user owns.
package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    /**
     * Has no getPurchase, unlike the real Inventory.
     */
    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
