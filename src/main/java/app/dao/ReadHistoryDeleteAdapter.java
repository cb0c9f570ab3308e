/*
 * Gives Room the delete statement for ReadHistoryData; bind fills its single placeholder, so a row
 * is matched by readId alone and every other field of the entity is ignored.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.ReadHistoryData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<ReadHistoryData> {
  public ReadHistoryDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public String createQuery() {
    return "DELETE FROM `tb_read_history` WHERE `readId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ReadHistoryData entity) {
    statement.bindLong(1, entity.getReadId());
  }
}
