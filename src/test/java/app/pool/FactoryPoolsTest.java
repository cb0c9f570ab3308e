/*
 * Checks a pool of capacity one made by FactoryPools.create. Acquire hands out a held item when
 * there is one and otherwise calls the factory; release puts an item back. The flag a on an item's
 * pool state is expected to be true only while the item sits in the pool.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static final class Item implements FactoryPools.Poolable {
        final m0.d_2.a_2 state = new m0.d_2.a_2();

        @Override
        public m0.d_2.a_2 getPoolState() {
            return state;
        }
    }

    @Test
    public void reusesReleasedObjectAndCreatesWhenEmpty() {
        // Every factory call appends here, so the list's size counts the items created.
        List<Item> created = new ArrayList<>();
        @SuppressWarnings("unchecked")
        FactoryPools.FactoryPool<Item> pool = FactoryPools.create(1, () -> {
            Item item = new Item();
            created.add(item);
            return item;
        });

        Item first = pool.acquire();
        assertEquals(1, created.size());
        assertFalse(first.state.a);

        assertTrue(pool.release(first));
        assertTrue(first.state.a);

        // The pool holds first, so acquire returns it without calling the factory, and the count
        // stays at 1.
        assertSame(first, pool.acquire());
        assertFalse(first.state.a);
        assertEquals(1, created.size());

        // The pool is empty again, so a second item is made and the count goes to 2.
        assertNotSame(first, pool.acquire());
        assertEquals(2, created.size());
    }
}
