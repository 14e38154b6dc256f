/*
 * Stores DbElementCache objects in the SQLite table element_cache through Room. The nested
 * preview, render and share objects are flattened into prefixed columns, and the render object
 * also carries federated authorization and key data; all of these are rebuilt from those columns
 * when read. The two writes use helpers built once in the constructor, an insertion adapter and a
 * shared delete statement, and each write runs inside a transaction on the single RoomDatabase
 * held in __db. Each read acquires a RoomSQLiteQuery, binds the slug where one is needed, finds
 * cursor columns by name, and closes the cursor and releases the query in a finally block. Tag
 * lists, property maps and render elements are stored as single strings, which Converters produces
 * on write and parses on read.
 */
package com.torravio.renlatia.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torravio.renlatia.core.data.database.converters.Converters;
import com.torravio.renlatia.core.data.database.entities.DbCidKeyData;
import com.torravio.renlatia.core.data.database.entities.DbElementCache;
import com.torravio.renlatia.core.data.database.entities.DbElementCachePreview;
import com.torravio.renlatia.core.data.database.entities.DbElementCacheRender;
import com.torravio.renlatia.core.data.database.entities.DbElementCacheShare;
import com.torravio.renlatia.core.data.database.entities.DbFederatedAuthorizationData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps no entity state between calls: only the database handle and the two reusable write helpers
 * live as long as the object.
 */
