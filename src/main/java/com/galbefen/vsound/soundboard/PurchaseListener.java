/*
 * Handles the end of a purchase flow. A failure shows an error unless the response code is -1005,
 * and every failure is tracked. A success hands the purchased SKU to the activity.
 */
package com.galbefen.vsound.soundboard;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

class PurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {
	
	final MainActivity activity;
	
	PurchaseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info) {
		if (result.isFailure()) {
			if (result.getResponse() != -1005) {
				activity.showError("Purchasing Error: " + result);
			}
			activity.trackEvent("upgrade", "failed", result.toString());
			return;
		} else {
			String upgrade = info.getSku();
			activity.onPremiumPurchased(upgrade);
		}
	}
}
