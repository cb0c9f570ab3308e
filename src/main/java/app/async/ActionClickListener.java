/*
 * Routes one click to one of three actions chosen by kind: 0 finishes a PageReaderActivity, 1
 * toggles edit mode on a ReadHistoryFragment, and any other value calls u() on an m_2 owner. The
 * owner is stored as Object and cast in onClick, so it must match the kind given to the
 * constructor or the click throws ClassCastException. A toggle flips the fragment's flag first,
 * then relabels the edit button, shows or hides the edit layout, and pushes the new flag into the
 * adapter before redrawing it.
 */
package app.async;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lecomics.adapter.ReadHistoryAdapter;
import com.example.lecomics.ui.activity.PageReaderActivity;

import kotlin.jvm.internal.Intrinsics;

import uni.UNI5F11C2F.R;

import app.databinding.ReadHistoryBaseBinding;
import app.lecomics.fragment.ReadHistoryFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final Object owner;

    public ActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                closeReader((PageReaderActivity) this.owner);
                break;
            case 1:
                updateEditMode((ReadHistoryFragment) this.owner);
                break;
            default:
                ((com.google.android.material.textfield.m_2) this.owner).u();
                break;
        }
    }


    private static void closeReader(PageReaderActivity pageReaderActivity) {
        Intrinsics.checkNotNullParameter(pageReaderActivity, "this$0");
        pageReaderActivity.finish();
    }

    private static void updateEditMode(ReadHistoryFragment historyFragment) {
        Intrinsics.checkNotNullParameter(historyFragment, "this$0");

        // Flipped before the UI and adapter steps because both read it: a fragment in normal mode
        // ends with editMode true, the cancel label and a visible edit layout.
        historyFragment.editMode = !historyFragment.editMode;

        // Update UI based on editMode
        updateUIForEditMode(historyFragment);

        // Update adapter editMode and notify data changes
        updateEditModeAndNotifyChanges(historyFragment);
    }

    private static void updateUIForEditMode(ReadHistoryFragment historyFragment) {
        // Set up UI elements based on editMode
        if (historyFragment.editMode) {
            enterEditMode(historyFragment);
        } else {
            exitEditMode(historyFragment);
        }
    }

    private static void enterEditMode(ReadHistoryFragment historyFragment) {
        // Enter edit mode
        TextView textView = historyFragment.editButton;
        // editButton may be null, in which case only the layout visibility changes.
        if (textView != null) {
            textView.setText(historyFragment.getString(R.string.cancel));
        }

        ReadHistoryBaseBinding binding = historyFragment.binding;
        // Throws if the fragment's binding is null.
        Intrinsics.checkNotNull(binding);
        binding.editLayout.setVisibility(View.VISIBLE);
    }

    private static void exitEditMode(ReadHistoryFragment historyFragment) {
        // Exit edit mode
        TextView textView = historyFragment.editButton;
        if (textView != null) {
            textView.setText(historyFragment.getString(R.string.edit));
        }

        ReadHistoryBaseBinding binding = historyFragment.binding;
        Intrinsics.checkNotNull(binding);
        // GONE rather than INVISIBLE, so the hidden edit layout takes no space.
        binding.editLayout.setVisibility(View.GONE);
    }

    private static void updateEditModeAndNotifyChanges(ReadHistoryFragment historyFragment) {
        // Update adapter editMode and notify data changes
        ReadHistoryAdapter readHistoryAdapter = historyFragment.adapter;
        if (readHistoryAdapter != null) {
            // The adapter gets the new flag before the redraw below, so rebound rows use the mode
            // just set.
            readHistoryAdapter.setEdit(historyFragment.editMode);
        }

        RecyclerView.Adapter recyclerAdapter = historyFragment.adapter;
        if (recyclerAdapter != null) {
            // Rebinds every row so each one picks up the edit flag.
            recyclerAdapter.notifyDataSetChanged();
        }
    }


}
