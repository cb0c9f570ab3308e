/*
 * Gives Room the insert statement for ReadHistoryData, covering all nine columns of
 * tb_read_history. Room takes the SQL from createQuery and calls bind for each entity, which fills
 * the nine placeholders in the same order as the column list.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.ReadHistoryData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadHistoryInsertAdapter extends EntityInsertionAdapter<ReadHistoryData> {
  public ReadHistoryInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    // nullif turns a readId of 0 into NULL, and when readId is the table's integer key SQLite then
    // assigns one; OR REPLACE means a clash with a stored row removes that row and writes this
    // one.
    return "INSERT OR REPLACE INTO `tb_read_history` (`readId`,`id`,`src_url`,`book_name`,`author_name`,`chapter_id`,`chapter_name`,`timestamp`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ReadHistoryData entity) {
    statement.bindLong(1, entity.getReadId());
    // Boxed fields may be null, and passing a null Integer or Long to bindLong would throw on
    // unboxing, so null is bound explicitly as SQL NULL.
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
  }
}
