/*
 * Defines the SQLite schema behind OcmDatabase and hands out one DAO instance per table group.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, open and validate
 * eight tables, then lets the configured factory build the helper that owns the connection. The
 * schema is spelled out twice, once as CREATE TABLE statements and once as TableInfo objects in
 * validateMigration, and both must describe the same columns, keys and foreign keys. Each DAO
 * getter builds its implementation with this database on first use and caches it in a volatile
 * field under a lock on this object.
 */
package com.torravio.renlatia.core.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torravio.renlatia.core.data.database.dao.DbElementCacheDao;
import com.torravio.renlatia.core.data.database.dao.DbElementCacheDao_Impl;
import com.torravio.renlatia.core.data.database.dao.DbElementDao;
import com.torravio.renlatia.core.data.database.dao.DbElementDao_Impl;
import com.torravio.renlatia.core.data.database.dao.DbMenuContentDao;
import com.torravio.renlatia.core.data.database.dao.DbMenuContentDao_Impl;
import com.torravio.renlatia.core.data.database.dao.DbScheduleDatesDao;
import com.torravio.renlatia.core.data.database.dao.DbScheduleDatesDao_Impl;
import com.torravio.renlatia.core.data.database.dao.DbSectionContentDataDao;
import com.torravio.renlatia.core.data.database.dao.DbSectionContentDataDao_Impl;
import com.torravio.renlatia.core.data.database.dao.DbVideoDao;
import com.torravio.renlatia.core.data.database.dao.DbVideoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose superclass declares the DAO accessors; callers reach the tables only
 * through those accessors and the invalidation tracker built here.
 */
public class OcmDatabase_Impl extends OcmDatabase {
  /**
   * Cached DAOs, one per accessor, each null until its getter first runs; volatile so a thread
   * that skips the lock in a getter sees a fully constructed instance written by another thread.
   */
  private volatile DbMenuContentDao _dbMenuContentDao;

  private volatile DbElementDao _dbElementDao;

  private volatile DbSectionContentDataDao _dbSectionContentDataDao;

  private volatile DbScheduleDatesDao _dbScheduleDatesDao;

  private volatile DbElementCacheDao _dbElementCacheDao;

  private volatile DbVideoDao _dbVideoDao;

