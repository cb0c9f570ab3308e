package lifecycle;

/**
 * Receives the start, stop and destroy events of the lifecycle it is registered with.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
