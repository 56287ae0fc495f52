// Stand-in for the in-app billing helper, which can't be had here: one purchased item.
package com.android.vending.billing.util;

public class Purchase {
    private final String sku;

    /**
     * Holds only the sku, while the real Purchase parses the order JSON.
     */
    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
