/*
 * Room implementation of DbMenuContentDao over the single-column menu table. insertMenu binds one
 * slug into an INSERT OR REPLACE, and deleteAll runs a shared DELETE. fetchMenus reads every slug
 * into a new DbMenuContent. OcmDbDataSource calls these from inside its own transaction, where
 * each write nests.
 */
package com.torravio.renlatia.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torravio.renlatia.core.data.database.entities.DbMenuContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the menu table. Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class DbMenuContentDao_Impl implements DbMenuContentDao {
  private final RoomDatabase __db;

  // The adapter compiles its INSERT once and reuses it for each menu.
  private final EntityInsertionAdapter __insertionAdapterOfDbMenuContent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DbMenuContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbMenuContent = new EntityInsertionAdapter<DbMenuContent>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes the old row first, so with foreign keys on, the menu's
        // menu_element_join rows go with it.
        return "INSERT OR REPLACE INTO `menu`(`slug`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMenuContent value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
      }
    };
    // A single compiled DELETE is shared between calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM menu";
      }
    };
  }

  @Override
  public void insertMenu(DbMenuContent menu) {
    // If the insert throws, the transaction is not marked successful and the insert rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbMenuContent.insert(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so a failed delete
    // still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DbMenuContent> fetchMenus() {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them.
    // OcmDbDataSource.getMenus keeps that order.
    final String _sql = "SELECT * FROM menu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      // An empty menu table gives an empty list.
      final List<DbMenuContent> _result = new ArrayList<DbMenuContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMenuContent _item;
        _item = new DbMenuContent();
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _item.setSlug(_tmpSlug);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
