/*
 * Item-click handler that opens BookInfoActivity for the clicked book and passes its id as the
 * "id" extra. kind 0 treats the owner as a SearchActivity and the items as SearchResultData. Any
 * other kind treats them as an UpdateFragment and UpdateData. The list is captured at
 * construction, so the click position indexes that list rather than the adapter's current data.
 */
package app.async;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lecomics.model.SearchResultData;
import com.example.lecomics.model.UpdateData;
import com.example.lecomics.ui.activity.BookInfoActivity;
import com.example.lecomics.ui.activity.SearchActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.lecomics.fragment.UpdateFragment;

public final class ItemOpenListener implements OnItemClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Raw list indexed by click position; its element type must match kind or the cast in the
     * handler throws.
     */
    public final List items;

    public ItemOpenListener(List items, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (this.kind) {
            case 0:
                openSearchResult(position, (SearchActivity) this.owner, baseQuickAdapter, view, this.items);
                break;
            default:
                openBook(position, (UpdateFragment) this.owner, baseQuickAdapter, view, this.items);
                break;
        }
    }

    private static void openSearchResult(int position, SearchActivity searchActivity, BaseQuickAdapter baseQuickAdapter, View view, List list) {
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The intent is built from the base context but started from the activity itself.
        Intent intent = new Intent(searchActivity.getBaseContext(), BookInfoActivity.class);
        // position must lie inside items; a position beyond the captured list throws
        // IndexOutOfBoundsException.
        intent.putExtra("id", ((SearchResultData) list.get(position)).getId());
        searchActivity.startActivity(intent);
    }


    private static void openBook(int position, UpdateFragment updateFragment, BaseQuickAdapter baseQuickAdapter, View view, List list) {
        Intrinsics.checkNotNullParameter(updateFragment, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // Uses the fragment's context, and the fragment's own startActivity launches the screen.
        Intent intent = new Intent(updateFragment.getContext(), BookInfoActivity.class);
        intent.putExtra("id", ((UpdateData) list.get(position)).getId());
        updateFragment.startActivity(intent);
    }


}
