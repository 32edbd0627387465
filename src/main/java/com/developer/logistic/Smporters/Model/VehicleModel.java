package com.developer.logistic.Smporters.Model;

/**
 * Holds one vehicle entry from the vehicle list reply: id, model, rate, image and capacity. All of
 * them stay as text, as read from JSON.
 */
public class VehicleModel {
    String id, vehicle_model, rate, image, capacity;

    /**
     * MapLocationActivity passes the values in the same order as the parameters, one object per
     * entry of the "data" array.
     */
    public VehicleModel(String id, String vehicle_model, String rate, String image, String capacity) {
        this.id = id;
        this.vehicle_model = vehicle_model;
        this.rate = rate;
        this.image = image;
        this.capacity = capacity;
    }

    public String getId() {
        return id;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public String getRate() {
        return rate;
    }

    public String getImage() {
        return image;
    }

    public String getCapacity() {
        return capacity;
    }
}
