// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk): the answer to an update check.
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

public interface CheckoutCallBack {
    void onNewVersionExist(CheckSoftModel model);

    void onNonentityVersionExist(String result);

    void onFail(String result);
}
