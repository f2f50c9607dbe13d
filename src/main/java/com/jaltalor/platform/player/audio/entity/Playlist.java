package com.jaltalor.platform.player.audio.entity;

import app.player.audio.core.base.log.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Actual state of calculateOrder.
 * <pre>
 * 1. Playlist is mapped by selector in ArrayList
 * 2. Playlist is shuffled by shuffle procedure in ArrayList - If shuffle() is called!
 * 3. The play mode is checked only
 * </pre>
 */
public class Playlist implements Serializable {
    public static final String TAG = "Playlist";

    public static final long serialVersionUID = 1L;

    /**
     * Current playlist.
     */
    public ArrayList<Playable> playlist = null;
    /**
     * cached play order.
     */
    public ArrayList<Integer> mPlayOrder = new ArrayList<Integer>();
    /**
     * Current selected entry.
     */
    public int selected = -1;
    /**
     * Current playlist playback mode.
     */
    public PlaybackMode mPlaybackMode;

    /**
     * Creates play list.
     *
     * @param playlist to be set.
     * @param mode     play mode.
     */
    public Playlist(ArrayList<Playable> playlist, PlaybackMode mode) {
        // The tracks are copied, so later changes to the caller's list do not reach this playlist.
        // A null list throws at the loop, and a null mode falls back to NORMAL.
        Logger.debug(TAG, "Playlist constructor start");

        mPlaybackMode = PlaybackMode.NORMAL;
        this.playlist = new ArrayList<Playable>();
        for (Playable track : playlist) {
            this.playlist.add(track);
        }
        if (mode != null) {
            mPlaybackMode = mode;
        } else {
            Logger.warn("Playlist constructor playbackMode is null.");
        }
        calculateOrder(true);
        Logger.debug(TAG, "Playlist constructor stop");
    }

    /**
     * @param reset if true, it reset order.
     *              <pre>
     *              true - the selected index will be reseted, and order will be cached in the manual way.
     *              false - keep the order
     *              </pre>
     */
    private void calculateOrder(boolean reset) {
        // mPlayOrder maps a play position to a playlist index, and selected is a position in
        // mPlayOrder, not a playlist index. Without reset an existing order is kept, but an empty
        // one is always rebuilt.
        if (!mPlayOrder.isEmpty() && !reset) {
            //keep the order
            return;
        }
        int oldIndex = 0;
        if (!mPlayOrder.isEmpty()) {
            // if old order exists - save index of the selected order entry
            oldIndex = selected < 0 ? 0 : mPlayOrder.get(selected);
            mPlayOrder.clear();
        }
        for (int i = 0; i < size(); i++) {
            //fill order
            mPlayOrder.add(i, i);
        }

        // A switch on a null enum throws NullPointerException.
        if (mPlaybackMode == null) {
            mPlaybackMode = PlaybackMode.NORMAL;
        }
        Logger.debug(TAG, "Playlist has been maped in " + mPlaybackMode + " mode.");

        // Modes with no case here, such as SINGLE_REPEAT, leave selected untouched while the order
        // is rebuilt in natural order.
        switch (mPlaybackMode) {
            case LIST_REPEAT:
            case NORMAL:
                selected = oldIndex;
                break;
            case SHUFFLE:
                Logger.debug(TAG, "Before shuffle: " + Arrays.toString(mPlayOrder.toArray()));
                // Each call draws a new random order.
                Collections.shuffle(mPlayOrder);
                if (selected >= 0) {
                    selected = mPlayOrder.indexOf(oldIndex);
                }
                Logger.debug(TAG, "After shuffle: " + Arrays.toString(mPlayOrder.toArray()));
                break;
        }
    }

    /**
     * 获得播放位置
     */
    private int getIndex() {
        // Normalises selected as a side effect: -1 for an empty list, and 0 when nothing has been
        // chosen yet.
        if (isEmpty()) {
            selected = -1;
        }
        if (selected == -1 && !isEmpty()) {
            selected = 0;
        }
        return selected;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Fields missing from the stream come back null, so a null order is rebuilt to keep later
        // lookups from throwing.
        in.defaultReadObject();
        if (mPlayOrder == null) {
            Logger.debug(TAG, "mPlayOrder is NULL");
            mPlayOrder = new ArrayList<Integer>();
            calculateOrder(true);
        }
    }

    synchronized public void addPlaylistEntry(Playable track) {
        if (track != null) {
            this.playlist.add(track);
            // The new index goes at the end of the play order even in SHUFFLE, so new tracks play
            // after the current shuffled ones.
            mPlayOrder.add(size() - 1);
        }
    }

    /**
     * Unlike addPlaylistEntry, this stores a null track.
     */
    public synchronized void addTrack(Playable track) {
        this.playlist.add(track);
        mPlayOrder.add(size() - 1);
    }


    /**
     * 添加多个歌曲.
     *
     * @param isHead 是否到第一首歌曲.
     */
    public synchronized void addTracks(boolean isHead, List<Playable> tracks) {
        if (isHead) {
            // Taken before the insert, from the old list. For example, position 3 with two
            // prepended tracks gives 5; an empty list gives 0.
            int selectedIndex = isEmpty() ? 0 : getIndex() + tracks.size();
            this.playlist.addAll(0, tracks);
            // Rebuilds the whole order, reshuffling it in SHUFFLE. The selection it computes is
            // then overwritten.
            calculateOrder(true);
            selected = selectedIndex;
        } else {
            // Appended tracks take the next indices, in list order, at the end of the play order.
            int next = this.playlist.size();
            for (Playable track : tracks) {
                this.playlist.add(track);
                mPlayOrder.add(next++);
            }
        }
    }

