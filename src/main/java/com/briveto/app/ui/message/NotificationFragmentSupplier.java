package com.briveto.app.ui.message;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

import app.db.tasks.ViewModelFactory;

/**
 * Lazy value for the fragment, chosen by kind.
 */
public final class NotificationFragmentSupplier implements Function0 {
    public final int kind;
    public final NotificationFragment fragment;

    public NotificationFragmentSupplier(NotificationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BaseBundle arguments = fragment.getArguments();
                // Missing arguments and a missing "type" key both give 2.
                return arguments != null ? arguments.getInt("type", 2) : 2;
            }
            case 1: {
                int type2 = fragment.getType();
                // Type 1 maps to "notification_system", 3 maps to "notification_comment", and
                // anything else maps to "notification".
                return 1 != type2 ? (3 != type2) ? "notification" : "notification_comment" : "notification_system";
            }
            case 2:
                return new ViewModelFactory(fragment.getType(), 9);
            /* waits on CommentResultListener kind 2, the only user of this runnable (CommentResultListener is built; kind 2 is parked, as NotificationFragment.dataLazy exists nowhere, and nothing makes it)
            default:
                return new RemoveBuildListenerTask(fragment);
            */
            default:
                throw new IllegalStateException("kind 3 waits on CommentResultListener");
        }
    }
}
