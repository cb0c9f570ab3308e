package lifecycle;

import target.LifecycleTarget;
import util.CollectionUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleListener {

    /**
     * Held with weak keys, so a target that is no longer reachable elsewhere drops out of the set
     * and stops getting callbacks without being removed.
     */
    public final Set<LifecycleTarget<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onDestroy() {
        for (LifecycleTarget<?> target : CollectionUtils.getSnapshot(observers)) {
            target.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (LifecycleTarget<?> target : CollectionUtils.getSnapshot(observers)) {
            target.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleTarget<?> target : CollectionUtils.getSnapshot(observers)) {
            target.onStop();
        }
    }

}
