package app.player.crypto;

import android.content.Context;

import com.jaltalor.platform.player.audio.core.exoplayer.source.EncryptAudioDataSource;

import app.common.CipherUtils;

import d.f.a.a.y1.j_2;
import d.f.a.a.y1.w;

import javax.crypto.Cipher;

// 播放器解密数据工厂
public final class EncryptedDataSourceFactory implements j_2.a_2
{
    public final w transferListener = null;
    public final Cipher cipher;

    public EncryptedDataSourceFactory(Context context) {
        context.getApplicationContext();
        // One decrypting Cipher is built here and shared by every data source this factory
        // creates.
        cipher = CipherUtils.getCipher(Cipher.DECRYPT_MODE);
    }

    @Override
    public j_2 a() {
        // Each call returns a new source, but all of them reuse the same Cipher instance.
        EncryptAudioDataSource dataDypeDataSource = new EncryptAudioDataSource(cipher);
        w transferListener = this.transferListener;
        if (transferListener != null) {
            dataDypeDataSource.transferListener = transferListener;
        }
        return dataDypeDataSource;
    }
}
