/*
 * Room's type converters are checked in pairs: converting each value to JSON and back must give an
 * equal value, and every converter must return null for null input.
 */
package com.torravio.renlatia.core.data.database.converters;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torravio.renlatia.core.data.database.entities.DbArticle;
import com.torravio.renlatia.core.data.database.entities.DbContentItemPattern;

import org.junit.Test;

import java.util.List;

public class ConvertersTest {

  @Test
  public void valuesSurviveTheJsonRoundTrip() {
    List<String> strings = asList("a", "b");
    List<DbArticle> articles = singletonList(new DbArticle("text", singletonMap("body", "hi")));
    List<DbContentItemPattern> patterns = asList(new DbContentItemPattern(1, 2), new DbContentItemPattern(3, 4));
    List<List<Long>> dates = singletonList(asList(1L, 2L));

    // The round trips compare with equals, so DbArticle and DbContentItemPattern must compare by
    // value, as the list of lists of Long already does.
    assertEquals(strings, Converters.fromJsonToListString(Converters.fromListStringToJson(strings)));
    assertEquals(singletonMap("k", "v"), Converters.fromJsonToMap(Converters.fromMapToJson(singletonMap("k", "v"))));
    assertEquals(articles, Converters.fromJsonToListArticle(Converters.fromListArticleToJson(articles)));
    assertEquals(patterns, Converters.fromJsonToListContentItemPattern(Converters.fromLisContentItemPatternToJson(patterns)));
    assertEquals(dates, Converters.fromJsonToListDates(Converters.fromListDatesToJson(dates)));
  }

  @Test
  public void nullStaysNull() {
    // Null must map to null in both directions for each type, so a null column stays null rather
    // than becoming an empty collection.
    assertNull(Converters.fromListStringToJson(null));
    assertNull(Converters.fromJsonToListString(null));
    assertNull(Converters.fromMapToJson(null));
    assertNull(Converters.fromJsonToMap(null));
    assertNull(Converters.fromListArticleToJson(null));
    assertNull(Converters.fromJsonToListArticle(null));
    assertNull(Converters.fromLisContentItemPatternToJson(null));
    assertNull(Converters.fromJsonToListContentItemPattern(null));
    assertNull(Converters.fromListDatesToJson(null));
    assertNull(Converters.fromJsonToListDates(null));
  }
}
