/*
 * Builds the app's Room AppDatabase, either in memory or as a file on disk, and holds the ten
 * one-step migrations that carry an on-disk database from schema version 1 up to 11. Each
 * migration instance covers exactly one version step, and the disk builder registers all of them
 * so Room can chain them when an older file is opened.
 */
package com.elritix.data.database;

import android.content.Context;

import androidx.room.Room;

public final class DbClient {

    // room 更新map制作
    public final Migration1To2 migration1To2 = new Migration1To2(1, 2);
    public final Migration2To3 migration2To3 = new Migration2To3(2, 3);
    public final Migration3To4 migration3To4 = new Migration3To4(3, 4);
    public final Migration4To5 migration4To5 = new Migration4To5(4, 5);
    public final Migration5To6 migration5To6 = new Migration5To6(5, 6);
    public final Migration6To7 migration6To7 = new Migration6To7(6, 7);
    public final Migration7To8 migration7To8 = new Migration7To8(7, 8);
    public final Migration8To9 migration8To9 = new Migration8To9(8, 9);
    public final Migration9To10 migration9To10 = new Migration9To10(9, 10);
    public final Migration10To11 migration10To11 = new Migration10To11(10, 11);

    /**
     * Room opens the database lazily, so the registered migrations run on first access rather than
     * inside this constructor.
     */
    public final AppDatabase database;

    public DbClient(Context context, boolean inMemory) {
        // An in-memory database starts empty at the current schema and loses its data once closed,
        // so no migrations are registered.
        if (inMemory) {
            database = Room.inMemoryDatabaseBuilder(context, AppDatabase.class)
                    .build();
        } else {
            // Field initializers run before this body, so every migration field is already set
            // here. Room chains the steps by version: a version 8 file runs 8To9, 9To10 and 10To11
            // in that order, and a version with no path makes Room throw instead of opening.
            database = Room.databaseBuilder(context, AppDatabase.class,
                    context.getPackageName() + ".db")
                    .addMigrations(migration1To2)
                    .addMigrations(migration2To3)
                    .addMigrations(migration3To4)
                    .addMigrations(migration4To5)
                    .addMigrations(migration5To6)
                    .addMigrations(migration6To7)
                    .addMigrations(migration7To8)
                    .addMigrations(migration8To9)
                    .addMigrations(migration9To10)
                    .addMigrations(migration10To11)
                    .build();
        }
    }
}
