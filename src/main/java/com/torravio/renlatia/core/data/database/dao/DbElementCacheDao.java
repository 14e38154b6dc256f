/*
 * Declares the operations on the element cache: insert one entry, clear all, fetch every entry or
 * one by slug, and an int-returning slug check.
 */
package com.torravio.renlatia.core.data.database.dao;

import com.torravio.renlatia.core.data.database.entities.DbElementCache;

import java.util.List;

public interface DbElementCacheDao {

  void insertElementCache(DbElementCache element);

  void deleteAll();

  List<DbElementCache> fetchElementsCache();

  DbElementCache fetchElementCache(String slug);

  int hasElementCache(String slug);
}
