// Stand-in for Realm: the proxy interface Realm generates for UserProfile, with the accessors the model overrides.
package io.realm;

public interface as {
    String h();
    String i();
    int j();
    String k();
    String l();
    boolean m();
    int n();
    int o();
}
