/*
 * Caches video records in the video table, keyed for lookup by id. Each record holds an expiry
 * time and an optional nested element whose video path and thumbnail path are flattened into two
 * columns. The insert adapter and delete statement are built once in the constructor and reused.
 * Writes run in transactions, while reads bind the id, read at most the first row, and release the
 * cursor and pooled query in finally blocks. The two count queries report whether an id is stored
 * at all, and whether it is stored with an expiry time below a given value.
 */
package com.torravio.renlatia.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torravio.renlatia.core.data.database.entities.DbVideoData;
import com.torravio.renlatia.core.data.database.entities.DbVimeoInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public class DbVideoDao_Impl implements DbVideoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfDbVideoData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DbVideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbVideoData = new EntityInsertionAdapter<DbVideoData>(__db) {
            public String createQuery() {
                // OR REPLACE: saving a record that clashes with an existing row on a uniqueness
                // constraint overwrites that row.
                return "INSERT OR REPLACE INTO `video`(`id`,`expire_at`,`vimeo_videoPath`,`vimeo_thumbPath`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, DbVideoData value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                if (value.getExpireAt() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getExpireAt());
                }

                // The nested element takes positions 3 and 4; a null element writes NULL to both.
                DbVimeoInfo _tmpElement = value.getElement();
                if (_tmpElement != null) {
                    if (_tmpElement.getVideoPath() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpElement.getVideoPath());
                    }

                    if (_tmpElement.getThumbPath() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpElement.getThumbPath());
                    }
                } else {
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                }

            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM video";
            }
        };
    }

    public void insertVideo(DbVideoData status) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls it
        // back.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfDbVideoData.insert(status);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void deleteAll() {
        // The statement is released in finally after the transaction ends, so the shared slot is
        // freed even on failure.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    public DbVideoData fetchVideo(String id) {
        String _sql = "SELECT * FROM video WHERE id = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL, and id = NULL never matches, so the result is then null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }

        Cursor _cursor = this.__db.query(_statement);

        DbVideoData video;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfExpireAt = _cursor.getColumnIndexOrThrow("expire_at");
            int _cursorIndexOfVimeoVideoPath = _cursor.getColumnIndexOrThrow("vimeo_videoPath");
            int _cursorIndexOfVimeoThumbPath = _cursor.getColumnIndexOrThrow("vimeo_thumbPath");

            DbVideoData _result;
            DbVimeoInfo _tmpElement;

            if (_cursor.moveToFirst()) {
                // The element is rebuilt when either path column is non-NULL. A record saved with
                // a null element, or with both paths null, therefore reads back with a null
                // element.
                if (!_cursor.isNull(_cursorIndexOfVimeoVideoPath) || !_cursor.isNull(_cursorIndexOfVimeoThumbPath)) {

                    _tmpElement = new DbVimeoInfo();
                    _tmpElement.setVideoPath(_cursor.getString(_cursorIndexOfVimeoVideoPath));
                    _tmpElement.setThumbPath(_cursor.getString(_cursorIndexOfVimeoThumbPath));
                } else {
                    _tmpElement = null;
                }

                _result = new DbVideoData();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                // A NULL expire_at stays null instead of being read as a number.
                _result.setExpireAt((_cursor.isNull(_cursorIndexOfExpireAt) ? null : _cursor.getLong(_cursorIndexOfExpireAt)));
                _result.setElement(_tmpElement);
            } else {
                // No row for this id gives null instead of an exception.
                _result = null;
            }

            video = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return video;
    }

    public int hasVideo(String id) {
        String _sql = "SELECT COUNT(*) FROM video WHERE id = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }

        Cursor _cursor = this.__db.query(_statement);

        int count;
        try {
            int _result;
            if (_cursor.moveToFirst()) {
                // COUNT(*) always yields one row, so 0 here means no record with this id.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            count = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return count;
    }

    public int hasExpiredVideo(String id, Long expireAt) {
        // The comparison is strict: with expire_at 1000, an argument of 1001 counts the row, but
        // 1000 does not. A NULL expire_at or a null argument never satisfies it, so such rows add
        // 0.
        String _sql = "SELECT COUNT(*) FROM video WHERE id = ? AND expire_at < ? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }

        _argIndex = 2;
        if (expireAt == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, expireAt);
        }

        // The id and time are both bound before the query runs, in placeholder order 1 then 2.
        Cursor _cursor = this.__db.query(_statement);

        int count;
        try {
            int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            count = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return count;
    }
}
