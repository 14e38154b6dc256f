/*
 * Room implementation of DbElementDao. Two insertion adapters bind DbElement and DbMenuElementJoin
 * values into INSERT OR REPLACE statements, and a shared statement empties the element table.
 * Every element query goes through __fetchElements, which maps columns by name and uses Converters
 * to turn the JSON columns back into lists and maps. Each write opens its own transaction. Inside
 * a caller's transaction, such as OcmDbDataSource.saveMenus, that transaction nests and commits
 * only with the outer one.
 */
package com.torravio.renlatia.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torravio.renlatia.core.data.database.converters.Converters;
import com.torravio.renlatia.core.data.database.entities.DbElement;
import com.torravio.renlatia.core.data.database.entities.DbElementView;
import com.torravio.renlatia.core.data.database.entities.DbMenuElementJoin;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the element table and to menu_element_join. The element's view is stored flat in
 * the view_* columns; the list queries return elements in listIndex order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class DbElementDao_Impl implements DbElementDao {
  // Every statement, query and transaction in this class runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDbMenuElementJoin;

  // The adapter compiles its INSERT once and reuses it for each insert.
  private final EntityInsertionAdapter __insertionAdapterOfDbElement;

  // One compiled DELETE is shared. Each caller must acquire it and later release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DbElementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbMenuElementJoin = new EntityInsertionAdapter<DbMenuElementJoin>(__db) {
      @Override
      public String createQuery() {
        // Both slugs must already exist in menu and element while foreign keys are on.
        return "INSERT OR REPLACE INTO `menu_element_join`(`menu_slug`,`element_slug`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMenuElementJoin value) {
        if (value.getMenuSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMenuSlug());
        }
        if (value.getElementSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getElementSlug());
        }
      }
    };
    this.__insertionAdapterOfDbElement = new EntityInsertionAdapter<DbElement>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes the old row first, so with foreign keys on, the element's
        // schedule_dates and menu_element_join rows go with it.
        return "INSERT OR REPLACE INTO `element`(`slug`,`tags`,`custom_properties`,`element_url`,`key`,`content_version`,`name`,`dates`,`listIndex`,`view_text`,`view_image_url`,`view_image_thumb`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind indices 1 to 12 follow the column order of the INSERT above, so adding a column means
      // changing both together.
      @Override
      public void bind(SupportSQLiteStatement stmt, DbElement value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        final String _tmp;
        // A null tags list is stored as NULL. An empty list is stored as the text [].
        _tmp = Converters.fromListStringToJson(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromMapToJson(value.getCustomProperties());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getElementUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getElementUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKey());
        }
        if (value.getContentVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentVersion());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        final String _tmp_2;
        // The date pairs are kept here as JSON text. fetchMenuElementsOnTime filters on the
        // schedule_dates table, not on this column.
        _tmp_2 = Converters.fromListDatesToJson(value.getDates());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // listIndex is always bound as an integer. It is the sort key of the list queries below.
        stmt.bindLong(9, value.getListIndex());
        final DbElementView _tmpView = value.getView();
        // A null view writes NULL to all three view columns. A view whose three fields are all
        // null is stored the same way, so both come back as a null view.
        if (_tmpView != null) {
          if (_tmpView.getText() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpView.getText());
          }
          if (_tmpView.getImageUrl() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpView.getImageUrl());
          }
          if (_tmpView.getImageThumb() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpView.getImageThumb());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM element";
      }
    };
  }

  @Override
  public void insertMenuElement(DbMenuElementJoin element) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbMenuElementJoin.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertElement(DbElement element) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbElement.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the shared slot even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DbElement> fetchMenuElements(String menuId) {
    // An element belongs to a menu only through a join row. For example, rows with listIndex 2, 0
    // and 1 come back as 0, 1, 2. A null menuId binds NULL, and "= NULL" never matches, so the
    // result is empty.
    final String _sql = "SELECT element.* FROM element INNER JOIN menu_element_join ON element.slug = menu_element_join.element_slug WHERE menu_element_join.menu_slug = ? ORDER BY element.listIndex";
    // RoomSQLiteQuery objects come from a pool sized by argument count. __fetchElements releases
    // this one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    return __fetchElements(_statement);
  }

  @Override
  public List<DbElement> fetchMenuElementsOnTime(String menuId, Long time) {
    // Only elements with a schedule_dates row whose window contains time (both bounds strict).
    final String _sql = "SELECT element.* FROM element INNER JOIN menu_element_join ON element.slug = menu_element_join.element_slug INNER JOIN schedule_dates ON element.slug = schedule_dates.element_slug WHERE menu_element_join.menu_slug = ? AND schedule_dates.date_start < ? AND schedule_dates.date_end > ? ORDER BY element.listIndex";
    // The query takes three arguments because time is bound to both window bounds. With time 1500,
    // a window of 1000 to 2000 matches, but one starting at 1500 does not. An element with two
    // matching schedule rows is returned twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 2;
    // A null time binds NULL to both bounds. Neither comparison can be true then, so the list is
    // empty.
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, time);
    }
    _argIndex = 3;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, time);
    }
    return __fetchElements(_statement);
  }

  @Override
  public DbElement fetchElement(String elementId) {
    final String _sql = "SELECT * FROM element WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (elementId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, elementId);
    }
    final List<DbElement> _result = __fetchElements(_statement);
    // The list mapping is reused. This returns the first matching row, or null when there is none.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<DbElement> fetchSectionElements(String sectionId) {
    // Same as fetchMenuElements, but the membership comes from section_element_join.
    final String _sql = "SELECT element.* FROM element INNER JOIN section_element_join ON element.slug = section_element_join.element_slug WHERE section_element_join.section_slug = ? ORDER BY element.listIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    return __fetchElements(_statement);
  }

  @Override
  public int hasElement(String elementId) {
    // Returns a row count, not a boolean. If the cursor has no row, the result falls back to 0.
    final String _sql = "SELECT COUNT(*) FROM element WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (elementId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, elementId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query over the element columns and reads every row. The view is null when its three
   * columns are all NULL.
   */
  private List<DbElement> __fetchElements(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is missing. Every query passed here must
      // therefore return all twelve element columns under these names, which is why the joins
      // select element.*.
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfCustomProperties = _cursor.getColumnIndexOrThrow("custom_properties");
      final int _cursorIndexOfElementUrl = _cursor.getColumnIndexOrThrow("element_url");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfContentVersion = _cursor.getColumnIndexOrThrow("content_version");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDates = _cursor.getColumnIndexOrThrow("dates");
      final int _cursorIndexOfListIndex = _cursor.getColumnIndexOrThrow("listIndex");
      final int _cursorIndexOfViewText = _cursor.getColumnIndexOrThrow("view_text");
      final int _cursorIndexOfViewImageUrl = _cursor.getColumnIndexOrThrow("view_image_url");
      final int _cursorIndexOfViewImageThumb = _cursor.getColumnIndexOrThrow("view_image_thumb");
      final List<DbElement> _result = new ArrayList<DbElement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbElement _item;
        final DbElementView _tmpView;
        // The view is rebuilt if any of its three columns is non-NULL. A row with only view_text
        // "Hi" gives a view with text "Hi" and null image fields.
        if (!(_cursor.isNull(_cursorIndexOfViewText) && _cursor.isNull(_cursorIndexOfViewImageUrl)
            && _cursor.isNull(_cursorIndexOfViewImageThumb))) {
          _tmpView = new DbElementView();
          _tmpView.setText(_cursor.getString(_cursorIndexOfViewText));
          _tmpView.setImageUrl(_cursor.getString(_cursorIndexOfViewImageUrl));
          _tmpView.setImageThumb(_cursor.getString(_cursorIndexOfViewImageThumb));
        } else {
          _tmpView = null;
        }
        _item = new DbElement();
        _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
        // A NULL tags or custom_properties column becomes null, not the empty default that
        // DbElement declares.
        _item.setTags(Converters.fromJsonToListString(_cursor.getString(_cursorIndexOfTags)));
        _item.setCustomProperties(
            Converters.fromJsonToMap(_cursor.getString(_cursorIndexOfCustomProperties)));
        _item.setElementUrl(_cursor.getString(_cursorIndexOfElementUrl));
        _item.setKey(_cursor.getString(_cursorIndexOfKey));
        _item.setContentVersion(_cursor.getString(_cursorIndexOfContentVersion));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setDates(Converters.fromJsonToListDates(_cursor.getString(_cursorIndexOfDates)));
        // listIndex is read as an int, matching the bindLong used on insert.
        _item.setListIndex(_cursor.getInt(_cursorIndexOfListIndex));
        _item.setView(_tmpView);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws. The
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
