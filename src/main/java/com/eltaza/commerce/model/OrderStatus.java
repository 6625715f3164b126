/*
 * Pairs a key with a display label; toString shows the label, while getKey gives the value to
 * compare or send.
 */
package com.eltaza.commerce.model;

public class OrderStatus {
    private String key;
    private String label;

    /**
     * Both values are fixed here, since there are no setters.
     */
    public OrderStatus(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return label;
    }
}
