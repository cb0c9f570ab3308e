/*
 * Helpers shared by the Robolectric tests: a looper poll that fails on timeout, a run on a
 * separate thread, and a collector of exceptions that reach the current thread's handler while a
 * block runs.
 */
package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [what] holds, for at most ~5 s of the app's background work. */
fun waitFor(what: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (what()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** Runs [block] on a thread of its own (Room refuses the main thread) and hands back its result. */
fun <T> io(block: () -> T): T {
    var result: Result<T>? = null
    // join waits for the thread, so result is set before it is read. runCatching carries a failure
    // back so it is rethrown on the caller.
    Thread { result = runCatching(block) }.apply { start(); join() }
    return result!!.getOrThrow()
}

/** Runs [block] and hands back what it left uncaught on this (the main) thread: the app's crashes. */
fun crashes(block: () -> Unit): List<Throwable> {
    val thread = Thread.currentThread()
    val handler = thread.uncaughtExceptionHandler
    val caught = mutableListOf<Throwable>()
    thread.setUncaughtExceptionHandler { _, e -> caught += e }
    try {
        block()
    } finally {
        thread.uncaughtExceptionHandler = handler
    }
    return caught
}
