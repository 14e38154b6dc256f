/*
 * Writes a MenuContentData into the menu, element and menu_element_join tables and reads it back
 * as a map from menu slug to element list. saveMenus rebuilds the stored menus inside one Room
 * transaction. getMenus asks the menu DAO for every menu, then asks the element DAO for each
 * menu's elements.
 */
package com.torravio.renlatia.core.data;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.database.OcmDatabase;
import com.torravio.renlatia.core.data.database.entities.DbElement;
import com.torravio.renlatia.core.data.database.entities.DbMenuContent;
import com.torravio.renlatia.core.data.database.entities.DbMenuElementJoin;
import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renlatia.javax.inject.Inject;

/**
 * The menus as stored in the database. Calls block; run them off the main thread.
 */
public class OcmDbDataSource {

  private final OcmDatabase ocmDatabase;

  @Inject
  public OcmDbDataSource(OcmDatabase ocmDatabase, AppExecutors appExecutors) {
    this.ocmDatabase = ocmDatabase;
  }

  /**
   * Replaces the stored menus. The elements go in before the joins, because replacing an element
   * deletes its joins.
   */
  public void saveMenus(MenuContentData menuContentData) {
    // runInTransaction rolls everything back if any insert throws, so a failed save leaves the
    // previous menus in place.
    ocmDatabase.runInTransaction(() -> {
      // Deleting the menus cascades to their menu_element_join rows, so every join is rebuilt
      // below. Element rows are replaced, not deleted.
      ocmDatabase.menuDao().deleteAll();
      for (Map.Entry<String, List<DbElement>> menu : menuContentData.getMenus().entrySet()) {
        ocmDatabase.menuDao().insertMenu(new DbMenuContent(menu.getKey()));
        for (DbElement element : menu.getValue()) {
          ocmDatabase.elementDao().insertElement(element);
        }
      }
      // Take element "x" listed in menus "a" and "b". In a single pass, the a-x join would be
      // deleted when x is replaced for menu "b".
      for (Map.Entry<String, List<DbElement>> menu : menuContentData.getMenus().entrySet()) {
        for (DbElement element : menu.getValue()) {
          ocmDatabase.elementDao().insertMenuElement(new DbMenuElementJoin(menu.getKey(), element.getSlug()));
        }
      }
    });
  }

  public MenuContentData getMenus() {
    // The LinkedHashMap keeps menus in the order fetchMenus returns them. Each list comes back in
    // listIndex order. An empty database gives an empty map.
    Map<String, List<DbElement>> menus = new LinkedHashMap<>();
    for (DbMenuContent menu : ocmDatabase.menuDao().fetchMenus()) {
      menus.put(menu.getSlug(), ocmDatabase.elementDao().fetchMenuElements(menu.getSlug()));
    }
    return new MenuContentData(menus);
  }
}
