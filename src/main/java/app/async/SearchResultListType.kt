package app.async

import com.example.lecomics.model.SearchResultData
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<SearchResultData> at runtime so Gson builds typed search results.
 */
class SearchResultListType : TypeToken<List<SearchResultData>>()
