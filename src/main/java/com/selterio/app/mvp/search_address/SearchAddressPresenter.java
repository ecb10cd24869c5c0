/*
 * Sends address searches, hot-address and map-discovery requests through the inherited apiServer,
 * and routes each reply to the matching SearchAddressView callback. Each method passes the request
 * and an anonymous BaseObserver bound to baseView to the inherited addDisposable. A success goes
 * to its own view method, and every failure goes to showError as a message string. The presenter
 * keeps no state of its own, so calls are independent and may overlap.
 */
package com.selterio.app.mvp.search_address;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.AddressSearchResponse;
import com.selterio.app.bean.HotSearchResponse;
import com.selterio.app.bean.MapDiscoveryBean;
import com.selterio.app.bean.SearchResult;

public class SearchAddressPresenter extends BasePresenter<SearchAddressView> {
    public SearchAddressPresenter(SearchAddressView baseView) {
        super(baseView);
    }

    /**
     * The query goes to apiServer.searchAbroadAddress unchanged, and the SearchResult reaches the
     * view through searchAddressSucc.
     */
    public void searchAbroadAddress(final String query) {
        addDisposable(apiServer.searchAbroadAddress(query), new BaseObserver<SearchResult>(baseView) {
            @Override
            public void onSuccess(SearchResult o) {
                baseView.searchAddressSucc(o);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    /**
     * Inner-address search by keyword; the reply arrives as AddressSearchResponse through
     * searchInnerAddressSucc, a separate callback from the abroad search.
     */
    public void searchInbroadAddress(String keyword) {
        addDisposable(apiServer.searchInbroadAddress(keyword), new BaseObserver<AddressSearchResponse>(baseView) {
            @Override
            public void onSuccess(AddressSearchResponse o) {
                baseView.searchInnerAddressSucc(o);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    /**
     * Takes no arguments, so the view gets the same request each time and only the reply can
     * differ.
     */
    public void getHotAddress(){
        addDisposable(apiServer.hotSearchAddress(), new BaseObserver<HotSearchResponse>(baseView) {
            @Override
            public void onSuccess(HotSearchResponse o) {
                baseView.getHotAddressSucc(o);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    /**
     * All five arguments go to getMapDiscoveryList in order, so paging is driven by page and
     * page_size from the caller.
     */
    public void getMapDescoveryLists(String user_id, int user_type, String name_en, int page, int page_size) {
            addDisposable(apiServer.getMapDiscoveryList(user_id, user_type, name_en, page, page_size),
                    new BaseObserver<MapDiscoveryBean>(baseView) {
                        @Override
                        public void onSuccess(MapDiscoveryBean mapDiscoveryBeans) {
                            baseView.onGetMapDiscoveryListSuccess(mapDiscoveryBeans);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            baseView.showError(errorMsg);
                        }
                    });

    }

}
