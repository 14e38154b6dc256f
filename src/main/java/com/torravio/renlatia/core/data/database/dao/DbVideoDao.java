/*
 * Declares storing, finding, counting and expiry-checking of video records by id, plus deleting
 * them all.
 */
package com.torravio.renlatia.core.data.database.dao;

import com.torravio.renlatia.core.data.database.entities.DbVideoData;

public interface DbVideoDao {

  void insertVideo(DbVideoData dbVideoData);

  void deleteAll();

  DbVideoData fetchVideo(String id);

  int hasVideo(String id);

  int hasExpiredVideo(String id, Long currentTime);
}
