/*
 * Checks that AppExecutors sends diskIO work to a thread other than the main looper's, and
 * mainThread work to the main looper's thread. The disk task is awaited through a latch bounded at
 * 5 s. The main-thread task runs only when the test idles the Robolectric main looper, so the idle
 * must come before the assertion.
 */
package common

import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppExecutorsTest {
    @Test
    fun executorsRunOnTheirThreads() {
        val executors = AppExecutors.getInstance()!!

        val done = CountDownLatch(1)
        var diskThread: Thread? = null
        executors.diskIO.execute { diskThread = Thread.currentThread(); done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertNotEquals(Looper.getMainLooper().thread, diskThread)

        var mainThread: Thread? = null
        executors.mainThread.execute { mainThread = Thread.currentThread() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper().thread, mainThread)
    }
}
