/*
 * A ListView base that loads its data page by page, adds extra rows for loading and no-results
 * states, and can offer pull-to-refresh. Subclasses supply the data list, the row layouts, the
 * binding and a page loader that is called with a page number. Paging state lives in
 * loadingRemoteItems, endLoadingItems and currentPage; the subclass updates these through setters
 * after each load. The inner CustomAdapter takes its row count from ZSListView.getCount and asks
 * for the next page when it binds a row near the end. Pull-to-refresh puts a label behind the list
 * in the wrapper layout and shifts the list down as the user drags from the top.
 */
package com.torravio.zs.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.torravio.zs.application.ZSApplication;
import com.torravio.zs.partials.ZSRowLoading;
import com.torravio.zs.partials.ZSRowNoResults;
import com.mcdo.m5k.R;

import java.util.List;

public abstract class ZSListView<T> extends ListView {

    /**
     * Built lazily by initializeAdapter, which getCount or reloadContenidos calls. reset sets it
     * back to null so the next of those calls builds a fresh one.
     */
    protected CustomAdapter contentAdapter;

    private boolean loadingRemoteItems = false;
    private boolean endLoadingItems = false;
    private boolean autoLoadItems = false;
    private boolean pullToRefresh = false;
    private boolean autoRefreshListOnPullRefresh = false;
    private int currentPage = 0;
    private String textNoResults;
    /**
     * Number of leading entries in getData() that are not page results; paging, the loading row
     * and the no-results row are all placed relative to it. For example, with one header entry an
     * empty result keeps size 1, and the no-results row sits at position 1.
     */
    private int initialRowsCont = 0;

    private Point initPoint;
    /**
     * Current downward shift in pixels. onDraw applies it while dragging, and an animation applies
     * it otherwise; it is also used as the height of the reload label.
     */
    private int lastOffset;
    private boolean dragging = false;
    private TextView textReload;
    private boolean showNoResultsCell = false;


    //abstractMethods
    public abstract List<T> getData();
    /**
     * Called with the last loaded object (null for the first page) and a page number starting at
     * 1. After nextPage, loadingRemoteItems is cleared again only on the pull-refresh path, so
     * later pages load only once the subclass calls setLoadingRemoteItems(false).
     */
    public abstract void loadNextPageList(T selectedObject, int pageNumber);
    public abstract int[] getListViewItemLayoutIds();
    public abstract void bindDataList(AQuery aq, T object, int position, View row, ViewGroup parent);
    public abstract void onSelectedItem(T selectedObject, View row, int position, long id);
    public abstract void onRefresh(ZSListView listview);
    /**
     * Also called from the constructor, which runs before the subclass's own field initializers,
     * so a value kept in such a field is not yet set on that call.
     */
    public abstract RelativeLayout getRelativeLayoutWrapper();


    public ZSListView(Context context) {
        this(context, null);
    }

