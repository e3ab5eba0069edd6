// Stand-in for Realm: the proxy interface Realm generates for TimestampedRecord, with the accessors the model overrides.
package io.realm;

import java.util.Date;

public interface ag {
    long a();
    Date g_();
}
