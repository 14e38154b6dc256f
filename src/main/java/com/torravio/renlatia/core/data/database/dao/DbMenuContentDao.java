package com.torravio.renlatia.core.data.database.dao;

import com.torravio.renlatia.core.data.database.entities.DbMenuContent;

import java.util.List;

/**
 * Deleting a menu also deletes its menu_element_join rows (ON DELETE CASCADE).
 */
public interface DbMenuContentDao {
  void insertMenu(DbMenuContent menu);

  void deleteAll();

  List<DbMenuContent> fetchMenus();
}
