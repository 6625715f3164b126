/*
 * Fetches dashboard, category and merchant data from ServicesAPI and hands each result to the
 * DashboardFragment given at construction. Every public method builds a service through
 * ServiceGenerator and enqueues one asynchronous call. Each result takes one of three paths. An
 * HTTP error goes to onServerError, and a network or conversion failure goes to onConnectionError.
 * A response whose body status passes isStatusSuccess goes to the matching fragment init method. A
 * successful HTTP response with a failing status calls nothing on the fragment. getCategories also
 * adds two locally built categories around the server list.
 */
package com.eltaza.commerce.app.dashboard;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.response.CategoryResponse;
import com.eltaza.commerce.response.DashboardResponse;
import com.eltaza.commerce.response.MerchantResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardPresenter extends BasePresenter {
    /**
     * Receives every result and error callback; set once in the constructor.
     */
    DashboardFragment fragment;

    public DashboardPresenter(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * One request fills four dashboard sections from the same response body, in this order:
     * sliders, hot deals, official stores, featured categories.
     */
    public void getDashboard() {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<DashboardResponse> call = api.getDashboard();

        // enqueue runs the request off the calling thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the fragment callbacks may touch views.
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> res) {
                // isSuccessful is false for HTTP codes outside 200–299; those count as server
                // errors and the body is not read.
                if (!res.isSuccessful()) {
                    fragment.onServerError();
                } else {
                    // An HTTP success still carries an application status in the body. If the
                    // check fails, the response is dropped with no callback, and the fragment
                    // keeps what it showed before.
                    if (isStatusSuccess(res.body().status)) {
                        fragment.initSliders(res.body().getData().getSliders());
                        fragment.initHotdeals(res.body().getData().getFlashDeal());
                        fragment.initOfficialStore(res.body().getData().getMerchants());
                        fragment.initFeaturedCategories(res.body().getData().getFeaturedCategories());
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Reached when no HTTP response was obtained, such as a network error or a body
                // that could not be converted.
                fragment.onConnectionError();
            }
        });
    }

    /**
     * Same flow as getDashboard, but only the slider section is refreshed.
     */
    public void getSliders() {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<DashboardResponse> call = api.getSliders();

        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> res) {
                if (!res.isSuccessful()) {
                    fragment.onServerError();
                } else {
                    if (isStatusSuccess(res.body().status)) {
                        fragment.initSliders(res.body().getData().getSliders());
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                fragment.onConnectionError();
            }
        });
    }

    /**
     * The only path here that calls initBanners; getDashboard does not fill banners.
     */
    public void getBanners() {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<DashboardResponse> call = api.getBanners();

        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> res) {
                if (!res.isSuccessful()) {
                    fragment.onServerError();
                } else {
                    if (isStatusSuccess(res.body().status)) {
                        fragment.initBanners(res.body().getData().getBanners());
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                fragment.onConnectionError();
            }
        });
    }

    /**
     * Refreshes only the official store section from the response's merchant list.
     */
    public void getOfficialStores() {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<DashboardResponse> call = api.getOfficialStores();

        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> res) {
                if (!res.isSuccessful()) {
                    fragment.onServerError();
                } else {
                    if (isStatusSuccess(res.body().status)) {
                        fragment.initOfficialStore(res.body().getData().getMerchants());
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                fragment.onConnectionError();
            }
        });
    }

    /**
     * Refreshes only the hot deals section with the response's flash deal data.
     */
    public void getFlashDeal() {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<DashboardResponse> call = api.getFlashDeal();

        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> res) {
                if (!res.isSuccessful()) {
                    fragment.onServerError();
                } else {
                    if (isStatusSuccess(res.body().status)) {
                        fragment.initHotdeals(res.body().getData().getFlashDeal());
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                fragment.onConnectionError();
            }
        });
    }

    /**
     * Refreshes only the featured categories section.
     */
    public void getFeaturedCategories() {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<DashboardResponse> call = api.getFeaturedCategories();

        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> res) {
                if (!res.isSuccessful()) {
                    fragment.onServerError();
                } else {
                    if (isStatusSuccess(res.body().status)) {
                        fragment.initFeaturedCategories(res.body().getData().getFeaturedCategories());
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                fragment.onConnectionError();
            }
        });
    }

    /**
     * Loads the full category list, which reaches the fragment with two extra local entries.
     */
    public void getCategories() {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<CategoryResponse> call = api.getCategories();

        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> res) {
                if (!res.isSuccessful()) {
                    fragment.onServerError();
                } else {
                    if (isStatusSuccess(res.body().status)) {
                        // Inserting at index 0 and then appending puts the gift entry first and
                        // the travel entry last: a server list [A, B] becomes [E-Gift, A, B,
                        // Wisata Halal]. The list is edited in place, so the list from
                        // getCategories() must accept add.
                        res.body().getData().getCategories().add(0, getGiftCategory());
                        res.body().getData().getCategories().add(getTravelCategory());
                        fragment.initCategories(res.body().getData().getCategories());
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                fragment.onConnectionError();
            }
        });
    }

    /**
     * Requests one merchant by the given id and passes the result to onGetMerchant.
     */
    public void getMerchant(String merchantId) {
        ServicesAPI api = ServiceGenerator.createService(ServicesAPI.class);
        Call<MerchantResponse> call = api.getMerchant(merchantId);

        call.enqueue(new Callback<MerchantResponse>() {
            @Override
            public void onResponse(Call<MerchantResponse> call, Response<MerchantResponse> res) {
                if (!res.isSuccessful()) {
                    fragment.onServerError();
                } else {
                    if (isStatusSuccess(res.body().status)) {
                        fragment.onGetMerchant(res.body().getData().getMerchant());
                    }
                }
            }

            @Override
            public void onFailure(Call<MerchantResponse> call, Throwable t) {
                fragment.onConnectionError();
            }
        });
    }

    /**
     * Builds the local gift entry, flagged with setGift(true); it has no subcategories set and its
     * travel flag is left unset.
     */
    private Category getGiftCategory() {
        Category category = new Category();
        category.setGift(true);
        category.setName("E-Gift");
        category.setBanner("banner-wisata-halal.jpg");
        category.setMobileIcon("icwisatakategori.png");
        return category;
    }

    /**
     * Builds the local travel entry: a parent flagged as travel with an empty travel type, holding
     * two travel subcategories typed "UMROH" and "WISATA_HALAL".
     */
    private Category getTravelCategory() {
        Category category = new Category();
        category.setName("Wisata Halal");
        category.setTravelType("");
        category.setBanner("banner-wisata-halal.jpg");
        category.setMobileIcon("");
        category.setTravel(true);

        List<Category> subcategories = new ArrayList<>();
        Category umrah = new Category();
        umrah.setName("Umroh");
        umrah.setTravelType("UMROH");
        umrah.setBanner("banner-wisata-halal.jpg");
        umrah.setMobileIcon("");
        umrah.setTravel(true);
        // Leaf subcategories get empty lists rather than none, so code looping over subcategories
        // finds zero entries.
        umrah.setSubcategories(new ArrayList<Category>());

        Category travel = new Category();
        travel.setName("Wisata Halal");
        travel.setTravelType("WISATA_HALAL");
        travel.setBanner("banner-wisata-halal.jpg");
        travel.setMobileIcon("");
        travel.setTravel(true);
        travel.setSubcategories(new ArrayList<Category>());

        subcategories.add(umrah);
        subcategories.add(travel);

        category.setSubcategories(subcategories);
        return category;
    }
}
