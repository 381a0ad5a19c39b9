package com.elritix.data.network.model;

import java.util.LinkedHashMap;
import java.util.Map;

import p1.q.b.o;

import s0.p.a.h;
import s0.p.a.l;

@l(generateAdapter = true)
public final class UserActionDialogDataModel {
    public final int expireTime;
    public final Map<String, UserActionPopModel> pops;

    /**
     * pops is kept as the given map instance, with no copy made. A null pops throws.
     */
    public UserActionDialogDataModel(@h(name = "expire_time") int expireTime, @h(name = "pops") Map<String, UserActionPopModel> pops) {
        if (pops == null) {
            o.j("pops");
            throw null;
        }
        this.expireTime = expireTime;
        this.pops = pops;
    }



    /**
     * Each call builds its own empty LinkedHashMap, so default instances never share a map.
     */
    public UserActionDialogDataModel()  {
        this(0, new LinkedHashMap());
    }
}
