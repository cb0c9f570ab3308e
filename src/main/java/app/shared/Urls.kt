/*
 * Holds the backend endpoints as compile-time constants, which Kotlin inlines into callers. The
 * fragments read JSON from the api endpoints, taking the list under data.
 */
package app.shared

/**
 * Every endpoint of the backend. Prefixes ending in "=" or "/" take the id or word appended.
 */
object Urls {
    /**
     * Prefixes like this one take a value appended. The entries without a trailing separator are
     * used whole.
     */
    const val SEARCH = "http://search.example/sou?key="
    const val COVER = "http://cover.example/cover_2022/"
    const val COVER_COMICS = "http://cover.comics.example/cover_2022/"
    const val PRIVACY_POLICY = "https://www.comics.example/le.html"
    const val USER_AGREEMENT = "https://www.comics.example/u.html"
    const val MINE_PRIVACY_POLICY = "https://www.policy-host.example/le.html"
    const val MINE_USER_AGREEMENT = "https://www.policy-host.example/u.html"

    const val AD_CONFIG = "http://api.comics.example/app/ad_config"
    const val VERSION_CHECK = "http://api.comics.example/app/version"
    /**
     * A book id is appended directly. For example, 42 becomes this prefix followed by 42.
     */
    const val BOOK_DETAIL = "http://api.comics.example/book/info?id="
    const val CHAPTER_LIST = "http://api.comics.example/book/chapters?id="
    const val CHAPTER_PAGES = "http://api.comics.example/chapter/content?id="
    const val RECOMMEND = "http://api.comics.example/home/recommend"
    const val BANNER = "http://api.comics.example/home/banner"
    const val RANK = "http://api.comics.example/home/rank"
    const val CATEGORIES = "http://api.comics.example/class/list"
    /**
     * ClassFragment appends the chosen category's Id here.
     */
    const val CATEGORY_BOOKS = "http://api.comics.example/class/books?cid="
    const val UPDATE_LIST = "http://api.comics.example/home/update"
    const val FEEDBACK = "http://api.comics.example/app/feedback"
}
