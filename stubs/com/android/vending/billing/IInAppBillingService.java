// Stand-in for Google Play's in-app billing service interface, which can't be had here: only the
// binder lookup that the app's service connection calls.
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {

    abstract class Stub {
        public static IInAppBillingService asInterface(final IBinder service) {
            if (service == null) {
                return null;
            }
            // Wraps only asBinder, while the real proxy also carries billing calls such as
            // getBuyIntent.
            return new IInAppBillingService() {
                @Override
                public IBinder asBinder() {
                    return service;
                }
            };
        }
    }
}
