/*
 * A Room deletion adapter: createQuery supplies the SQL and bind fills its only placeholder from
 * each entity. So an entity with just bookShelfId set is enough to delete its row.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.BookShelfData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookShelfDeleteAdapter extends EntityDeletionOrUpdateAdapter<BookShelfData> {
  public BookShelfDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    // Only bookShelfId identifies the row.
    return "DELETE FROM `tb_book_shelf` WHERE `bookShelfId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final BookShelfData entity) {
    // Placeholder 1 is the key in the WHERE clause.
    statement.bindLong(1, entity.getBookShelfId());
  }
}
