/*
 * Abstract binding base holding two RecyclerViews, a book list and a class list, taken in that
 * order from a subclass constructor; ClassBookBinding passes its mapped views in here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoRecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView classBookList;

  @NonNull
  public final RecyclerView classList;

  public TwoRecyclerBaseBinding(Object _bindingComponent, View _root,
      RecyclerView classBookList, RecyclerView classList) {
    super(_bindingComponent, _root, 0);
    this.classBookList = classBookList;
    this.classList = classList;
  }
}
