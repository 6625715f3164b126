/*
 * Stores the signed-in account, login token, cookie and cart count in one private
 * SharedPreferences file, with the account kept as Gson JSON. Every method reaches the file
 * through the static context, so setContext must run before any other call. Writes use apply,
 * which updates the values in memory at once and saves to disk in the background.
 */
package com.eltaza.commerce.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltaza.commerce.model.User;
import com.google.gson.Gson;

public class PreferenceUtil {
    private static final String PREFERENCE_NAME = "eltaza";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_CART_COUNT = "cartCount";

    private static Context context;

    public static void setContext(Context context) {
        // The application context is kept rather than the one passed in, so the static field never
        // holds an activity.
        PreferenceUtil.context = context.getApplicationContext();
    }

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static User getAccount() {
        // With no stored account, fromJson receives null and returns null.
        return new Gson().fromJson(getPreferences().getString(KEY_ACCOUNT, null), User.class);
    }

    public static void setAccount(User user) {
        getPreferences().edit().putString(KEY_ACCOUNT, new Gson().toJson(user)).apply();
    }

    public static boolean isLogedIn() {
        // Both must be present, so an account without a token counts as logged out.
        return getAccount() != null && getToken() != null;
    }

    public static String getToken() {
        return getPreferences().getString(KEY_TOKEN, null);
    }

    public static void setToken(String token) {
        getPreferences().edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getCookie() {
        return getPreferences().getString(KEY_COOKIE, null);
    }

    public static void setCookie(String cookie) {
        getPreferences().edit().putString(KEY_COOKIE, cookie).apply();
    }

    public static int getCartCount() {
        return getPreferences().getInt(KEY_CART_COUNT, 0);
    }

    public static void setCartCount(int cartCount) {
        getPreferences().edit().putInt(KEY_CART_COUNT, cartCount).apply();
    }

    public static void setBalance(User user) {
        User account = getAccount();
        // Only the balance is copied from user; the rest of the stored account stays, and a stored
        // account must already exist.
        account.getCustomerDetails().setBalance(user.getCustomerDetails().getBalance());
        setAccount(account);
    }

    public static void clearPreference() {
        // The cookie stays in place; only the account, token and cart count are removed.
        getPreferences().edit().remove(KEY_ACCOUNT).remove(KEY_TOKEN).remove(KEY_CART_COUNT).apply();
    }
}
