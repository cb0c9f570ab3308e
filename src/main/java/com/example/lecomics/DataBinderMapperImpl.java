/*
 * Maps inflated layout views to their binding classes for sixteen activity and fragment layouts. A
 * layout resource id is first turned into a small index from 1 to 16 by layoutIds, and that index
 * picks the switch branch that builds the binding. The view's tag must equal the matching
 * "layout/<name>_0" string, or the call throws. LayoutIdMap does the reverse, turning a tag string
 * back into a layout resource id. BrIdNames turns binding variable ids into names, and
 * collectDependencies adds the mapper for the base adapters library.
 */
package com.example.lecomics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BookInfoBinding;
import app.databinding.BookUpdateBinding;
import app.databinding.ClassBookBinding;
import app.databinding.FeedbackBinding;
import app.databinding.ForegroundSplashAdBinding;
import app.databinding.HomepageBinding;
import app.databinding.MainNavBinding;
import app.databinding.MineFragmentBinding;
import app.databinding.PageReaderBinding;
import app.databinding.RankBinding;
import app.databinding.ReadHistoryBinding;
import app.databinding.RecommendBinding;
import app.databinding.SearchBinding;
import app.databinding.SplashAdvertBinding;
import app.databinding.SplashBinding;
import app.databinding.WebViewHelpBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uni.UNI5F11C2F.R;

