/*
 * Loads the category list once when the view is set up, then loads the books of the chosen
 * category. Each load runs in lifecycleScope, so it stops with the fragment. The category list
 * lives in the click listener's closure: a tap reselects one entry, redraws the row and starts a
 * new book request. Each book response replaces the grid's adapter and hands ClickListener that
 * same list.
 */
package app.lecomics.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.ClickListener
import app.databinding.ClassBookBinding
import app.shared.Urls
import base.BaseFragment
import com.example.lecomics.adapter.ClassAdapter
import com.example.lecomics.adapter.ClassBookAdapter
import com.example.lecomics.model.ClassBookData
import com.example.lecomics.model.ClassData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.NetHelper
import net.toFlow
import org.json.JSONObject
import uni.UNI5F11C2F.R

/**
 * Class tab: the categories in a row, the chosen one selected, and its books in three columns.
 */
class ClassFragment : BaseFragment<ClassBookBinding>() {

    companion object {
        /** Index of the category chosen when the tab opens. */
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_class

    override fun initView(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            NetHelper.executeRequest(Urls.CATEGORIES)
                .toFlow<String>()
                .catch {
                    // Without categories both lists stay empty.
                }.collect { value ->
                    val classList: MutableList<ClassData> = Gson().fromJson(
                        JSONObject(value).optJSONArray("data")?.toString() ?: "[]",
                        object : TypeToken<MutableList<ClassData>>() {}.type
                    )
                    // A missing data array parses as an empty list. Returning then avoids indexing
                    // position 0, and both lists stay empty.
                    if (classList.isEmpty()) return@collect
                    // The flag is set before the adapter is built, so the first draw already shows
                    // the default choice.
                    classList[DEFAULT_VALUE].isSelected = true
                    val classAdapter = ClassAdapter(R.layout.item_class, classList)
                    binding!!.classList.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    binding!!.classList.adapter = classAdapter
                    classAdapter.setOnItemClickListener { _, _, position ->
                        classList.forEachIndexed { index, classData -> classData.isSelected = index == position }
                        // The whole row is redrawn, because both the old and the new entry
                        // changed.
                        classAdapter.notifyDataSetChanged()
                        showClassBooks(classList[position].Id)
                    }
                    showClassBooks(classList[DEFAULT_VALUE].Id)
                }
        }
    }

    private fun showClassBooks(classId: Int?) {
        lifecycleScope.launch {
            // The id is appended straight after the prefix. A null Id is appended as the text
            // null.
            NetHelper.executeRequest(Urls.CATEGORY_BOOKS + classId)
                .toFlow<String>()
                .catch {
                    // The previous books stay when the request fails.
                }.collect { value ->
                    val bookList: MutableList<ClassBookData> = Gson().fromJson(
                        JSONObject(value).optJSONArray("data")?.toString() ?: "[]",
                        object : TypeToken<MutableList<ClassBookData>>() {}.type
                    )
                    // A new three-column grid and a new adapter replace the old ones on every
                    // category change.
                    binding!!.classBookList.layoutManager = GridLayoutManager(context, 3)
                    val classBookAdapter = ClassBookAdapter(R.layout.item_recommend_content, bookList)
                    binding!!.classBookList.adapter = classBookAdapter
                    // ClickListener gets the same bookList the adapter shows, so a tapped position
                    // indexes the right book.
                    classBookAdapter.setOnItemClickListener(ClickListener(bookList, 1, this@ClassFragment))
                }
        }
    }
}
