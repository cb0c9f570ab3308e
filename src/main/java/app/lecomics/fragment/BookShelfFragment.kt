/*
 * Inflates its layout by hand and finds its views by id. On every resume it reads all shelf books
 * on the disk executor. It then, on the main thread, shows or hides the empty hint and installs a
 * fresh adapter, so changes made elsewhere appear on return. The click listener captures the same
 * list the adapter shows, so positions match.
 */
package app.lecomics.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.lecomics.adapter.BookShelfAdapter
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.ui.activity.BookInfoActivity
import common.AppExecutors
import uni.UNI5F11C2F.R

/**
 * The books on the shelf, or the empty hint when there are none; a tap opens the book.
 */
class BookShelfFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_book_shelf, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_activity_top_title)!!.text = getString(R.string.book_shelf)
        view.findViewById<View>(R.id.iv_activity_top_back)!!.visibility = View.GONE
        // The layout manager is set once here, and onResume only swaps adapters.
        view.findViewById<RecyclerView>(R.id.rv_book_shelf)!!.layoutManager = LinearLayoutManager(context)
    }

    override fun onResume() {
        super.onResume()
        // dao is null if AppDatabase.getInstance returns null, and the disk task then shows an
        // empty shelf.
        val dao = AppDatabase.getInstance(requireContext())?.bookShelfDao()
        AppExecutors.getInstance().diskIO.execute {
            val books = dao?.getAllBooks() ?: ArrayList()
            AppExecutors.getInstance().mainThread.execute {
                // The fragment's view may be destroyed before this runs, after the user leaves for
                // example. In that case nothing is touched.
                val view = view ?: return@execute
                view.findViewById<View>(R.id.ll_book_shelf_empty)!!.visibility = if (books.isEmpty()) View.VISIBLE else View.GONE
                val adapter = BookShelfAdapter(R.layout.item_book_shelf, books)
                adapter.setOnItemClickListener { _, _, position ->
                    startActivity(Intent(context, BookInfoActivity::class.java).putExtra("id", books[position].id))
                }
                view.findViewById<RecyclerView>(R.id.rv_book_shelf)!!.adapter = adapter
            }
        }
    }
}
