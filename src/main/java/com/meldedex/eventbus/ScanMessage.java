/*
 * Wraps one string as an event payload in a public field.
 */
package com.meldedex.eventbus;

public class ScanMessage {
    public String message;

    public ScanMessage(String message) {
        this.message = message;
    }
}
