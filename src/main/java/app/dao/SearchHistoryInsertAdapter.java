/*
 * Gives Room the insert statement for SearchHistoryData, binding wordId, searchWord and timestamp
 * in the order of the column list.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.SearchHistoryData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryInsertAdapter extends EntityInsertionAdapter<SearchHistoryData> {
  public SearchHistoryInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    // nullif maps a wordId of 0 to NULL so SQLite can supply the key; OR REPLACE overwrites a
    // stored row whose key or unique value clashes with this one.
    return "INSERT OR REPLACE INTO `tb_search_history` (`wordId`,`searchWord`,`timestamp`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final SearchHistoryData entity) {
    statement.bindLong(1, entity.getWordId());
    // Null strings and timestamps are bound as SQL NULL; passing a null Long to bindLong would
    // throw on unboxing.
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
  }
}
