/*
 * Declares the section data operations: read all sections or one by key, count the rows for a key,
 * insert sections and section-element links, and delete all sections.
 */
package com.torravio.renlatia.core.data.database.dao;

import com.torravio.renlatia.core.data.database.entities.DbSectionContentData;
import com.torravio.renlatia.core.data.database.entities.DbSectionElementJoin;

import java.util.List;

public interface DbSectionContentDataDao {
  List<DbSectionContentData> fetchAllSectionsContentData();

  DbSectionContentData fetchSectionContentData(
      String key);

  int hasSectionContentData(String key);

  void insertSectionContentData(
      DbSectionContentData dbSectionContentData);

  void insertSectionElement(
      DbSectionElementJoin dbSectionElementJoin);

  void deleteAll();
}
