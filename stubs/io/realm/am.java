// Stand-in for Realm: the proxy interface Realm generates for AppSettings, with the accessors the model overrides.
package io.realm;

public interface am {
    String d();
    boolean e();
    boolean f();
    long g();
}
