/*
 * Base binding holding the recommendation screen's banner, notice row, notice text and book list.
 * Constructor arguments named after layout ids are stored under shorter field names, and the 0
 * passed to the parent means no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

public abstract class RecommendNoticeBaseBinding extends ViewDataBinding {


    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout noticeLayout;
    @NonNull
    public final RecyclerView recommendList;
    @NonNull
    public final TextView noticeText;


    public RecommendNoticeBaseBinding(Object bindingComponent, View root, Banner banner, LinearLayout llRecommendNotice, RecyclerView rvRecommendBook, TextView tvRecommendNotice) {
        super(bindingComponent, root, 0);
        this.banner = banner;
        this.noticeLayout = llRecommendNotice;
        this.recommendList = rvRecommendBook;
        this.noticeText = tvRecommendNotice;


    }


}
