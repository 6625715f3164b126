/*
 * Loads the category list from the server for CategoryActivity and adds two categories built
 * locally before handing the list over. getCategories enqueues an asynchronous Retrofit call; on
 * success it puts the E-Gift category first and the Wisata Halal travel category last, then calls
 * initCategories. An HTTP error calls onServerError and a transport failure calls
 * onConnectionError.
 */
package com.eltaza.commerce.app.category;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.response.CategoryResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryPresenter extends BasePresenter {
    CategoryActivity activity;

    public CategoryPresenter(CategoryActivity activity) {
        this.activity = activity;
    }

    public void getCategories() {
        ServiceGenerator.createService(ServicesAPI.class).getCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    // A reply whose status fails isStatusSuccess reaches neither initCategories
                    // nor an error handler, so the grid stays empty.
                    if (isStatusSuccess(response.body().status)) {
                        // The server's list is changed in place: for [A, B] the result is [E-Gift,
                        // A, B, Wisata Halal].
                        response.body().getData().getCategories().add(0, getGiftCategory());
                        response.body().getData().getCategories().add(getTravelCategory());
                        activity.initCategories(response.body().getData().getCategories());
                    }
                } else
                    activity.onServerError();
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                activity.onConnectionError();
            }
        });
    }

    private Category getGiftCategory() {
        Category category = new Category();
        category.setGift(true);
        category.setName("E-Gift");
        category.setBanner("banner-wisata-halal.jpg");
        category.setMobileIcon("icon-category-egift.png");
        return category;
    }

    /**
     * Builds a travel category with two travel subcategories, Umroh and Wisata Halal, told apart
     * by travel type; each subcategory gets its own empty subcategory list, so it has no deeper
     * level.
     */
    private Category getTravelCategory() {
        Category category = new Category();
        category.setName("Wisata Halal");
        category.setTravelType("");
        category.setBanner("banner-wisata-halal.jpg");
        category.setMobileIcon("icwisatakategori.png");
        category.setTravel(true);
        List<Category> subcategories = new ArrayList<>();
        Category subcategory = new Category();
        subcategory.setName("Umroh");
        subcategory.setTravelType("UMROH");
        subcategory.setBanner("banner-wisata-halal.jpg");
        subcategory.setMobileIcon("icwisatakategori.png");
        subcategory.setTravel(true);
        subcategory.setSubcategories(new ArrayList<Category>());
        Category subcategory2 = new Category();
        subcategory2.setName("Wisata Halal");
        subcategory2.setTravelType("WISATA_HALAL");
        subcategory2.setBanner("banner-wisata-halal.jpg");
        subcategory2.setMobileIcon("icwisatakategori.png");
        subcategory2.setTravel(true);
        subcategory2.setSubcategories(new ArrayList<Category>());
        subcategories.add(subcategory);
        subcategories.add(subcategory2);
        category.setSubcategories(subcategories);
        return category;
    }
}
