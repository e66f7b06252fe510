// Stand-in for the rennevex ad SDK (com.rennevex.common): one self-rendered native ad. This stand-in never serves one.
package com.rennevex.common;

import android.view.ViewGroup;

public class NativeLdResponse {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    /** Reports that the ad is shown in the given containers; there is no ad service to report to. */
    public void onExposured(ViewGroup nativeContainer, ViewGroup customContainer) {
    }
}
