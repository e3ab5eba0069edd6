// Stand-in for Realm: the proxy interface Realm generates for AppConfig, with the accessors the model overrides.
package io.realm;

public interface ak {
    String h();
    String i();
    String j();
    String k();
    Integer l();
    String m();
    String n();
    String o();
}
