/*
 * When in-app billing setup finishes successfully, marks the activity ready for purchases and
 * starts an asynchronous inventory query answered by the activity's inventory listener.
 */
package com.galbefen.vsound.soundboard;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;

class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {
	
	final MainActivity activity;
	
	BillingSetupListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		// Exceptions during setup are ignored
		try {
			// A failed setup leaves purchaseReady unchanged and skips the query.
			if (result.isSuccess()) {
				activity.purchaseReady = true;
				activity.iabHelper.queryInventoryAsync(activity.queryInventoryListener);
			}
		} catch (Exception ex) {
			
		}
	}
}