/**
 * All lookup tables are static and filled once when the class loads, so every instance shares them
 * and none of them changes afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // layout resource id -> internal layout index
    public static final SparseIntArray layoutIds;

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
        // mean "layout not handled here". Adding a layout means adding an entry here, a switch
        // case in getDataBinder and a LayoutIdMap entry, all with the same name.
        layoutIds = new SparseIntArray(16);
        layoutIds.put(R.layout.activity_book_info, 1);
        layoutIds.put(R.layout.activity_feedback, 2);
        layoutIds.put(R.layout.activity_foreground_splash_ad, 3);
        layoutIds.put(R.layout.activity_main, 4);
        layoutIds.put(R.layout.activity_page_reader, 5);
        layoutIds.put(R.layout.activity_search, 6);
        layoutIds.put(R.layout.activity_splash, 7);
        layoutIds.put(R.layout.activity_splash_advert, 8);
        layoutIds.put(R.layout.activity_webview, 9);
        layoutIds.put(R.layout.fragment_class, 10);
        layoutIds.put(R.layout.fragment_homepage, 11);
        layoutIds.put(R.layout.fragment_mine, 12);
        layoutIds.put(R.layout.fragment_rank, 13);
        layoutIds.put(R.layout.fragment_read_history, 14);
        layoutIds.put(R.layout.fragment_recommend, 15);
        layoutIds.put(R.layout.fragment_update, 16);
    }

    /**
     * Returns the name that BrIdNames stores for a binding variable id, for example 3 gives
     * "requestStatus". An id with no entry gives null, because SparseArray.get returns null for a
     * missing key.
     */
    @Override
    public final String convertBrIdToString(int id) {
        return BrIdNames.namesById.get(id);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any layout id that is not in layoutIds comes back as 0, fails the check below and falls
        // through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked before the switch, so a registered layout whose root view has no
            // tag fails with a RuntimeException instead of an argument error.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact "_0" tag string for its layout and throws
            // IllegalArgumentException naming the tag it received otherwise. For example, the id
            // of fragment_rank maps to 13, and a tag of "layout/fragment_rank_0" then yields a
            // RankBinding.
            switch (localizedLayoutId) {
                case  1:
                    if ("layout/activity_book_info_0".equals(tag)) {
                        return new BookInfoBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_book_info is invalid. Received: " + tag);
                case  2:
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new FeedbackBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                case  3:
                    if ("layout/activity_foreground_splash_ad_0".equals(tag)) {
                        return new ForegroundSplashAdBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_foreground_splash_ad is invalid. Received: " + tag);
                // The layout activity_main is bound by MainNavBinding, so the binding class name
                // does not follow the layout name here.
                case  4:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainNavBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case  5:
                    if ("layout/activity_page_reader_0".equals(tag)) {
                        return new PageReaderBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_page_reader is invalid. Received: " + tag);
                case  6:
                    if ("layout/activity_search_0".equals(tag)) {
                        return new SearchBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                case  7:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case  8:
                    if ("layout/activity_splash_advert_0".equals(tag)) {
                        return new SplashAdvertBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_advert is invalid. Received: " + tag);
                case  9:
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new WebViewHelpBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                // Fragment layouts begin at index 10 and are handled the same way as the activity
                // layouts above.
                case  10:
                    if ("layout/fragment_class_0".equals(tag)) {
                        return new ClassBookBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
                case  11:
                    if ("layout/fragment_homepage_0".equals(tag)) {
                        return new HomepageBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
                case  12:
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new MineFragmentBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                case  13:
                    if ("layout/fragment_rank_0".equals(tag)) {
                        return new RankBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
                case  14:
                    if ("layout/fragment_read_history_0".equals(tag)) {
                        return new ReadHistoryBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_read_history is invalid. Received: " + tag);
                case  15:
                    if ("layout/fragment_recommend_0".equals(tag)) {
                        return new RecommendBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
                case  16:
                    if ("layout/fragment_update_0".equals(tag)) {
                        return new BookUpdateBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_update is invalid. Received: " + tag);
            }
        }
        // A null result tells the caller that this mapper has no binding for the given layout id.
        return null;
    }

    /**
     * Reverse lookup from a view tag to a layout resource id. A null tag, or a tag with no entry,
     * gives 0, and 0 is never a key in layoutIds.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The lookup returns an Integer, so it is checked for null before unboxing. Unboxing a
        // missing entry would throw a NullPointerException.
        Integer tmpVal = LayoutIdMap.lookup.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Overload for a layout that spans several root views. An empty or null array gives null at
     * once.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked, and only for registered layouts, where a missing
        // tag throws. None of the sixteen layouts has a multi-view case, so every call that passes
        // this check returns null.
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list holds one dependency, the data binding library's base adapters mapper. Callers
        // that combine mappers can then also reach the bindings it provides.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps binding variable ids to their names, which convertBrIdToString reads. Id 0, "_all", is
     * kept apart from the three named variables 1 to 3.
     */
    public static final class BrIdNames {

        public static final SparseArray<String> namesById;

        static {
            // The capacity of 4 matches the four entries put below.
            namesById = new SparseArray<String>(4);
            namesById.put(0, "_all");
            namesById.put(1, "holder");
            namesById.put(2, "reload");
            namesById.put(3, "requestStatus");
        }
    }

    /**
     * Keys here must match, character for character, the tag strings compared in getDataBinder.
     * Otherwise getLayoutId returns 0 for a tag that getDataBinder would accept.
     */
    public static final class LayoutIdMap {

        public static final HashMap<String, Integer> lookup;

        static {
            // Sized for the sixteen entries below. A HashMap rehashes once it passes its load
            // factor, so the capacity is only an initial size, not a limit.
            lookup = new HashMap<String, Integer>(16);
            lookup.put("layout/activity_book_info_0", R.layout.activity_book_info);
            lookup.put("layout/activity_feedback_0", R.layout.activity_feedback);
            lookup.put("layout/activity_foreground_splash_ad_0", R.layout.activity_foreground_splash_ad);
            lookup.put("layout/activity_main_0", R.layout.activity_main);
            lookup.put("layout/activity_page_reader_0", R.layout.activity_page_reader);
            lookup.put("layout/activity_search_0", R.layout.activity_search);
            lookup.put("layout/activity_splash_0", R.layout.activity_splash);
            lookup.put("layout/activity_splash_advert_0", R.layout.activity_splash_advert);
            lookup.put("layout/activity_webview_0", R.layout.activity_webview);
            lookup.put("layout/fragment_class_0", R.layout.fragment_class);
            lookup.put("layout/fragment_homepage_0", R.layout.fragment_homepage);
            lookup.put("layout/fragment_mine_0", R.layout.fragment_mine);
            lookup.put("layout/fragment_rank_0", R.layout.fragment_rank);
            lookup.put("layout/fragment_read_history_0", R.layout.fragment_read_history);
            lookup.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
            lookup.put("layout/fragment_update_0", R.layout.fragment_update);
        }
    }
}