@SuppressWarnings("unchecked")
public class DbElementCacheDao_Impl implements DbElementCacheDao {
  /**
   * Every query, insert and delete runs against this database, and the two write methods also take
   * their transactions from it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the bind logic defined in the constructor; in this
   * class only insertElementCache uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDbElementCache;

  /**
   * Reusable DELETE statement. deleteAll acquires it before use and releases it afterwards, so the
   * same instance can serve later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the two write helpers around the given database; nothing is read or written here.
   */
  public DbElementCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbElementCache = new EntityInsertionAdapter<DbElementCache>(__db) {
      @Override
      public String createQuery() {
        // Twenty-four columns in a fixed order, and the position of each name is the placeholder
        // index that bind uses: key is 1, listIndex is 8, render_federated_cid_site_name is 22 and
        // share_text is 24. Adding or moving a column means changing every index after it in bind.
        // OR REPLACE makes SQLite delete a row that clashes on a unique or primary key and then
        // insert the new one, so inserting an existing entry again overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `element_cache`(`key`,`slug`,`type`,`tags`,`custom_properties`,`name`,`updated_at`,`listIndex`,`preview_image_url`,`preview_text`,`preview_behaviour`,`preview_image_thumb`,`render_content_url`,`render_url`,`render_title`,`render_elements`,`render_scheme_uri`,`render_source`,`render_format`,`render_federated_active`,`render_federated_type`,`render_federated_cid_site_name`,`share_url`,`share_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbElementCache value) {
        // Each nullable string column follows the same rule: bindNull when the value is null, and
        // bindString otherwise.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final String _tmp_1;
        // The tag list is turned into one string by Converters; if the converter returns null,
        // column 4 is stored as NULL.
        _tmp_1 = Converters.fromListStringToJson(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        // The custom properties map goes into column 5 the same way the tags go into column 4.
        _tmp_2 = Converters.fromMapToJson(value.getCustomProperties());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        // updated_at and listIndex are bound with no null check, so these two columns always
        // receive a number.
        stmt.bindLong(7, value.getUpdatedAt());
        stmt.bindLong(8, value.getListIndex());
        final DbElementCachePreview _tmpPreview;
        _tmpPreview = value.getPreview();
        // The preview fills columns 9 to 12, and a null preview writes NULL to all four. A preview
        // whose four fields are all null also writes four NULLs, so it reads back as a null
        // preview rather than an empty one.
        if (_tmpPreview != null) {
          if (_tmpPreview.getImageUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpPreview.getImageUrl());
          }
          if (_tmpPreview.getText() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpPreview.getText());
          }
          if (_tmpPreview.getBehaviour() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpPreview.getBehaviour());
          }
          if (_tmpPreview.getImageThumb() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPreview.getImageThumb());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final DbElementCacheRender _tmpRender;
        _tmpRender = value.getRender();
        // The render object owns columns 13 to 22, which include the federated authorization and
        // its keys nested inside it. A null render therefore writes NULL to all ten columns.
        if (_tmpRender != null) {
          if (_tmpRender.getContentUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRender.getContentUrl());
          }
          if (_tmpRender.getUrl() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpRender.getUrl());
          }
          if (_tmpRender.getTitle() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpRender.getTitle());
          }
          final String _tmp_3;
          // The render elements list becomes a single string column through Converters, and a null
          // result is stored as NULL.
          _tmp_3 = Converters.fromListArticleToJson(_tmpRender.getElements());
          if (_tmp_3 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_3);
          }
          if (_tmpRender.getSchemeUri() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpRender.getSchemeUri());
          }
          if (_tmpRender.getSource() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpRender.getSource());
          }
          if (_tmpRender.getFormat() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpRender.getFormat());
          }
          final DbFederatedAuthorizationData _tmpFederatedAuth_1;
          _tmpFederatedAuth_1 = _tmpRender.getFederatedAuth();
          // Federated data fills columns 20 to 22. active is stored as 1 or 0 whenever the
          // federated object exists, so column 20 is not NULL for a present object. Because of
          // that, a federated object with a null type and null keys still reads back as a non-null
          // object.
          if (_tmpFederatedAuth_1 != null) {
            final int _tmp_4;
            _tmp_4 = _tmpFederatedAuth_1.getActive() ? 1 : 0;
            stmt.bindLong(20, _tmp_4);
            if (_tmpFederatedAuth_1.getType() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpFederatedAuth_1.getType());
            }
            final DbCidKeyData _tmpKeys_1;
            _tmpKeys_1 = _tmpFederatedAuth_1.getKeys();
            // The keys object contributes only its site name. A null keys object and a null site
            // name both store NULL in column 22, and both read back as null keys.
            if (_tmpKeys_1 != null) {
              if (_tmpKeys_1.getSiteName() == null) {
                stmt.bindNull(22);
              } else {
                stmt.bindString(22, _tmpKeys_1.getSiteName());
              }
            } else {
              stmt.bindNull(22);
            }
          } else {
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final DbElementCacheShare _tmpShare;
        _tmpShare = value.getShare();
        // The share object uses the last two columns, 23 and 24, and a null share writes NULL to
        // both.
        if (_tmpShare != null) {
          if (_tmpShare.getUrl() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpShare.getUrl());
          }
          if (_tmpShare.getText() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpShare.getText());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    // Deletes every row of element_cache. It takes no arguments, so the one statement can be
    // reused across calls unchanged.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM element_cache";
        return _query;
      }
    };
  }

  @Override
  public void insertElementCache(final DbElementCache element) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbElementCache.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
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
  public List<DbElementCache> fetchElementsCache() {
    final String _sql = "SELECT * FROM element_cache";
    // The query has no placeholders, so zero arguments are declared.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of these columns, and the finally block still runs in that case.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfCustomProperties = _cursor.getColumnIndexOrThrow("custom_properties");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfListIndex = _cursor.getColumnIndexOrThrow("listIndex");
      final int _cursorIndexOfPreviewImageUrl = _cursor.getColumnIndexOrThrow("preview_image_url");
      final int _cursorIndexOfPreviewText = _cursor.getColumnIndexOrThrow("preview_text");
      final int _cursorIndexOfPreviewBehaviour = _cursor.getColumnIndexOrThrow("preview_behaviour");
      final int _cursorIndexOfPreviewImageThumb = _cursor.getColumnIndexOrThrow("preview_image_thumb");
      final int _cursorIndexOfRenderContentUrl = _cursor.getColumnIndexOrThrow("render_content_url");
      final int _cursorIndexOfRenderUrl = _cursor.getColumnIndexOrThrow("render_url");
      final int _cursorIndexOfRenderTitle = _cursor.getColumnIndexOrThrow("render_title");
      final int _cursorIndexOfRenderElements = _cursor.getColumnIndexOrThrow("render_elements");
      final int _cursorIndexOfRenderSchemeUri = _cursor.getColumnIndexOrThrow("render_scheme_uri");
      final int _cursorIndexOfRenderSource = _cursor.getColumnIndexOrThrow("render_source");
      final int _cursorIndexOfRenderFormat = _cursor.getColumnIndexOrThrow("render_format");
      final int _cursorIndexOfRenderFederatedActive = _cursor.getColumnIndexOrThrow("render_federated_active");
      final int _cursorIndexOfRenderFederatedType = _cursor.getColumnIndexOrThrow("render_federated_type");
      final int _cursorIndexOfRenderFederatedCidSiteName = _cursor.getColumnIndexOrThrow("render_federated_cid_site_name");
      final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
      final int _cursorIndexOfShareText = _cursor.getColumnIndexOrThrow("share_text");
      // The list's starting capacity is the cursor's row count.
      final List<DbElementCache> _result = new ArrayList<DbElementCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbElementCache _item;
        final DbElementCachePreview _tmpPreview;
        final boolean _tmpIs_null;
        // A nested object is rebuilt when at least one of its columns is non-null. For example, a
        // row with preview_text set and the other three preview columns NULL gives a preview in
        // which only text is filled.
        _tmpIs_null = _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfPreviewText) && _cursor.isNull(_cursorIndexOfPreviewBehaviour) && _cursor.isNull(_cursorIndexOfPreviewImageThumb);
        if (_tmpIs_null) {
          _tmpPreview = null;
        } else {
          _tmpPreview = new DbElementCachePreview();
          _tmpPreview.setImageUrl(_cursor.getString(_cursorIndexOfPreviewImageUrl));
          _tmpPreview.setText(_cursor.getString(_cursorIndexOfPreviewText));
          _tmpPreview.setBehaviour(_cursor.getString(_cursorIndexOfPreviewBehaviour));
          _tmpPreview.setImageThumb(_cursor.getString(_cursorIndexOfPreviewImageThumb));
        }
        final DbElementCacheRender _tmpRender;
        final boolean _tmpIs_null_1;
        // The render is null only when all ten render columns are NULL, the three federated
        // columns included. A row with only render_federated_type set still yields a render
        // object, with null plain fields, holding a federated object.
        _tmpIs_null_1 = _cursor.isNull(_cursorIndexOfRenderContentUrl) && _cursor.isNull(_cursorIndexOfRenderUrl) && _cursor.isNull(_cursorIndexOfRenderTitle) && _cursor.isNull(_cursorIndexOfRenderElements) && _cursor.isNull(_cursorIndexOfRenderSchemeUri) && _cursor.isNull(_cursorIndexOfRenderSource) && _cursor.isNull(_cursorIndexOfRenderFormat) && _cursor.isNull(_cursorIndexOfRenderFederatedActive) && _cursor.isNull(_cursorIndexOfRenderFederatedType) && _cursor.isNull(_cursorIndexOfRenderFederatedCidSiteName);
        if (_tmpIs_null_1) {
          _tmpRender = null;
        } else {
          final DbFederatedAuthorizationData _tmpFederatedAuth;
          final boolean _tmpIs_null_2;
          // Checked only inside the render branch: the federated object is dropped when its three
          // columns are all NULL, which mirrors how bind writes a null federated object.
          _tmpIs_null_2 = _cursor.isNull(_cursorIndexOfRenderFederatedActive) && _cursor.isNull(_cursorIndexOfRenderFederatedType) && _cursor.isNull(_cursorIndexOfRenderFederatedCidSiteName);
          if (_tmpIs_null_2) {
            _tmpFederatedAuth = null;
          } else {
            final DbCidKeyData _tmpKeys;
            final boolean _tmpIs_null_3;
            // A keys object exists only when the site name column is non-null.
            _tmpIs_null_3 = _cursor.isNull(_cursorIndexOfRenderFederatedCidSiteName);
            if (_tmpIs_null_3) {
              _tmpKeys = null;
            } else {
              _tmpKeys = new DbCidKeyData();
              _tmpKeys.setSiteName(_cursor.getString(_cursorIndexOfRenderFederatedCidSiteName));
            }
            _tmpFederatedAuth = new DbFederatedAuthorizationData();
            final boolean _tmp_5;
            // Any non-zero stored value maps to true, which matches the 1 or 0 that bind writes.
            _tmp_5 = _cursor.getInt(_cursorIndexOfRenderFederatedActive) != 0;
            _tmpFederatedAuth.setActive(_tmp_5);
            _tmpFederatedAuth.setType(_cursor.getString(_cursorIndexOfRenderFederatedType));
            _tmpFederatedAuth.setKeys(_tmpKeys);
          }
          _tmpRender = new DbElementCacheRender();
          _tmpRender.setContentUrl(_cursor.getString(_cursorIndexOfRenderContentUrl));
          _tmpRender.setUrl(_cursor.getString(_cursorIndexOfRenderUrl));
          _tmpRender.setTitle(_cursor.getString(_cursorIndexOfRenderTitle));
          // The stored elements string is parsed back into a list by the Converters method that
          // pairs with the one used in bind.
          _tmpRender.setElements(Converters.fromJsonToListArticle(_cursor.getString(_cursorIndexOfRenderElements)));
          _tmpRender.setSchemeUri(_cursor.getString(_cursorIndexOfRenderSchemeUri));
          _tmpRender.setSource(_cursor.getString(_cursorIndexOfRenderSource));
          _tmpRender.setFormat(_cursor.getString(_cursorIndexOfRenderFormat));
          _tmpRender.setFederatedAuth(_tmpFederatedAuth);
        }
        final DbElementCacheShare _tmpShare;
        final boolean _tmpIs_null_4;
        // The share is null only when both share columns are NULL.
        _tmpIs_null_4 = _cursor.isNull(_cursorIndexOfShareUrl) && _cursor.isNull(_cursorIndexOfShareText);
        if (_tmpIs_null_4) {
          _tmpShare = null;
        } else {
          _tmpShare = new DbElementCacheShare();
          _tmpShare.setUrl(_cursor.getString(_cursorIndexOfShareUrl));
          _tmpShare.setText(_cursor.getString(_cursorIndexOfShareText));
        }
        _item = new DbElementCache();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _item.setSlug(_tmpSlug);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final List<String> _tmpTags;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTags);
        // Tags and custom properties are parsed back from their stored strings by Converters
        // before they are set on the item.
        _tmpTags = Converters.fromJsonToListString(_tmp_6);
        _item.setTags(_tmpTags);
        final Map<String, String> _tmpCustomProperties;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfCustomProperties);
        _tmpCustomProperties = Converters.fromJsonToMap(_tmp_7);
        _item.setCustomProperties(_tmpCustomProperties);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final int _tmpListIndex;
        _tmpListIndex = _cursor.getInt(_cursorIndexOfListIndex);
        _item.setListIndex(_tmpListIndex);
        _item.setPreview(_tmpPreview);
        _item.setRender(_tmpRender);
        _item.setShare(_tmpShare);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit, including a throw during
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbElementCache fetchElementCache(String slug) {
    final String _sql = "SELECT * FROM element_cache WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug is bound as NULL. Because slug = NULL is never true in SQL, a null argument
    // always leads to a null result.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfCustomProperties = _cursor.getColumnIndexOrThrow("custom_properties");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfListIndex = _cursor.getColumnIndexOrThrow("listIndex");
      final int _cursorIndexOfPreviewImageUrl = _cursor.getColumnIndexOrThrow("preview_image_url");
      final int _cursorIndexOfPreviewText = _cursor.getColumnIndexOrThrow("preview_text");
      final int _cursorIndexOfPreviewBehaviour = _cursor.getColumnIndexOrThrow("preview_behaviour");
      final int _cursorIndexOfPreviewImageThumb = _cursor.getColumnIndexOrThrow("preview_image_thumb");
      final int _cursorIndexOfRenderContentUrl = _cursor.getColumnIndexOrThrow("render_content_url");
      final int _cursorIndexOfRenderUrl = _cursor.getColumnIndexOrThrow("render_url");
      final int _cursorIndexOfRenderTitle = _cursor.getColumnIndexOrThrow("render_title");
      final int _cursorIndexOfRenderElements = _cursor.getColumnIndexOrThrow("render_elements");
      final int _cursorIndexOfRenderSchemeUri = _cursor.getColumnIndexOrThrow("render_scheme_uri");
      final int _cursorIndexOfRenderSource = _cursor.getColumnIndexOrThrow("render_source");
      final int _cursorIndexOfRenderFormat = _cursor.getColumnIndexOrThrow("render_format");
      final int _cursorIndexOfRenderFederatedActive = _cursor.getColumnIndexOrThrow("render_federated_active");
      final int _cursorIndexOfRenderFederatedType = _cursor.getColumnIndexOrThrow("render_federated_type");
      final int _cursorIndexOfRenderFederatedCidSiteName = _cursor.getColumnIndexOrThrow("render_federated_cid_site_name");
      final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
      final int _cursorIndexOfShareText = _cursor.getColumnIndexOrThrow("share_text");
      final DbElementCache _result;
      // Only the first row is read. The mapping below applies the same rules for nested objects as
      // fetchElementsCache.
      if(_cursor.moveToFirst()) {
        final DbElementCachePreview _tmpPreview;
        final boolean _tmpIs_null;
        _tmpIs_null = _cursor.isNull(_cursorIndexOfPreviewImageUrl) && _cursor.isNull(_cursorIndexOfPreviewText) && _cursor.isNull(_cursorIndexOfPreviewBehaviour) && _cursor.isNull(_cursorIndexOfPreviewImageThumb);
        if (_tmpIs_null) {
          _tmpPreview = null;
        } else {
          _tmpPreview = new DbElementCachePreview();
          _tmpPreview.setImageUrl(_cursor.getString(_cursorIndexOfPreviewImageUrl));
          _tmpPreview.setText(_cursor.getString(_cursorIndexOfPreviewText));
          _tmpPreview.setBehaviour(_cursor.getString(_cursorIndexOfPreviewBehaviour));
          _tmpPreview.setImageThumb(_cursor.getString(_cursorIndexOfPreviewImageThumb));
        }
        final DbElementCacheRender _tmpRender;
        final boolean _tmpIs_null_1;
        _tmpIs_null_1 = _cursor.isNull(_cursorIndexOfRenderContentUrl) && _cursor.isNull(_cursorIndexOfRenderUrl) && _cursor.isNull(_cursorIndexOfRenderTitle) && _cursor.isNull(_cursorIndexOfRenderElements) && _cursor.isNull(_cursorIndexOfRenderSchemeUri) && _cursor.isNull(_cursorIndexOfRenderSource) && _cursor.isNull(_cursorIndexOfRenderFormat) && _cursor.isNull(_cursorIndexOfRenderFederatedActive) && _cursor.isNull(_cursorIndexOfRenderFederatedType) && _cursor.isNull(_cursorIndexOfRenderFederatedCidSiteName);
        if (_tmpIs_null_1) {
          _tmpRender = null;
        } else {
          final DbFederatedAuthorizationData _tmpFederatedAuth;
          final boolean _tmpIs_null_2;
          _tmpIs_null_2 = _cursor.isNull(_cursorIndexOfRenderFederatedActive) && _cursor.isNull(_cursorIndexOfRenderFederatedType) && _cursor.isNull(_cursorIndexOfRenderFederatedCidSiteName);
          if (_tmpIs_null_2) {
            _tmpFederatedAuth = null;
          } else {
            final DbCidKeyData _tmpKeys;
            final boolean _tmpIs_null_3;
            _tmpIs_null_3 = _cursor.isNull(_cursorIndexOfRenderFederatedCidSiteName);
            if (_tmpIs_null_3) {
              _tmpKeys = null;
            } else {
              _tmpKeys = new DbCidKeyData();
              _tmpKeys.setSiteName(_cursor.getString(_cursorIndexOfRenderFederatedCidSiteName));
            }
            _tmpFederatedAuth = new DbFederatedAuthorizationData();
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRenderFederatedActive) != 0;
            _tmpFederatedAuth.setActive(_tmp);
            _tmpFederatedAuth.setType(_cursor.getString(_cursorIndexOfRenderFederatedType));
            _tmpFederatedAuth.setKeys(_tmpKeys);
          }
          _tmpRender = new DbElementCacheRender();
          _tmpRender.setContentUrl(_cursor.getString(_cursorIndexOfRenderContentUrl));
          _tmpRender.setUrl(_cursor.getString(_cursorIndexOfRenderUrl));
          _tmpRender.setTitle(_cursor.getString(_cursorIndexOfRenderTitle));
          _tmpRender.setElements(Converters.fromJsonToListArticle(_cursor.getString(_cursorIndexOfRenderElements)));
          _tmpRender.setSchemeUri(_cursor.getString(_cursorIndexOfRenderSchemeUri));
          _tmpRender.setSource(_cursor.getString(_cursorIndexOfRenderSource));
          _tmpRender.setFormat(_cursor.getString(_cursorIndexOfRenderFormat));
          _tmpRender.setFederatedAuth(_tmpFederatedAuth);
        }
        final DbElementCacheShare _tmpShare;
        final boolean _tmpIs_null_4;
        _tmpIs_null_4 = _cursor.isNull(_cursorIndexOfShareUrl) && _cursor.isNull(_cursorIndexOfShareText);
        if (_tmpIs_null_4) {
          _tmpShare = null;
        } else {
          _tmpShare = new DbElementCacheShare();
          _tmpShare.setUrl(_cursor.getString(_cursorIndexOfShareUrl));
          _tmpShare.setText(_cursor.getString(_cursorIndexOfShareText));
        }
        _result = new DbElementCache();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _result.setSlug(_tmpSlug);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final List<String> _tmpTags;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = Converters.fromJsonToListString(_tmp_1);
        _result.setTags(_tmpTags);
        final Map<String, String> _tmpCustomProperties;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCustomProperties);
        _tmpCustomProperties = Converters.fromJsonToMap(_tmp_2);
        _result.setCustomProperties(_tmpCustomProperties);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final int _tmpListIndex;
        _tmpListIndex = _cursor.getInt(_cursorIndexOfListIndex);
        _result.setListIndex(_tmpListIndex);
        _result.setPreview(_tmpPreview);
        _result.setRender(_tmpRender);
        _result.setShare(_tmpShare);
      } else {
        // No row matched the slug, so the method returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int hasElementCache(String slug) {
    final String _sql = "SELECT COUNT(*) FROM element_cache WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns exactly one row, even for an empty table; the 0 fallback
      // covers only a cursor that has no rows.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in the result, and it holds the count.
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
