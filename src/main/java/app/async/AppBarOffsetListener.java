/*
 * Fades the BookInfoActivity toolbar background in as the app bar collapses. Each offset callback
 * takes the absolute offset and picks one of three bands. Below 100 px the background is
 * transparent. From 100 to 699 it is white with an alpha that grows with the offset. From 700 on
 * it is plain white. Every band reads the activity's activity field as its Context, and that field
 * must be non-null.
 */
package app.async;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.lecomics.ui.activity.BookInfoActivity;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

import uni.UNI5F11C2F.R;


public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BookInfoActivity activity;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        BookInfoActivity bookInfoActivity = this.activity;
        Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");
        int absOffset = Math.abs(offset);
        // Bands are [0,100) transparent, [100,700) partly white, and anything else fully white.
        boolean isNearTop = absOffset >= 0 && absOffset < 100;
        boolean isInTransition = absOffset >= 100 && absOffset < 700;

        if (isNearTop) {
            userActionInitialScroll(bookInfoActivity);
        } else if (isInTransition) {
            userActionIntermediateScroll(absOffset, bookInfoActivity);
        } else {
            userActionFullScroll(bookInfoActivity);
        }
    }


    private static void userActionInitialScroll(BookInfoActivity bookInfoActivity) {
        Context context = bookInfoActivity.activity;
        Intrinsics.checkNotNull(context);
        int transparentColor = ContextCompat.getColor(context, R.color.transparent);
        View toolbarBg = bookInfoActivity.getBinding().toolbarBg;
        toolbarBg.setBackgroundColor(transparentColor);
    }


    private static void userActionIntermediateScroll(int absOffset, BookInfoActivity bookInfoActivity) {
        Context context = bookInfoActivity.activity;
        Intrinsics.checkNotNull(context);
        int whiteColor = ContextCompat.getColor(context, R.color.white);
        View toolbarBg = bookInfoActivity.getBinding().toolbarBg;
        toolbarBg.setBackgroundColor(whiteColor);
        // Scales the offset linearly into 0..255 over 699: 100 gives 25500/699 = 36, 350 gives
        // 127, 699 gives 255; the product stays far below int overflow because the offset is under
        // 700.
        int alpha = (absOffset * 255) / 699;
        // The alpha goes on the background drawable that setBackgroundColor has just installed.
        toolbarBg.getBackground().setAlpha(alpha);
    }


    private static void userActionFullScroll(BookInfoActivity bookInfoActivity) {
        Context context = bookInfoActivity.activity;
        Intrinsics.checkNotNull(context);
        int whiteColor = ContextCompat.getColor(context, R.color.white);
        View toolbarBg = bookInfoActivity.getBinding().toolbarBg;
        toolbarBg.setBackgroundColor(whiteColor);
    }


    public AppBarOffsetListener(BookInfoActivity activity) {
        this.activity = activity;
    }
}
