/*
 * Array holding the Android RECORD_AUDIO permission name, in the form permission requests take.
 */
package app.permission;

public final class PermissionNames
{
  public static final String[] audioPermissions = new String[] { "android.permission.RECORD_AUDIO" };
}
