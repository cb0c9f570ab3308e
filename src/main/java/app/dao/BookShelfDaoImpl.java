/*
 * Implements BookShelfDao on a RoomDatabase using three adapters built once in the constructor.
 * Each write wraps its adapter call in beginTransaction and endTransaction and marks success only
 * after the adapter returns, so an exception rolls the whole call back. Both reads build a
 * RoomSQLiteQuery and share the private query method, which maps every tb_book_shelf column into a
 * new BookShelfData.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.lecomics.model.BookShelfData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over tb_book_shelf, the same pattern as the read history DAO: each write runs in its
 * own transaction, and reads map rows to BookShelfData by column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookShelfDaoImpl implements BookShelfDao {
  public final RoomDatabase __db;

  public final BookShelfInsertAdapter __insertionAdapterOfBookShelfData;

  public final BookShelfDeleteAdapter __deletionAdapterOfBookShelfData;

  public final BookShelfUpdateAdapter __updateAdapterOfBookShelfData;

  public BookShelfDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookShelfData = new BookShelfInsertAdapter(__db);
    this.__deletionAdapterOfBookShelfData = new BookShelfDeleteAdapter(__db);
    this.__updateAdapterOfBookShelfData = new BookShelfUpdateAdapter(__db);
  }

  @Override
  public void insert(final BookShelfData bookShelfData) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookShelfData.insert(bookShelfData);
      // Without this call endTransaction rolls back, which is what happens when the adapter
      // throws.
      __db.setTransactionSuccessful();
    } finally {
      // Because endTransaction sits in finally, it pairs with beginTransaction on every path.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BookShelfData bookShelfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete matches on bookShelfId alone, and handle's count of removed rows is discarded.
      __deletionAdapterOfBookShelfData.handle(bookShelfData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookShelfData bookShelfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose bookShelfId matches no row updates nothing and raises no error.
      __updateAdapterOfBookShelfData.handle(bookShelfData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends BookShelfData> bookShelfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any item leaves none of them
      // written.
      __insertionAdapterOfBookShelfData.insert(bookShelfData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends BookShelfData> bookShelfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookShelfData.handleMultiple(bookShelfData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends BookShelfData> bookShelfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBookShelfData.handleMultiple(bookShelfData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up by the book id column, not the bookShelfId key; null when nothing matches.
  @Override
  public BookShelfData getBookById(final int bookId) {
    // acquire takes a pooled statement sized for one argument; query releases it when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_book_shelf where id=?", 1);
    _statement.bindLong(1, bookId);
    final ArrayList<BookShelfData> _rows = query(_statement);
    // If several rows share the id, the first row the cursor returns wins.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public ArrayList<BookShelfData> getAllBooks() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM tb_book_shelf", 0));
  }

  private ArrayList<BookShelfData> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so column order in the table does not matter, and a missing
      // column throws before any row is read.
      final int _cursorIndexOfBookShelfId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookShelfId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "src_url");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      // Sized to the row count so the list does not grow while it is filled.
      final ArrayList<BookShelfData> _result = new ArrayList<BookShelfData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookShelfData _item = new BookShelfData();
        // bookShelfId is read with no null check, while the other columns map SQL NULL to null.
        _item.setBookShelfId(_cursor.getInt(_cursorIndexOfBookShelfId));
        // id is boxed, so a NULL column stays distinct from 0.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _item.setSrc_url(_cursor.isNull(_cursorIndexOfSrcUrl) ? null : _cursor.getString(_cursorIndexOfSrcUrl));
        _item.setTags(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags));
        _item.setBook_name(_cursor.isNull(_cursorIndexOfBookName) ? null : _cursor.getString(_cursorIndexOfBookName));
        _item.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
        _item.setAuthor_name(_cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws: the cursor is closed first, then the statement goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
