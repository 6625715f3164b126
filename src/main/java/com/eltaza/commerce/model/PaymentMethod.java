/*
 * Describes one payment option as a name, an int logo and a type, all fixed at construction since
 * there are no setters.
 */
package com.eltaza.commerce.model;

public class PaymentMethod {

    private String name;
    private int logo;
    private int type;

    /**
     * Values meant for type. The constructor does not check that a given type is one of them.
     */
    public static final int TYPE_VA = 0;
    public static final int TYPE_EBANKING = 1;
    public static final int TYPE_RETAIL = 2;
    public static final int TYPE_EMONEY = 3;
    public static final int TYPE_TRANSFER = 5;
    public static final int TYPE_SYARIAH = 6;

    public String getName() {
        return name;
    }

    public int getLogo() {
        return logo;
    }

    public int getType() {
        return type;
    }

    public PaymentMethod(String name, int logo, int type) {
        this.name = name;
        this.logo = logo;
        this.type = type;
    }
}
