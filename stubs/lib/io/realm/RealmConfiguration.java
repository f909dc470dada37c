// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: the configuration the app
// builds. The stand-in store always lives in <filesDir>/default.realm and starts empty when that
// file cannot be read, so the settings change nothing. Not Realm's code.
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
