/*
 * Decrypts an input stream through a cipher while keeping its own references to the raw stream and
 * cipher, so that available() can report from the raw stream.
 */
package app.player.crypto;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class EncryptedInputStream extends CipherInputStream
{
    public final InputStream inputStream;
    public final Cipher cipher;

    public EncryptedInputStream(InputStream inputStream, Cipher cipher)
    {
        super(inputStream, cipher);
        this.inputStream = inputStream;
        this.cipher = cipher;
    }

    @Override
    public int available() throws IOException
    {
        // Asks the wrapped raw stream, not the cipher's buffered output, so the count is of
        // undecrypted bytes left upstream.
        return this.inputStream.available();
    }

    @Override
    public int read(byte[] pageArrayBuffers, int offset, int remaining) throws IOException
    {
        return super.read(pageArrayBuffers, offset, remaining);
    }
}
