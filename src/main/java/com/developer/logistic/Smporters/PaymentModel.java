/*
 * Holds a payment's id, order id and mode; only the mode can be read back.
 */
package com.developer.logistic.Smporters;

public class PaymentModel {
    String id, order_id, mode;

    public PaymentModel(String id, String order_id, String mode) {
        this.id = id;
        this.order_id = order_id;
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
