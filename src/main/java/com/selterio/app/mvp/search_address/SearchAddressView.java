/*
 * Callbacks that SearchAddressPresenter calls: one success method per request type, plus showError
 * for any failure.
 */
package com.selterio.app.mvp.search_address;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.AddressSearchResponse;
import com.selterio.app.bean.HotSearchResponse;
import com.selterio.app.bean.MapDiscoveryBean;
import com.selterio.app.bean.SearchResult;

/**
 * Each success method receives the typed reply body that the presenter's observer got.
 */
public interface SearchAddressView extends BaseView{
    void searchAddressSucc(SearchResult searchAddress);
    void searchInnerAddressSucc(AddressSearchResponse addressSearchResponse);
    void getHotAddressSucc(HotSearchResponse hotSearchResponse);
    void onGetMapDiscoveryListSuccess(MapDiscoveryBean mapDiscoveryBeans);
    void showError(String errorMsg);
}
