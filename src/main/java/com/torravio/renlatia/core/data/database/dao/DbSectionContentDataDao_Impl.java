/*
 * Persists sections in the section table. A section's optional content item and that item's
 * optional layout are flattened into the table's nine columns, and section-to-element links go
 * into section_element_join. On write, the nested objects are unpacked field by field, and the tag
 * and pattern lists become strings through Converters. On read, the same columns are reassembled,
 * and a nested object is created only when at least one of its columns is non-null. Each write
 * runs in its own transaction, and each read releases its cursor and pooled query in a finally
 * block. deleteAll deletes rows from section only.
 */
package com.torravio.renlatia.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torravio.renlatia.core.data.database.converters.Converters;
import com.torravio.renlatia.core.data.database.entities.DbContentItem;
import com.torravio.renlatia.core.data.database.entities.DbContentItemLayout;
import com.torravio.renlatia.core.data.database.entities.DbSectionContentData;
import com.torravio.renlatia.core.data.database.entities.DbSectionElementJoin;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"}) public class DbSectionContentDataDao_Impl
    implements DbSectionContentDataDao {
  private final RoomDatabase __db;

  // Writes a whole section row, nested content included, through the nine-placeholder insert.
  private final EntityInsertionAdapter __insertionAdapterOfDbSectionContentData;

  // Writes one section-to-element link row.
  private final EntityInsertionAdapter __insertionAdapterOfDbSectionElementJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DbSectionContentDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbSectionContentData =
        new EntityInsertionAdapter<DbSectionContentData>(__db) {
          @Override public String createQuery() {
            // The nine placeholders follow this column order, and bind fills them by position. OR
            // REPLACE overwrites a row that clashes on a uniqueness constraint instead of failing.
            return "INSERT OR REPLACE INTO `section`(`key`,`version`,`expire_at`,`content_slug`,`content_type`,`content_tags`,`content_layout_name`,`content_layout_pattern`,`content_layout_type`) VALUES (?,?,?,?,?,?,?,?,?)";
          }

          @Override public void bind(SupportSQLiteStatement stmt, DbSectionContentData value) {
            if (value.getKey() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getKey());
            }
            if (value.getVersion() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getVersion());
            }
            if (value.getExpireAt() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindLong(3, value.getExpireAt());
            }

            // The embedded content takes positions 4 to 9. When the content is null, all six are
            // bound to NULL in the final else, so every placeholder still gets an explicit value.
            final DbContentItem _tmpContent = value.getContent();
            if (_tmpContent != null) {
              if (_tmpContent.getSlug() == null) {
                stmt.bindNull(4);
              } else {
                stmt.bindString(4, _tmpContent.getSlug());
              }

              if (_tmpContent.getType() == null) {
                stmt.bindNull(5);
              } else {
                stmt.bindString(5, _tmpContent.getType());
              }

              // The tags list is stored as a single text column via Converters; if the converter
              // returns null, NULL is written.
              final String _tmp = Converters.fromListStringToJson(_tmpContent.getTags());
              if (_tmp == null) {
                stmt.bindNull(6);
              } else {
                stmt.bindString(6, _tmp);
              }
              // The layout takes positions 7 to 9, and its pattern list is turned into text the
              // same way as the tags.
              final DbContentItemLayout _tmpContent_layout = _tmpContent.getLayout();
              if (_tmpContent_layout != null) {
                if (_tmpContent_layout.getName() == null) {
                  stmt.bindNull(7);
                } else {
                  stmt.bindString(7, _tmpContent_layout.getName());
                }

                final String _tmp_1 =
                    Converters.fromLisContentItemPatternToJson(_tmpContent_layout.getPattern());
                if (_tmp_1 == null) {
                  stmt.bindNull(8);
                } else {
                  stmt.bindString(8, _tmp_1);
                }

                if (_tmpContent_layout.getType() == null) {
                  stmt.bindNull(9);
                } else {
                  stmt.bindString(9, _tmpContent_layout.getType());
                }
              } else {
                // Content is present but has no layout, so only the three layout columns become
                // NULL.
                stmt.bindNull(7);
                stmt.bindNull(8);
                stmt.bindNull(9);
              }
            } else {
              stmt.bindNull(4);
              stmt.bindNull(5);
              stmt.bindNull(6);
              stmt.bindNull(7);
              stmt.bindNull(8);
              stmt.bindNull(9);
            }
          }
        };
    this.__insertionAdapterOfDbSectionElementJoin =
        new EntityInsertionAdapter<DbSectionElementJoin>(__db) {
          @Override public String createQuery() {
            // Each link is one row of section slug and element slug. OR REPLACE means saving a
            // link that clashes on a uniqueness constraint overwrites the existing row instead of
            // failing.
            return "INSERT OR REPLACE INTO `section_element_join`(`section_slug`,`element_slug`) VALUES (?,?)";
          }

          @Override public void bind(SupportSQLiteStatement stmt, DbSectionElementJoin value) {
            if (value.getSectionSlug() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getSectionSlug());
            }
            if (value.getElementSlug() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getElementSlug());
            }
          }
        };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override public String createQuery() {
        return "DELETE FROM section";
      }
    };
  }

  @Override public void insertSectionContentData(DbSectionContentData status) {
    // If the insert throws, the missing setTransactionSuccessful makes endTransaction roll it
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbSectionContentData.insert(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override public void insertSectionElement(DbSectionElementJoin status) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbSectionElementJoin.insert(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override public void deleteAll() {
    // The statement is released after endTransaction inside finally, so it goes back to the shared
    // slot even if the delete fails.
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

  @Override public List<DbSectionContentData> fetchAllSectionsContentData() {
    final String _sql = "SELECT * FROM section";
    // The query has no placeholders, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Nine column indexes are resolved once before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfExpireAt = _cursor.getColumnIndexOrThrow("expire_at");
      final int _cursorIndexOfContentSlug = _cursor.getColumnIndexOrThrow("content_slug");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
      final int _cursorIndexOfContentTags = _cursor.getColumnIndexOrThrow("content_tags");
      final int _cursorIndexOfContentLayoutName =
          _cursor.getColumnIndexOrThrow("content_layout_name");
      final int _cursorIndexOfContentLayoutPattern =
          _cursor.getColumnIndexOrThrow("content_layout_pattern");
      final int _cursorIndexOfContentLayoutType =
          _cursor.getColumnIndexOrThrow("content_layout_type");
      // The list is sized to the row count; an empty table gives an empty list.
      final List<DbSectionContentData> _result =
          new ArrayList<DbSectionContentData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbSectionContentData _item;
        _item = new DbSectionContentData();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final Long _tmpExpireAt;
        if (_cursor.isNull(_cursorIndexOfExpireAt)) {
          _tmpExpireAt = null;
        } else {
          _tmpExpireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        }
        _item.setExpireAt(_tmpExpireAt);
        final DbContentItem _tmpContent;
        // Content is rebuilt unless all six content columns are NULL. For example, a row with only
        // content_slug set still yields a content item, with a null type and a null layout.
        if (!(_cursor.isNull(_cursorIndexOfContentSlug) && _cursor.isNull(
            _cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentTags) && _cursor.isNull(
            _cursorIndexOfContentLayoutName) && _cursor.isNull(_cursorIndexOfContentLayoutPattern)
            && _cursor.isNull(_cursorIndexOfContentLayoutType))) {
          final DbContentItemLayout _tmpLayout;
          // The layout is rebuilt unless all three layout columns are NULL. This matches the
          // insert, which writes NULL to all three when the layout is missing.
          if (!(_cursor.isNull(_cursorIndexOfContentLayoutName) && _cursor.isNull(
              _cursorIndexOfContentLayoutPattern) && _cursor.isNull(
              _cursorIndexOfContentLayoutType))) {
            _tmpLayout = new DbContentItemLayout();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfContentLayoutName);
            _tmpLayout.setName(_tmpName);
            // The pattern text goes back through Converters, the reverse of the conversion used on
            // insert.
            _tmpLayout.setPattern(
                Converters.fromJsonToListContentItemPattern(_cursor.getString(_cursorIndexOfContentLayoutPattern)));
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfContentLayoutType);
            _tmpLayout.setType(_tmpType);
          } else {
            _tmpLayout = null;
          }
          _tmpContent = new DbContentItem();
          final String _tmpSlug;
          _tmpSlug = _cursor.getString(_cursorIndexOfContentSlug);
          _tmpContent.setSlug(_tmpSlug);
          final String _tmpType_1;
          _tmpType_1 = _cursor.getString(_cursorIndexOfContentType);
          _tmpContent.setType(_tmpType_1);
          _tmpContent.setTags(
              Converters.fromJsonToListString(_cursor.getString(_cursorIndexOfContentTags)));
          _tmpContent.setLayout(_tmpLayout);
        } else {
          // Also reached when content was saved with every field null and both converters returned
          // null. Such content therefore reads back as null, not as an empty item.
          _tmpContent = null;
        }
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same column-to-object mapping as fetchAllSectionsContentData, but for at most one
  // row. A null key is bound as NULL and matches nothing.
  @Override public DbSectionContentData fetchSectionContentData(String key) {
    final String _sql = "SELECT * FROM section WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfExpireAt = _cursor.getColumnIndexOrThrow("expire_at");
      final int _cursorIndexOfContentSlug = _cursor.getColumnIndexOrThrow("content_slug");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
      final int _cursorIndexOfContentTags = _cursor.getColumnIndexOrThrow("content_tags");
      final int _cursorIndexOfContentLayoutName =
          _cursor.getColumnIndexOrThrow("content_layout_name");
      final int _cursorIndexOfContentLayoutPattern =
          _cursor.getColumnIndexOrThrow("content_layout_pattern");
      final int _cursorIndexOfContentLayoutType =
          _cursor.getColumnIndexOrThrow("content_layout_type");
      final DbSectionContentData _result;
      // Only the first row is read. When no row has this key, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = new DbSectionContentData();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final Long _tmpExpireAt;
        if (_cursor.isNull(_cursorIndexOfExpireAt)) {
          _tmpExpireAt = null;
        } else {
          _tmpExpireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        }
        _result.setExpireAt(_tmpExpireAt);
        final DbContentItem _tmpContent;
        if (!(_cursor.isNull(_cursorIndexOfContentSlug) && _cursor.isNull(
            _cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfContentTags) && _cursor.isNull(
            _cursorIndexOfContentLayoutName) && _cursor.isNull(_cursorIndexOfContentLayoutPattern)
            && _cursor.isNull(_cursorIndexOfContentLayoutType))) {
          final DbContentItemLayout _tmpLayout;
          if (!(_cursor.isNull(_cursorIndexOfContentLayoutName) && _cursor.isNull(
              _cursorIndexOfContentLayoutPattern) && _cursor.isNull(
              _cursorIndexOfContentLayoutType))) {
            _tmpLayout = new DbContentItemLayout();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfContentLayoutName);
            _tmpLayout.setName(_tmpName);
            _tmpLayout.setPattern(
                Converters.fromJsonToListContentItemPattern(_cursor.getString(_cursorIndexOfContentLayoutPattern)));
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfContentLayoutType);
            _tmpLayout.setType(_tmpType);
          } else {
            _tmpLayout = null;
          }
          _tmpContent = new DbContentItem();
          final String _tmpSlug;
          _tmpSlug = _cursor.getString(_cursorIndexOfContentSlug);
          _tmpContent.setSlug(_tmpSlug);
          final String _tmpType_1;
          _tmpType_1 = _cursor.getString(_cursorIndexOfContentType);
          _tmpContent.setType(_tmpType_1);
          _tmpContent.setTags(
              Converters.fromJsonToListString(_cursor.getString(_cursorIndexOfContentTags)));
          _tmpContent.setLayout(_tmpLayout);
        } else {
          _tmpContent = null;
        }
        _result.setContent(_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override public int hasSectionContentData(String key) {
    // The raw count is returned, so 0 means absent and any larger value means present.
    final String _sql = "SELECT COUNT(*) FROM section WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the else branch only covers a cursor with no rows.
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
}
