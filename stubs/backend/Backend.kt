// Stand-in for the comics app's backend server (search, covers, book/chapter/page API, ad config, version check, APK, feedback), reached as the JVM's HTTP proxy.
package backend

import app.crash.ProtocolCodec
import app.crash.RequestPacket
import app.crash.StrategyManager
import app.shared.SharedValues
import com.tencent.bugly.proguard.bq
import com.tencent.bugly.proguard.br
import app.shared.Urls
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * Answers every endpoint of app.shared.Urls from stubs/backend/catalogue.json (or the file named by
 * the system property backend.catalogue). The ad config and version answers come from the settings
 * below, which a test or run may change; system properties backend.ad.<key>,
 * backend.version.code and backend.version.status set them at start.
 */
object Backend {
    /** The ad config answer: a flat object of strings. */
    @JvmField
    val adConfig: MutableMap<String, String> = ConcurrentHashMap(linkedMapOf(
        "status" to "1", "enable_ad" to "0", "ad_status" to "0", "open_status" to "0", "time" to "3",
        "banner_search" to "ad-banner-search", "banner_read" to "ad-banner-read", "banner_info" to "ad-banner-info",
        "video_ad" to "ad-reward-video", "Insertscreen_ad_new" to "ad-insert-new",
        "Insertscreen_ad_open" to "ad-insert-open", "Insertscreen_ad_five" to "ad-insert-five",
        "Insertscreen_ad_second" to "ad-insert-second", "information_ad_read_one" to "ad-native-one",
        "information_ad_read_two" to "ad-native-two"))

    /** Version check: 0 = no update, 1 = optional, 2 = forced; the APK of versionCode is served. */
    @JvmField
    @Volatile
    var updateStatus = 0
    @JvmField
    @Volatile
    var versionCode = 1
    @JvmField
    @Volatile
    var versionName = "1.0.0"
    @JvmField
    @Volatile
    var modifyContent = "Fixes and improvements"

    /** Feedback posts received, each as its form (and query) fields. */
    @JvmField
    val feedback: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    /** Crash reports and statistics uploaded to the crash endpoint, decoded. */
    @JvmField
    val crashUploads: MutableList<bq> = CopyOnWriteArrayList()

    /** Handlers per host; crash uploads are decoded with the app's own packet codec and acknowledged. */
    @JvmField
    val hosts: MutableMap<String, HttpHandler> = ConcurrentHashMap(mapOf(URI(StrategyManager.UPLOAD_URL).host to HttpHandler { exchange ->
        val packet = RequestPacket()
        packet.decode(exchange.requestBody.readBytes())
        crashUploads.add(packet.readResponse(bq()) as bq)
        send(exchange, 200, "application/octet-stream", ProtocolCodec.encodeRqdServer(br()))
    }))

    /** Raw bodies answered instead, per endpoint URL of app.shared.Urls (its query left out), as a broken server would. */
    @JvmField
    val answers: MutableMap<String, String> = ConcurrentHashMap()

    private const val DOWNLOAD = "http://download.comics.example/"
    private const val PAGES = "http://page.comics.example/"
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private val catalogue: Catalogue by lazy {
        gson.fromJson(File(System.getProperty("backend.catalogue", "stubs/backend/catalogue.json")).readText(), Catalogue::class.java)
    }

