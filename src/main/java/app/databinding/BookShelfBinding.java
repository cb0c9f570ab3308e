/*
 * Holds the views of the book shelf layout so callers can reach them without any lookups. The
 * constructor receives every view already found, and getRoot hands back the outer LinearLayout
 * that the host attaches.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * This is a view binding with direct view references. It has no dirty flags and never rebinds.
 */
public final class BookShelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the included top bar, so its own views are reached through it.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * All four references are set once here and never change.
   */
  public BookShelfBinding(@NonNull LinearLayout rootView, @NonNull TopBarBinding topBar,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
