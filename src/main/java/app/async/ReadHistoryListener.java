package app.async;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lecomics.model.ReadHistoryData;
import com.example.lecomics.ui.activity.PageReaderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import uni.UNI5F11C2F.R;

import common.AppExecutors;
import app.databinding.ReadHistoryBaseBinding;
import app.lecomics.fragment.ReadHistoryFragment;
import app.lecomics.fragment.ReadHistoryTask;

/**
 * One class serves three roles, and the caller picks the owner. onLoadMore() is load-more on
 * PageReaderActivity, onItemClick() is an item click on ReadHistoryFragment, and the touch-exploration
 * callback serves a text field.
 */
public final class ReadHistoryListener implements OnLoadMoreListener, OnItemClickListener, AccessibilityManagerCompat.TouchExplorationStateChangeListener {
    public final Object owner;

    public ReadHistoryListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        PageReaderActivity activity = (PageReaderActivity) this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Launch a coroutine within the activity's lifecycle scope
        LoadMoreAdCoroutine.launch(activity);
    }



    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReadHistoryFragment readHistoryFragment = (ReadHistoryFragment) this.owner;
        Intrinsics.checkNotNullParameter(readHistoryFragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

        // Handle click based on editMode
        if (readHistoryFragment.editMode) {
            // Handle selection within edit mode
            handleSelectionInEditMode(position, readHistoryFragment);
        } else {
            // Handle click in normal mode
            handleClickInNormalMode(position, readHistoryFragment);
        }
    }

    /**
     * Toggles one row and keeps selectedList in step. A selected value of 1 means selected; null
     * or any other value counts as unselected.
     */
    private static void handleSelectionInEditMode(int clickedIndex, ReadHistoryFragment currentFragment) {
        List<ReadHistoryData> dataList = currentFragment.historyList;
        Intrinsics.checkNotNull(dataList);

        Integer selectedState = dataList.get(clickedIndex).getSelected();

        // Keep track of the number of selected items
        int selectedCount = 0;

        if (selectedState == null || 1 != selectedState.intValue()) {
            // Mark the item as selected
            dataList.get(clickedIndex).setSelected(1);

            // selectedList is created on the first selection.
            if (currentFragment.selectedList == null) {
                currentFragment.selectedList = new ArrayList();
            }

            List<ReadHistoryData> selectedItems = currentFragment.selectedList;
            if (selectedItems != null) {
                // The row is added only when it was unselected, so repeated taps alternate add and
                // remove.
                selectedItems.add(dataList.get(clickedIndex));
            }
        } else {
            // Mark the item as not selected
            dataList.get(clickedIndex).setSelected(0);

            List<ReadHistoryData> selectedItems = currentFragment.selectedList;
            if (selectedItems != null) {
                selectedItems.remove(dataList.get(clickedIndex));
            }
        }

        // Count the number of selected items
        for (ReadHistoryData readHistoryData : dataList) {
            Integer state = readHistoryData.getSelected();

            if (state != null && 1 == state.intValue()) {
                selectedCount++;
            }
        }

        // Remember whether every item is selected
        currentFragment.isAllSelected = selectedCount == dataList.size();

        // Update the select-all text accordingly
        if (currentFragment.isAllSelected) {
            ReadHistoryBaseBinding binding = currentFragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.selectAllButton.setText(currentFragment.getString(R.string.cancel_all_select));
        } else {
            ReadHistoryBaseBinding binding = currentFragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.selectAllButton.setText(currentFragment.getString(R.string.all_select));
        }

        // Notify the adapter of data changes
        BaseQuickAdapter baseQuickAdapter = currentFragment.adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.notifyDataSetChanged();
        }
    }



    private static void handleClickInNormalMode(int position, ReadHistoryFragment readHistoryFragment) {
        // Execute the ReadHistoryTask in the background
        AppExecutors appExecutors = AppExecutors.getInstance();
        if (appExecutors != null) {
            Executor executor = appExecutors.diskIO;
            if (executor != null) {
                // The history task is queued on diskIO before the reader starts, and the two run
                // independently. Without executors the reader still opens.
                executor.execute(new ReadHistoryTask(readHistoryFragment, position));
            }
        }

        // Create an intent to start the PageReaderActivity
        Intent intent = new Intent(readHistoryFragment.getContext(), PageReaderActivity.class);

        // Put extras in the intent
        List<ReadHistoryData> historyList = readHistoryFragment.historyList;
        Intrinsics.checkNotNull(historyList);
        ReadHistoryData readHistoryData = historyList.get(position);
        intent.putExtra("id", readHistoryData.getId());

        historyList = readHistoryFragment.historyList;
        Intrinsics.checkNotNull(historyList);
        intent.putExtra("chapterId", historyList.get(position).getChapter_id());

        historyList = readHistoryFragment.historyList;
        Intrinsics.checkNotNull(historyList);
        intent.putExtra("name", historyList.get(position).getChapter_name());

        // Start the activity
        readHistoryFragment.startActivity(intent);
    }


    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        com.google.android.material.textfield.m_2 delegate = (com.google.android.material.textfield.m_2) this.owner;

        // Only when the text field exists and has no input type
        if (delegate.e != null &&
                delegate.e.getInputType() == InputType.TYPE_NULL) {

            // Set the importance for accessibility based on the touch exploration state
            int importantForAccessibility = importanceFor(enabled);
            ViewCompat.setImportantForAccessibility(delegate.d, importantForAccessibility);
        }
    }

    /**
     * Returns 2 (IMPORTANT_FOR_ACCESSIBILITY_NO) while touch exploration is on and 1
     * (IMPORTANT_FOR_ACCESSIBILITY_YES) while it is off.
     */
    private static int importanceFor(boolean enabled) {
        return enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
    }



}
