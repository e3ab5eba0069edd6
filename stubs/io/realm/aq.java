// Stand-in for Realm: the proxy interface Realm generates for RealmOrder, with the accessors the model overrides.
package io.realm;

import java.util.Date;

public interface aq {
    long d();
    String e();
    String f();
    String g();
    Date h();
}
