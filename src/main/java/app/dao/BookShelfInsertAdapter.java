/*
 * Room runs createQuery's INSERT for each entity with placeholders filled by bind: the key at
 * index 1, then indexes 2 to 7 through the update adapter's shared bindColumns.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.BookShelfData;

/**
 * Binds one BookShelfData into an INSERT; a bookShelfId of 0 lets SQLite assign the key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookShelfInsertAdapter extends EntityInsertionAdapter<BookShelfData> {
  public BookShelfInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    // OR REPLACE makes an insert with an existing bookShelfId overwrite that row instead of
    // failing; for example, key 5 replaces row 5.
    return "INSERT OR REPLACE INTO `tb_book_shelf` (`bookShelfId`,`id`,`src_url`,`tags`,`book_name`,`summary`,`author_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final BookShelfData entity) {
    statement.bindLong(1, entity.getBookShelfId());
    BookShelfUpdateAdapter.bindColumns(statement, entity);
  }
}
