package app.ads4;

import kotlinx.coroutines.flow.i2_2;
import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.o2_2;

/**
 * Two static buses, each paired with an i2_2 built from it.
 */
public abstract class EventBuses {

    public static final o2_2 eventBus = l_2.b(0, 1, null, 4);
    public static final i2_2 eventBusFlow = new i2_2(eventBus);

    public static final o2_2 signalBus = l_2.b(0, 1, null, 4);
    public static final i2_2 signalBusFlow = new i2_2(signalBus);

}
