// Stand-in for the QQ open SDK (com.tencent.tauth): why a QQ share or login failed.
package com.tencent.tauth;

public class UiError {
    public UiError(int errorCode, String errorMessage, String errorDetail) {
    }
}
