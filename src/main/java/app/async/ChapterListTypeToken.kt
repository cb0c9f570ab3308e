/*
 * Gives Gson the full generic type List<ChapterBean> for parsing the chapter list array.
 */
package app.async

import com.example.lecomics.model.ChapterBean
import com.google.gson.reflect.TypeToken

class ChapterListTypeToken : TypeToken<List<ChapterBean>>()
