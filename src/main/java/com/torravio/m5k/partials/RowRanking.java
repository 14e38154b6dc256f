/*
 * Row in a ranking list that shows a user's position, name, and either distance or session count,
 * and shades the row when it belongs to the signed-in user.
 */
package com.torravio.m5k.partials;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.enums.RankingType;
import com.torravio.m5k.utils.AppUtils;

public class RowRanking extends RelativeLayout {

    private AQuery aq;

    public RowRanking(Context context, AttributeSet attrs) {
        super(context, attrs);
        aq = new AQuery(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }
    }

    /**
     * The order is displayed exactly as given, so the caller decides whether positions start at 0
     * or 1.
     */
    public void setup(int order, UsuarioDto user, RankingType type) {
        aq.id(R.id.textRank).text(String.valueOf(order));
        aq.id(R.id.textName).text(user.getFullName());
        // Both cases fill the same textDistance view, and a null type throws NullPointerException
        // from the switch.
        switch (type) {
            case DISTANCE: {
                aq.id(R.id.textDistance).text(AppUtils.getKilometersFormatted(user.getTotalDistance()));
                break;
            }
            case RUNNING_SESSIONS: {
                aq.id(R.id.textDistance).text(this.getResources().getString(R.string.n_entrenamientos, user.getTotalRunningSessions()));
                break;
            }
        }

        // The background is set in both branches, so a reused row never keeps an earlier
        // highlight. This user's identifier must be non-null, and an authenticated user must
        // exist.
        if (user.getIdentificador().equals(MainApplication.getInstance().getUsuarioAutenticado().getIdentificador())) {
            this.setBackgroundColor(this.getResources().getColor(R.color.grey_background));
        } else {
            this.setBackgroundColor(this.getResources().getColor(R.color.white));
        }
    }
}
