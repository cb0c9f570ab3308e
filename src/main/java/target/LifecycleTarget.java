package target;

import lifecycle.LifecycleListener;

/**
 * A load target that follows the lifecycle of its host; R is the type of resource it receives.
 */
public interface LifecycleTarget<R> extends LifecycleListener {
}
