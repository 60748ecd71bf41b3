/*
 * Read-only entry point to all realms, the caller's realm, the current user and the local domain.
 */
package com.fentanix.api.core;

import com.fentanix.api.collection.RealmSet;
import com.fentanix.api.security.Realm;
import com.fentanix.api.security.User;

public interface EntireNetwork extends IndependentObject {

    public RealmSet get_AllRealms();

    public Realm get_MyRealm();

    public User get_CurrentUser();

    public Domain get_LocalDomain();

}
