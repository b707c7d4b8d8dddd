/*
 * Relays androidx lifecycle events to the owner object's onResume and onPause methods in the
 * GeneratedAdapter form the lifecycle library calls. Each event reaches callMethods, ON_RESUME and
 * ON_PAUSE each map to one owner call, and every other event is ignored.
 */
package com.fenleren.android.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ResumeMutableDecoratorLifecycle_LifecycleAdapter
implements GeneratedAdapter {
    final ResumeMutableDecoratorLifecycle owner;

    ResumeMutableDecoratorLifecycle_LifecycleAdapter(ResumeMutableDecoratorLifecycle owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The owner has no handler for every event, so onAny passes do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a MethodCallsLogger, approveCall keeps a method from running twice for the same
            // event. With no logger the call always happens.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.owner.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onPause", 1))) {
            this.owner.onPause();
        }
    }
}
