/*
 * Sends the typed keyword to the autocomplete endpoint for SearchActivity and passes the returned
 * categories and products to showAutocomplete.
 */
package com.eltaza.commerce.app.search;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.response.AutocompleteResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter extends BasePresenter
{
    SearchActivity activity;
    public SearchPresenter(SearchActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * The call is queued and returns at once. SearchActivity sends only texts of at least three
     * characters, after a pause in typing. An HTTP error response goes to onServerError, while a
     * 2xx reply is shown only when isStatusSuccess accepts its status.
     */
    public void getAutocomplete(String keyword)
    {
        ServicesAPI servicesAPI = ServiceGenerator.createService(ServicesAPI.class);
        Call<AutocompleteResponse> call = servicesAPI.getAutocomplete(keyword);
        call.enqueue(new Callback<AutocompleteResponse>() {
            @Override
            public void onResponse(Call<AutocompleteResponse> call, Response<AutocompleteResponse> response) {
                if(!response.isSuccessful())
                {
                    activity.onServerError();
                } else {
                    if (isStatusSuccess(response.body().status))
                    {
                        activity.showAutocomplete(response.body().getData().getCategories(), response.body().getData().getProducts());
                    }
                }
            }
    
            @Override
            public void onFailure(Call<AutocompleteResponse> call, Throwable t) {
            
            }
        });
    }
    
    public void search(String keyword)
    {
        
    }
}
