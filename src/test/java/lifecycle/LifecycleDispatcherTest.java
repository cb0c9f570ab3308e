/*
 * Plain JUnit test that LifecycleDispatcher passes onStart, onStop and onDestroy to each target in
 * its observers, and to none removed from them. Target is a Glide CustomTarget that appends a word
 * per lifecycle call, so one string shows both which calls arrived and in what order.
 */
package lifecycle;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;

public class LifecycleDispatcherTest {

    static final class Target extends CustomTarget<Object> {
        final StringBuilder events = new StringBuilder();

        /**
         * Resource callbacks are left empty; only the lifecycle calls are recorded.
         */
        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) {
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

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
        // Added then removed, this target must get no calls, so its record stays empty.
        dispatcher.observers.remove(removed);

        dispatcher.onStart();
        dispatcher.onStop();
        dispatcher.onDestroy();

        assertEquals("start stop destroy ", first.events.toString());
        assertEquals("start stop destroy ", second.events.toString());
        assertEquals("", removed.events.toString());
    }
}
