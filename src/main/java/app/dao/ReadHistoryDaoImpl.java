/*
 * Reads and writes tb_read_history rows as ReadHistoryData through Room. Each write method opens a
 * transaction on the shared RoomDatabase and passes the entity or list to one of three adapters
 * built in the constructor. It then marks the transaction successful and ends it, so a failure
 * part-way through a list rolls back the whole call. The two queries build a RoomSQLiteQuery and
 * run it through DBUtil. They copy every column of each row into a new ReadHistoryData, then close
 * the cursor and release the query in finally. Every method does its database work on the calling
 * thread before returning.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.lecomics.model.ReadHistoryData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadHistoryDaoImpl implements ReadHistoryDao {
  // The one database shared by this DAO and its three adapters; every transaction below is opened
  // on it.
  public final RoomDatabase __db;

  // Each adapter is made once per DAO so it can keep its compiled statement across calls; the SQL
  // and the binding live in the adapter classes.
  public final ReadHistoryInsertAdapter __insertionAdapterOfReadHistoryData;

  public final ReadHistoryDeleteAdapter __deletionAdapterOfReadHistoryData;

  public final ReadHistoryUpdateAdapter __updateAdapterOfReadHistoryData;

  public ReadHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadHistoryData = new ReadHistoryInsertAdapter(__db);
    this.__deletionAdapterOfReadHistoryData = new ReadHistoryDeleteAdapter(__db);
    this.__updateAdapterOfReadHistoryData = new ReadHistoryUpdateAdapter(__db);
  }

  @Override
  public void insert(final ReadHistoryData readHistoryData) {
    // Room check that throws if this blocking path is called from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's SQL is INSERT OR REPLACE, so an entity whose readId matches a stored row
      // replaces that row, and a readId of 0 is written as NULL.
      __insertionAdapterOfReadHistoryData.insert(readHistoryData);
      // Must come after the insert: if the insert throws, this is skipped and endTransaction rolls
      // the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReadHistoryData readHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by readId alone; if no row has that readId, nothing is removed and no error is
      // raised.
      __deletionAdapterOfReadHistoryData.handle(readHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReadHistoryData readHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Overwrites every column of the row whose readId equals the entity's; an entity that was
      // never stored changes nothing.
      __updateAdapterOfReadHistoryData.handle(readHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ReadHistoryData> readHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in this one transaction, so either every row is written or, if one
      // fails, none are; an empty list writes nothing and still commits.
      __insertionAdapterOfReadHistoryData.insert(readHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ReadHistoryData> readHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its readId, all within the single transaction.
      __deletionAdapterOfReadHistoryData.handleMultiple(readHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ReadHistoryData> readHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates succeed or fail together; a constraint failure aborts the statement, and the
      // exception escapes after endTransaction rolls back.
      __updateAdapterOfReadHistoryData.handleMultiple(readHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<ReadHistoryData> getRecentHistory() {
    // Newest first by timestamp; SQLite sorts NULL lowest, so rows without a timestamp come last.
    final String _sql = "SELECT * FROM tb_read_history order by timestamp desc";
    // Zero bound arguments; acquire takes the query object from Room's pool, which is why it is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // rather than on each row.
      final int _cursorIndexOfReadId = CursorUtil.getColumnIndexOrThrow(_cursor, "readId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "src_url");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      // Presized to the row count, so 3 stored rows give capacity 3; an empty table returns an
      // empty list, never null.
      final ArrayList<ReadHistoryData> _result = new ArrayList<ReadHistoryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReadHistoryData _item;
        final int _tmpReadId;
        // readId is read as a primitive without a null check, so it maps straight to an int.
        _tmpReadId = _cursor.getInt(_cursorIndexOfReadId);
        final Integer _tmpId;
        // Each nullable column is checked first, so a SQL NULL becomes a Java null instead of a
        // default number or string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpSrc_url;
        if (_cursor.isNull(_cursorIndexOfSrcUrl)) {
          _tmpSrc_url = null;
        } else {
          _tmpSrc_url = _cursor.getString(_cursorIndexOfSrcUrl);
        }
        final String _tmpBook_name;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBook_name = null;
        } else {
          _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpAuthor_name;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final Integer _tmpChapter_id;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapter_id = null;
        } else {
          _tmpChapter_id = _cursor.getInt(_cursorIndexOfChapterId);
        }
        final String _tmpChapter_name;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapter_name = null;
        } else {
          _tmpChapter_name = _cursor.getString(_cursorIndexOfChapterName);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Integer _tmpSelected;
        if (_cursor.isNull(_cursorIndexOfSelected)) {
          _tmpSelected = null;
        } else {
          _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        }
        // Built with the no-argument constructor and filled through setters, one per column.
        _item = new ReadHistoryData();
        _item.setReadId(_tmpReadId);
        _item.setId(_tmpId);
        _item.setSrc_url(_tmpSrc_url);
        _item.setBook_name(_tmpBook_name);
        _item.setAuthor_name(_tmpAuthor_name);
        _item.setChapter_id(_tmpChapter_id);
        _item.setChapter_name(_tmpChapter_name);
        _item.setTimestamp(_tmpTimestamp);
        _item.setSelected(_tmpSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping throws, so neither is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReadHistoryData getHistoryById(final int bookId) {
    // Matches on the id column, not on the readId that delete and update use.
    final String _sql = "SELECT * FROM tb_read_history where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions are 1-based; the int bookId is widened to a long for binding.
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReadId = CursorUtil.getColumnIndexOrThrow(_cursor, "readId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "src_url");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final ReadHistoryData _result;
      // Only the first matching row is read; with no ORDER BY, SQLite decides which row comes
      // first when several share the id.
      if(_cursor.moveToFirst()) {
        final int _tmpReadId;
        _tmpReadId = _cursor.getInt(_cursorIndexOfReadId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpSrc_url;
        if (_cursor.isNull(_cursorIndexOfSrcUrl)) {
          _tmpSrc_url = null;
        } else {
          _tmpSrc_url = _cursor.getString(_cursorIndexOfSrcUrl);
        }
        final String _tmpBook_name;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBook_name = null;
        } else {
          _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpAuthor_name;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final Integer _tmpChapter_id;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapter_id = null;
        } else {
          _tmpChapter_id = _cursor.getInt(_cursorIndexOfChapterId);
        }
        final String _tmpChapter_name;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapter_name = null;
        } else {
          _tmpChapter_name = _cursor.getString(_cursorIndexOfChapterName);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Integer _tmpSelected;
        if (_cursor.isNull(_cursorIndexOfSelected)) {
          _tmpSelected = null;
        } else {
          _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        }
        _result = new ReadHistoryData();
        _result.setReadId(_tmpReadId);
        _result.setId(_tmpId);
        _result.setSrc_url(_tmpSrc_url);
        _result.setBook_name(_tmpBook_name);
        _result.setAuthor_name(_tmpAuthor_name);
        _result.setChapter_id(_tmpChapter_id);
        _result.setChapter_name(_tmpChapter_name);
        _result.setTimestamp(_tmpTimestamp);
        _result.setSelected(_tmpSelected);
      } else {
        // No matching row yields null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
