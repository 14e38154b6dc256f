/*
 * Screen contract adding to BaseView a callback for when the ranking has been filtered.
 */
package com.torravio.m5k.presenter.view;

public interface RankingView extends BaseView {

    void onRankingFiltered();
}
