/*
 * Carries player commands and queries from a client to the playback service, across a process
 * boundary or directly to the service object when both share a process. The caller holds what
 * Stub.asInterface returns. That is the Stub itself if the binder is local, otherwise a Proxy that
 * writes an interface token and the arguments into a Parcel, sends it under a fixed transaction
 * code and reads back the result. On the service side, Stub.onTransact checks the token, reads the
 * arguments in the same order, calls the abstract method and writes a no-exception header followed
 * by any result. Both ends must agree on the codes, the argument order and the constant order of
 * PlaybackMode.
 */
package app.player.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;

import java.util.List;

/**
 * The player service's binder interface (PlayerService.PlayerBinder implements it, PlayerManager
 * calls it), in the form the AIDL compiler gives an interface: Stub is the service side, Proxy
 * calls a Stub in another process.
 */
public interface AidlPlayerService extends IInterface {

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void next() throws RemoteException;

    void setShuffle(boolean shuffle) throws RemoteException;

    boolean isShuffle() throws RemoteException;

    void setLooping(boolean looping) throws RemoteException;

    void previous() throws RemoteException;

    void playAt(int index, boolean play) throws RemoteException;

    void stop() throws RemoteException;

    void seekTo(int ms) throws RemoteException;

    int getQueueSize() throws RemoteException;

    void prependToQueue(List<Playable> programs) throws RemoteException;

    void appendToQueue(List<Playable> programs) throws RemoteException;

    void setVolume(float leftVolume, float rightVolume) throws RemoteException;

    void setSpeed(float speed) throws RemoteException;

    float getSpeed() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    List<Playable> getPlaylist() throws RemoteException;

    void registerCallback(PlayerCallback callback) throws RemoteException;

    Playable getCurrentPlayable() throws RemoteException;

    int getDuration() throws RemoteException;

    int getPlaylistIndex() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    void setPlaylist(List<Playable> playables, boolean autoPlay) throws RemoteException;

    void setPlaybackMode(PlaybackMode mode) throws RemoteException;

    PlaybackMode getPlaybackMode() throws RemoteException;

    boolean toggle() throws RemoteException;

    abstract class Stub extends Binder implements AidlPlayerService {

        /**
         * Proxy writes this token first into every request, and onTransact checks it with
         * enforceInterface. attachInterface registers the Stub under the same string, so
         * queryLocalInterface finds the local Stub only by this exact value.
         */
        static final String DESCRIPTOR = "app.player.aidl.AidlPlayerService";

        /**
         * Codes run in declaration order upward from FIRST_CALL_TRANSACTION, 28 in all. Stub and
         * Proxy both read these constants, so each method's number must match on both ends, and
         * inserting a method in the middle shifts every later code.
         */
        static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_next = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setShuffle = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isShuffle = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setLooping = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_previous = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_playAt = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getQueueSize = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_prependToQueue = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_appendToQueue = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setVolume = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setSpeed = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getSpeed = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getPlaylist = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getCurrentPlayable = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getPlaylistIndex = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getAudioSessionId = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_setPlaylist = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_setPlaybackMode = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getPlaybackMode = IBinder.FIRST_CALL_TRANSACTION + 26;
        /**
         * onTransact treats this as the highest code it handles, so a method added after toggle
         * needs that bound moved as well.
         */
        static final int TRANSACTION_toggle = IBinder.FIRST_CALL_TRANSACTION + 27;

