/*
 * Abstract data-binding base for the search screen. It holds the search box, the recommend, record
 * and result frames with their flex layouts, the result list and its size text, the ad frame and
 * three clickable views, plus the bindable SearchActivity variable. SearchBinding fills every view
 * field through this constructor and implements setSearchActivity.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.example.lecomics.ui.activity.SearchActivity;

public abstract class SearchBindingBase extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.EditText etSearchWord;
    @NonNull
    public final android.widget.FrameLayout flRecommendSearch;
    @NonNull
    public final android.widget.FrameLayout flSearchAd;
    @NonNull
    public final android.widget.FrameLayout flSearchRecord;
    @NonNull
    public final android.widget.FrameLayout flSearchResult;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexRecommendSearch;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexSearchRecord;
    /**
     * ivDelete, ivSearch and tvCancel are the views that SearchBinding gives click listeners.
     */
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSearchResult;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvSearchResultSize;
    // variables
    @Bindable
    public SearchActivity mSearchActivity;

    /**
     * Parameters arrive in the order SearchBinding reads its slots. Swapping two of the same type,
     * such as the FrameLayouts, would compile but bind the wrong views.
     */
    public SearchBindingBase(Object _bindingComponent, android.view.View _root, android.widget.EditText etSearchWord
,android.widget.FrameLayout flRecommendSearch
,android.widget.FrameLayout flSearchAd
,android.widget.FrameLayout flSearchRecord
,android.widget.FrameLayout flSearchResult
,com.google.android.flexbox.FlexboxLayout flexRecommendSearch
,com.google.android.flexbox.FlexboxLayout flexSearchRecord
,android.widget.ImageView ivDelete
,android.widget.ImageView ivSearch
,androidx.recyclerview.widget.RecyclerView rvSearchResult
,android.widget.TextView tvCancel
,android.widget.TextView tvSearchResultSize
) {
        super(_bindingComponent, _root, 0);
        this.etSearchWord = etSearchWord;
        this.flRecommendSearch = flRecommendSearch;
        this.flSearchAd = flSearchAd;
        this.flSearchRecord = flSearchRecord;
        this.flSearchResult = flSearchResult;
        this.flexRecommendSearch = flexRecommendSearch;
        this.flexSearchRecord = flexSearchRecord;
        this.ivDelete = ivDelete;
        this.ivSearch = ivSearch;
        this.rvSearchResult = rvSearchResult;
        this.tvCancel = tvCancel;
        this.tvSearchResultSize = tvSearchResultSize;
    }

    /**
     * Implementations store the activity and mark it dirty; SearchBinding's executeBindings then
     * reads mSearchActivity to build the click listeners.
     */
    public abstract void setSearchActivity(@Nullable SearchActivity searchActivity);

}