  /**
   * Builds the helper that opens the database file, wiring table creation, upgrade validation and
   * open-time setup into a single RoomOpenHelper callback.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version that RoomOpenHelper compares with the stored one to choose between
    // create, migrate or plain open; the identity string passed at the end must equal the one
    // written into room_master_table, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs for a brand-new file and again after a destructive fallback; IF NOT EXISTS lets each
      // statement run without error when the table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // menu holds only its slug, which is the column menu_element_join refers to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu` (`slug` TEXT NOT NULL, PRIMARY KEY(`slug`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `section` (`key` TEXT NOT NULL, `version` TEXT, `expire_at` INTEGER, `content_slug` TEXT, `content_type` TEXT, `content_tags` TEXT, `content_layout_name` TEXT, `content_layout_pattern` TEXT, `content_layout_type` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `section_element_join` (`section_slug` TEXT NOT NULL, `element_slug` TEXT NOT NULL, PRIMARY KEY(`section_slug`, `element_slug`))");
        // element is keyed by slug, and schedule_dates and menu_element_join reference that
        // column, so it must stay the primary key; dates and listIndex are NOT NULL, so every
        // insert has to supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `element` (`slug` TEXT NOT NULL, `tags` TEXT, `custom_properties` TEXT, `element_url` TEXT, `key` TEXT NOT NULL, `content_version` TEXT, `name` TEXT, `dates` TEXT NOT NULL, `listIndex` INTEGER NOT NULL, `view_text` TEXT, `view_image_url` TEXT, `view_image_thumb` TEXT, PRIMARY KEY(`slug`))");
        // element_slug is both primary key and foreign key, so an element has at most one schedule
        // row; deleting element "a" also deletes the schedule_dates row for "a", provided foreign
        // keys were switched on in onOpen.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_dates` (`element_slug` TEXT NOT NULL, `date_start` INTEGER, `date_end` INTEGER, PRIMARY KEY(`element_slug`), FOREIGN KEY(`element_slug`) REFERENCES `element`(`slug`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key stops the same menu and element pair being stored twice, and deleting
        // either the menu or the element removes the pair; section_element_join above declares no
        // foreign keys, so its rows stay when sections or elements are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_element_join` (`menu_slug` TEXT NOT NULL, `element_slug` TEXT NOT NULL, PRIMARY KEY(`menu_slug`, `element_slug`), FOREIGN KEY(`menu_slug`) REFERENCES `menu`(`slug`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`element_slug`) REFERENCES `element`(`slug`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is slug then key, so one slug may appear with several keys, while the same
        // (slug, key) pair can exist only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `element_cache` (`key` TEXT NOT NULL, `slug` TEXT NOT NULL, `type` TEXT, `tags` TEXT, `custom_properties` TEXT, `name` TEXT, `updated_at` INTEGER NOT NULL, `listIndex` INTEGER NOT NULL, `preview_image_url` TEXT, `preview_text` TEXT, `preview_behaviour` TEXT, `preview_image_thumb` TEXT, `render_content_url` TEXT, `render_url` TEXT, `render_title` TEXT, `render_elements` TEXT, `render_scheme_uri` TEXT, `render_source` TEXT, `render_format` TEXT, `render_federated_active` INTEGER, `render_federated_type` TEXT, `render_federated_cid_site_name` TEXT, `share_url` TEXT, `share_text` TEXT, PRIMARY KEY(`slug`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`id` TEXT NOT NULL, `expire_at` INTEGER, `vimeo_videoPath` TEXT, `vimeo_thumbPath` TEXT, PRIMARY KEY(`id`))");
        // room_master_table stores the schema identity under the fixed id 42, and INSERT OR
        // REPLACE keeps it to one row when createAllTables runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6adf6566648a9ad831fcc2aaba7c5d00\")");
      }

      // Drops the eight entity tables but not room_master_table, whose single row createAllTables
      // rewrites through INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This list has to name the same tables as createAllTables; a table left out would survive
        // a destructive fallback and then be kept by IF NOT EXISTS with its old shape.
        _db.execSQL("DROP TABLE IF EXISTS `menu`");
        _db.execSQL("DROP TABLE IF EXISTS `section`");
        _db.execSQL("DROP TABLE IF EXISTS `section_element_join`");
        _db.execSQL("DROP TABLE IF EXISTS `element`");
        _db.execSQL("DROP TABLE IF EXISTS `schedule_dates`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_element_join`");
        _db.execSQL("DROP TABLE IF EXISTS `element_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `video`");
      }

      // Runs once after createAllTables on a new database and forwards to each callback registered
      // on the builder, in list order; mCallbacks is null when none were registered, hence the
      // check.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration validation has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class before the tracker setup below, which works
        // against this database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have run; rebuilds the expected shape of each table and compares
      // it with what the file actually contains, throwing at the first table that differs so a
      // faulty migration stops the open instead of breaking later queries.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes the name, the declared type, whether it is NOT NULL, and its
        // position in the primary key, with 0 meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsMenu = new HashMap<String, TableInfo.Column>(1);
        _columnsMenu.put("slug", new TableInfo.Column("slug", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenu = new TableInfo("menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
        // TableInfo.read loads the live columns, foreign keys and indices of the named table from
        // the opened file.
        final TableInfo _existingMenu = TableInfo.read(_db, "menu");
        // Any difference in a column's type, nullability or key position, or in a foreign key,
        // throws with both shapes printed; for example, a migration that made version NOT NULL in
        // section would fail its check.
        if (! _infoMenu.equals(_existingMenu)) {
          throw new IllegalStateException("Migration didn't properly handle menu(com.torravio.renlatia.core.data.database.entities.DbMenuContent).\n"
                  + " Expected:\n" + _infoMenu + "\n"
                  + " Found:\n" + _existingMenu);
        }
        // Only key is NOT NULL here; every other section column, expire_at included, may hold
        // null.
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(9);
        _columnsSection.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsSection.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsSection.put("expire_at", new TableInfo.Column("expire_at", "INTEGER", false, 0));
        _columnsSection.put("content_slug", new TableInfo.Column("content_slug", "TEXT", false, 0));
        _columnsSection.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0));
        _columnsSection.put("content_tags", new TableInfo.Column("content_tags", "TEXT", false, 0));
        _columnsSection.put("content_layout_name", new TableInfo.Column("content_layout_name", "TEXT", false, 0));
        _columnsSection.put("content_layout_pattern", new TableInfo.Column("content_layout_pattern", "TEXT", false, 0));
        _columnsSection.put("content_layout_type", new TableInfo.Column("content_layout_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSection = new TableInfo("section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(_db, "section");
        if (! _infoSection.equals(_existingSection)) {
          throw new IllegalStateException("Migration didn't properly handle section(com.torravio.renlatia.core.data.database.entities.DbSectionContentData).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // Positions 1 and 2 mirror PRIMARY KEY(section_slug, element_slug), and the empty foreign
        // key set matches this table, which declares none.
        final HashMap<String, TableInfo.Column> _columnsSectionElementJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsSectionElementJoin.put("section_slug", new TableInfo.Column("section_slug", "TEXT", true, 1));
        _columnsSectionElementJoin.put("element_slug", new TableInfo.Column("element_slug", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionElementJoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionElementJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionElementJoin = new TableInfo("section_element_join", _columnsSectionElementJoin, _foreignKeysSectionElementJoin, _indicesSectionElementJoin);
        final TableInfo _existingSectionElementJoin = TableInfo.read(_db, "section_element_join");
        if (! _infoSectionElementJoin.equals(_existingSectionElementJoin)) {
          throw new IllegalStateException("Migration didn't properly handle section_element_join(com.torravio.renlatia.core.data.database.entities.DbSectionElementJoin).\n"
                  + " Expected:\n" + _infoSectionElementJoin + "\n"
                  + " Found:\n" + _existingSectionElementJoin);
        }
        // Twelve columns, matching the element CREATE statement one for one.
        final HashMap<String, TableInfo.Column> _columnsElement = new HashMap<String, TableInfo.Column>(12);
        _columnsElement.put("slug", new TableInfo.Column("slug", "TEXT", true, 1));
        _columnsElement.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsElement.put("custom_properties", new TableInfo.Column("custom_properties", "TEXT", false, 0));
        _columnsElement.put("element_url", new TableInfo.Column("element_url", "TEXT", false, 0));
        // key is NOT NULL but has position 0, so it is not part of element's primary key, unlike
        // in element_cache.
        _columnsElement.put("key", new TableInfo.Column("key", "TEXT", true, 0));
        _columnsElement.put("content_version", new TableInfo.Column("content_version", "TEXT", false, 0));
        _columnsElement.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsElement.put("dates", new TableInfo.Column("dates", "TEXT", true, 0));
        _columnsElement.put("listIndex", new TableInfo.Column("listIndex", "INTEGER", true, 0));
        _columnsElement.put("view_text", new TableInfo.Column("view_text", "TEXT", false, 0));
        _columnsElement.put("view_image_url", new TableInfo.Column("view_image_url", "TEXT", false, 0));
        _columnsElement.put("view_image_thumb", new TableInfo.Column("view_image_thumb", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysElement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesElement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoElement = new TableInfo("element", _columnsElement, _foreignKeysElement, _indicesElement);
        final TableInfo _existingElement = TableInfo.read(_db, "element");
        if (! _infoElement.equals(_existingElement)) {
          throw new IllegalStateException("Migration didn't properly handle element(com.torravio.renlatia.core.data.database.entities.DbElement).\n"
                  + " Expected:\n" + _infoElement + "\n"
                  + " Found:\n" + _existingElement);
        }
        // schedule_dates keeps both dates nullable, so a row may carry only a start, only an end,
        // or neither.
        final HashMap<String, TableInfo.Column> _columnsScheduleDates = new HashMap<String, TableInfo.Column>(3);
        _columnsScheduleDates.put("element_slug", new TableInfo.Column("element_slug", "TEXT", true, 1));
        _columnsScheduleDates.put("date_start", new TableInfo.Column("date_start", "INTEGER", false, 0));
        _columnsScheduleDates.put("date_end", new TableInfo.Column("date_end", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleDates = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, then
        // the local and referenced columns, in the same order as the clause in createAllTables.
        _foreignKeysScheduleDates.add(new TableInfo.ForeignKey("element", "CASCADE", "NO ACTION",Arrays.asList("element_slug"), Arrays.asList("slug")));
        final HashSet<TableInfo.Index> _indicesScheduleDates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleDates = new TableInfo("schedule_dates", _columnsScheduleDates, _foreignKeysScheduleDates, _indicesScheduleDates);
        final TableInfo _existingScheduleDates = TableInfo.read(_db, "schedule_dates");
        if (! _infoScheduleDates.equals(_existingScheduleDates)) {
          throw new IllegalStateException("Migration didn't properly handle schedule_dates(com.torravio.renlatia.core.data.database.entities.DbScheduleDates).\n"
                  + " Expected:\n" + _infoScheduleDates + "\n"
                  + " Found:\n" + _existingScheduleDates);
        }
        // Both join columns are NOT NULL and together form the key, in the order menu_slug then
        // element_slug.
        final HashMap<String, TableInfo.Column> _columnsMenuElementJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsMenuElementJoin.put("menu_slug", new TableInfo.Column("menu_slug", "TEXT", true, 1));
        _columnsMenuElementJoin.put("element_slug", new TableInfo.Column("element_slug", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuElementJoin = new HashSet<TableInfo.ForeignKey>(2);
        // Both references are checked, so a migration that drops either one or changes CASCADE to
        // another action fails validation.
        _foreignKeysMenuElementJoin.add(new TableInfo.ForeignKey("menu", "CASCADE", "NO ACTION",Arrays.asList("menu_slug"), Arrays.asList("slug")));
        _foreignKeysMenuElementJoin.add(new TableInfo.ForeignKey("element", "CASCADE", "NO ACTION",Arrays.asList("element_slug"), Arrays.asList("slug")));
        final HashSet<TableInfo.Index> _indicesMenuElementJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuElementJoin = new TableInfo("menu_element_join", _columnsMenuElementJoin, _foreignKeysMenuElementJoin, _indicesMenuElementJoin);
        final TableInfo _existingMenuElementJoin = TableInfo.read(_db, "menu_element_join");
        if (! _infoMenuElementJoin.equals(_existingMenuElementJoin)) {
          throw new IllegalStateException("Migration didn't properly handle menu_element_join(com.torravio.renlatia.core.data.database.entities.DbMenuElementJoin).\n"
                  + " Expected:\n" + _infoMenuElementJoin + "\n"
                  + " Found:\n" + _existingMenuElementJoin);
        }
        // Twenty-four columns, matching the element_cache CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsElementCache = new HashMap<String, TableInfo.Column>(24);
        // key gets position 2 and slug position 1 even though key is listed first, because
        // positions follow PRIMARY KEY(slug, key), not the order the columns appear in.
        _columnsElementCache.put("key", new TableInfo.Column("key", "TEXT", true, 2));
        _columnsElementCache.put("slug", new TableInfo.Column("slug", "TEXT", true, 1));
        _columnsElementCache.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsElementCache.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsElementCache.put("custom_properties", new TableInfo.Column("custom_properties", "TEXT", false, 0));
        _columnsElementCache.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // updated_at and listIndex are the only NOT NULL columns apart from the two key columns.
        _columnsElementCache.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsElementCache.put("listIndex", new TableInfo.Column("listIndex", "INTEGER", true, 0));
        _columnsElementCache.put("preview_image_url", new TableInfo.Column("preview_image_url", "TEXT", false, 0));
        _columnsElementCache.put("preview_text", new TableInfo.Column("preview_text", "TEXT", false, 0));
        _columnsElementCache.put("preview_behaviour", new TableInfo.Column("preview_behaviour", "TEXT", false, 0));
        _columnsElementCache.put("preview_image_thumb", new TableInfo.Column("preview_image_thumb", "TEXT", false, 0));
        _columnsElementCache.put("render_content_url", new TableInfo.Column("render_content_url", "TEXT", false, 0));
        _columnsElementCache.put("render_url", new TableInfo.Column("render_url", "TEXT", false, 0));
        _columnsElementCache.put("render_title", new TableInfo.Column("render_title", "TEXT", false, 0));
        _columnsElementCache.put("render_elements", new TableInfo.Column("render_elements", "TEXT", false, 0));
        _columnsElementCache.put("render_scheme_uri", new TableInfo.Column("render_scheme_uri", "TEXT", false, 0));
        _columnsElementCache.put("render_source", new TableInfo.Column("render_source", "TEXT", false, 0));
        _columnsElementCache.put("render_format", new TableInfo.Column("render_format", "TEXT", false, 0));
        _columnsElementCache.put("render_federated_active", new TableInfo.Column("render_federated_active", "INTEGER", false, 0));
        _columnsElementCache.put("render_federated_type", new TableInfo.Column("render_federated_type", "TEXT", false, 0));
        _columnsElementCache.put("render_federated_cid_site_name", new TableInfo.Column("render_federated_cid_site_name", "TEXT", false, 0));
        _columnsElementCache.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
        _columnsElementCache.put("share_text", new TableInfo.Column("share_text", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysElementCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesElementCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoElementCache = new TableInfo("element_cache", _columnsElementCache, _foreignKeysElementCache, _indicesElementCache);
        final TableInfo _existingElementCache = TableInfo.read(_db, "element_cache");
        if (! _infoElementCache.equals(_existingElementCache)) {
          throw new IllegalStateException("Migration didn't properly handle element_cache(com.torravio.renlatia.core.data.database.entities.DbElementCache).\n"
                  + " Expected:\n" + _infoElementCache + "\n"
                  + " Found:\n" + _existingElementCache);
        }
        // The video check: id alone is the key, and the other three columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(4);
        _columnsVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsVideo.put("expire_at", new TableInfo.Column("expire_at", "INTEGER", false, 0));
        _columnsVideo.put("vimeo_videoPath", new TableInfo.Column("vimeo_videoPath", "TEXT", false, 0));
        _columnsVideo.put("vimeo_thumbPath", new TableInfo.Column("vimeo_thumbPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "video");
        if (! _infoVideo.equals(_existingVideo)) {
          throw new IllegalStateException("Migration didn't properly handle video(com.torravio.renlatia.core.data.database.entities.DbVideoData).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
      }
    }, "6adf6566648a9ad831fcc2aaba7c5d00");
    // Carries the context, the database name and the callback above; the factory taken from the
    // configuration decides which SQLite implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper returned here opens the file lazily, and only then do the callbacks above run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names every entity table so that a write to any of them can notify observers; a table left out
   * here would never trigger invalidation.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "menu","section","section_element_join","element","schedule_dates","menu_element_join","element_cache","video");
  }

  /**
   * Lazily creates the menu DAO; once the field is set, the unlocked read returns it without
   * taking the lock.
   */
  @Override
  public DbMenuContentDao menuDao() {
    if (_dbMenuContentDao != null) {
      return _dbMenuContentDao;
    } else {
      // Locks on the database object itself, which every accessor below shares, so concurrent
      // first calls on different DAOs also wait on one another.
      synchronized(this) {
        // The second check stops two threads that both saw null from each building a DAO; only the
        // first one creates it.
        if(_dbMenuContentDao == null) {
          _dbMenuContentDao = new DbMenuContentDao_Impl(this);
        }
        return _dbMenuContentDao;
      }
    }
  }

