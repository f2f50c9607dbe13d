/*
 * Holds the runtime permission set for audio, containing only RECORD_AUDIO.
 */
package app.home.list;

import android.Manifest;

public final class Permissions {

    public static final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };
}
