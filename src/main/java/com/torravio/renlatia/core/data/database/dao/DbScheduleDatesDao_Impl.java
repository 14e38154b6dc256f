/*
 * Stores and reads date ranges for elements in the schedule_dates table through Room. The
 * constructor builds one reusable insert adapter and one shared delete statement tied to the
 * database. insertSchedule and deleteAll each run inside their own transaction. The two fetch
 * methods acquire a pooled query, bind their arguments, turn every cursor row into a
 * DbScheduleDates, and release the cursor and query in a finally block. Start and end dates are
 * nullable longs: they are written as NULL when absent and read back as null.
 */
package com.torravio.renlatia.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torravio.renlatia.core.data.database.entities.DbScheduleDates;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class DbScheduleDatesDao_Impl implements DbScheduleDatesDao {
    private final RoomDatabase __db;
    // Turns one DbScheduleDates into the three-column insert below; it is built once and reused by
    // every insertSchedule call.
    private final EntityInsertionAdapter __insertionAdapterOfDbScheduleDates;
    // Compiled once and handed out through acquire and release, so each acquire in deleteAll must
    // be matched by a release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DbScheduleDatesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbScheduleDates = new EntityInsertionAdapter<DbScheduleDates>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing one on a uniqueness
                // constraint replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `schedule_dates`(`element_slug`,`date_start`,`date_end`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbScheduleDates value) {
                // Positions 1 to 3 follow the column order in the INSERT. A null field is bound as
                // SQL NULL because bindLong takes a primitive long, and unboxing a null Long would
                // throw.
                if (value.getSlug() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSlug());
                }

                if (value.getDateStart() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getDateStart());
                }

                if (value.getDateEnd() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getDateEnd());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM schedule_dates";
            }
        };
    }

    @Override
    public void insertSchedule(DbScheduleDates status) {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDbScheduleDates.insert(status);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it returns to the shared slot even when the delete throws.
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
    public List<DbScheduleDates> fetchSchedule(String elementSlug) {
        final String _sql = "SELECT * FROM schedule_dates WHERE element_slug = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null slug is bound as NULL, and in SQL element_slug = NULL is never true, so a null
        // slug gives an empty list.
        if (elementSlug == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, elementSlug);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once before the loop; getColumnIndexOrThrow
            // throws if the result has no such column.
            final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("element_slug");
            final int _cursorIndexOfDateStart = _cursor.getColumnIndexOrThrow("date_start");
            final int _cursorIndexOfDateEnd = _cursor.getColumnIndexOrThrow("date_end");
            // The list is sized to the row count; no matching rows gives an empty list, never
            // null.
            final List<DbScheduleDates> _result = new ArrayList<DbScheduleDates>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbScheduleDates _item;
                final String _tmpSlug;
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                final Long _tmpDateStart;
                // isNull is checked before getLong so that a stored NULL comes back as null
                // instead of as a number.
                if (_cursor.isNull(_cursorIndexOfDateStart)) {
                    _tmpDateStart = null;
                } else {
                    _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
                }
                final Long _tmpDateEnd;
                if (_cursor.isNull(_cursorIndexOfDateEnd)) {
                    _tmpDateEnd = null;
                } else {
                    _tmpDateEnd = _cursor.getLong(_cursorIndexOfDateEnd);
                }
                _item = new DbScheduleDates();
                _item.setSlug(_tmpSlug);
                _item.setDateStart(_tmpDateStart);
                _item.setDateEnd(_tmpDateEnd);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every exit, including an exception thrown while mapping rows; neither the
            // cursor nor the pooled query may be used after this.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DbScheduleDates> fetchSlugOnTime(String elementSlug,Long currentTime) {
        // Both bounds are strict. With date_start 100 and date_end 200, a currentTime of 150
        // matches, but 100 or 200 does not.
        final String _sql = "SELECT * FROM schedule_dates WHERE element_slug = ? AND date_start < ? AND date_end > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (elementSlug == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, elementSlug);
        }
        // The same currentTime fills the second and third placeholders. If it is null, both
        // comparisons are unknown, so no row matches.
        _argIndex = 2;
        if (currentTime == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, currentTime);
        }
        _argIndex = 3;
        if (currentTime == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, currentTime);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("element_slug");
            final int _cursorIndexOfDateStart = _cursor.getColumnIndexOrThrow("date_start");
            final int _cursorIndexOfDateEnd = _cursor.getColumnIndexOrThrow("date_end");
            final List<DbScheduleDates> _result = new ArrayList<DbScheduleDates>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbScheduleDates _item;
                final String _tmpSlug;
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                final Long _tmpDateStart;
                if (_cursor.isNull(_cursorIndexOfDateStart)) {
                    _tmpDateStart = null;
                } else {
                    _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
                }
                final Long _tmpDateEnd;
                if (_cursor.isNull(_cursorIndexOfDateEnd)) {
                    _tmpDateEnd = null;
                } else {
                    _tmpDateEnd = _cursor.getLong(_cursorIndexOfDateEnd);
                }
                _item = new DbScheduleDates();
                _item.setSlug(_tmpSlug);
                _item.setDateStart(_tmpDateStart);
                _item.setDateEnd(_tmpDateEnd);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
