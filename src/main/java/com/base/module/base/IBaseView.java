package com.base.module.base;

import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;

/** What every MVP view offers its presenter. Progress calls may repeat and must be harmless. */
public interface IBaseView {
    void showProgress();

    void hideProgress();

    void requestTokenInvalid();

    void requestSuccess(HttpResponse<Object> response);

    void requestFail(HttpError error);
}