    /** Starts the server on a free loopback port (once), makes it the HTTP proxy and returns the port. */
    @JvmStatic
    @Synchronized
    fun start(): Int {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            for (name in System.getProperties().stringPropertyNames()) {
                if (name.startsWith("backend.ad.")) adConfig[name.removePrefix("backend.ad.")] = System.getProperty(name)
            }
            System.getProperty("backend.version.code")?.let { code -> versionCode = code.toInt() }
            System.getProperty("backend.version.status")?.let { status -> updateStatus = status.toInt() }
            it.createContext("/") { exchange -> handle(exchange) }
            it.executor = Executors.newCachedThreadPool()
            it.start()
            server = it
        }
        val port = running.address.port
        System.setProperty("http.proxyHost", running.address.address.hostAddress)
        System.setProperty("http.proxyPort", port.toString())
        return port
    }

    /** Runs the server on its own until the process ends, printing its port. */
    @JvmStatic
    fun main(args: Array<String>) {
        println("backend proxy on port " + start())
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    /** The backend's encoding of book fields, reversed by app.datastore.DesDecryptor. */
    @JvmStatic
    fun encrypt(text: String): String {
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(SharedValues.DES_KEY.toByteArray()))
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val uri = exchange.requestURI
            val host = uri.host ?: exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
            hosts[host]?.let { return it.handle(exchange) }
            val path = uri.path
            val query = fields(uri.rawQuery)
            fun at(url: String) = URI(url).let { it.host == host && it.path == path }
            answers.entries.find { at(it.key) }?.let { return send(exchange, 200, "text/plain", it.value.toByteArray()) }
            val books = catalogue.books
            val answer: Any? = when {
                path.endsWith(".jpg") && (host == URI(Urls.COVER).host || host == URI(Urls.COVER_COMICS).host || host == URI(PAGES).host) ->
                    return send(exchange, 200, "image/png", png(path.hashCode()))
                host == URI(DOWNLOAD).host && path == "/lecomics_$versionCode.apk" ->
                    return send(exchange, 200, "application/vnd.android.package-archive", apk())
                path == "/le.html" || path == "/u.html" ->
                    return send(exchange, 200, "text/html; charset=utf-8",
                        "<html><body><h1>${if (path == "/le.html") "Privacy policy" else "User agreement"}</h1></body></html>".toByteArray())
                at(Urls.SEARCH) -> data(books.filter { it.name.contains(query["key"].orEmpty(), true) }
                    .map { mapOf("Id" to it.id, "Name" to it.name, "Img" to Urls.COVER + it.id + ".jpg", "Author" to it.author) })
                at(Urls.AD_CONFIG) -> adConfig.toMap()
                at(Urls.VERSION_CHECK) -> mapOf("UpdateStatus" to updateStatus, "VersionCode" to versionCode,
                    "VersionName" to versionName, "ModifyContent" to modifyContent,
                    "DownloadUrl" to "${DOWNLOAD}lecomics_$versionCode.apk", "ApkSize" to String.format("%.1fKB", apk().size / 1024.0))
                at(Urls.BOOK_DETAIL) -> book(query)?.let { data(detail(it)) }
                at(Urls.CHAPTER_LIST) -> book(query)?.let { book ->
                    data(mapOf("list" to listOf(mapOf("id" to book.id, "name" to book.name, "list" to book.chapters.map {
                        mapOf("id" to it.id, "name" to encrypt(it.name), "hasContent" to it.hasContent)
                    }))))
                }
                at(Urls.CHAPTER_PAGES) -> books.firstNotNullOfOrNull { book ->
                    book.chapters.find { it.id.toString() == query["id"] }?.let { content(book, it) }
                }?.let { data(it) }
                at(Urls.RECOMMEND) -> data(catalogue.recommendGroups.sortedBy { it.order }.map { group ->
                    mapOf("headline" to group.headline, "subhead" to group.subhead, "order" to group.order,
                        "list" to books.filter { it.recommendGroup == group.order }.map {
                            mapOf("id" to it.id, "book_name" to it.name, "author_name" to it.author, "summary" to it.desc,
                                "src_url" to Urls.COVER_COMICS + it.id + ".jpg", "last_chapter" to it.lastChapter()?.name)
                        })
                }) + ("notice" to catalogue.notice)
                at(Urls.BANNER) -> data(catalogue.banners.map {
                    mapOf("id" to it.id, "img_url" to banner(it.id), "w_img_url" to banner(it.id), "pic_name" to it.picName,
                        "book_id" to it.bookId, "w_url" to "")
                })
                at(Urls.RANK) -> data(books.sortedBy { it.rank }.map {
                    mapOf("id" to it.id, "author_name" to it.author, "book_name" to it.name,
                        "src_url" to Urls.COVER_COMICS + it.id + ".jpg", "summary" to it.desc, "tags" to category(it))
                })
                at(Urls.UPDATE_LIST) -> data(books.sortedBy { it.updateOrder }.map {
                    mapOf("id" to it.id, "author_name" to it.author, "book_name" to it.name, "banner_url" to banner(it.id),
                        "src_url" to Urls.COVER_COMICS + it.id + ".jpg", "summary" to it.desc)
                })
                at(Urls.CATEGORIES) -> data(catalogue.categories.map { category ->
                    mapOf("Name" to category.name, "Id" to category.id, "Count" to books.count { it.categoryId == category.id })
                })
                at(Urls.CATEGORY_BOOKS) -> data(books.filter { query["cid"].let { cid -> cid.isNullOrEmpty() || cid == "0" || cid == it.categoryId.toString() } }
                    .map {
                        mapOf("Name" to encrypt(it.name), "Id" to it.id, "CName" to category(it),
                            "Img" to Urls.COVER_COMICS + it.id + ".jpg", "Desc" to it.desc, "HostKey" to "",
                            "Score" to it.score, "Author" to encrypt(it.author))
                    })
                at(Urls.FEEDBACK) -> {
                    feedback.add(query + fields(exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
                    mapOf("code" to 200, "msg" to "received", "data" to mapOf("id" to feedback.size))
                }
                else -> null
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".toByteArray())
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
            }
        } catch (e: Exception) {
            send(exchange, 500, "text/plain", e.toString().toByteArray())
        }
    }

    private fun data(value: Any) = mapOf("data" to value)

    private fun book(query: Map<String, String>) = catalogue.books.find { it.id.toString() == query["id"] }

    private fun category(book: Book) = catalogue.categories.find { it.id == book.categoryId }?.name

    private fun banner(id: Int) = Urls.COVER_COMICS + "banner/" + id + ".jpg"

    private fun Book.lastChapter() = chapters.lastOrNull { it.hasContent == 1 }

    private fun detail(book: Book): Map<String, Any?> {
        val first = book.chapters.firstOrNull { it.hasContent == 1 }
        return mapOf("Id" to book.id, "Name" to encrypt(book.name), "Desc" to encrypt(book.desc), "UpUser" to book.upUser,
            "Img" to Urls.COVER_COMICS + book.id + ".jpg", "Author" to encrypt(book.author), "BookStatus" to book.status,
            "LastChapter" to book.lastChapter()?.name, "LastChapterId" to book.lastChapter()?.id, "LastTime" to book.lastTime,
            "FirstChapter" to first?.name, "FirstChapterId" to first?.id, "CId" to book.categoryId,
            "CName" to category(book), "Declare" to "")
    }

    // pid and nid are the previous and next chapters with content, 0 at either end.
    private fun content(book: Book, chapter: Chapter): Map<String, Any?> {
        val readable = book.chapters.filter { it.hasContent == 1 }
        val index = readable.indexOf(chapter)
        return mapOf("id" to chapter.id, "pid" to (readable.getOrNull(index - 1)?.id ?: 0),
            "nid" to (if (index < 0) 0 else readable.getOrNull(index + 1)?.id ?: 0),
            "cid" to book.id, "cname" to encrypt(book.name), "name" to encrypt(chapter.name), "need_as" to 0,
            "need_share" to "0", "need_size" to chapter.pages, "HostKey" to "", "hasContent" to chapter.hasContent,
            "content" to if (chapter.hasContent == 1) gson.toJson((1..chapter.pages).map { "$PAGES${chapter.id}/$it.jpg" }) else null)
    }

    private fun fields(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    // A small APK-shaped zip naming the version it stands for.
    private fun apk(): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("stand-in.txt"))
            it.write("lecomics $versionName ($versionCode)".toByteArray())
            it.closeEntry()
        }
        return out.toByteArray()
    }

    // A 60x80 PNG of one colour picked by seed.
    private fun png(seed: Int): ByteArray {
        val width = 60
        val height = 80
        val pixels = ByteArrayOutputStream()
        repeat(height) {
            pixels.write(0)
            repeat(width) { pixels.write(byteArrayOf((seed shr 16).toByte(), (seed shr 8).toByte(), seed.toByte())) }
        }
        val deflated = ByteArrayOutputStream()
        DeflaterOutputStream(deflated).use { it.write(pixels.toByteArray()) }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
        chunk(out, "IDAT", deflated.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val crc = CRC32()
        crc.update(type.toByteArray())
        crc.update(data)
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        out.write(type.toByteArray())
        out.write(data)
        out.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }

    private class Catalogue(val notice: String, val categories: List<Category>, val recommendGroups: List<Group>, val banners: List<Banner>, val books: List<Book>)
    private class Category(val id: Int, val name: String)
    private class Group(val order: Int, val headline: String, val subhead: String)
    private class Banner(val id: Int, val bookId: Int, val picName: String)
    private class Book(val id: Int, val name: String, val author: String, val categoryId: Int, val status: String,
                       val score: Double, val desc: String, val upUser: String, val lastTime: String, val rank: Int,
                       val updateOrder: Int, val recommendGroup: Int, val chapters: List<Chapter>)
    private class Chapter(val id: Int, val name: String, val hasContent: Int, val pages: Int)
}
