/*
 * Callback that, when invoked, clears a per-user migration flag in preferences by writing false;
 * its argument is ignored. Type 0 clears the key with the _FM suffix and any other type clears the
 * plain key. Both keys end with the user id, for example save_user_migrationData:7 for user 7.
 */
package com.elritix.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MigrationDataSaver implements Function1 {
    public final int type;
    public final UserRepository owner;
    public final int userId;

    public MigrationDataSaver(UserRepository userRepository, int userId, int type) {
        this.type = type;
        this.owner = userRepository;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object p1) {
        switch(this.type) {
            case 0: {
                this.owner.getCoreStore().getPreferences().putBoolean("save_user_migrationData_FM:" + this.userId, false);
                return Unit.INSTANCE;
            }
            default: {
                this.owner.getCoreStore().getPreferences().putBoolean("save_user_migrationData:" + this.userId, false);
                return Unit.INSTANCE;
            }
        }
    }
}
