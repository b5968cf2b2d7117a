package com.selrirex.proplayers.bus;

import com.selrirex.proplayers.model.Option;

/**
 * Event that carries a toolbar header Option; TeamDetailFragment posts it to the pages it shows.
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
