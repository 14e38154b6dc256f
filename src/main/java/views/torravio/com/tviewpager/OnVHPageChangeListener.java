package views.torravio.com.tviewpager;

/**
 * This interface is called when the user swipe to other item in the vertical or horizontal view
 * pager
 */
public interface OnVHPageChangeListener {

    /** is called when the vertical view pager move the item */
    void onChangeVerticalPage(int item);

    /** is called when the horizontal view pager move the item */
    void onChangeHorizontalPage(int item);
}
