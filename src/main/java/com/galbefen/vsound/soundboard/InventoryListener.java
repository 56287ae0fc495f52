/*
 * Applies the inventory query result. A failed query returns and leaves the premium flag
 * unchanged. Otherwise the static premium flag is set from whether a purchase with SKU "premium"
 * is owned, then the UI is refreshed and preferences are saved.
 */
package com.galbefen.vsound.soundboard;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;

class InventoryListener implements IabHelper.QueryInventoryFinishedListener {
	
	final MainActivity activity;
	
	InventoryListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		if (result.isFailure()) {
			return;
		}

		// Store whether the user has premium
		MainActivity.premium = inventory.hasPurchase("premium");
		activity.refreshUi();
		activity.savePreferences();
	}
}
