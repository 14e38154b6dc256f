/*
 * Declares storage operations for elements and for their links to menus: inserting either kind of
 * row, clearing all, fetching lists by menu or section (one menu variant also takes a time value),
 * fetching one element by id, and an int-returning check by id.
 */
package com.torravio.renlatia.core.data.database.dao;

import com.torravio.renlatia.core.data.database.entities.DbElement;
import com.torravio.renlatia.core.data.database.entities.DbMenuElementJoin;

import java.util.List;

public interface DbElementDao {
  void insertMenuElement(DbMenuElementJoin element);

  void insertElement(DbElement element);

  void deleteAll();

  List<DbElement> fetchMenuElements(String menuId);

  List<DbElement> fetchMenuElementsOnTime(String menuId, Long time);

  DbElement fetchElement(String elementId);

  List<DbElement> fetchSectionElements(String sectionId);

  int hasElement(String elementId);
}
