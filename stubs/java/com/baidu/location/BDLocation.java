// Stand-in for the Baidu location SDK's BDLocation: one fix, coordinates in GCJ-02.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private double altitude;
    private float radius;
    private float direction;
    private String coorType;
    private String networkLocationType;

    /**
     * Unlike the Baidu SDK's BDLocation, which has a public no-argument constructor and setters
     * such as setLatitude, this stub has neither, so a fix can only be built inside this package.
     */
    BDLocation(double latitude, double longitude, double altitude, float radius, float direction,
               String coorType, String networkLocationType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.radius = radius;
        this.direction = direction;
        this.coorType = coorType;
        this.networkLocationType = networkLocationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCoorType() {
        return coorType;
    }

    /** GPS定位时为null */
    public String getNetworkLocationType() {
        return networkLocationType;
    }
}
