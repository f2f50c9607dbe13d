/*
 * Serves the decrypted bytes of a local encrypted audio file to ExoPlayer as a DataSource. open
 * takes the file path from the DataSpec and wraps a FileInputStream in an EncryptedInputStream
 * with the supplied Cipher. seekCipher then moves both the raw stream and the cipher state to the
 * requested position before the byte count is worked out. read pulls decrypted bytes and counts
 * down bytesRemaining, and close releases the stream; a TransferListener, if set, hears the start,
 * each transfer and the end. The opened flag makes open idempotent and lets close report the end
 * only once.
 */
package com.jaltalor.platform.player.audio.core.exoplayer.source;

import android.net.Uri;

import app.player.crypto.EncryptedInputStream;
import app.player.audio.sdk.main.util.CipherConfig;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptAudioDataSource implements DataSource {

    /**
     * Shared with the EncryptedInputStream and re-initialised by seekCipher on each fresh open.
     */
    public final Cipher cipher;

    public DataSpec dataSpec;

    public EncryptedInputStream cipherInputStream;

    /**
     * Bytes still allowed to be read, or -1 when the length is unknown and reading runs to the end
     * of the stream.
     */
    public long bytesRemaining;
    public boolean opened;
    public Uri uri;

    public TransferListener transferListener;

    public EncryptAudioDataSource(Cipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public void addTransferListener(TransferListener observer) {
        this.transferListener = observer;
    }

    @Override
    public long open(DataSpec dataSpec) {
        try {
            // A second open without a close keeps the current stream and position and returns the
            // count left.
            if (opened) {
                return bytesRemaining;
            }

            this.dataSpec = dataSpec;
            uri = dataSpec.uri;
            try {
                File file = new File(uri.getPath());
                cipherInputStream =
                        new EncryptedInputStream(new FileInputStream(file), cipher);
                seekCipher(dataSpec);
                long base = dataSpec.length;
                // A DataSpec length of -1 means unset; any other value bounds reading to the
                // caller's requested length.
                if (base != -1) {
                    bytesRemaining = base;
                } else {
                    bytesRemaining = cipherInputStream.available();
                    // available() returning Integer.MAX_VALUE is taken as no real length, so the
                    // source falls back to unbounded reads.
                    if (bytesRemaining == Integer.MAX_VALUE) {
                        bytesRemaining = -1;
                    }
                }
            } catch (IOException e) {
                throw new EncryptAudioDataSourceException(e);
            }

            opened = true;
            if (transferListener != null) {
                transferListener.onTransferStart(/* source= */ this, dataSpec, /* isNetwork= */ false);
            }
            return bytesRemaining;
        } catch (Throwable th) {
            // Any failure, including the wrapped IOException, is rethrown as is rather than
            // wrapped again.
            throw rethrow(th);
        }
    }

    public final void seekCipher(DataSpec dataSpec) throws IOException {
        final EncryptedInputStream in = cipherInputStream;
        final long newPos = dataSpec.position;
        in.inputStream.skip(newPos);
        try {
            // Advance the IV by the whole 16-byte blocks skipped, then run the cipher over the offset inside the block.
            final long diff = newPos;
            final int secondPos = (int) (diff % 16);
            // Example: position 37 gives secondPos 5 and groupPos 2, so the IV becomes the base IV
            // plus 2 and five bytes are then fed through the cipher.
            final long groupPos = (diff - secondPos) / 16;
            final IvParameterSpec defaultAes = CipherConfig.createIv();
            byte[] iv = BigInteger.valueOf(groupPos).add(new BigInteger(1, defaultAes.getIV())).
                    toByteArray();
            IvParameterSpec newIv;
            // toByteArray drops leading zeros, so a short result is left-padded to 16 bytes. A
            // longer one, from a sign byte or a carry past 128 bits, keeps only its low 16 bytes,
            // so the counter wraps.
            if (iv.length < 16) {
                byte[] buffer = new byte[16];
                System.arraycopy(iv, 0, buffer, 16 - iv.length, iv.length);
                newIv = new IvParameterSpec(buffer);
            } else {
                newIv = new IvParameterSpec(iv, iv.length - 16, 16);
            }
            final SecretKeySpec key = new SecretKeySpec(CipherConfig.SECRET_KEY, "AES");
            in.cipher.init(Cipher.ENCRYPT_MODE, key, newIv);
            byte[] buffer = new byte[secondPos];
            // Output goes back into the same throwaway buffer. Only the cipher's advanced state
            // matters, so that the next decrypted byte lines up with the requested position.
            in.cipher.update(buffer, 0, secondPos, buffer);
            Arrays.fill(buffer, (byte) 0);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws EncryptAudioDataSourceException{
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        } else {
            int bytesRead = 0;
            try {
                // Example: with 100 bytes remaining, a 4096-byte request reads at most 100; with
                // an unknown length the full request is passed on.
                int bytesToRead = bytesRemaining == -1 ? readLength : (int) Math.min(bytesRemaining, readLength);
                bytesRead = cipherInputStream.read(buffer, offset, bytesToRead);
            } catch (IOException e) {
                throw new EncryptAudioDataSourceException(e);
            }
            // Running out early is an error only when a length was promised; with -1, end of
            // stream is a normal end.
            if (bytesRead == -1) {
                if (bytesRemaining != -1) {
                    // End of stream reached having not read sufficient data.
                    throw new EncryptAudioDataSourceException(new EOFException());
                }
                return -1;
            }
            if (bytesRemaining != -1) {
                bytesRemaining -= bytesRead;
            }
            if (transferListener != null) {
                transferListener.onBytesTransferred(/* source= */ this, dataSpec, /* isNetwork= */ false, bytesRead);
            }
            return bytesRead;
        }
    }

    @Override
    public void close() throws EncryptAudioDataSourceException {
        uri = null;
        // The finally block clears the stream and reports the transfer end even if closing fails,
        // and opened keeps the end from being reported twice.
        try {
            if (cipherInputStream != null) {
                cipherInputStream.close();
            }
        } catch (IOException e) {
            throw new EncryptAudioDataSourceException(e);
        } finally {
            cipherInputStream = null;
            if (opened) {
                opened = false;
                if (transferListener != null) {
                    transferListener.onTransferEnd(/* source= */ this, dataSpec, /* isNetwork= */ false);
                }
            }
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return DataSource.super.getResponseHeaders();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class EncryptAudioDataSourceException extends IOException{
        public EncryptAudioDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
