/*
 * Abstract data binding class for the book page. The constructor receives the layout's views and
 * stores them in public final fields, some under two names, and looks up the countdown view itself
 * from the root. A subclass implements setActivity for the bindable activity field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lecomics.ui.activity.BookInfoActivity;
import com.google.android.material.appbar.AppBarLayout;

import app.listener.TimerTextView;
import uni.UNI5F11C2F.R;

/**
 * Base for the book page layout. It holds the views under the names the book page code uses and
 * the activity that the subclass binds to the collect, read and back buttons.
 */
public abstract class ActivityBookInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarBookInfo;
    @NonNull
    public final FrameLayout flBookInfoBookAd;
    // the top bar behind the back button, faded in as the app bar scrolls away
    @NonNull
    public final FrameLayout toolbarBg;
    // the author's head image
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final ImageView ivBookInfoBookDescFold;
    @NonNull
    public final RecyclerView chapterList;
    // the follow button; tvFollow is the same view
    @NonNull
    public final TextView collectButton;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView txtBookAuthorName;
    @NonNull
    public final TextView txtBookDesc;
    // the asc/desc order toggle of the chapter list
    @NonNull
    public final TextView allChapterList;
    // chapter status and count
    @NonNull
    public final TextView txtChapterCount;
    // the start/continue read button; rlContinueRead is the same view
    @NonNull
    public final TextView readButton;
    @NonNull
    public final TextView rlContinueRead;
    // the banner's countdown; not a bound view, so it is found by its id
    public final TimerTextView timerTextView;
    @Bindable
    public BookInfoActivity activity;

    /**
     * The views come in the alphabetical order of their ids, as BookInfoBinding passes them.
     */
    public ActivityBookInfoBinding(Object bindingComponent, View root, AppBarLayout appBarBookInfo,
            FrameLayout flBookInfoBookAd, FrameLayout flBookInfoTop, ImageView ivBookInfoAuthorHeadImg,
            ImageView ivBookInfoBack, ImageView ivBookInfoBookCover, ImageView ivBookInfoBookDescFold,
            RecyclerView rvBookInfoChapter, TextView tvBookInfoAuthorCollect, TextView tvBookInfoAuthorName,
            TextView tvBookInfoBookDesc, TextView tvBookInfoChapterOrder, TextView tvBookInfoChapterStatus,
            TextView tvBookInfoRead) {
        // The last argument, 0, is the number of observable local fields this binding watches:
        // none.
        super(bindingComponent, root, 0);
        this.appBarBookInfo = appBarBookInfo;
        this.flBookInfoBookAd = flBookInfoBookAd;
        // Parameters are renamed when stored: flBookInfoTop becomes toolbarBg,
        // ivBookInfoAuthorHeadImg becomes imgBg, ivBookInfoBack becomes backButton and
        // ivBookInfoBookCover becomes imgCover.
        this.toolbarBg = flBookInfoTop;
        this.imgBg = ivBookInfoAuthorHeadImg;
        this.backButton = ivBookInfoBack;
        this.imgCover = ivBookInfoBookCover;
        this.ivBookInfoBookDescFold = ivBookInfoBookDescFold;
        // rvBookInfoChapter becomes chapterList; further down, tvBookInfoChapterOrder and
        // tvBookInfoChapterStatus become allChapterList and txtChapterCount.
        this.chapterList = rvBookInfoChapter;
        this.collectButton = tvBookInfoAuthorCollect;
        // The same TextView is stored twice, so text or listeners set through tvFollow show on
        // collectButton.
        this.tvFollow = tvBookInfoAuthorCollect;
        this.txtBookAuthorName = tvBookInfoAuthorName;
        this.txtBookDesc = tvBookInfoBookDesc;
        this.allChapterList = tvBookInfoChapterOrder;
        this.txtChapterCount = tvBookInfoChapterStatus;
        this.readButton = tvBookInfoRead;
        // readButton and rlContinueRead alias one view in the same way.
        this.rlContinueRead = tvBookInfoRead;
        // findViewById returns null if the root has no tv_book_info_timer, so unlike the @NonNull
        // views this field can be null.
        this.timerTextView = root.findViewById(R.id.tv_book_info_timer);
    }

    public abstract void setActivity(@Nullable BookInfoActivity activity);
}
