/*
 * Abstract data-binding base for the page reader, holding the top bar, the image RecyclerView and
 * the ad frame under shorter names. Subclasses must also implement refreshList.
 */
package app.databinding;

import androidx.annotation.NonNull;

public abstract class PageReaderBindingBase extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final TopBarBinding topBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    public PageReaderBindingBase(Object _bindingComponent, android.view.View _root, android.widget.FrameLayout flPageReadAd
, TopBarBinding includePageReaderTop
, androidx.recyclerview.widget.RecyclerView rvPageReadImgList
) {
        super(_bindingComponent, _root, 0);
        // The constructor's parameter names follow the layout ids, while the fields use the
        // shorter rvList, flAd and topBar.
        this.rvList = rvPageReadImgList;
        this.flAd = flPageReadAd;
        this.topBar = includePageReaderTop;
    }

    @NonNull
    public final android.widget.FrameLayout flAd;

    public abstract void refreshList();

}
