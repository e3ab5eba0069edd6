// Stand-in for Realm: the proxy interface Realm generates for NumberStatus, with the accessors the model overrides.
package io.realm;

import java.util.Date;

public interface ao {
    long c();
    boolean d();
    Date e();
    long f();
}
