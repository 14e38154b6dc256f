/*
 * Builds a ranking from all users loaded through FirebaseUtils, with a city list for filtering and
 * a sort order chosen by RankingType. loadRanking fetches every user and builds the cities from
 * them. When someone is signed in, it also fetches that user as currentUser before the first
 * filter. Filtering keeps the selected city's users, adds currentUser if missing, sorts and
 * notifies the view. The ranking type and city index persist across reloads, and the getters
 * return the live lists.
 */
package com.torravio.m5k.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.torravio.m5k.R;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.enums.RankingType;
import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.RankingView;
import com.torravio.m5k.utils.FirebaseUtils;
import com.torravio.m5k.utils.UserRunningSessionsComparator;
import com.torravio.m5k.utils.UserTotalDistanceComparator;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RankingPresenter extends Presenter<RankingView> {

    private Context context;

    private RankingType rankingType = RankingType.DISTANCE;
    /**
     * Index 0 is the "all cities" label added by loadRanking. The other entries are distinct,
     * non-empty cities in the order users were loaded.
     */
    private List<String> cities = new ArrayList<>();
    /**
     * 0 means no city filter.
     */
    private int selectedCityIndex = 0;

    private List<UsuarioDto> allUsers;
    private List<UsuarioDto> usersFiltered;
    private UsuarioDto currentUser;

    public RankingPresenter(Context context) {
        this.context = context;
    }

    public void loadRanking() {
        // The list is cleared on each load so cities from an earlier load don't pile up.
        cities.clear();
        cities.add(getView().getString(R.string.todas_las_ciudades));

        getView().showProgress();
        FirebaseUtils.getAllUsers(new FirebaseUtils.CompletionHandler<UsuarioDto>() {
            @Override
            public void finished(List<UsuarioDto> users, DatabaseError databaseError) {
                getView().hideProgress();
                if (databaseError != null) {
                    getView().showDialogMessage(getView().getString(R.string.error_cargando_ranking));
                } else {
                    allUsers = users;
                    setupCities();
                    if (MainApplication.getInstance().hayUsuarioAutenticado()) {
                        FirebaseUtils.getUser(MainApplication.getInstance().getUsuarioAutenticado().getIdentificador(), new FirebaseUtils.CompletionHandler<UsuarioDto>() {
                            @Override
                            public void finished(List<UsuarioDto> result, DatabaseError databaseError) {
                                getView().hideProgress();
                                if (databaseError != null) {
                                    getView().showDialogMessage(getView().getString(R.string.error_cargando_ranking));
                                } else {
                                    // An empty result leaves currentUser unchanged, which is null
                                    // on the first load.
                                    if (result.size() > 0) {
                                        currentUser = result.get(0);
                                    }
                                    filterRanking();
                                }
                            }
                        });
                    } else {
                        filterRanking();
                    }
                }
            }
        });
    }

    public void filterRanking(RankingType type) {
        rankingType = type;
        // Before the users have loaded, the type is kept and the load applies it.
        if (allUsers != null) filterRanking();
    }

    private void setupCities() {
        for (UsuarioDto user : allUsers) {
            if (!cities.contains(user.getCity()) && !TextUtils.isEmpty(user.getCity())) cities.add(user.getCity());
        }
    }

    private void filterRanking() {
        // With index 0, usersFiltered is the same list object as allUsers, so the add and sort
        // below change allUsers too.
        if (selectedCityIndex == 0) usersFiltered = allUsers;
        else {
            usersFiltered = new ArrayList<>();

            // For example, with cities ["All", "Madrid", "Porto"] and index 2, only users whose
            // city equals "Porto" exactly are kept.
            String selectedCity = cities.get(selectedCityIndex);
            for (UsuarioDto user : allUsers) {
                if (selectedCity.equals(user.getCity())) usersFiltered.add(user);
            }
        }

        // UsuarioDto.equals decides whether the signed-in user is already listed. If not, they are
        // appended, so a user from another city still shows in a city-filtered ranking.
        if (currentUser != null && !usersFiltered.contains(currentUser)) {
            usersFiltered.add(currentUser);
        }

        // The comparators set the order; a type with no case leaves the filtered order as it is.
        switch (rankingType) {
            case DISTANCE:
                Collections.sort(usersFiltered, new UserTotalDistanceComparator());
                break;
            case RUNNING_SESSIONS:
                Collections.sort(usersFiltered, new UserRunningSessionsComparator());
                break;
        }

        getView().onRankingFiltered();
    }

    public RankingType getRankingType() {
        return rankingType;
    }

    public List<String> getCities() {
        return cities;
    }

    public List<UsuarioDto> getUsersFiltered() {
        return usersFiltered;
    }

    public void setSelectedCityIndex(int selectedCityIndex) {
        // Selecting the index already in use does not re-filter.
        boolean needFilter = this.selectedCityIndex != selectedCityIndex;
        this.selectedCityIndex = selectedCityIndex;
        if (needFilter) filterRanking();
    }

    /**
     * Scans the whole list and returns the last index whose element equals currentUser, or -1 when
     * none does.
     */
    public int getUserPosition () {
        int pos = -1;
        for (int i = 0; i < usersFiltered.size(); i++) {
            if (usersFiltered.get(i).equals(currentUser)) pos = i;
        }
        return pos;
    }
}
