/*
 * Fetches the ranking once as the view is set up, inside lifecycleScope so the request ends with
 * the fragment. The response's data array becomes the adapter's list. The click listener indexes
 * that same list to put the book id into the intent for BookInfoActivity.
 */
package app.lecomics.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RankBinding
import app.shared.Urls
import base.BaseFragment
import com.example.lecomics.adapter.RankAdapter
import com.example.lecomics.model.RankData
import com.example.lecomics.ui.activity.BookInfoActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.NetHelper
import net.toFlow
import org.json.JSONObject
import uni.UNI5F11C2F.R

/**
 * Rank tab: the ranked books; a tap opens the book.
 */
class RankFragment : BaseFragment<RankBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_rank

    override fun initView(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            NetHelper.executeRequest(Urls.RANK)
                .toFlow<String>()
                .catch {
                    // Without an answer the list stays empty.
                }.collect { value ->
                    val rankList: MutableList<RankData> = Gson().fromJson(
                        JSONObject(value).optJSONArray("data")?.toString() ?: "[]",
                        object : TypeToken<MutableList<RankData>>() {}.type
                    )
                    // A missing data array parses as an empty list, so an empty ranking shows
                    // instead of an error.
                    binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
                    val rankAdapter = RankAdapter(R.layout.item_rank_content, rankList)
                    binding!!.recyclerView.adapter = rankAdapter
                    rankAdapter.setOnItemClickListener { _, _, position ->
                        val intent = Intent(context, BookInfoActivity::class.java)
                        // The id goes under the extra key id, the same key the shelf and banner
                        // use to open BookInfoActivity. Because position comes from the adapter
                        // built on rankList, it stays in range.
                        intent.putExtra("id", rankList[position].id)
                        startActivity(intent)
                    }
                }
        }
    }
}
