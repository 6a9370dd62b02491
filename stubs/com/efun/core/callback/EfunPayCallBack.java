// Stand-in for the Efun SDK (a sign-in and billing service, not built here): the result of a payment.
package com.efun.core.callback;

import android.os.Bundle;

public interface EfunPayCallBack {

    void onPaySuccess(Bundle bundle);

    void onPayFailure(Bundle bundle);
}
