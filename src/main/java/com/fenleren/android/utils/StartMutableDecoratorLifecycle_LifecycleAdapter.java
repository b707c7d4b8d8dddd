/*
 * Relays androidx lifecycle events to the owner object's onStart and onStop methods in the
 * GeneratedAdapter form the lifecycle library calls. Each event reaches callMethods, ON_START and
 * ON_STOP each map to one owner call, and every other event is ignored.
 */
package com.fenleren.android.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class StartMutableDecoratorLifecycle_LifecycleAdapter
implements GeneratedAdapter {
    final StartMutableDecoratorLifecycle owner;

    StartMutableDecoratorLifecycle_LifecycleAdapter(StartMutableDecoratorLifecycle owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The owner has no handler for every event, so onAny passes do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a MethodCallsLogger, approveCall keeps a method from running twice for the same
            // event. With no logger the call always happens.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.owner.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP && (!hasLogger || logger.approveCall("onStop", 1))) {
            this.owner.onStop();
        }
    }
}
