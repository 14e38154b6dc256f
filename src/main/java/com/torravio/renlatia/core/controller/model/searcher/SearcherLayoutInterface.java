/*
 * Methods a view implements to build its UI, receive cell data, and toggle progress or empty
 * states.
 */
package com.torravio.renlatia.core.controller.model.searcher;

import com.torravio.multiplegridrecyclerview.entities.Cell;

import java.util.List;

public interface SearcherLayoutInterface {

  void initUi();

  void setData(List<Cell> data);

  void contentNotAvailable();

  void showProgressView(boolean show);

  void showEmptyView(boolean show);
}
