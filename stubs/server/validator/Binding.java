// Stand-in for the bound site's validator server, used by tests and runs: one bound authenticator.
package validator;

/** An authenticator bound through a bind URL; publicKeyBase64 is what the app got as "secret". */
public final class Binding {
    public final String uuid;
    public final String registrationId;
    public final String tenant;
    public final String username;
    public final String publicKeyBase64;

    Binding(String uuid, String registrationId, String tenant, String username, String publicKeyBase64) {
        this.uuid = uuid;
        this.registrationId = registrationId;
        this.tenant = tenant;
        this.username = username;
        this.publicKeyBase64 = publicKeyBase64;
    }

    @Override
    public String toString() {
        return "Binding{uuid=" + uuid + ", tenant=" + tenant + ", username=" + username
                + ", registrationId=" + registrationId + "}";
    }
}
