package com.prilania.qslmarket.base;

/**
 * Fields every API reply carries; subclasses add their own data.
 */
public class BasicBean {
    /**
     * Kept as strings, so callers compare codes as text.
     */
    public String responseCode;
    public String responseMsg;
}
