/*
 * Abstract callback; subclasses must implement both the shrink-complete and error hooks.
 */
package views.torravio.com.textviewautofit;

public abstract class AutoFitCallBack {
    public abstract void onShrinkComplete();
    public abstract void onError();
}
