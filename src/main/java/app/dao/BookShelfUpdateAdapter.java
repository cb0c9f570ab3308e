/*
 * Supplies the UPDATE statement that Room runs for each entity. Its bindColumns is reused by the
 * insert adapter, so both statements must list their columns in the same order.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.BookShelfData;

/**
 * Writes every column of the row whose bookShelfId matches the entity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookShelfUpdateAdapter extends EntityDeletionOrUpdateAdapter<BookShelfData> {
  public BookShelfUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    // OR ABORT stops the statement and undoes its change on a constraint conflict. The key is set
    // to the same value it is matched by, so it never changes.
    return "UPDATE OR ABORT `tb_book_shelf` SET `bookShelfId` = ?,`id` = ?,`src_url` = ?,`tags` = ?,`book_name` = ?,`summary` = ?,`author_name` = ? WHERE `bookShelfId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final BookShelfData entity) {
    statement.bindLong(1, entity.getBookShelfId());
    bindColumns(statement, entity);
    // Placeholder 8 is the WHERE key, bound to the same bookShelfId as placeholder 1.
    statement.bindLong(8, entity.getBookShelfId());
  }

  // Binds indexes 2 to 7, the columns after the key, in the order of both queries.
  static void bindColumns(final SupportSQLiteStatement statement, final BookShelfData entity) {
    if (entity.getId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getId());
    }
    String[] texts = {entity.getSrc_url(), entity.getTags(), entity.getBook_name(),
        entity.getSummary(), entity.getAuthor_name()};
    // The bind index is 3 plus the array position, from src_url at 3 through author_name at 7.
    for (int i = 0; i < texts.length; i++) {
      if (texts[i] == null) {
        statement.bindNull(3 + i);
      } else {
        statement.bindString(3 + i, texts[i]);
      }
    }
  }
}
