package com.elritix.data;

import com.elritix.data.network.model.UserVipOwnerModel;

import kotlin.jvm.functions.Function0;

/**
 * Supplier bound to a core store, whose result depends on type. Type 0 reads the cached VIP owner
 * record for the current user, keyed by user id, and passes it to d0, returning null when nothing
 * is cached. Any other type returns whether the user id is positive.
 */
public final class VipInfoFunction implements Function0 {
    public final int type;
    public final CoreStore repository;

    public VipInfoFunction(CoreStore coreStore, int type) {
        this.type = type;
        this.repository = coreStore;
    }

    @Override
    public final Object invoke() {
        switch(this.type) {
            case 0: {
                CoreStore repository = this.repository;
                // For example, user 5 reads the key vip_detail_info:user:5.
                String key = "vip_detail_info:user:" + repository.userId;
                UserVipOwnerModel model = repository.localCache.getVipOwner(key);
                return model != null ? com.facebook.appevents.l_2.d0(model) : null;
            }
            default: {
                return this.repository.userId > 0;
            }
        }
    }
}
