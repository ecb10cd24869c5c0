/*
 * Results from CompassChangePresenter: the compass list and the delete and upload outcomes on
 * success, and showError with the message from any failed request.
 */
package com.selterio.app.mvp.compass_change;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.CompassListResponsBean;
import com.selterio.app.bean.SimpleResponseResult;

public interface CompassChangeView extends BaseView {
    void showError(String msg);
    void getCompassListSuccess(CompassListResponsBean compassListResponsBean);
    void deleteLuopanSuccess(SimpleResponseResult simpleResponseResult);
    void upLoadLuopanPicSuccess(SimpleResponseResult simpleResponseResult);

}
