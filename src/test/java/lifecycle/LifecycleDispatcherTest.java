package lifecycle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import target.LifecycleTarget;

public class LifecycleDispatcherTest {

    static final class Target implements LifecycleTarget<Object> {
        final StringBuilder events = new StringBuilder();

        @Override
        public void onStart() {
            events.append("start ");
        }

        @Override
        public void onStop() {
            events.append("stop ");
        }

        @Override
        public void onDestroy() {
            events.append("destroy ");
        }
    }

    @Test
    public void reachesLiveTargetsOnly() {
        LifecycleDispatcher dispatcher = new LifecycleDispatcher();
        Target first = new Target();
        Target second = new Target();
        Target removed = new Target();
        dispatcher.observers.add(first);
        dispatcher.observers.add(second);
        dispatcher.observers.add(removed);
        dispatcher.observers.remove(removed);

        dispatcher.onStart();
        dispatcher.onStop();
        dispatcher.onDestroy();

        assertEquals("start stop destroy ", first.events.toString());
        assertEquals("start stop destroy ", second.events.toString());
        assertEquals("", removed.events.toString());
    }
}
