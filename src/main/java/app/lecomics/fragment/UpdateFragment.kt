/*
 * Sets the included top bar's title and hides its back arrow, then fetches the update list once
 * inside lifecycleScope. The data array becomes the adapter's list, and ItemOpenListener gets that
 * same list. A tapped position therefore picks its book.
 */
package app.lecomics.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.async.ItemOpenListener
import app.databinding.BookUpdateBinding
import app.shared.Urls
import base.BaseFragment
import com.example.lecomics.adapter.UpdateAdapter
import com.example.lecomics.model.UpdateData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.NetHelper
import net.toFlow
import org.json.JSONObject
import uni.UNI5F11C2F.R

/**
 * Update tab: the recently updated books; a tap opens the book.
 */
class UpdateFragment : BaseFragment<BookUpdateBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_update

    override fun initView(savedInstanceState: Bundle?) {
        binding!!.includeTop.tvTitle.text = getString(R.string.update)
        binding!!.includeTop.ivBack.visibility = View.GONE
        lifecycleScope.launch {
            NetHelper.executeRequest(Urls.UPDATE_LIST)
                .toFlow<String>()
                .catch {
                    // Without an answer the list stays empty.
                }.collect { value ->
                    val updateList: MutableList<UpdateData> = Gson().fromJson(
                        JSONObject(value).optJSONArray("data")?.toString() ?: "[]",
                        object : TypeToken<MutableList<UpdateData>>() {}.type
                    )
                    // A missing data array parses as an empty list, so the list shows nothing
                    // instead of failing.
                    binding!!.list.layoutManager = LinearLayoutManager(context)
                    val updateAdapter = UpdateAdapter(R.layout.item_update_content, updateList)
                    binding!!.list.adapter = updateAdapter
                    updateAdapter.setOnItemClickListener(ItemOpenListener(updateList, 1, this@UpdateFragment))
                }
        }
    }
}
