/*
 * Holds manufacturer and model lists and two OS values in final fields; the arrays are stored by
 * reference, so later changes to them show through.
 */
package com.jalvolin.bad_device.core.model;

public class BadDeviceLibSettings {

    public final String badManufacturers[];
    public final int badOS;
    public final String badModels[];
    public final int goodOS;

    public BadDeviceLibSettings(String[] badManufacturers, String[] badModels, int badOS, int goodOS) {
        this.badManufacturers = badManufacturers;
        this.badModels = badModels;
        this.badOS = badOS;
        this.goodOS = goodOS;
    }
}
