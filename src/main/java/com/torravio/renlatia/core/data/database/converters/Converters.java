/*
 * Room type converters that turn lists and maps into JSON text columns with Gson and parse them
 * back. Each public pair delegates to toJson and fromJson. For example, tags ["a","b"] are stored
 * as the text ["a","b"], and dates [[100,200]] as [[100,200]].
 */
package com.torravio.renlatia.core.data.database.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torravio.renlatia.core.data.database.entities.DbArticle;
import com.torravio.renlatia.core.data.database.entities.DbContentItemPattern;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Stores lists and maps as JSON text columns. null is kept as SQL NULL both ways.
 */
public class Converters {

  /**
   * One Gson instance is shared by all converters. Gson is thread-safe, so concurrent DAO calls
   * can use it.
   */
  private static final Gson gson = new Gson();

  public static String fromListStringToJson(List<String> value) {
    return toJson(value);
  }

  public static List<String> fromJsonToListString(String value) {
    return fromJson(value, new TypeToken<List<String>>() {}.getType());
  }

  public static String fromMapToJson(Map<String, String> value) {
    return toJson(value);
  }

  public static Map<String, String> fromJsonToMap(String value) {
    return fromJson(value, new TypeToken<Map<String, String>>() {}.getType());
  }

  public static String fromListArticleToJson(List<DbArticle> value) {
    return toJson(value);
  }

  public static List<DbArticle> fromJsonToListArticle(String value) {
    // The anonymous TypeToken keeps the generic type. Without it, Gson would build each entry as a
    // generic map instead of a DbArticle.
    return fromJson(value, new TypeToken<List<DbArticle>>() {}.getType());
  }

  public static String fromLisContentItemPatternToJson(List<DbContentItemPattern> value) {
    return toJson(value);
  }

  public static List<DbContentItemPattern> fromJsonToListContentItemPattern(String value) {
    return fromJson(value, new TypeToken<List<DbContentItemPattern>>() {}.getType());
  }

  public static String fromListDatesToJson(List<List<Long>> value) {
    return toJson(value);
  }

  public static List<List<Long>> fromJsonToListDates(String value) {
    return fromJson(value, new TypeToken<List<List<Long>>>() {}.getType());
  }

  private static String toJson(Object value) {
    return value == null ? null : gson.toJson(value);
  }

  private static <T> T fromJson(String value, Type type) {
    // Callers receive whatever Gson parses. Malformed JSON in a column throws a
    // JsonSyntaxException from here.
    return value == null ? null : gson.<T>fromJson(value, type);
  }
}
