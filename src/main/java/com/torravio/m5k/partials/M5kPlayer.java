/*
 * Compound view for a music player bar. One AQuery helper bound to this view reaches every child
 * view. setTitle renders the track as a bold song name followed by a regular-weight artist name.
 * Getters expose the control buttons and cover image to callers, and showPlay or showPause swaps
 * the play/pause icon.
 */
package com.torravio.m5k.partials;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.custom.CustomTypefaceSpan;
import com.torravio.m5k.enums.Font;

public class M5kPlayer extends LinearLayout {

    private AQuery aq;

    public M5kPlayer(Context context) {
        super(context);
        init();
    }

    public M5kPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public M5kPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A null song or artist is treated as empty, and the separating hyphen is dropped.
     */
    public void setTitle(String songName, String artistName) {
        boolean showHyphen = true;
        if (songName == null) {
            songName = "";
            showHyphen = false;
        }
        if (artistName == null) {
            artistName = "";
            showHyphen = false;
        }

        // For example, "Song" and "Artist" give "Song - Artist", while a null artist gives just
        // "Song".
        String text = String.format("%s%s%s", songName, showHyphen ? " - " : "", artistName);

        Spannable wordToSpan = new SpannableString(text);
        // The bold face covers exactly the song name characters, and everything after them, hyphen
        // included, gets the regular face. If a Font constant failed to load, the span receives a
        // null typeface.
        wordToSpan.setSpan(new CustomTypefaceSpan(Font.BOLD.getTypeface()), 0, songName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new CustomTypefaceSpan(Font.REGULAR.getTypeface()), songName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(R.id.textTitle).text(wordToSpan);
        aq.id(R.id.textTitle).getTextView().setSelected(true); // Selected state lets the title scroll
    }

    public ImageButton getBtnPlay() {
        return (ImageButton) aq.id(R.id.btnPlayPause).getView();
    }

    public ImageButton getBtnNext() {
        return (ImageButton) aq.id(R.id.btnNextSong).getView();
    }

    public ImageButton getBtnPrevious() {
        return (ImageButton) aq.id(R.id.btnPreviousSong).getView();
    }

    public ImageButton getBtnSpotify() {
        return (ImageButton) aq.id(R.id.btnSpotify).getView();
    }

    public ImageView getSongImage() {
        return aq.id(R.id.imageSong).getImageView();
    }

    /**
     * These two only swap the button image and keep no state, so the caller must pick the one that
     * matches actual playback.
     */
    public void showPlay() {
        aq.id(R.id.btnPlayPause).image(R.drawable.icon_player_play);
    }

    public void showPause() {
        aq.id(R.id.btnPlayPause).image(R.drawable.icon_player_pause);
    }

    /**
     * Shared by all three constructors; every setter and getter depends on aq being assigned here.
     */
    private void init() {
        aq = new AQuery(this);
    }
}
