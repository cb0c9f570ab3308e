/*
 * Gives Room the update statement for ReadHistoryData: createQuery rewrites every column of the
 * row found by readId. bind fills ten placeholders, the nine new values followed by the readId
 * used in the WHERE clause.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.ReadHistoryData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<ReadHistoryData> {
  public ReadHistoryUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    // OR ABORT makes a constraint failure undo this statement and throw; a readId with no stored
    // row matches nothing and changes zero rows.
    return "UPDATE OR ABORT `tb_read_history` SET `readId` = ?,`id` = ?,`src_url` = ?,`book_name` = ?,`author_name` = ?,`chapter_id` = ?,`chapter_name` = ?,`timestamp` = ?,`selected` = ? WHERE `readId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ReadHistoryData entity) {
    // readId is set to the same value it is matched on, so the key stays unchanged.
    statement.bindLong(1, entity.getReadId());
    // Null boxed fields are bound as SQL NULL, which clears that column in the stored row.
    if (entity.getId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getId());
    }
    if (entity.getSrc_url() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getSrc_url());
    }
    if (entity.getBook_name() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getBook_name());
    }
    if (entity.getAuthor_name() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getAuthor_name());
    }
    if (entity.getChapter_id() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.getChapter_id());
    }
    if (entity.getChapter_name() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getChapter_name());
    }
    if (entity.getTimestamp() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, entity.getTimestamp());
    }
    if (entity.getSelected() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, entity.getSelected());
    }
    // Placeholder 10 is the WHERE readId and comes from the same getter as placeholder 1, e.g.
    // readId 7 gives SET readId = 7 ... WHERE readId = 7.
    statement.bindLong(10, entity.getReadId());
  }
}
