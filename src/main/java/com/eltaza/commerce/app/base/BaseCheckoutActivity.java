package com.eltaza.commerce.app.base;

/**
 * Base for checkout screens, adding an empty initPaymentMethods hook.
 */
public class  BaseCheckoutActivity extends BaseActivity {

    protected void initPaymentMethods() {
    }
}
