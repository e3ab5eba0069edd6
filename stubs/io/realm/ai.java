// Stand-in for Realm: the proxy interface Realm generates for TrackedNumber, with the accessors the model overrides.
package io.realm;

import java.util.Date;

public interface ai {
    int i();
    int j();
    int k();
    int l();
    String m();
    Date n();
    Date o();
    Boolean p();
    Boolean q();
    long r();
    String s();
    String t();
    boolean u();
}
