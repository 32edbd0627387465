package com.developer.logistic.Smporters.Model;

/**
 * Holds one order as a history row. There are fourteen fields, and getters exist for only ten of
 * them; id, user_id, order_date and payment_mode have none.
 */
public class OrderHistoryModel {
    /**
     * id is the only number here. Price, weight and the dates are kept as text, exactly as passed
     * in.
     */
    int id;
    String user_id, order_id, pic_location, drop_location, trnasprot_date, trnasprot_time, vehicle_Name, price,
            order_date, goods_type, weight, payment_mode, status;

    /**
     * The arguments are positional and all but id are Strings, so a caller that swaps two of them
     * gets no compile error, only wrong values on screen.
     */
    public OrderHistoryModel(int id, String user_id, String order_id, String pic_location, String drop_location,
                             String trnasprot_date, String trnasprot_time, String vehicle_Name, String price,
                             String order_date, String goods_type, String weight, String payment_mode, String status) {
        this.id = id;
        this.user_id = user_id;
        this.order_id = order_id;
        this.pic_location = pic_location;
        this.drop_location = drop_location;
        this.trnasprot_date = trnasprot_date;
        this.trnasprot_time = trnasprot_time;
        this.vehicle_Name = vehicle_Name;
        this.price = price;
        this.order_date = order_date;
        this.goods_type = goods_type;
        this.weight = weight;
        this.payment_mode = payment_mode;
        this.status = status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPic_location() {
        return pic_location;
    }

    public String getDrop_location() {
        return drop_location;
    }

    public String getTrnasprot_date() {
        return trnasprot_date;
    }

    public String getTrnasprot_time() {
        return trnasprot_time;
    }

    public String getVehicle_Name() {
        return vehicle_Name;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getWeight() {
        return weight;
    }

    public String getStatus() {
        return status;
    }
}
