/*
 * Implements the app's Room database over three tables: search history, bookshelf entries and
 * reading history. createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite
 * helper factory, so table creation, destructive drops, open callbacks and schema validation run
 * when the file is opened. The invalidation tracker watches the same three tables, and
 * clearAllTables empties them in one transaction. The DAO getters lazily build one DAO
 * implementation per database instance, bind it to this database and cache it in the volatile
 * fields.
 */
package com.example.lecomics.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.BookShelfDao;
import app.dao.BookShelfDaoImpl;
import app.dao.ReadHistoryDao;
import app.dao.ReadHistoryDaoImpl;
import app.dao.SearchHistoryDao;
import app.dao.SearchHistoryDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int SCHEMA_VERSION = 0;
    /**
     * Cached DAO instances, filled on first use by the matching getter; volatile so the unlocked
     * null check in the getter never sees a half-built object.
     */
    public volatile BookShelfDaoImpl bookShelfDao;
    public volatile ReadHistoryDaoImpl readHistoryDao;
    public volatile SearchHistoryDaoImpl searchHistoryDao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed,
        // because the deletes and VACUUM below can block for a long time.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so a failure on any of them rolls back the
            // others and no table is left half-cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_search_history`");
            _db.execSQL("DELETE FROM `tb_book_shelf`");
            _db.execSQL("DELETE FROM `tb_read_history`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally either commits the deletes or, if
            // setTransactionSuccessful was not reached, rolls them back; the checkpoint and VACUUM
            // still run either way.
            super.endTransaction();
            // A full WAL checkpoint writes logged pages back into the main file before VACUUM
            // shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so both maps stay empty and only the three real
        // tables are tracked for change notifications.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_search_history", "tb_book_shelf", "tb_read_history");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The argument 1 is the schema version RoomOpenHelper compares with the file's stored
        // version to decide between create, migrate or open.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_search_history` (`wordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchWord` TEXT, `timestamp` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_book_shelf` (`bookShelfId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `src_url` TEXT, `tags` TEXT, `book_name` TEXT, `summary` TEXT, `author_name` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_read_history` (`readId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `src_url` TEXT, `book_name` TEXT, `author_name` TEXT, `chapter_id` INTEGER, `chapter_name` TEXT, `timestamp` INTEGER, `selected` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash that RoomOpenHelper reads on later opens to
                // detect a file built from a different schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e795614a13ab74e4e3d479b9f80ef58')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tb_search_history`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_book_shelf`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_read_history`");
                // mCallbacks may be null when no callbacks were added to the builder, hence the
                // check before looping.
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase _db) {
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The open database and the invalidation tracker are set up before user callbacks
                // run, so a callback's queries and observers already work.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers so migration SQL does not fire them; with no
                // FTS tables here it finds nothing to drop.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsTbSearchHistory = new HashMap<>(3);
                // Arguments are name, SQL type, not-null flag and primary-key position: wordId is
                // "INTEGER", not null and first key column (1), while every other column here is
                // nullable with position 0.
                _columnsTbSearchHistory.put("wordId", new TableInfo.Column("wordId", "INTEGER", true, 1, null, 1));
                _columnsTbSearchHistory.put("searchWord", new TableInfo.Column("searchWord", "TEXT", false, 0, null, 1));
                _columnsTbSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTbSearchHistory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTbSearchHistory = new HashSet<>(0);
                TableInfo _infoTbSearchHistory = new TableInfo("tb_search_history", _columnsTbSearchHistory, _foreignKeysTbSearchHistory, _indicesTbSearchHistory);
                TableInfo _existingTbSearchHistory = TableInfo.read(_db, "tb_search_history");
                if (!_infoTbSearchHistory.equals(_existingTbSearchHistory)) {
                    // The message lists expected and found layouts so the failure shows exactly
                    // which column differs; RoomOpenHelper throws with it when validation fails.
                    return new RoomOpenHelper.ValidationResult(false, "tb_search_history(com.example.lecomics.model.SearchHistoryData).\n Expected:\n" + _infoTbSearchHistory + "\n Found:\n" + _existingTbSearchHistory);
                }
                HashMap<String, TableInfo.Column> _columnsTbBookShelf = new HashMap<>(7);
                _columnsTbBookShelf.put("bookShelfId", new TableInfo.Column("bookShelfId", "INTEGER", true, 1, null, 1));
                _columnsTbBookShelf.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsTbBookShelf.put("src_url", new TableInfo.Column("src_url", "TEXT", false, 0, null, 1));
                _columnsTbBookShelf.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsTbBookShelf.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, 1));
                _columnsTbBookShelf.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                _columnsTbBookShelf.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTbBookShelf = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTbBookShelf = new HashSet<>(0);
                TableInfo _infoTbBookShelf = new TableInfo("tb_book_shelf", _columnsTbBookShelf, _foreignKeysTbBookShelf, _indicesTbBookShelf);
                TableInfo _existingTbBookShelf = TableInfo.read(_db, "tb_book_shelf");
                if (!_infoTbBookShelf.equals(_existingTbBookShelf)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_book_shelf(com.example.lecomics.model.BookShelfData).\n Expected:\n" + _infoTbBookShelf + "\n Found:\n" + _existingTbBookShelf);
                }
                HashMap<String, TableInfo.Column> _columnsTbReadHistory = new HashMap<>(9);
                _columnsTbReadHistory.put("readId", new TableInfo.Column("readId", "INTEGER", true, 1, null, 1));
                _columnsTbReadHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsTbReadHistory.put("src_url", new TableInfo.Column("src_url", "TEXT", false, 0, null, 1));
                _columnsTbReadHistory.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, 1));
                _columnsTbReadHistory.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, 1));
                _columnsTbReadHistory.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", false, 0, null, 1));
                _columnsTbReadHistory.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, 1));
                _columnsTbReadHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
                _columnsTbReadHistory.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTbReadHistory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTbReadHistory = new HashSet<>(0);
                TableInfo _infoTbReadHistory = new TableInfo("tb_read_history", _columnsTbReadHistory, _foreignKeysTbReadHistory, _indicesTbReadHistory);
                TableInfo _existingTbReadHistory = TableInfo.read(_db, "tb_read_history");
                // Only when all three tables match is a valid result returned, letting the open
                // continue.
                return !_infoTbReadHistory.equals(_existingTbReadHistory) ? new RoomOpenHelper.ValidationResult(false, "tb_read_history(com.example.lecomics.model.ReadHistoryData).\n Expected:\n" + _infoTbReadHistory + "\n Found:\n" + _existingTbReadHistory) : new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The two hash strings are the schema identity hashes RoomOpenHelper checks against
        // room_master_table before trusting an existing file.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, delegate, "5e795614a13ab74e4e3d479b9f80ef58", "e278e6a957aebdb0ea2c53de779f3bc1");
        // The helper is installed as the SQLite callback, so opening the file routes create,
        // upgrade and open events through the delegate above.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so any version change must rely on registered
        // migrations or destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, telling Room that none of them needs a type converter
        // supplied at build time.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookShelfDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReadHistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // com.example.lecomics.database.AppDatabase
    public final BookShelfDao bookShelfDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from both constructing one.
        if (this.bookShelfDao != null) {
            return this.bookShelfDao;
        }
        synchronized (this) {
            if (this.bookShelfDao == null) {
                this.bookShelfDao = new BookShelfDaoImpl(this);
            }
            return this.bookShelfDao;
        }
    }

    @Override // com.example.lecomics.database.AppDatabase
    public final ReadHistoryDao readHistoryDao() {
        // Same lazy, lock-guarded creation as bookShelfDao, giving one ReadHistoryDaoImpl per
        // database instance.
        if (this.readHistoryDao != null) {
            return this.readHistoryDao;
        }
        synchronized (this) {
            if (this.readHistoryDao == null) {
                this.readHistoryDao = new ReadHistoryDaoImpl(this);
            }
            return this.readHistoryDao;
        }
    }

    @Override // com.example.lecomics.database.AppDatabase
    public final SearchHistoryDao searchHistoryDao() {
        // Same lazy, lock-guarded creation as the other getters; it locks on this, so the three
        // getters never build their DAOs at the same time.
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        }
        synchronized (this) {
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = new SearchHistoryDaoImpl(this);
            }
            return this.searchHistoryDao;
        }
    }
}
