/*
 * Stores and reads tb_search_history rows as SearchHistoryData through Room. Single and list
 * writes each run in their own transaction on the shared database and pass the work to insert,
 * delete or update adapters made in the constructor. deleteAll uses a shared prepared statement
 * instead. Both queries map the three columns of each row into new objects and free the cursor and
 * the pooled query in finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.lecomics.model.SearchHistoryData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final SearchHistoryInsertAdapter __insertionAdapterOfSearchHistoryData;

  public final SearchHistoryDeleteAdapter __deletionAdapterOfSearchHistoryData;

  public final SearchHistoryUpdateAdapter __updateAdapterOfSearchHistoryData;

  // Compiled once and reused by deleteAll; it must be acquired before each use and released after.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryData = new SearchHistoryInsertAdapter(__db);
    this.__deletionAdapterOfSearchHistoryData = new SearchHistoryDeleteAdapter(__db);
    this.__updateAdapterOfSearchHistoryData = new SearchHistoryUpdateAdapter(__db);
    // Anonymous SharedSQLiteStatement whose SQL has no WHERE clause, so running it empties the
    // whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tb_search_history";
      }
    };
  }

  @Override
  public void insert(final SearchHistoryData searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter uses INSERT OR REPLACE, so a stored word with the same wordId is overwritten,
      // and a wordId of 0 is written as NULL.
      __insertionAdapterOfSearchHistoryData.insert(searchHistoryData);
      // Reached only if the insert did not throw; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchHistoryData searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with this entity's wordId; searchWord and timestamp play no part.
      __deletionAdapterOfSearchHistoryData.handle(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchHistoryData searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the row matched by wordId; if no row matches, nothing changes.
      __updateAdapterOfSearchHistoryData.handle(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SearchHistoryData> searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure leaves none of the items stored.
      __insertionAdapterOfSearchHistoryData.insert(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends SearchHistoryData> searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by its wordId, all or nothing.
      __deletionAdapterOfSearchHistoryData.handleMultiple(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends SearchHistoryData> searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every update runs in this one transaction and rolls back together on failure.
      __updateAdapterOfSearchHistoryData.handleMultiple(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<SearchHistoryData> getAllSearchHistory() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM tb_search_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfSearchWord = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWord");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sized to the row count; an empty table gives an empty list, not null.
      final ArrayList<SearchHistoryData> _result = new ArrayList<SearchHistoryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryData _item;
        final int _tmpWordId;
        // wordId is read directly as an int, while searchWord and timestamp are null-checked so a
        // SQL NULL stays null.
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final String _tmpSearchWord;
        if (_cursor.isNull(_cursorIndexOfSearchWord)) {
          _tmpSearchWord = null;
        } else {
          _tmpSearchWord = _cursor.getString(_cursorIndexOfSearchWord);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item = new SearchHistoryData();
        _item.setWordId(_tmpWordId);
        _item.setSearchWord(_tmpSearchWord);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, closing the cursor and returning the query to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<SearchHistoryData> getRecentSearches() {
    // Sorted by timestamp, newest first, then cut to at most 5 rows: 8 stored searches give the 5
    // latest, and 3 give all 3.
    final String _sql = "SELECT * FROM tb_search_history order by timestamp desc limit 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfSearchWord = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWord");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The limit keeps the capacity at 5 or less.
      final ArrayList<SearchHistoryData> _result = new ArrayList<SearchHistoryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryData _item;
        final int _tmpWordId;
        _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
        final String _tmpSearchWord;
        if (_cursor.isNull(_cursorIndexOfSearchWord)) {
          _tmpSearchWord = null;
        } else {
          _tmpSearchWord = _cursor.getString(_cursorIndexOfSearchWord);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item = new SearchHistoryData();
        _item.setWordId(_tmpWordId);
        _item.setSearchWord(_tmpSearchWord);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and handed back in finally after it
    // ends, so the next deleteAll can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected-row count this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