    /**
     * @return current play list
     */
    public List getAllTrackList() {
        // Returns the live list, so adding or removing through it leaves mPlayOrder out of step.
        return playlist;
    }

    /**
     * Returns all tracks in play list
     *
     * @return Returns Playable array
     */
    public Playable[] getAllTracks() {
        Playable[] array = new Playable[playlist.size()];
        playlist.toArray(array);
        return array;
    }

    /**
     * @return Current play list playback mode.
     */
    public PlaybackMode getPlaylistPlaybackMode() {
        return mPlaybackMode;
    }

    /**
     * Gets the index to the selected track
     *
     * @return selected track index
     */
    synchronized public int getSelectedIndex() {
        // Returns a playlist index rather than a play position, or -1 when the list is empty.
        int index = getIndex();
        if (index == -1) {
            return index;
        }
        return mPlayOrder.get(index);
    }

    /**
     * Gets selected track
     *
     * @return selected track (<code>null</code> if there is no such track)
     */
    synchronized public Playable getSelectedTrack() {
        int index = getIndex();
        if (index == -1) {
            return null;
        }
        index = mPlayOrder.get(index);
        if (index == -1) {
            return null;
        }
        return playlist.get(index);
    }

    /**
     * Gets especial track
     *
     * @param trackIndex indextrack
     * @return track at the given index
     */
    public Playable getTrack(int trackIndex) {
        return this.playlist.get(trackIndex);
    }

    /**
     * Checks if playlist is empty.
     *
     * @return <code>true</code> if playlist is empty.
     */
    public boolean isEmpty() {
        return playlist.size() == 0;
    }

    /**
     * Check, is selected track is last on Playlist
     *
     * @return true, if selected track is last on Playlist
     */
    public boolean isLastTrackOnList() {
        // Compares the play position, so in SHUFFLE this means last in shuffled order, not last in
        // the list.
        if (selected == size() - 1) {
            return true;
        } else {
            return false;
        }
    }

    public void remove(int position) {
        // A null list or an out-of-range position is ignored.
        if (this.playlist == null || position >= this.playlist.size() || position < 0) {
            return;
        }
        // Keeps selected on the same entry when an earlier one is removed. Removing position 0
        // while it is selected gives -1, which getIndex later turns into 0.
        if (this.selected >= position) {
            selected--;
        }
        this.playlist.remove(position);
        mPlayOrder.remove(position);
        for (int i = 0; i < mPlayOrder.size(); i++) {
            if (mPlayOrder.get(i) > position) {
                mPlayOrder.set(i, mPlayOrder.get(i) - 1);
            }
        }
    }

    /**
     * Sets selected entry.
     *
     * @param index selected entry index.
     */
    synchronized public void select(int index) {
        if (isEmpty()) {
            return;
        }
        if (index < 0 || index >= playlist.size()) {
            Logger.debug(TAG, "Playlist select() ", index, playlist.size());
            return;
        }

        // Translates the playlist index into its play position.
        this.selected = mPlayOrder.indexOf(index);
    }

    /**
     * Selects next entry in playlist.
     */
    synchronized public void selectNext() {
        if (isEmpty()) {
            return;
        }
        this.selected++;
        // Wraps in every mode: with 5 tracks, position 4 moves to 0.
        this.selected = this.selected % playlist.size();
    }

    synchronized public void selectOrAdd(Playable track) {
        for (int i = 0; i < playlist.size(); i++) {
            Playable item = playlist.get(i);
            // Matches by id, as equals does. A null track throws here once the list has an entry.
            if (Objects.equals(item.getId(), track.getId())) {
                select(i);
                return;
            }
        }
        // When no match is found, the track is appended and selected.
        addTrack(track);
        select(playlist.size() - 1);
    }

    /**
     * Selects previous entry in playlist.
     */
    synchronized public void selectPrev() {
        if (isEmpty()) {
            return;
        }
        this.selected--;
        if (this.selected < 0) {
            // Wraps from the first position to the last.
            this.selected = playlist.size() - 1;
        }
    }

    /**
     * Set playlist playback mode.
     *
     * @param playbackMode type of playback mode.
     */
    synchronized public void setPlaylistPlaybackMode(PlaybackMode playbackMode) {
        Logger.debug(TAG, "(Set mode) selected = " + selected);
        Logger.debug(TAG, "Plyback mode set on: " + playbackMode);
        boolean reset;
        // A null mode throws NullPointerException here.
        switch (playbackMode) {
            case NORMAL:
            case LIST_REPEAT:
                // leaving shuffle restores the natural order
                if (mPlaybackMode == PlaybackMode.SHUFFLE) {
                    reset = true;
                } else {
                    reset = false;
                }
                mPlaybackMode = playbackMode;
                // calculateOrder(false) leaves a non-empty order as it is.
                calculateOrder(reset);
                break;
            case SHUFFLE:
                // Only a switch from NORMAL, LIST_REPEAT or SINGLE_REPEAT reshuffles. From any
                // other mode the current order is kept.
                if (mPlaybackMode == PlaybackMode.NORMAL ||
                        mPlaybackMode == PlaybackMode.LIST_REPEAT ||
                        mPlaybackMode == PlaybackMode.SINGLE_REPEAT) {
                    reset = true;
                } else {
                    reset = false;
                }
                mPlaybackMode = playbackMode;
                calculateOrder(reset);
                break;
            default:
                //Do not reorder on SINGLE_REPEAT mode
                reset = false;
                mPlaybackMode = playbackMode;
                calculateOrder(reset);
                break;
        }
    }

    /**
     * Return playlist size
     *
     * @return count of entries in playlist
     */
    public int size() {
        // Tolerates a null list, unlike isEmpty.
        return playlist == null ? 0 : playlist.size();
    }

}
