/*
 * Callback that receives a list position once the list's bottom is reached.
 */
package com.eltaza.commerce.util;

public interface OnBottomReachedListener {

    void onBottomReached(int position);
}
