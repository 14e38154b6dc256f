/*
 * Loads the tips screen content from the Ocm content manager. It fetches the menus, turns the
 * first menu into a section and hands that section to the view. loadTips shows progress, and
 * progress is hidden on every outcome. Failures are only logged, and the view gets no error call.
 */
package com.torravio.m5k.presenter;

import android.content.Context;
import android.util.Log;

import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.TipsView;
import com.torravio.m5k.utils.Constants;
import com.torravio.renlatia.ocm.Ocm;
import com.torravio.renlatia.ocm.OcmCallbacks;
import com.torravio.renlatia.ocm.dto.UiMenuData;
import com.torravio.renlatia.ocm.views.UiGridBaseContentData;

public class TipsPresenter extends Presenter<TipsView> {

    private Context context;

    public TipsPresenter(Context context) {
        this.context = context;
    }

    public void loadTips() {
        getView().showProgress();

        startRenlatiaContentManager();
    }

    /**
     * Public, so it can be called without loadTips; in that case hideProgress runs with no
     * progress shown before it.
     */
    public void startRenlatiaContentManager() {
        Ocm.getMenus(new OcmCallbacks.Menus() {
            @Override
            public void onMenusLoaded(UiMenuData data) {
                // Only the first menu is used. With an empty menu list, the progress is cleared
                // and the view receives no content.
                if (data.getUiMenuList().size() > 0) {
                    Ocm.generateSectionView(data.getUiMenuList().get(0), "", 0, new OcmCallbacks.Section() {
                        @Override
                        public void onSectionLoaded(UiGridBaseContentData data) {
                            // This data shadows the menus parameter; it is the generated section
                            // passed to the view.
                            getView().hideProgress();

                            getView().onTipsLoaded(data);
                        }

                        @Override
                        public void onSectionFails(Exception exception) {
                            getView().hideProgress();

                            Log.d(Constants.TAG_DEBUG, "Error!!!");
                        }
                    });
                } else {
                    getView().hideProgress();
                }
            }

            @Override
            public void onMenusFails(Throwable throwable) {
                getView().hideProgress();

                Log.d(Constants.TAG_DEBUG, "Error!!!");
            }
        });
    }
}
