package com.example.database_and_network.model;

import io.realm.as;
import io.realm.x;

/**
 * No setters in this class, so new instances keep Java defaults: null strings, 0 ints and false.
 * pushToken is readable only through i(), which has no get-style getter.
 */
public class UserProfile extends x implements as {
    @com.google.b.a.c_2(a = "auth_token")
    private String authToken;
    @com.google.b.a.c_2(a = "push_token")
    private String pushToken;
    @com.google.b.a.c_2(a = "id")
    private int id;
    @com.google.b.a.c_2(a = "email")
    private String email;
    @com.google.b.a.c_2(a = "timezone")
    private String timezone;
    @com.google.b.a.c_2(a = "terms_agreed")
    private boolean termsAgreed;
    @com.google.b.a.c_2(a = "role")
    private int role;
    @com.google.b.a.c_2(a = "app_version")
    private int appVersion;

    public UserProfile() {
    }

    /**
     * Getters go through the accessors h() to o() instead of reading fields, so overriding an
     * accessor changes its getter.
     */
    public int getId() {
        return this.j();
    }

    public String getEmail() {
        return this.k();
    }

    public boolean getTermsAgreed() {
        return this.m();
    }

    public String getTimezone() {
        return this.l();
    }

    public String getAuthToken() {
        return this.h();
    }

    public int getRole() {
        return this.n();
    }

    public int getAppVersion() {
        return this.o();
    }

    @Override
    public String h() {
        return this.authToken;
    }

    @Override
    public String i() {
        return this.pushToken;
    }

    @Override
    public int j() {
        return this.id;
    }

    @Override
    public String k() {
        return this.email;
    }

    @Override
    public String l() {
        return this.timezone;
    }

    @Override
    public boolean m() {
        return this.termsAgreed;
    }

    @Override
    public int n() {
        return this.role;
    }

    @Override
    public int o() {
        return this.appVersion;
    }
}
