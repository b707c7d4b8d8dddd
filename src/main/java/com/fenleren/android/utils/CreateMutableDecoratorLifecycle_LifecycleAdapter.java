/*
 * Relays androidx lifecycle events to the owner object's onCreate and onDestroy methods in the
 * GeneratedAdapter form the lifecycle library calls. Each event reaches callMethods, ON_CREATE and
 * ON_DESTROY each map to one owner call, and every other event is ignored.
 */
package com.fenleren.android.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CreateMutableDecoratorLifecycle_LifecycleAdapter
implements GeneratedAdapter {
    final CreateMutableDecoratorLifecycle owner;

    CreateMutableDecoratorLifecycle_LifecycleAdapter(CreateMutableDecoratorLifecycle owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The owner has no handler for every event, so onAny passes do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a MethodCallsLogger, approveCall keeps a method from running twice for the same
            // event. With no logger the call always happens.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.owner.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.owner.onDestroy();
        }
    }
}
