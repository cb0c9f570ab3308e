/*
 * Tests NetHelper against the Backend stub, which start installs as the JVM's HTTP proxy, so
 * requests to the app's endpoint URLs are answered locally from the catalogue. Each test turns a
 * request into a Flow of the wanted type, then takes its first value or catches its error.
 */
package net

import app.datastore.DesDecryptor
import app.shared.Urls
import backend.Backend
import com.example.lecomics.model.BookInfoBean
import com.example.lecomics.model.VersionUpdateData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetHelperTest {
    @Before
    fun startBackend() {
        // start builds the server only once, so calling it before every test just sets the proxy
        // properties again.
        Backend.start()
    }

    @Test
    fun getReachesTheBackendThroughTheProxy() = runBlocking {
        val body = NetHelper.executeRequest(Urls.SEARCH + "office").toFlow<String>().first()
        val results = JSONObject(body).getJSONArray("data")
        assertEquals(1, results.length())
        assertEquals("The Office Cat", results.getJSONObject(0).getString("Name"))
    }

    @Test
    fun failedRequestReachesCatch() = runBlocking {
        var caught: Throwable? = null
        // Backend answers 404 when no book has the id, so the flow emits nothing and the caught
        // error must mention that code.
        val values = NetHelper.executeRequest(Urls.BOOK_DETAIL + "999").toFlow<String>()
            .catch { caught = it }
            .toList()
        assertTrue(values.isEmpty())
        assertTrue(caught.toString(), caught.toString().contains("404"))
    }

    @Test
    fun modelTypesGoThroughTheGsonConverter() = runBlocking {
        // Backend's version fields are shared statics, so the finally block puts back their
        // defaults, status 0 and code 1, for later tests.
        Backend.updateStatus = 2
        Backend.versionCode = 7
        try {
            val update = NetHelper.executeRequest(Urls.VERSION_CHECK).toFlow<VersionUpdateData>().first()
            assertEquals(2, update.updateStatus)
            assertEquals("http://download.comics.example/lecomics_7.apk", update.downloadUrl)
        } finally {
            Backend.updateStatus = 0
            Backend.versionCode = 1
        }
    }

    @Test
    fun desDecryptorReversesTheBackendEncryption() = runBlocking {
        // The detail answer wraps the book under "data", with name and author encrypted by
        // Backend.encrypt; decrypting them must give back the plain text.
        val detail = NetHelper.executeRequest(Urls.BOOK_DETAIL + "102").toFlow<Map<String, BookInfoBean>>().first()
        val book = detail.getValue("data")
        assertEquals("Letters in Spring", DesDecryptor.decrypt(book.name!!))
        assertEquals("Mei Chen", DesDecryptor.decrypt(book.author!!))
    }
}
