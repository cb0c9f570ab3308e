/*
 * Handles the search key of the SearchActivity's input field. On IME_ACTION_SEARCH with non-blank
 * trimmed text it prepares the activity, hides the keyboard and queues SearchHistoryTask on the
 * diskIO executor. It then shows the record and result layouts and finally calls search with the
 * word. Other actions and blank input do nothing. The listener returns false in every case,
 * reporting the action as unhandled.
 */
package app.async;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.example.lecomics.ui.activity.SearchActivity;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import common.AppExecutors;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");

        // Check if the editor action is IME_ACTION_SEARCH
        if (isSearchAction(actionId)) {
            // Get the trimmed search word
            String searchWord = StringsKt.trim(searchActivity.getBinding().etSearchWord.getText().toString()).toString();

            // Check if the search word is not empty
            if (!TextUtils.isEmpty(searchWord)) {
                // Perform search-related tasks
                performSearchRelatedTasks(searchActivity, searchWord);

                // Show the search record and result views
                showSearchRecordLayout(searchActivity);

                // Start the search
                searchActivity.search(searchWord);
            }
        }

        return false;
    }


    private static boolean isSearchAction(int actionId) {
        return EditorInfo.IME_ACTION_SEARCH == actionId;
    }


    private static void performSearchRelatedTasks(final SearchActivity searchActivity, final String searchWord) {
        // prepareSearch runs before the history task is queued and before search is called.
        searchActivity.prepareSearch();

        // Close the keyboard
        closeKeyboard(searchActivity);

        // Execute a background task to handle search history
        AppExecutors appExecutors = AppExecutors.getInstance();
        if (appExecutors != null) {
            Executor executor = appExecutors.diskIO;
            if (executor != null) {
                // The history save is queued and not awaited, so search may start before that task
                // has run.
                executor.execute(new SearchHistoryTask(searchActivity, searchWord, 0));
            }
        }
    }


    private static void showSearchRecordLayout(SearchActivity searchActivity) {
        searchActivity.getBinding().flSearchRecord.setVisibility(View.VISIBLE);
        searchActivity.getBinding().flSearchResult.setVisibility(View.VISIBLE);
    }



    private static void closeKeyboard(final SearchActivity searchActivity) {
        final Window currentWindow = searchActivity.getWindow();

        if (currentWindow != null) {
            View currentFocusView = currentWindow.getCurrentFocus();

            // hideSoftInputFromWindow needs a window token, so when nothing has focus a view in
            // this window is focused to supply one.
            if (currentFocusView == null) {
                final View dv = currentWindow.getDecorView();
                View tagView = dv.findViewWithTag("keyboardTagView");

                // A zero-size EditText tagged keyboardTagView is added to the decor view once;
                // later calls find it again by that tag and reuse it.
                if (tagView == null) {
                    EditText et = new EditText(currentWindow.getContext());
                    et.setTag("keyboardTagView");
                    ((ViewGroup) dv).addView(et, 0, 0);
                    tagView = et;
                }

                tagView.requestFocus();
                currentFocusView = tagView;
            }

            // Asks the application context from Utils for the input method service; a null service
            // skips hiding.
            InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                // Flags 0 hide the keyboard even when it was opened explicitly.
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
            }
        }
    }


    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }
}
