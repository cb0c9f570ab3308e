/*
 * Relays Glide lifecycle events to the registered targets. The targets live in a set backed by a
 * WeakHashMap, so a target dropped elsewhere can be garbage-collected without being removed. Each
 * callback walks a snapshot copy, so a target may change the set while it is being notified.
 */
package lifecycle;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleListener {

    public final Set<Target<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onDestroy() {
        for (Target<?> target : Util.getSnapshot(observers)) {
            target.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (Target<?> target : Util.getSnapshot(observers)) {
            target.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (Target<?> target : Util.getSnapshot(observers)) {
            target.onStop();
        }
    }

}
