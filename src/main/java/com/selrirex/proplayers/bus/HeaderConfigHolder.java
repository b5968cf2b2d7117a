package com.selrirex.proplayers.bus;

import com.selrirex.proplayers.model.Option;

/**
 * Event that carries a toolbar header Option; ActivityListFragment receives it as a sticky event.
 */
public class HeaderConfigHolder {
    private Option headerConfig;

    public HeaderConfigHolder(Option config) {
        headerConfig = config;
    }

    public Option getHeaderConfig() {
        return headerConfig;
    }
}
