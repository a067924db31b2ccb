package com.prilania.qslmarket.common.utils.baidumap;

/**
 * The last located position; 0 until a fix arrives.
 */
public class BdMapConst {

    /**
     * Static fields shared across the process and lost when it restarts.
     */
    public static double LATITUDE;

    public static double LONGITUDE;
}