    public ZSListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, null);
    }

    public ZSListView(Context context, AttributeSet attributeSet, RelativeLayout.LayoutParams defaultLayoutParams) {
        super(context, attributeSet);
        // Starting with endLoadingItems true means there is no loading row and no automatic page
        // request until setEndLoadingItems(false) is called.
        endLoadingItems = true;
        if (getRelativeLayoutWrapper() != null) {
            // pullToRefresh is still false at this point, so this call only clears the touch
            // listener; the gesture is installed later by setPullToRefresh(true).
            initPullToRefresh();
            getRelativeLayoutWrapper().addView(this);
        }
        if (defaultLayoutParams != null) {
            setLayoutParams(defaultLayoutParams);
        } else {
            setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        this.setSelector(android.R.color.transparent);
        this.setDivider(null);
        this.setDividerHeight(0);
        this.setClipToPadding(false);
        this.setVerticalScrollBarEnabled(false);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setCacheColorHint(Color.TRANSPARENT);
        this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps on the trailing loading or no-results row have positions at or beyond
                // getData().size() and are ignored.
                if (position < getData().size()) {
                    T selectedObject = getData().get(position);
                    onSelectedItem(selectedObject, view, position, id);
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        isInEditMode();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // During a drag the shift is drawn by translating the canvas, because moveDraggedViewTo
        // then only invalidates and starts no animation.
        if (dragging) {
            canvas.translate(0, lastOffset);
        }


        super.onDraw(canvas);
    }

    public String getTextNoResults() {
        return textNoResults;
    }

    public void setTextNoResults(int textResourceNoResults) {
        setTextNoResults(getContext().getString(textResourceNoResults));
    }

    public void setTextNoResults(String text) {
        textNoResults = text;
    }

    public boolean getShowNoResultsCell() {
        return showNoResultsCell;
    }

    public void setShowNoResultsCell(boolean showNoResultsCell) {
        this.showNoResultsCell = showNoResultsCell;
    }

    private void initPullToRefresh() {
        if (!pullToRefresh) {
            // Turning the feature off also removes any touch listener set earlier, including one
            // set by other code.
            setOnTouchListener(null);
            return;
        }
        if (getRelativeLayoutWrapper() == null) {
            throw new RuntimeException("No se puede añadir el pullToRefresh si no se incluye el RelativeLayoutWrapper");
        }
        textReload = new TextView(getContext());
        RelativeLayout.LayoutParams paramsTextReload = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsTextReload.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        textReload.setLayoutParams(paramsTextReload);
        textReload.setText(R.string.tira_para_recargar);
        textReload.setTypeface(null, Typeface.BOLD_ITALIC);
        textReload.setGravity(Gravity.CENTER);
        textReload.setVisibility(View.GONE);
        textReload.setHeight(0);
        // Added at index 0 so it is drawn beneath the list, with zero height until a drag grows
        // it.
        getRelativeLayoutWrapper().addView(textReload, 0);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // For example, a 1000 px tall list allows at most 200 px of pull, and a refresh
                // fires once the shift reaches 180 px.
                int maxPull = (int) (getHeight() * 0.2f);
                int callPull = (int) (maxPull * 0.9);
                boolean returnBool = false;
                if (isOnTop()) {
                    textReload.setVisibility(View.VISIBLE);
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                        case MotionEvent.ACTION_UP:
                            if (dragging) {
                                if (lastOffset >= callPull) {
                                    Log.d(ZSApplication.getZSInstance().getTagDebug(), "Llamamos al listener de recarga");
                                    // Clears the data and resets paging so checkLoad can ask for
                                    // page 1 at once. Because clearing leaves size 0, that request
                                    // happens only when initialRowsCont is 0.
                                    if (autoRefreshListOnPullRefresh) {
                                        if (getData() != null) {
                                            getData().clear();
                                        }
                                        setCurrentPage(0);
                                        setLoadingRemoteItems(false);
                                        setEndLoadingItems(false);
                                        checkLoad();
                                    }
                                    onRefresh(ZSListView.this);
                                }
                                dragging = false;
                            }
                            // Animates back to zero over 300 ms whether or not a refresh fired.
                            moveDraggedViewTo(0, 300);
                            initPoint = null;
                            lastOffset = 0;
                            textReload.setText(R.string.tira_para_recargar);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            // Raw screen coordinates are used so that the list's own shift does
                            // not move the reference point.
                            initPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Set here when the down event came while the list was not at the top,
                            // because that path leaves initPoint null.
                            if (initPoint == null) {
                                initPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                            }
                            // A drag starts only when vertical movement is more than twice the
                            // horizontal one; for example, dy 30 against dx 10 starts one. Once
                            // dragging, the parent stays blocked from stealing the gesture.
                            if (dragging || (Math.abs(initPoint.y - motionEvent.getRawY()) > Math.abs(initPoint.x - motionEvent.getRawX()) * 2)) {
                                dragging = true;
                                getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            // Capped at maxPull; moving upward gives a negative value.
                            int deltaY = (int) Math.min(motionEvent.getRawY() - initPoint.y, maxPull);
                            // Checks the shift from the previous event, because moveDraggedViewTo
                            // updates lastOffset only after this.
                            if (lastOffset >= callPull) {
                                textReload.setText(R.string.suelta_para_recargar);
                            } else {
                                textReload.setText(R.string.tira_para_recargar);
                            }
                            moveDraggedViewTo(deltaY, 0);
                            // The event is consumed only for a downward pull, so ordinary
                            // scrolling still reaches the list.
                            returnBool = isOnTop() && deltaY > 0;
                            break;
                    }
                } else {
                    // Once scrolled away from the top, the drag state is reset and the label
                    // hidden.
                    initPoint = null;
                    lastOffset = 0;
                    dragging = false;
                    textReload.setVisibility(View.GONE);
                }
                return isOnTop() && returnBool;
            }
        });
    }

    public void resetPosition() {
        moveDraggedViewTo(0, 0);
    }

    public boolean isOnTop() {
        if (getChildAt(0) != null) {
            // Counts as at the top only when item 0 is first and its top is flush with the
            // padding; a list with no children always counts as at the top.
            return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == getPaddingTop();
        } else {
            return true;
        }
    }

    private void moveDraggedViewTo(int newOffset, long duration) {
        // Returns early when the shift is unchanged, so a running animation is not restarted.
        if (newOffset == lastOffset) {
            return;
        }
        // Animates when a duration is given or when no drag is active. setFillAfter keeps the
        // moved position after the animation ends.
        if (duration > 0 || !dragging) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, lastOffset, newOffset);
            anim.setFillEnabled(false);
            anim.setFillAfter(true);
            anim.setDuration(duration);
            this.clearAnimation();
            this.startAnimation(anim);
            textReload.setHeight(newOffset);
            lastOffset = newOffset;
        } else {
            textReload.setHeight(newOffset);
            lastOffset = newOffset;
            invalidate();
        }
    }

    /**
     * Llama a nextPage(null) si se cumple que no hay resultados y esta cargando por primera vez
     */
    private void checkLoad() {
        // Fires only when the data holds just the initial rows, no page has been requested,
        // nothing is pending, and more pages are allowed.
        if (getData() != null && getData().size() == initialRowsCont && currentPage == 0 && !loadingRemoteItems && !endLoadingItems) {
            nextPage(null);
        }
    }

    /**
     * ACtualiza el estado del ListView y llama a loadNextPageList(); para que se muestre la siguiente pagina de datos
     */
    public void nextPage(T lastObject) {
        setLoadingRemoteItems(true);
        // currentPage starts at 0, so the first request is for page 1.
        currentPage++;
        loadNextPageList(lastObject, currentPage);
    }

    /**
     * Resetea los valores que indican el estado del ListView
     */
    private void reset() {
        endLoadingItems = false;
        loadingRemoteItems = false;
        currentPage = 0;
        // With the adapter set to null, the next getCount or reloadContenidos call builds a new
        // one.
        contentAdapter = null;
    }

    public void reloadContenidos() {

        // The first call creates the adapter, which may itself call checkLoad when autoLoadItems
        // is set; later calls only notify it of changes.
        if (contentAdapter == null) {
            initializeAdapter();
        } else {
            contentAdapter.notifyDataSetChanged();
        }
        checkLoad();
    }

    ///////////////////////////////
    /// GETTERS AND SETTERS
    ///////////////////////////////


    public Boolean getEndLoadingItems() {
        return endLoadingItems;
    }

    public void setEndLoadingItems(Boolean endLoadingItems) {
        this.endLoadingItems = endLoadingItems;
    }

    public Boolean getLoadingRemoteItems() {
        return loadingRemoteItems;
    }

    public void setLoadingRemoteItems(Boolean loadingRemoteItems) {
        this.loadingRemoteItems = loadingRemoteItems;
    }

    public CustomAdapter getContentAdapter() {
        return contentAdapter;
    }

    public void setContentAdapter(CustomAdapter contentAdapter) {
        this.contentAdapter = contentAdapter;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }


    public Boolean getAutoLoadItems() {
        return autoLoadItems;
    }

    public void setAutoLoadItems(Boolean autoLoadItems) {
        this.autoLoadItems = autoLoadItems;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
        // Installs or removes the touch listener at once; turning it on without a wrapper throws.
        this.initPullToRefresh();
    }

    public void setAutoRefreshListOnPullRefresh(boolean autoRefreshListOnPullRefresh) {
        this.autoRefreshListOnPullRefresh = autoRefreshListOnPullRefresh;
    }

    public boolean isDragging() {
        return dragging;
    }


    public void setInitialRowsCont(int initialRowsCont) {
        this.initialRowsCont = initialRowsCont;
    }
    ///////////////////////////////
    /// ADAPTER
    ///////////////////////////////

    @Override
    public int getCount(){ // además chequea si es el último y no ha terminado la carga +1.

        // The adapter calls back into this method for its own count. For example, a no-results
        // state with initialRowsCont 2 gives 3 rows, and 5 entries with more pages pending give 6,
        // counting the loading row.
        if(contentAdapter == null){ initializeAdapter(); }
        int count;

        // en caso de mostrar la celda sin resultados
        if (contentAdapter.showNoResultCell()) {
            count = initialRowsCont + 1;
        } else if (getData() == null) {
            count = 0;
        } else {
            count = getData().size();
        }

        // showNoResultCell requires endLoadingItems, so the no-results row and the loading row are
        // never counted together.
        if(!endLoadingItems){
            count++;
        }
        return count;
    }

    private void initializeAdapter(){
        // The adapter reads the data through getData() on each call, so changes to that list show
        // after a notify.
        contentAdapter = new CustomAdapter(getContext(), getListViewItemLayoutIds(), getData());
        this.setAdapter(contentAdapter);
    }

    /**
     * Data rows use type 0, the first id from getListViewItemLayoutIds; a subclass overrides this
     * to pick other indexes of that array.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    protected class CustomAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private int[] resources;

        public CustomAdapter(Context context, int[] rowIds, List<T> data) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // dos tipos extra: sin resultados y cargando
            resources = new int[rowIds.length + 2];

            for (int i = 0; i < rowIds.length; i++) {
                resources[i] = rowIds[i];
            }
            // The two extra layouts take the last two indexes: data type n maps to rowIds[n],
            // length-2 is the no-results row and length-1 is the loading row.
            resources[resources.length - 2] = R.layout._row_no_results;
            resources[resources.length - 1] = R.layout._row_loading;

            // carga de datos de una página (si autoLoadItems=true)
            if (autoLoadItems) {
                // Runs inside the constructor, before the adapter is stored in contentAdapter or
                // set on the list.
                checkLoad();
            }

        }

        @Override
        public int getCount() {
            return ZSListView.this.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the data object.
            return position;
        }

        @Override
        public long getItemId(int position) { // long valor para identificacion eventos de adapter.
            // Returns the layout resource of the row's type, so all rows of one type share the
            // same id.
            return resources[getItemViewType(position)];

        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup){
            if (convertView == null) {
                // A recycled view is reused as it is; per-type recycling keeps the no-results and
                // loading layouts apart from data rows.
                convertView = inflater.inflate(resources[getItemViewType(position)], null);
            }

            if (position < getData().size()) {
                T element = getData().get(position);
                // Asks for the next page when it binds the entry initialRowsCont places before the
                // end; for example, size 10 and initialRowsCont 2 trigger it at position 7,
                // passing that entry.
                if (position == getData().size() - 1 - initialRowsCont && element != null && !loadingRemoteItems && !endLoadingItems) {
                    nextPage(element);
                }
            }
            // Overwrites the view id with the position on every bind.
            convertView.setId(position); // facilita a la subclase identificar la fila

            if (showNoResultCell() && position == initialRowsCont) {
                // The cast requires the root of the no-results layout to be a ZSRowNoResults.
                ZSRowNoResults rowNoResults = (ZSRowNoResults) convertView;
                rowNoResults.setId(position);
                rowNoResults.setText(getTextNoResults());
                return rowNoResults;

            } else if (!endLoadingItems && position == getData().size()) {
                // The loading row sits just after the last data entry; the cast requires the root
                // of its layout to be a ZSRowLoading.
                ZSRowLoading rowLoading = (ZSRowLoading) convertView;
                rowLoading.setId(position);
                return rowLoading;

            } else {
                return bindData(position, convertView, viewGroup);
            }

        }


        public  View bindData(int position, View row, ViewGroup parent){
            Object object = null;
            // Positions past the data, such as the no-results slot when that row is hidden, pass
            // null, so bindDataList must accept a null object.
            if (position < getData().size()) { // justo el último número requiere nextPage y muestra loading

                object = getData().get(position);
            }
            AQuery aq = new AQuery(row);
            bindDataList(aq, (T)object, position, row, parent);
            return row;

        }

        @Override
        public int getViewTypeCount() {
            return resources.length;
        }

        @Override
        public int getItemViewType(int position) {


            // Uses the same tests in the same order as getView, so the inflated layout matches the
            // branch that fills it.
            if (showNoResultCell() && position == initialRowsCont) {
                return resources.length - 2;
            }else if (!endLoadingItems && position == getData().size()) { // place de loading si no hay showNoResultsCell
                return resources.length - 1;
            }
            return ZSListView.this.getItemViewType(position);
        }

        public boolean showNoResultCell() {
            // True only once loading has ended with nothing pending, the cell is enabled, a
            // non-empty text is set, and the data holds just the initial rows.
            return endLoadingItems && !loadingRemoteItems && showNoResultsCell && getTextNoResults() != null && !getTextNoResults().equals("") && getData().size() == initialRowsCont;
        }

    }

    /**
     * Holds a single int type, which defaults to 0.
     */
    public static class EmptyView{

        private int type = 0;

        public EmptyView(){

        }

        public EmptyView(int type) {
            this.type = type;

        }

        public int getType() {
            return type;
        }


    }

}
