package app.ads4;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Two static buses, each paired with a read-only flow built from it; configsLoaded tells that the
 * ad configs have been loaded.
 */
public abstract class EventBuses {

    public static final MutableSharedFlow<Object> eventBus = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public static final SharedFlow<Object> eventBusFlow = FlowKt.asSharedFlow(eventBus);

    public static final MutableSharedFlow<Object> signalBus = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public static final SharedFlow<Object> signalBusFlow = FlowKt.asSharedFlow(signalBus);

    public static final MutableSharedFlow<Boolean> configsLoaded = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

}
