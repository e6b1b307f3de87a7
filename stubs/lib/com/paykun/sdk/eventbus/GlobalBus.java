// Stand-in for the Paykun payment SDK (a payment service): the bus its results are posted on.
package com.paykun.sdk.eventbus;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
