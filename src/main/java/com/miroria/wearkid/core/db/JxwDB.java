/*
 * Empty Room database base; JxwDB_Impl extends it with the course_collection schema.
 */
package com.miroria.wearkid.core.db;

import androidx.room.RoomDatabase;

public abstract class JxwDB extends RoomDatabase {

}
