// Stand-in for the rennevex ad SDK (com.rennevex.common): what a self-rendered native ad request reports.
package com.rennevex.common;

import java.util.List;

public interface IAdNativePotListener {
    void onAdRequest();

    void onNativepresent(List<NativeLdResponse> list);

    void onAdClick();

    void onNoAD(String msg);
}
