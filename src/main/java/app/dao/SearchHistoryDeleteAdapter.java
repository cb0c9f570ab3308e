/*
 * Gives Room the delete statement for SearchHistoryData, matching the row by wordId; bind fills
 * that single placeholder and ignores searchWord and timestamp, so an unknown wordId deletes
 * nothing.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.SearchHistoryData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<SearchHistoryData> {
  public SearchHistoryDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    return "DELETE FROM `tb_search_history` WHERE `wordId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final SearchHistoryData entity) {
    statement.bindLong(1, entity.getWordId());
  }
}
