/*
 * Shows two lists of Spotify playlists, a horizontal recommended row and a vertical list of the
 * user's own, both filled by a presenter injected through Koin. onCreate sets the layout, wires
 * the back button, status bar padding and both recycler adapters, calls presenter.uiReady, and
 * only then attaches itself as the presenter's view. The presenter reports progress and results
 * back through the PlaylistView callbacks at the bottom, which toggle spinners and hand lists to
 * the adapters. Tapping a row in either list sends that playlist's URI to the presenter, posts a
 * selection notification and closes the screen.
 */
package com.torravio.m5k.activities

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torravio.baserecycleradapter.adapter.BaseRecyclerAdapter
import com.torravio.baserecycleradapter.viewholder.BaseViewHolder
import com.torravio.m5k.R
import com.torravio.m5k.application.MainApplication
import com.torravio.m5k.decoration.PaddingOffsetDecoration
import com.torravio.m5k.extensions.invisible
import com.torravio.m5k.extensions.show
import com.torravio.m5k.presenter.PlaylistPresenter
import com.torravio.m5k.presenter.PlaylistView
import com.torravio.m5k.utils.Constants
import com.torravio.m5k.viewholders.PlaylistType
import com.torravio.m5k.viewholders.PlaylistViewHolderFactory
import com.torravio.m5k.viewholders.RecommendedPlaylistViewHolder
import com.torravio.m5k.viewholders.YourPlaylistViewHolder
import com.torravio.zs.utils.notifications.ZSNotificationCenter

import kaaes.spotify.webapi.android.models.PlaylistSimple

import org.koin.android.ext.android.inject

class PlaylistActivity : AppCompatActivity(), PlaylistView {

    /**
     * Resolved lazily by Koin on first access, which is the uiReady call in initView.
     */
    private val presenter: PlaylistPresenter by inject()

    /**
     * Both adapters stay null until initPlaylists builds them; every use goes through a safe call,
     * so a callback that comes earlier does nothing.
     */
    private var recommendedAdapter: BaseRecyclerAdapter<PlaylistSimple>? = null
    private var yourPlaylistAdapter: BaseRecyclerAdapter<PlaylistSimple>? = null

    /**
     * ************************  ACTIVITY LIFE CYCLE ************************ *
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spotify_playlist)
        initView()
        initPresenter()
    }

    private fun initView() {
        initToolbar()
        initPlaylists()
        // Runs after both adapters exist but before initPresenter calls attachView, so at this
        // point the presenter does not yet hold this view.
        presenter.uiReady()
    }

    private fun initToolbar() {
        findViewById<ImageButton>(R.id.btnNavBarLeft).setOnClickListener { onBackPressed() }
        setupStatusBar()
    }

    private fun setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag gives dark status icons, and LAYOUT_FULLSCREEN lets
            // content draw under the status bar, which is why the background view is padded by the
            // bar's height below.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        val statusBarHeight = getStatusBarHeight()
        // This padding is applied on every API level, not only inside the version check above.
        findViewById<View>(R.id.viewBackground).setPadding(0, statusBarHeight, 0, 0)
    }

    private fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is not found, and the padding then falls back to 0.
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0
    }

    private fun initPlaylists() {
        // Each list gets its own factory tagged with its PlaylistType, built from the application
        // context rather than the activity.
        initRecommended(PlaylistViewHolderFactory(applicationContext, PlaylistType.RECOMMENDED))
        initYourPlaylist(PlaylistViewHolderFactory(applicationContext, PlaylistType.YOURS))
    }

    private fun initRecommended(playlistFactory: PlaylistViewHolderFactory) {
        recommendedAdapter = BaseRecyclerAdapter(playlistFactory)
        recommendedAdapter?.bind(PlaylistSimple::class.java, RecommendedPlaylistViewHolder::class.java)

        val view: RecyclerView = findViewById(R.id.recommended_playlist_recycler)
        view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        view.addItemDecoration(PaddingOffsetDecoration(view.resources, 20, 10, 20))
        view.adapter = recommendedAdapter

        recommendedAdapter?.setItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(position: Int, view: View?) {

                // getItem() may give null, and a null item ends the click
                // without selecting anything.
                val playlist: PlaylistSimple? = recommendedAdapter?.getItem(position)
                playlist?.let {
                    playlistSelected(it)
                }
            }

        })
    }

    private fun initYourPlaylist(playlistFactory: PlaylistViewHolderFactory) {
        yourPlaylistAdapter = BaseRecyclerAdapter(playlistFactory)
        yourPlaylistAdapter?.bind(PlaylistSimple::class.java, YourPlaylistViewHolder::class.java)

        val view: RecyclerView = findViewById(R.id.your_playlist_recycler)
        // With no orientation given, LinearLayoutManager lays rows out vertically, and the divider
        // decoration matches that direction.
        view.layoutManager = LinearLayoutManager(view.context)
        view.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        view.adapter = yourPlaylistAdapter

        yourPlaylistAdapter?.setItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(position: Int, view: View?) {
                val playlist: PlaylistSimple? = yourPlaylistAdapter?.getItem(position)
                playlist?.let {
                    playlistSelected(it)
                }

            }

        })
    }

    /**
     * Presenter  initialization
     */

    private fun initPresenter() {
        presenter.attachView(this)
    }

    /******************
     * PRIVATE METHOD *
     */

    private fun playlistSelected(playlist: PlaylistSimple) {
        Log.d(MainApplication.getInstance().tagDebug, "SELECTED PLAYLIST: ${playlist.name}")
        // Only the playlist URI is passed on, not the PlaylistSimple object.
        presenter.playlistSelected(playlist.uri)

        // The notification carries a null payload, so the chosen playlist itself is not part of
        // it.
        ZSNotificationCenter.getInstance().postNotification(
            Constants.NOTIFICATION_PLAYLIST_SELECTED, null)

        // The activity closes straight after the first selection that finds an item.
        finish()
    }

    /************************
     * PLAYLISTVIEW METHODS *
     */

    override fun recommendedPlaylistLoading(isLoading: Boolean) {
        // One flag drives both views, through the show and invisible extensions.
        findViewById<ProgressBar>(R.id.recommended_playlist_loading).show(isLoading)
        findViewById<RecyclerView>(R.id.recommended_playlist_recycler).invisible(isLoading)
    }

    override fun myPlaylistLoading(isLoading: Boolean) {
        findViewById<ProgressBar>(R.id.your_playlist_loading).show(isLoading)
        findViewById<RecyclerView>(R.id.your_playlist_recycler).invisible(isLoading)
    }

    override fun onRecommendedPlaylistLoaded(data: List<PlaylistSimple>?) {
        // A null list leaves the recommended adapter untouched.
        data?.let {
            recommendedAdapter?.addAll(data)
        }
    }

    override fun onMyPlaylistLoaded(data: List<PlaylistSimple>?) {
        // Same as the recommended list: a null list leaves this adapter untouched.
        data?.let {
            yourPlaylistAdapter?.addAll(data)
        }
    }
}
