package com.torravio.renlatia.core.data.database.dao;

import com.torravio.renlatia.core.data.database.entities.DbScheduleDates;

import java.util.List;

public interface DbScheduleDatesDao {
  void insertSchedule(DbScheduleDates status);

  void deleteAll();

  List<DbScheduleDates> fetchSchedule(String elementSlug);

  /**
   * The schedule rows of this element whose window contains currentTime (both bounds strict).
   */
  List<DbScheduleDates> fetchSlugOnTime(String elementSlug, Long currentTime);
}
