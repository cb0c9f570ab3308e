/*
 * Declares the data-binding views of the profile screen and its one bindable variable, a
 * MineFragment. A concrete subclass implements setUserInfo. Until that is called, userInfo stays
 * null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.lecomics.fragment.MineFragment;

/**
 * Base class for the profile screen. The userInfo fragment is what the click listeners act on.
 */
public abstract class MineFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImage;

  @Bindable
  public MineFragment userInfo;

  @NonNull
  public final TopBarBinding topBar;

  public MineFragmentBaseBinding(Object _bindingComponent, View _root,
      TopBarBinding topBar, ImageView headImage) {
    // The 0 means no observable local fields are watched.
    super(_bindingComponent, _root, 0);
    // The views are final and set right after super, so they never change once the binding exists.
    this.topBar = topBar;
    this.headImage = headImage;
  }

  /**
   * MineFragmentBinding stores the fragment, flags it dirty and schedules a rebind.
   */
  public abstract void setUserInfo(@Nullable MineFragment userInfo);
}
