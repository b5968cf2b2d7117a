package com.selrirex.proplayers.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton class to provide single instance of EventBus
 */

public class EventBusProvider {
    private static EventBus eventBus;

    /**
     * Created on first call and reused afterwards; the null check is not synchronized.
     */
    public static EventBus getEventBus() {
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
        return eventBus;
    }
}
