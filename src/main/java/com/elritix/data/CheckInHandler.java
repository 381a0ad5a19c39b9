/*
 * Runs after a welfare action. Every type refreshes the balance through the repository's core
 * store, and type 2 also records a check-in. For type 2 the balance refresh comes first. Then the
 * signed-in user row is marked as checked in, and the current time in milliseconds is stored under
 * a per-user key; for example, user 42 writes 42_auto_check_in_time.
 */
package com.elritix.data;

import app.book.UserEntity;
import app.util6.UserDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckInHandler implements Function1 {
    public final int type;
    public final WelfareRepository owner;

    public CheckInHandler(WelfareRepository welfareRepository, int type) {
        this.type = type;
        this.owner = welfareRepository;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument p1 is ignored by every branch, and types other than 2 differ in nothing but
        // the case label.
        switch(this.type) {
            case 0: {
                this.owner.getCoreStore().refreshBalance();
                return Unit.INSTANCE;
            }
            case 1: {
                this.owner.getCoreStore().refreshBalance();
                return Unit.INSTANCE;
            }
            case 2: {
                WelfareRepository owner = this.owner;
                owner.getCoreStore().refreshBalance();
                CoreStore store = owner.getCoreStore();
                // The check-in state is kept on the signed-in user's row.
                UserDao userDao = store.getDatabase().userDao();
                UserEntity record = userDao.getLoginUser();
                // With no stored user row, only the timestamp below is written.
                if (record != null) {
                    record.setCheckedIn(true);
                    userDao.updateUser(record);
                }
                int userId = store.userId();
                // The timestamp is written even when no user row exists, so it can be present
                // while the row's checked-in flag is not.
                store.getPreferences().putLong(userId + "_auto_check_in_time", System.currentTimeMillis());
                return Unit.INSTANCE;
            }
            default: {
                this.owner.getCoreStore().refreshBalance();
                return Unit.INSTANCE;
            }
        }
    }
}
