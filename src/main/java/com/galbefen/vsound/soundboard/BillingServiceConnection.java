/*
 * Receives the billing service binder from the system and stores it on the activity as
 * billingService. It clears that field on disconnect, so code using billingService must allow for
 * null.
 */
package com.galbefen.vsound.soundboard;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
	
	final MainActivity activity;
	
	BillingServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.billingService = IInAppBillingService.Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.billingService = null;
	}
}
