/*
 * Binds a StreetScapeView to BasePresenter and issues no requests of its own.
 */
package com.selterio.app.mvp.street_scape;

import com.selterio.app.base.BasePresenter;

public class StreetScapePresenter extends BasePresenter<StreetScapeView>  {
    public StreetScapePresenter(StreetScapeView baseView) {
        super(baseView);
    }

}
