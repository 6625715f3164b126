/*
 * Models the JSON reply of the filter-list calls, which holds option lists under "data": brands,
 * cities, merchants, categories and tour companies, plus an e-gift brand list of plain strings.
 * Gson fills each field by its SerializedName key, and callers read the lists through the getters
 * of Data.
 */
package com.eltaza.commerce.response;

import com.eltaza.commerce.model.Brand;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Location;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.model.Tour;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterResponse extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("brands")
        private List<Brand> brands = new ArrayList<>();

        @SerializedName("cities")
        private List<Location> cities = new ArrayList<>();

        @SerializedName("merchants")
        private List<Merchant> merchants = new ArrayList<>();

        @SerializedName("categories")
        private List<Category> categories = new ArrayList<>();

        @SerializedName("tourCompanies")
        private List<Tour> tourCompanies = new ArrayList<>();

        @SerializedName("list")
        private List<String> egiftBrandList =new ArrayList<>();

        public List<Brand> getBrands() {
            return brands;
        }

        public List<Location> getCities() {
            return cities;
        }

        public List<Merchant> getMerchants() {
            return merchants;
        }

        public List<Category> getCategories() {
            return categories;
        }

        public List<Tour> getTourCompanies() {
            return tourCompanies;
        }

        public List<String> getEgiftBrandList()
        {
            return egiftBrandList;
        }
    }
}
