/*
 * Keeps the chosen running mode and the value lists for two pickers. selectMode clears both lists,
 * refills them in place and then notifies the view, which reads them through the getters. The same
 * two list instances are kept for the presenter's whole life.
 */
package com.torravio.m5k.presenter;

import android.content.Context;

import com.torravio.m5k.enums.RunningMode;
import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.HomeView;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends Presenter<HomeView> {

    private Context context;
    private RunningMode runningMode;
    private List<Integer> picker1Data;
    private List<Integer> picker2Data;


    public HomePresenter(Context context) {
        this.context = context;
        picker1Data = new ArrayList<>();
        picker2Data = new ArrayList<>();
    }

    public void selectMode(RunningMode runningMode) {
        this.runningMode = runningMode;

        picker1Data.clear();
        picker2Data.clear();
        // DISTANCE fills picker1 with 0 to 99 and picker2 with 0, 100, up to 900. TIME fills
        // picker1 with 0 to 9 and picker2 with 0, 10, up to 50. A mode with no case here leaves
        // both lists empty.
        switch (runningMode) {
            case DISTANCE:
                for (int i = 0; i < 100 ; i++) {
                    picker1Data.add(i);
                }
                for (int i = 0; i < 10 ; i++) {
                    picker2Data.add(i * 100);
                }
                break;
            case TIME:
                for (int i = 0; i < 10 ; i++) {
                    picker1Data.add(i);
                }
                for (int i = 0; i < 6 ; i++) {
                    picker2Data.add(i * 10);
                }
                break;
        }

        getView().onModeSelected();
    }

    public List<Integer> getPicker1Data() {
        return picker1Data;
    }

    public List<Integer> getPicker2Data() {
        return picker2Data;
    }

    public RunningMode getRunningMode() {
        return runningMode;
    }
}
