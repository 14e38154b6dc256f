package views.torravio.com.tviewpager;

import android.view.ViewGroup;

/**
 *
 * The adapter calls to CallBackAdapterItemInstanciate overrides to add items in horizontal and
 * vertical viewpagers
 *
 */
public abstract class CallBackAdapterItemInstanciate {

    /**
     * By default this returns a new placeholder Object; override it to supply the real page.
     */
    public Object OnVerticalInstantiateItem(ViewGroup container, int position) {
        return new Object();
    }

    public Object OnHorizontalInstantiateItem(ViewGroup container, int position) {
        return new Object();
    }

}
