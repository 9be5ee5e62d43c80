package com.teldalin.constant;

/**
 * Hands on the update address that MainActivity reads from its resources.
 */
public class notification {
    public String pushnotifacation(String value) {
        return value;
    }
}
