/*
 * Holds one order booking as eighteen plain strings set by a single positional constructor, with a
 * getter and setter for each field. No value is parsed, validated or converted, so dates, prices,
 * weight and statuses keep whatever text the caller supplied, null included, and setters change
 * the object in place.
 */
package com.developer.logistic.Smporters;

public class OrderBookingModel {
    /**
     * Fields are package-private, so classes in this package can read or change them directly
     * without the accessors.
     */
    String id, user_id,booking_id,vehicle_id,order_date,booking_username,booking_contact,pic_location,
            drop_location,paymentmode,transport_date,transport_time,goods_type,weight,status,price,vehiclename,accepted_status;

    /**
     * Parameter order differs from field order: vehicle_id comes seventeenth, after vehiclename,
     * and accepted_status comes last. Every parameter is a String, so arguments passed in field
     * order still compile and land in the wrong fields; callers must follow this list.
     */
    public OrderBookingModel(String id, String user_id, String booking_id, String order_date, String booking_username,
                             String booking_contact, String pic_location, String drop_location, String paymentmode,
                             String transport_date, String transport_time, String goods_type, String weight, String status,
                             String price, String vehiclename, String vehicle_id,  String accepted_status) {
        // Each argument is stored as given, with no null checks or trimming.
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
        this.vehicle_id = vehicle_id;
        this.accepted_status = accepted_status;


    }


    /**
     * accepted_status and status are separate values; nothing here links them or derives one from
     * the other.
     */
    public String getAccepted_status() {
        return accepted_status;
    }

    public void setAccepted_status(String accepted_status) {
        this.accepted_status = accepted_status;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    /**
     * id and booking_id are independent fields, and neither is generated here.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getBooking_username() {
        return booking_username;
    }

    public void setBooking_username(String booking_username) {
        this.booking_username = booking_username;
    }

    public String getBooking_contact() {
        return booking_contact;
    }

    public void setBooking_contact(String booking_contact) {
        this.booking_contact = booking_contact;
    }

    public String getPic_location() {
        return pic_location;
    }

    public void setPic_location(String pic_location) {
        this.pic_location = pic_location;
    }

    public String getDrop_location() {
        return drop_location;
    }

    public void setDrop_location(String drop_location) {
        this.drop_location = drop_location;
    }

    public String getPaymentmode() {
        return paymentmode;
    }

    public void setPaymentmode(String paymentmode) {
        this.paymentmode = paymentmode;
    }

    public String getTransport_date() {
        return transport_date;
    }

    public void setTransport_date(String transport_date) {
        this.transport_date = transport_date;
    }

    public String getTransport_time() {
        return transport_time;
    }

    public void setTransport_time(String transport_time) {
        this.transport_time = transport_time;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVehiclename() {
        return vehiclename;
    }

    public void setVehiclename(String vehiclename) {
        this.vehiclename = vehiclename;
    }


}
