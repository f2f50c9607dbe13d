/*
 * Delivers playback events from the service to a registered client, the reverse direction of the
 * player command interface. The service holds what PlayerCallback.Stub.asInterface made from the
 * binder the client registered. That is the client's Stub itself when both share a process,
 * otherwise a Proxy that parcels each event under its transaction code. The client's
 * Stub.onTransact checks the interface token, reads the arguments in the order the Proxy wrote
 * them and calls the matching handler. Every Proxy call waits for the reply, which is how
 * onTrackStart and onTrackCompletion can return a boolean to the service.
 */
package app.player.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * The events that PlayerService sends to its client (PlayerManager's listener), in the form the
 * AIDL compiler gives an interface: Stub is the object that receives them, Proxy sends them to a
 * Stub in another process.
 */
public interface PlayerCallback extends IInterface {

    void onTrackStop() throws RemoteException;

    boolean onTrackStart() throws RemoteException;

    void onSeekComplete(int position) throws RemoteException;

    void onTrackPause() throws RemoteException;

    boolean onTrackCompletion() throws RemoteException;

    void onTrackStreamError(int progress, int duration) throws RemoteException;

    void onBufferUpdate(int position, int percent) throws RemoteException;

    void onTrackResume() throws RemoteException;

    void onTrackChanged(Playable playable, boolean manual) throws RemoteException;

    void onBuffering(boolean buffering) throws RemoteException;

    abstract class Stub extends Binder implements PlayerCallback {

        /**
         * Proxy.obtain writes this first into every event, and enforceInterface checks it.
         * attachInterface also registers the Stub under it, so queryLocalInterface finds a local
         * Stub only by this exact string.
         */
        static final String DESCRIPTOR = "app.player.aidl.PlayerCallback";

        /**
         * Ten consecutive codes from FIRST_CALL_TRANSACTION in declaration order. Stub and Proxy
         * share them, so an event's number must match on both ends, and inserting an event in the
         * middle shifts every later code.
         */
        static final int TRANSACTION_onTrackStop = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onTrackStart = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSeekComplete = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onTrackPause = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onTrackCompletion = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onTrackStreamError = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onBufferUpdate = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onTrackResume = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onTrackChanged = IBinder.FIRST_CALL_TRANSACTION + 8;
        /**
         * The highest code, used as the upper bound of the range check in onTransact. A new event
         * placed after it needs that bound changed too.
         */
        static final int TRANSACTION_onBuffering = IBinder.FIRST_CALL_TRANSACTION + 9;

        /**
         * Registering under DESCRIPTOR lets a service in the same process get this object back
         * from asInterface and call the handlers directly, without parceling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself when the binder lives in this process, else a proxy. */
        public static PlayerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns null for a binder owned by another process, which leads to the Proxy below.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PlayerCallback) {
                return (PlayerCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes below FIRST_CALL_TRANSACTION or above onBuffering's go to Binder's default
            // handling without the token check.
            if (code < FIRST_CALL_TRANSACTION || code > TRANSACTION_onBuffering) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws when the request does not begin with DESCRIPTOR. It also skips past the
            // token, so the reads below start at the first argument.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onTrackStop: {
                    onTrackStop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTrackStart: {
                    // The handler's boolean goes back after the no-exception header as 1 or 0, and
                    // Proxy.onTrackStart returns it to the service.
                    boolean result = onTrackStart();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onSeekComplete: {
                    int position = data.readInt();
                    onSeekComplete(position);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTrackPause: {
                    onTrackPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTrackCompletion: {
                    boolean result = onTrackCompletion();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onTrackStreamError: {
                    // progress is read before duration because Proxy.onTrackStreamError writes
                    // them in that order. Both are plain ints with no range check here.
                    int progress = data.readInt();
                    int duration = data.readInt();
                    onTrackStreamError(progress, duration);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBufferUpdate: {
                    int position = data.readInt();
                    int percent = data.readInt();
                    onBufferUpdate(position, percent);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTrackResume: {
                    onTrackResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTrackChanged: {
                    // The Playable comes first with its presence flag, then the manual flag,
                    // matching Proxy.onTrackChanged. A null playable therefore arrives as null,
                    // and manual is still read from the right position.
                    Playable playable = readPlayable(data);
                    boolean manual = data.readInt() != 0;
                    onTrackChanged(playable, manual);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBuffering: {
                    boolean buffering = data.readInt() != 0;
                    onBuffering(buffering);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Same layout as the player service's writePlayable: 1 followed by the object's fields, or
         * 0 alone for null. Proxy.onTrackChanged uses this copy.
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
         * Consumes the flag and, when it is nonzero, the object. This leaves the parcel at the
         * manual flag that follows in onTrackChanged.
         */
        static Playable readPlayable(Parcel parcel) {
            return parcel.readInt() != 0 ? Playable.CREATOR.createFromParcel(parcel) : null;
        }

        /**
         * Used on the service side when the client lives in another process. Every event is sent
         * synchronously, so the service thread waits until the client's handler has returned.
         */
        static class Proxy implements PlayerCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call and returns the reply, a remote exception already thrown; recycles data. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // The caller must recycle the returned reply. data is always recycled in finally,
                // and on failure the reply is recycled too before the exception is rethrown.
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    // Turns any exception written into the reply by the client side into an
                    // exception thrown here, in the service, before any result is read.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTrackStop() throws RemoteException {
                // Events without a result still wait for the reply header, then recycle the reply
                // at once.
                call(TRANSACTION_onTrackStop, obtain()).recycle();
            }

            @Override
            public boolean onTrackStart() throws RemoteException {
                // The reply is read inside try so that it is recycled even when reading fails.
                Parcel reply = call(TRANSACTION_onTrackStart, obtain());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onSeekComplete(int position) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(position);
                call(TRANSACTION_onSeekComplete, data).recycle();
            }

            @Override
            public void onTrackPause() throws RemoteException {
                call(TRANSACTION_onTrackPause, obtain()).recycle();
            }

            @Override
            public boolean onTrackCompletion() throws RemoteException {
                Parcel reply = call(TRANSACTION_onTrackCompletion, obtain());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onTrackStreamError(int progress, int duration) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(progress);
                data.writeInt(duration);
                call(TRANSACTION_onTrackStreamError, data).recycle();
            }

            @Override
            public void onBufferUpdate(int position, int percent) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(position);
                data.writeInt(percent);
                call(TRANSACTION_onBufferUpdate, data).recycle();
            }

            @Override
            public void onTrackResume() throws RemoteException {
                call(TRANSACTION_onTrackResume, obtain()).recycle();
            }

            @Override
            public void onTrackChanged(Playable playable, boolean manual) throws RemoteException {
                Parcel data = obtain();
                writePlayable(data, playable);
                data.writeInt(manual ? 1 : 0);
                call(TRANSACTION_onTrackChanged, data).recycle();
            }

            @Override
            public void onBuffering(boolean buffering) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(buffering ? 1 : 0);
                call(TRANSACTION_onBuffering, data).recycle();
            }
        }
    }
}
