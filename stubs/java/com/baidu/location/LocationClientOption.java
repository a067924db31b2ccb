// Stand-in for the Baidu location SDK (not served by any registry): how LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    /** GPS provider when true, else the network provider. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes; below 1000 locates once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
