/*
 * Holds one vendor history row as twenty-six text fields, filled positionally by the constructor.
 * Thirteen of them have getters; status, the distances, the km readings and the other amounts are
 * stored but never read back.
 */
package com.developer.logistic.Smporters;

public class VDHistoryModel {
    /**
     * paymentmode and payment_mode are separate fields, and so are t_distance and distance. Each
     * pair is filled from a different constructor argument.
     */
    String id, user_id, booking_id, order_date, booking_username, booking_contact, pic_location, drop_location,
            paymentmode, transport_date, transport_time, goods_type, weight, status, price, vehiclename,
            payment_mode, t_distance, payble_amount, pin_code, start_km, end_km, distance, discount_km, base_rate,
            actual_pay_amount;

    /**
     * There are twenty-six String parameters in field order, so the compiler cannot catch a caller
     * that shifts or swaps an argument.
     */
    public VDHistoryModel(String id, String user_id, String booking_id, String order_date, String booking_username,
                          String booking_contact, String pic_location, String drop_location, String paymentmode,
                          String transport_date, String transport_time, String goods_type, String weight,
                          String status, String price, String vehiclename, String payment_mode, String t_distance,
                          String payble_amount, String pin_code, String start_km, String end_km, String distance,
                          String discount_km, String base_rate, String actual_pay_amount) {
        this.id = id;
        this.user_id = user_id;
        this.booking_id = booking_id;
        this.order_date = order_date;
        this.booking_username = booking_username;
        this.booking_contact = booking_contact;
        this.pic_location = pic_location;
        this.drop_location = drop_location;
        this.paymentmode = paymentmode;
        this.transport_date = transport_date;
        this.transport_time = transport_time;
        this.goods_type = goods_type;
        this.weight = weight;
        this.status = status;
        this.price = price;
        this.vehiclename = vehiclename;
        this.payment_mode = payment_mode;
        this.t_distance = t_distance;
        this.payble_amount = payble_amount;
        this.pin_code = pin_code;
        this.start_km = start_km;
        this.end_km = end_km;
        this.distance = distance;
        this.discount_km = discount_km;
        this.base_rate = base_rate;
        this.actual_pay_amount = actual_pay_amount;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getBooking_username() {
        return booking_username;
    }

    public String getBooking_contact() {
        return booking_contact;
    }

    public String getPic_location() {
        return pic_location;
    }

    public String getDrop_location() {
        return drop_location;
    }

    /**
     * Returns paymentmode, the ninth constructor argument, not payment_mode, the seventeenth.
     */
    public String getPaymentmode() {
        return paymentmode;
    }

    public String getTransport_date() {
        return transport_date;
    }

    public String getTransport_time() {
        return transport_time;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getWeight() {
        return weight;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns t_distance, the eighteenth argument, not distance, the twenty-third.
     */
    public String getT_distance() {
        return t_distance;
    }

    /**
     * Returns the last constructor argument, which is kept apart from payble_amount, the
     * nineteenth.
     */
    public String getActual_pay_amount() {
        return actual_pay_amount;
    }
}
