/*
 * Holds five motion readings taken as primitives, so none of the Float fields is null after
 * construction.
 */
package com.taltavel.yad.model;

/**
 * 陀螺仪
 */

public class Operate {
    public Float gyro_x;
    public Float gyro_y;
    public Float gyro_z;
    public Float geo_x;
    public Float geo_y;

    public Operate(float gyroX, float gyroY, float gyroZ, float geoX, float geoY) {
        this.gyro_x = gyroX;
        this.gyro_y = gyroY;
        this.gyro_z = gyroZ;
        this.geo_x = geoX;
        this.geo_y = geoY;
    }
}
