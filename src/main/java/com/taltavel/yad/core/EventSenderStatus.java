/*
 * Names the sender states; EventSender also queues PAUSE and FINISH as markers, and each value
 * equals its ordinal.
 */
package com.taltavel.yad.core;

public enum EventSenderStatus {
    IDLE(0),
    START(1),
    PAUSE(2),
    FINISH(3),
    RESTORE(4);
    private int nValue;

    EventSenderStatus(int nValue) {
        this.nValue = nValue;
    }

    public int getValue() {
        return this.nValue;
    }

}
