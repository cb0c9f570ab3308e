/*
 * Exposes its state as plain fields through @JvmField, so the listener objects it creates can
 * reach the fragment's mode, lists and adapter. Database work runs on the diskIO executor, and
 * every view change is posted back to the main thread. Each load rebuilds the adapter with the
 * current editMode and clears the selection. So after a resume or a delete, nothing stays chosen.
 */
package app.lecomics.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.async.ActionClickListener
import app.async.ReadHistoryListener
import app.dao.ReadHistoryDao
import app.databinding.ReadHistoryBaseBinding
import base.BaseFragment
import com.example.lecomics.adapter.ReadHistoryAdapter
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.model.ReadHistoryData
import common.AppExecutors
import uni.UNI5F11C2F.R

/**
 * Read history, newest first: a tap opens the reader at the remembered chapter; in edit mode taps
 * select, select-all toggles all, and delete removes the chosen rows.
 */
class ReadHistoryFragment : BaseFragment<ReadHistoryBaseBinding>() {

    /**
     * Read when each adapter is built, so a new adapter starts in the mode that is current at that
     * load.
     */
    @JvmField
    var editMode = false

    @JvmField
    var editButton: TextView? = null

    @JvmField
    var adapter: ReadHistoryAdapter? = null

    @JvmField
    var historyList: MutableList<ReadHistoryData>? = null

    /**
     * Reset to null on every load. delete treats null the same as empty.
     */
    @JvmField
    var selectedList: MutableList<ReadHistoryData>? = null

    @JvmField
    var isAllSelected = false

    /**
     * Null when the database instance is null. Loads then show an empty list, and deletes do
     * nothing.
     */
    private var historyDao: ReadHistoryDao? = null

    override fun getLayoutId(): Int = R.layout.fragment_read_history

    override fun initView(savedInstanceState: Bundle?) {
        historyDao = AppDatabase.getInstance(requireContext())?.readHistoryDao()
        val root = binding!!.root
        root.findViewById<TextView>(R.id.tv_activity_top_title)!!.text = getString(R.string.read_history)
        root.findViewById<View>(R.id.iv_activity_top_back)!!.visibility = View.GONE
        // The edit button is created in code and added to the top bar's more area, with this
        // fragment as its listener's target.
        editButton = TextView(context)
        editButton!!.text = getString(R.string.edit)
        editButton!!.setOnClickListener(ActionClickListener(this, 1))
        root.findViewById<LinearLayout>(R.id.ll_activity_top_more)!!.addView(editButton)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so rows whose timestamp ReadHistoryTask changed appear in
        // their new order.
        loadHistory()
    }

    private fun loadHistory() {
        AppExecutors.getInstance().diskIO.execute {
            val list = historyDao?.getRecentHistory() ?: ArrayList()
            AppExecutors.getInstance().mainThread.execute {
                historyList = list
                // The old selection is dropped, since its entries belong to the replaced list.
                selectedList = null
                adapter = ReadHistoryAdapter(R.layout.item_read_history, list, editMode)
                adapter!!.setOnItemClickListener(ReadHistoryListener(this))
                // The view may have been destroyed while loading, so ?. is used here instead of
                // !!.
                binding?.recyclerView?.adapter = adapter
            }
        }
    }

    fun delete(view: View) {
        // Kept in a local, so the disk task deletes the rows chosen at the tap even if a reload
        // resets the field meanwhile.
        val chosen = selectedList
        if (chosen.isNullOrEmpty()) {
            Toast.makeText(context, R.string.please_choose_delete_book, Toast.LENGTH_SHORT).show()
            return
        }
        // The select-all state and its label reset at once, before the delete finishes.
        isAllSelected = false
        binding!!.selectAllButton.text = getString(R.string.all_select)
        AppExecutors.getInstance().diskIO.execute {
            historyDao?.delete(chosen)
            // This runs on the disk thread. loadHistory queues its own read after the delete, then
            // posts the refresh to the main thread.
            loadHistory()
        }
    }
}
