/*
 * Gives Room the update statement for SearchHistoryData: bind sets all three columns from the
 * entity, then binds wordId again for the WHERE clause.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.SearchHistoryData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<SearchHistoryData> {
  public SearchHistoryUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    // OR ABORT undoes this statement and throws on a constraint failure; a wordId with no stored
    // row updates nothing.
    return "UPDATE OR ABORT `tb_search_history` SET `wordId` = ?,`searchWord` = ?,`timestamp` = ? WHERE `wordId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final SearchHistoryData entity) {
    statement.bindLong(1, entity.getWordId());
    if (entity.getSearchWord() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getSearchWord());
    }
    if (entity.getTimestamp() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.getTimestamp());
    }
    // The fourth placeholder is the WHERE wordId, the same value as the first, e.g. wordId 4 gives
    // SET wordId = 4 ... WHERE wordId = 4.
    statement.bindLong(4, entity.getWordId());
  }
}
