/*
 * Holds the name of one goods type from the goods list reply.
 */
package com.developer.logistic.Smporters.Model;

public class GoodModel {
    String name;

    public GoodModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
