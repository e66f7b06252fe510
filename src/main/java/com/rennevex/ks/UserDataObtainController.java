package com.rennevex.ks;

import com.kwad.sdk.api.KsCustomController;

/**
 * Tells the Kuaishou SDK which user data it may read: all of it once the user has agreed, none
 * before.
 */
public class UserDataObtainController extends KsCustomController {
    private static final UserDataObtainController INSTANCE = new UserDataObtainController();
    private boolean userAgree;

    public static UserDataObtainController getInstance() {
        return INSTANCE;
    }

    public UserDataObtainController setUserAgree(boolean userAgree) {
        this.userAgree = userAgree;
        return this;
    }

    public boolean canReadLocation() {
        return userAgree;
    }

    public boolean canUsePhoneState() {
        return userAgree;
    }

    public boolean canUseOaid() {
        return userAgree;
    }

    public boolean canUseMacAddress() {
        return userAgree;
    }

    public boolean canReadInstalledPackages() {
        return userAgree;
    }
}