  /**
   * Same lazy pattern; the element DAO is built once per database object and bound to it.
   */
  @Override
  public DbElementDao elementDao() {
    if (_dbElementDao != null) {
      return _dbElementDao;
    } else {
      synchronized(this) {
        if(_dbElementDao == null) {
          _dbElementDao = new DbElementDao_Impl(this);
        }
        return _dbElementDao;
      }
    }
  }

  /**
   * The section DAO is created on first call and reused afterwards.
   */
  @Override
  public DbSectionContentDataDao sectionDao() {
    if (_dbSectionContentDataDao != null) {
      return _dbSectionContentDataDao;
    } else {
      synchronized(this) {
        if(_dbSectionContentDataDao == null) {
          _dbSectionContentDataDao = new DbSectionContentDataDao_Impl(this);
        }
        return _dbSectionContentDataDao;
      }
    }
  }

  /**
   * The schedule dates DAO follows the same double-checked creation.
   */
  @Override
  public DbScheduleDatesDao scheduleDatesDao() {
    if (_dbScheduleDatesDao != null) {
      return _dbScheduleDatesDao;
    } else {
      synchronized(this) {
        if(_dbScheduleDatesDao == null) {
          _dbScheduleDatesDao = new DbScheduleDatesDao_Impl(this);
        }
        return _dbScheduleDatesDao;
      }
    }
  }

  /**
   * The element cache DAO follows the same double-checked creation, bound to this database.
   */
  @Override
  public DbElementCacheDao elementCacheDao() {
    if (_dbElementCacheDao != null) {
      return _dbElementCacheDao;
    } else {
      synchronized(this) {
        if(_dbElementCacheDao == null) {
          _dbElementCacheDao = new DbElementCacheDao_Impl(this);
        }
        return _dbElementCacheDao;
      }
    }
  }

  /**
   * The video DAO follows the same pattern, so repeated calls return the same object.
   */
  @Override
  public DbVideoDao videoDao() {
    if (_dbVideoDao != null) {
      return _dbVideoDao;
    } else {
      synchronized(this) {
        if(_dbVideoDao == null) {
          _dbVideoDao = new DbVideoDao_Impl(this);
        }
        return _dbVideoDao;
      }
    }
  }
}
