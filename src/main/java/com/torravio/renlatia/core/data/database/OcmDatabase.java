/*
 * Room database for the SDK cache, exposing six DAOs. It overrides clearAllTables to empty eight
 * tables in one transaction. After that it checkpoints the write-ahead log and compacts the file.
 */
package com.torravio.renlatia.core.data.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torravio.renlatia.core.data.database.dao.DbElementCacheDao;
import com.torravio.renlatia.core.data.database.dao.DbElementDao;
import com.torravio.renlatia.core.data.database.dao.DbMenuContentDao;
import com.torravio.renlatia.core.data.database.dao.DbScheduleDatesDao;
import com.torravio.renlatia.core.data.database.dao.DbSectionContentDataDao;
import com.torravio.renlatia.core.data.database.dao.DbVideoDao;

/**
 * The SDK's cache database; Room finds its implementation, OcmDatabase_Impl, by name.
 */
public abstract class OcmDatabase extends RoomDatabase {

  public abstract DbMenuContentDao menuDao();

  public abstract DbElementDao elementDao();

  public abstract DbSectionContentDataDao sectionDao();

  public abstract DbScheduleDatesDao scheduleDatesDao();

  public abstract DbElementCacheDao elementCacheDao();

  public abstract DbVideoDao videoDao();

  /**
   * Deletes every row of every table in one transaction. Foreign keys are checked only at commit,
   * so the order of the deletes does not matter.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed
    // when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `menu`");
      _db.execSQL("DELETE FROM `section`");
      _db.execSQL("DELETE FROM `section_element_join`");
      _db.execSQL("DELETE FROM `element`");
      _db.execSQL("DELETE FROM `schedule_dates`");
      _db.execSQL("DELETE FROM `menu_element_join`");
      _db.execSQL("DELETE FROM `element_cache`");
      _db.execSQL("DELETE FROM `video`");
      super.setTransactionSuccessful();
    } finally {
      // This finally block also runs when a DELETE throws. In that case the transaction rolls
      // back, and the checkpoint and VACUUM still run on the unchanged data.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main database file. The returned
      // cursor must be closed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller still holds an outer transaction,
      // endTransaction has not closed it, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