        /**
         * Registering this object under DESCRIPTOR lets asInterface, in the same process, return
         * the object itself instead of building a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself when the binder lives in this process, else a proxy. */
        public static AidlPlayerService asInterface(IBinder obj) {
            // A null binder gives null rather than a Proxy wrapping nothing.
            if (obj == null) {
                return null;
            }
            // Only a Stub living in this process answers this lookup. In that case calls become
            // plain method calls with no parceling, so lists and Playable objects reach the
            // service as the caller's own objects rather than copies.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof AidlPlayerService) {
                return (AidlPlayerService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's interface query is answered with the descriptor alone, before any
            // token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range go to Binder's default handling and never reach
            // the token check or the switch.
            if (code < FIRST_CALL_TRANSACTION || code > TRANSACTION_toggle) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws when the request does not begin with DESCRIPTOR. It also moves the read
            // position past the token, so the reads in each case start at the first argument.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_play: {
                    play();
                    // Every case writes this header before any result, because Proxy.call runs
                    // readException on the reply first and only then reads the value. For example,
                    // isShuffle returning true is sent as the header followed by the int 1.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_next: {
                    next();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setShuffle: {
                    // Booleans travel as ints. Proxy writes 1 or 0, and any nonzero value read
                    // here counts as true.
                    boolean shuffle = data.readInt() != 0;
                    setShuffle(shuffle);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isShuffle: {
                    boolean result = isShuffle();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setLooping: {
                    boolean looping = data.readInt() != 0;
                    setLooping(looping);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_previous: {
                    previous();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playAt: {
                    int index = data.readInt();
                    boolean play = data.readInt() != 0;
                    playAt(index, play);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    int ms = data.readInt();
                    seekTo(ms);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getQueueSize: {
                    int result = getQueueSize();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_prependToQueue: {
                    // Rebuilds the list element by element with Playable.CREATOR, in the order
                    // Proxy's writeTypedList wrote it. A null list sent by the Proxy arrives here
                    // as null.
                    List<Playable> programs = data.createTypedArrayList(Playable.CREATOR);
                    prependToQueue(programs);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_appendToQueue: {
                    List<Playable> programs = data.createTypedArrayList(Playable.CREATOR);
                    appendToQueue(programs);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVolume: {
                    float leftVolume = data.readFloat();
                    float rightVolume = data.readFloat();
                    setVolume(leftVolume, rightVolume);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSpeed: {
                    float speed = data.readFloat();
                    setSpeed(speed);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSpeed: {
                    float result = getSpeed();
                    reply.writeNoException();
                    reply.writeFloat(result);
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    boolean result = isPlaying();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPlaylist: {
                    List<Playable> result = getPlaylist();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // The client's callback arrives as a binder. It becomes either the client's
                    // own PlayerCallback object (same process) or a PlayerCallback.Proxy whose
                    // calls travel back to the client, and a null binder gives a null callback.
                    PlayerCallback callback = PlayerCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentPlayable: {
                    Playable result = getCurrentPlayable();
                    reply.writeNoException();
                    // Unlike the lists, a single Playable is preceded by a presence int so that a
                    // null current item survives the trip. Proxy.getCurrentPlayable undoes this
                    // with readPlayable.
                    writePlayable(reply, result);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    int result = getDuration();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getPlaylistIndex: {
                    int result = getPlaylistIndex();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getCurrentPosition: {
                    int result = getCurrentPosition();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getAudioSessionId: {
                    int result = getAudioSessionId();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setPlaylist: {
                    // The list is read before the autoPlay flag because Proxy.setPlaylist writes
                    // them in that order. If one side changed the order, list bytes would be read
                    // as the flag.
                    List<Playable> playables = data.createTypedArrayList(Playable.CREATOR);
                    boolean autoPlay = data.readInt() != 0;
                    setPlaylist(playables, autoPlay);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPlaybackMode: {
                    // The mode arrives as its ordinal, or as -1 for null, as written by
                    // Proxy.setPlaybackMode.
                    PlaybackMode mode = readPlaybackMode(data);
                    setPlaybackMode(mode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPlaybackMode: {
                    PlaybackMode result = getPlaybackMode();
                    reply.writeNoException();
                    // The reverse direction uses the same encoding. For a mode whose ordinal is 2,
                    // the reply carries the header and then 2, and readPlaybackMode on the Proxy
                    // side turns it back into values()[2].
                    reply.writeInt(result == null ? -1 : result.ordinal());
                    return true;
                }
                case TRANSACTION_toggle: {
                    boolean result = toggle();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Writes a presence flag of 1 followed by the Playable's own fields, or just 0 for null.
         * readPlayable must consume exactly this layout.
         */
        static void writePlayable(Parcel parcel, Playable playable) {
            if (playable == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                playable.writeToParcel(parcel, 0);
            }
        }

        /**
         * Reads the presence flag and creates a Playable only when the flag is nonzero. This
         * leaves the parcel positioned after the object for any later reads.
         */
        static Playable readPlayable(Parcel parcel) {
            return parcel.readInt() != 0 ? Playable.CREATOR.createFromParcel(parcel) : null;
        }

        /**
         * Any negative value maps to null, and a nonnegative value indexes PlaybackMode.values().
         * Both processes must therefore declare the constants in the same order, and an ordinal at
         * or beyond values().length throws ArrayIndexOutOfBoundsException.
         */
        static PlaybackMode readPlaybackMode(Parcel parcel) {
            int ordinal = parcel.readInt();
            return ordinal < 0 ? null : PlaybackMode.values()[ordinal];
        }

        /**
         * The client-side object for a Stub in another process. Each method builds a request,
         * sends it synchronously through call, and reads the result in the order the matching
         * onTransact case writes it.
         */
        static class Proxy implements AidlPlayerService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Every request starts with the interface token so that the receiving enforceInterface
             * accepts it. Each method then appends its arguments after the token.
             */
            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call and returns the reply, a remote exception already thrown; recycles data. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // Once returned, the reply belongs to the caller, who must recycle it. The methods
                // below either recycle it at once or read from it inside try and recycle it in
                // finally.
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes the call synchronous. The thread waits until the service's
                    // onTransact has run and filled the reply, so a slow service method blocks the
                    // caller.
                    remote.transact(code, data, reply, 0);
                    // Rethrows any exception the service side wrote into the reply in place of the
                    // no-exception header, before any result is read.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // When the transaction fails the caller never receives the reply, so it is
                    // recycled here before the exception propagates.
                    reply.recycle();
                    throw e;
                } finally {
                    // The request is recycled whether the call succeeds or fails, so callers must
                    // not touch data after passing it in.
                    data.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {
                // Methods without a result still wait for the reply and its exception header, then
                // recycle it immediately.
                call(TRANSACTION_play, obtain()).recycle();
            }

            @Override
            public void pause() throws RemoteException {
                call(TRANSACTION_pause, obtain()).recycle();
            }

            @Override
            public void next() throws RemoteException {
                call(TRANSACTION_next, obtain()).recycle();
            }

            @Override
            public void setShuffle(boolean shuffle) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(shuffle ? 1 : 0);
                call(TRANSACTION_setShuffle, data).recycle();
            }

            @Override
            public boolean isShuffle() throws RemoteException {
                // Methods that return a value read from the reply inside try, so the reply is
                // recycled even if reading fails.
                Parcel reply = call(TRANSACTION_isShuffle, obtain());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setLooping(boolean looping) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(looping ? 1 : 0);
                call(TRANSACTION_setLooping, data).recycle();
            }

            @Override
            public void previous() throws RemoteException {
                call(TRANSACTION_previous, obtain()).recycle();
            }

            @Override
            public void playAt(int index, boolean play) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(index);
                data.writeInt(play ? 1 : 0);
                call(TRANSACTION_playAt, data).recycle();
            }

            @Override
            public void stop() throws RemoteException {
                call(TRANSACTION_stop, obtain()).recycle();
            }

            @Override
            public void seekTo(int ms) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(ms);
                call(TRANSACTION_seekTo, data).recycle();
            }

            @Override
            public int getQueueSize() throws RemoteException {
                Parcel reply = call(TRANSACTION_getQueueSize, obtain());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void prependToQueue(List<Playable> programs) throws RemoteException {
                Parcel data = obtain();
                // writeTypedList writes the element count and then each element. A null list is
                // written as -1 and arrives in onTransact as null.
                data.writeTypedList(programs);
                call(TRANSACTION_prependToQueue, data).recycle();
            }

            @Override
            public void appendToQueue(List<Playable> programs) throws RemoteException {
                Parcel data = obtain();
                data.writeTypedList(programs);
                call(TRANSACTION_appendToQueue, data).recycle();
            }

            @Override
            public void setVolume(float leftVolume, float rightVolume) throws RemoteException {
                Parcel data = obtain();
                data.writeFloat(leftVolume);
                data.writeFloat(rightVolume);
                call(TRANSACTION_setVolume, data).recycle();
            }

            @Override
            public void setSpeed(float speed) throws RemoteException {
                Parcel data = obtain();
                data.writeFloat(speed);
                call(TRANSACTION_setSpeed, data).recycle();
            }

            @Override
            public float getSpeed() throws RemoteException {
                Parcel reply = call(TRANSACTION_getSpeed, obtain());
                try {
                    return reply.readFloat();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel reply = call(TRANSACTION_isPlaying, obtain());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<Playable> getPlaylist() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPlaylist, obtain());
                try {
                    return reply.createTypedArrayList(Playable.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void registerCallback(PlayerCallback callback) throws RemoteException {
                Parcel data = obtain();
                // The callback crosses as a binder. A null callback is sent as a null binder,
                // which asInterface on the service side turns back into null.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_registerCallback, data).recycle();
            }

            @Override
            public Playable getCurrentPlayable() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCurrentPlayable, obtain());
                try {
                    // Mirrors the presence-flag layout that onTransact writes with writePlayable,
                    // so a null current item comes back as null.
                    return readPlayable(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel reply = call(TRANSACTION_getDuration, obtain());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getPlaylistIndex() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPlaylistIndex, obtain());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getCurrentPosition() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCurrentPosition, obtain());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getAudioSessionId() throws RemoteException {
                Parcel reply = call(TRANSACTION_getAudioSessionId, obtain());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setPlaylist(List<Playable> playables, boolean autoPlay) throws RemoteException {
                Parcel data = obtain();
                data.writeTypedList(playables);
                data.writeInt(autoPlay ? 1 : 0);
                call(TRANSACTION_setPlaylist, data).recycle();
            }

            @Override
            public void setPlaybackMode(PlaybackMode mode) throws RemoteException {
                Parcel data = obtain();
                // null is sent as -1 because readPlaybackMode treats any negative int as no mode.
                data.writeInt(mode == null ? -1 : mode.ordinal());
                call(TRANSACTION_setPlaybackMode, data).recycle();
            }

            @Override
            public PlaybackMode getPlaybackMode() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPlaybackMode, obtain());
                try {
                    return readPlaybackMode(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean toggle() throws RemoteException {
                Parcel reply = call(TRANSACTION_toggle, obtain());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
