/*
 * Each Room DAO of OcmDatabase is tested against an in-memory database under Robolectric: the test
 * writes entities and asserts that equal values come back. JUnit makes a new instance, and so a
 * new empty database, for every test method, and closes it afterwards. The element tests cover
 * ordering, the join tables that tie menus and sections to elements, and filtering by the time
 * windows held in schedule dates. Existence checks return row counts, which is why they are
 * compared with 1 and 0.
 */
package com.torravio.renlatia.core.data.database;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.torravio.renlatia.core.data.database.entities.DbArticle;
import com.torravio.renlatia.core.data.database.entities.DbCidKeyData;
import com.torravio.renlatia.core.data.database.entities.DbContentItem;
import com.torravio.renlatia.core.data.database.entities.DbContentItemLayout;
import com.torravio.renlatia.core.data.database.entities.DbContentItemPattern;
import com.torravio.renlatia.core.data.database.entities.DbElement;
import com.torravio.renlatia.core.data.database.entities.DbElementCache;
import com.torravio.renlatia.core.data.database.entities.DbElementCachePreview;
import com.torravio.renlatia.core.data.database.entities.DbElementCacheRender;
import com.torravio.renlatia.core.data.database.entities.DbElementCacheShare;
import com.torravio.renlatia.core.data.database.entities.DbElementView;
import com.torravio.renlatia.core.data.database.entities.DbFederatedAuthorizationData;
import com.torravio.renlatia.core.data.database.entities.DbMenuContent;
import com.torravio.renlatia.core.data.database.entities.DbMenuElementJoin;
import com.torravio.renlatia.core.data.database.entities.DbScheduleDates;
import com.torravio.renlatia.core.data.database.entities.DbSectionContentData;
import com.torravio.renlatia.core.data.database.entities.DbSectionElementJoin;
import com.torravio.renlatia.core.data.database.entities.DbVideoData;
import com.torravio.renlatia.core.data.database.entities.DbVimeoInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OcmDatabaseTest {

  /**
   * The field initializer runs once per test instance, so no rows leak between tests. The DAO
   * calls run synchronously on the test thread, which Robolectric treats as the main thread, so
   * Room would reject them without allowMainThreadQueries.
   */
  private final OcmDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
      OcmDatabase.class).allowMainThreadQueries().build();

  @After
  public void close() {
    // Closing drops the in-memory database together with everything written to it.
    db.close();
  }

  /**
   * Every text field is derived from the slug, so elements with different slugs differ throughout.
   * listIndex is the one value a test sets freely, to control ordering.
   */
  private static DbElement element(String slug, int listIndex) {
    return new DbElement(slug, singletonList("tag"), singletonMap("k", "v"), "https://x/" + slug,
        "key-" + slug, "v1", "name " + slug, singletonList(asList(1L, 2L)), listIndex,
        new DbElementView("text " + slug, "https://x/i.png", null));
  }

  @Test
  public void menuDaoReadsBackMenus() {
    db.menuDao().insertMenu(new DbMenuContent("main"));
    // The list comparison depends on DbMenuContent comparing by value, because the read-back
    // object is a new instance.
    assertEquals(singletonList(new DbMenuContent("main")), db.menuDao().fetchMenus());
    db.menuDao().deleteAll();
    assertEquals(Collections.emptyList(), db.menuDao().fetchMenus());
  }

  @Test
  public void elementDaoReadsBackElementsByMenuSectionAndSlug() {
    DbElement first = element("a", 0);
    DbElement second = element("b", 1);
    db.menuDao().insertMenu(new DbMenuContent("main"));
    db.elementDao().insertElement(second);
    db.elementDao().insertElement(first);
    db.elementDao().insertMenuElement(new DbMenuElementJoin("main", "b"));
    db.elementDao().insertMenuElement(new DbMenuElementJoin("main", "a"));
    // Only b is joined to section s, so fetchSectionElements("s") must return just b.
    db.sectionDao().insertSectionElement(new DbSectionElementJoin("s", "b"));
    // Only a gets a time window, from 100 to 200; b has no schedule row.
    db.scheduleDatesDao().insertSchedule(new DbScheduleDates("a", 100L, 200L));

    assertEquals(asList(first, second), db.elementDao().fetchMenuElements("main"));
    // At 150, a falls inside its window and is returned; b is absent, so an element with no
    // schedule row is left out of the time query. At 250 nothing matches.
    assertEquals(singletonList(first), db.elementDao().fetchMenuElementsOnTime("main", 150L));
    assertEquals(Collections.emptyList(), db.elementDao().fetchMenuElementsOnTime("main", 250L));
    assertEquals(singletonList(second), db.elementDao().fetchSectionElements("s"));
    assertEquals(first, db.elementDao().fetchElement("a"));
    // hasElement reports a count, 1 for one stored row.
    assertEquals(1, db.elementDao().hasElement("a"));
    db.elementDao().deleteAll();
    // After deleteAll, looking up a missing slug gives null rather than throwing.
    assertNull(db.elementDao().fetchElement("a"));
  }

  @Test
  public void sectionDaoReadsBackSections() {
    DbSectionContentData section = new DbSectionContentData("s", new DbContentItem("s", "grid",
        singletonList("tag"), new DbContentItemLayout("layout",
        singletonList(new DbContentItemPattern(2, 1)), "carousel")), Collections.emptyMap(), "v2", 99L);
    db.sectionDao().insertSectionContentData(section);

    assertEquals(section, db.sectionDao().fetchSectionContentData("s"));
    assertEquals(singletonList(section), db.sectionDao().fetchAllSectionsContentData());
    assertEquals(1, db.sectionDao().hasSectionContentData("s"));
  }

  @Test
  public void scheduleDatesDaoReadsBackSchedules() {
    db.elementDao().insertElement(element("a", 0));
    DbScheduleDates schedule = new DbScheduleDates("a", 100L, 200L);
    db.scheduleDatesDao().insertSchedule(schedule);

    assertEquals(singletonList(schedule), db.scheduleDatesDao().fetchSchedule("a"));
    assertEquals(singletonList(schedule), db.scheduleDatesDao().fetchSlugOnTime("a", 150L));
    assertEquals(Collections.emptyList(), db.scheduleDatesDao().fetchSlugOnTime("a", 200L));
  }

  @Test
  public void elementCacheDaoReadsBackElementCaches() {
    // The cache holds several nested objects, lists and maps, and a null preview field, all of
    // which must read back equal.
    DbElementCache cache = new DbElementCache("key", "slug", "article", singletonList("t"),
        singletonMap("k", "v"), "name", 5L, 3,
        new DbElementCachePreview("https://x/p.png", "preview", "click", null),
        new DbElementCacheRender("https://x/c", "https://x/u", "title",
            singletonList(new DbArticle("header", singletonMap("text", "hi"))), "app://x", "src",
            "fmt", new DbFederatedAuthorizationData(true, "cid", new DbCidKeyData("site"))),
        new DbElementCacheShare("https://x/s", "share"));
    db.elementCacheDao().insertElementCache(cache);

    assertEquals(cache, db.elementCacheDao().fetchElementCache("slug"));
    assertEquals(singletonList(cache), db.elementCacheDao().fetchElementsCache());
    assertEquals(1, db.elementCacheDao().hasElementCache("slug"));
  }

  @Test
  public void videoDaoReadsBackVideos() {
    DbVideoData video = new DbVideoData("v", new DbVimeoInfo("https://x/v.mp4", "https://x/t.png"), 100L);
    db.videoDao().insertVideo(video);

    assertEquals(video, db.videoDao().fetchVideo("v"));
    assertEquals(1, db.videoDao().hasVideo("v"));
    // The stored value is 100 and 101 is passed in, so a time past the stored value counts as
    // expired and yields 1.
    assertEquals(1, db.videoDao().hasExpiredVideo("v", 101L));
  }

  @Test
  public void clearAllTablesEmptiesTheDatabase() {
    db.menuDao().insertMenu(new DbMenuContent("main"));
    db.elementDao().insertElement(element("a", 0));
    // clearAllTables empties every table at once, so both the menu and the element written just
    // before are gone.
    db.clearAllTables();

    assertTrue(db.menuDao().fetchMenus().isEmpty());
    assertEquals(0, db.elementDao().hasElement("a"));
  }
}
