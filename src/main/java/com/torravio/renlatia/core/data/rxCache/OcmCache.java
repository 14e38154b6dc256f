/*
 * Keeps section pages as Gson JSON files in the app's cache directory, one file per section URL
 * and page number. putSection overwrites any earlier file for that pair. getSection returns null
 * when no file exists.
 */
package com.torravio.renlatia.core.data.rxCache;

import android.content.Context;

import com.google.gson.Gson;
import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Section pages kept as JSON files in the app's cache directory.
 */
public class OcmCache {

  private final File directory;
  private final Gson gson = new Gson();

  public OcmCache(Context context) {
    directory = new File(context.getCacheDir(), "ocm_sections");
  }

  public void putSection(String sectionUrl, int page, ContentData contentData) throws IOException {
    // The directory is recreated on every put because the system may clear the cache directory. If
    // creation fails, opening the file throws an IOException.
    directory.mkdirs();
    try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(sectionUrl, page)),
        StandardCharsets.UTF_8)) {
      gson.toJson(contentData, writer);
    }
  }

  /**
   * The cached page, or null when there is none.
   */
  public ContentData getSection(String sectionUrl, int page) throws IOException {
    if (!hasSection(sectionUrl, page)) {
      return null;
    }
    // A file can be removed between the hasSection check and this open, in which case this throws
    // FileNotFoundException.
    try (Reader reader = new InputStreamReader(new FileInputStream(file(sectionUrl, page)),
        StandardCharsets.UTF_8)) {
      return gson.fromJson(reader, ContentData.class);
    }
  }

  public boolean hasSection(String sectionUrl, int page) {
    return file(sectionUrl, page).exists();
  }

  private File file(String sectionUrl, int page) {
    // A name-based UUID of the text "page url" always maps the same pair to the same file. Any
    // URL, slashes included, becomes a valid file name. For example, page 2 of "menus/x" is keyed
    // by the text "2 menus/x".
    byte[] name = (page + " " + sectionUrl).getBytes(StandardCharsets.UTF_8);
    return new File(directory, UUID.nameUUIDFromBytes(name) + ".json");
  }
}
