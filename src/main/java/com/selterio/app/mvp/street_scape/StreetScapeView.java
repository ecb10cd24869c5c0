/*
 * View contract with one error callback, changeError, taking a string.
 */
package com.selterio.app.mvp.street_scape;

import com.selterio.app.base.BaseView;

public interface StreetScapeView extends BaseView{
    void changeError(String err);
}
