/*
 * Supplies the player with data sources that decrypt audio as they read it. The constructor gets
 * one decrypt-mode cipher from CipherUtils. Each createDataSource call wraps that same cipher
 * object in a new EncryptAudioDataSource, so every source it creates shares one cipher. The
 * transfer listener field is copied onto the source only when it is non-null.
 */
package app.player.crypto;

import android.content.Context;

import com.jaltalor.platform.player.audio.core.exoplayer.source.EncryptAudioDataSource;

import app.common.CipherUtils;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import javax.crypto.Cipher;

// 播放器解密数据工厂
public final class EncryptedDataSourceFactory implements DataSource.Factory
{
    public final TransferListener transferListener = null;
    public final Cipher cipher;

    public EncryptedDataSourceFactory(Context context) {
        context.getApplicationContext();
        cipher = CipherUtils.getCipher(Cipher.DECRYPT_MODE);
    }

    @Override
    public DataSource createDataSource() {
        EncryptAudioDataSource dataDypeDataSource = new EncryptAudioDataSource(cipher);
        TransferListener transferListener = this.transferListener;
        if (transferListener != null) {
            dataDypeDataSource.transferListener = transferListener;
        }
        return dataDypeDataSource;
    }
}
