/*
 * Abstract binding base that exposes a layout's search icon, tab strip and ViewPager2 pager as
 * non-null fields; subclasses map the views and pass them in, and the 0 given to ViewDataBinding
 * means no local observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class HomeTabsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeSearch;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  public HomeTabsBaseBinding(Object _bindingComponent, View _root,
      ImageView homeSearch, TabLayout tabLayout, ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.homeSearch = homeSearch;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }
}
