/*
 * Stand-in for the one member of Room's RxJava 2 artifact (room-rxjava2, not served) that the app's DAO code calls:
 * a Single that runs a query when subscribed to.
 */
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
