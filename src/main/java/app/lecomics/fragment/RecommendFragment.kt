/*
 * Starts two independent requests when the view is set up, one for banners and one for
 * recommendations. Each runs in lifecycleScope, and either may finish first. The banner answer
 * becomes the carousel's adapter. The recommend answer carries a notice and groups of books,
 * flattened into one list of headline and book items for a multi-type grid. That same list goes to
 * ClickListener, so a tapped position finds its item.
 */
package app.lecomics.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.async.ClickListener
import app.databinding.RecommendBinding
import app.shared.Urls
import base.BaseFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.lecomics.adapter.RecommendAdapter
import com.example.lecomics.adapter.RecommendBannerAdapter
import com.example.lecomics.model.BannerData
import com.example.lecomics.model.RecommendData
import com.example.lecomics.ui.activity.BookInfoActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youth.banner.Banner
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.NetHelper
import net.toFlow
import org.json.JSONObject
import uni.UNI5F11C2F.R

/**
 * Recommend tab: the banner carousel, the notice line and the grid of headlines and their books.
 */
class RecommendFragment : BaseFragment<RecommendBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_recommend

    override fun initView(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            NetHelper.executeRequest(Urls.BANNER)
                .toFlow<String>()
                .catch {
                    // Without banners the carousel stays empty.
                }.collect { value ->
                    val bannerList: MutableList<BannerData> = Gson().fromJson(
                        JSONObject(value).optJSONArray("data")?.toString() ?: "[]",
                        object : TypeToken<MutableList<BannerData>>() {}.type
                    )
                    // The binding types banner loosely, so it is cast to give setAdapter and the
                    // listener the BannerData type. Generics are erased, so the cast is not
                    // checked at run time.
                    @Suppress("UNCHECKED_CAST")
                    (binding!!.banner as Banner<BannerData, RecommendBannerAdapter>)
                        .setAdapter(RecommendBannerAdapter(bannerList))
                        // A banner page opens its book, as a book cell does.
                        .setOnBannerListener { data, _ ->
                            startActivity(Intent(context, BookInfoActivity::class.java).putExtra("id", (data as BannerData).book_id))
                        }
                }
        }
        lifecycleScope.launch {
            NetHelper.executeRequest(Urls.RECOMMEND)
                .toFlow<String>()
                .catch {
                    // Without an answer the grid stays empty.
                }.collect { value ->
                    val result = JSONObject(value)
                    val notice = result.optString("notice")
                    binding!!.noticeText.text = notice
                    // optString gives an empty string for a missing notice, and that hides the
                    // notice bar.
                    binding!!.noticeLayout.visibility = if (notice.isEmpty()) View.GONE else View.VISIBLE
                    val groups: List<RecommendData> = Gson().fromJson(
                        result.optJSONArray("data")?.toString() ?: "[]",
                        object : TypeToken<List<RecommendData>>() {}.type
                    )
                    // Each headline row is followed by its book cells.
                    val items = ArrayList<MultiItemEntity>()
                    // Groups A with two books and B with one give A, a1, a2, B, b1. A group whose
                    // list is null adds only its headline.
                    for (group in groups) {
                        // Both groups and their books go into one list, so both are
                        // MultiItemEntity.
                        items.add(group)
                        group.list?.let { items.addAll(it) }
                    }
                    // The grid is set before the adapter, which sizes its spans from it.
                    binding!!.recommendList.layoutManager = GridLayoutManager(context, 3)
                    val recommendAdapter = RecommendAdapter(requireActivity(), items)
                    binding!!.recommendList.adapter = recommendAdapter
                    // In the example above, position 3 of this flattened list is group B's
                    // headline, not a book.
                    recommendAdapter.setOnItemClickListener(ClickListener(items, this@RecommendFragment))
                }
        }
    }
}
