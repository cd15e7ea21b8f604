// Stand-in for the bound site's validator server, used by tests and runs: one login awaiting approval.
package validator;

import java.util.List;

/**
 * A login the site asks a binding to approve. The user must pick right1 from numGroup1 and right2
 * from numGroup2; the app sends right1 + right2, RSA-encrypted, as verifyCode.
 */
public final class Login {
    public final String authSeq;
    public final String uuid;
    public final String authType;
    public final String application;
    public final String location;
    public final String masgTs;
    public final List<String> numGroup1;
    public final List<String> numGroup2;
    public final String right1;
    public final String right2;
    private String verifiedPath;

    Login(String authSeq, String uuid, String authType, String application, String location, String masgTs,
          List<String> numGroup1, List<String> numGroup2, String right1, String right2) {
        this.authSeq = authSeq;
        this.uuid = uuid;
        this.authType = authType;
        this.application = application;
        this.location = location;
        this.masgTs = masgTs;
        this.numGroup1 = List.copyOf(numGroup1);
        this.numGroup2 = List.copyOf(numGroup2);
        this.right1 = right1;
        this.right2 = right2;
    }

    /** The code the app must send: the first right pick followed by the second. */
    public String code() {
        return right1 + right2;
    }

    public synchronized boolean isVerified() {
        return verifiedPath != null;
    }

    /** The checkVerifyCode path that verified this login, or null while it is pending. */
    public synchronized String getVerifiedPath() {
        return verifiedPath;
    }

    synchronized void markVerified(String path) {
        verifiedPath = path;
    }

    @Override
    public String toString() {
        return "Login{authSeq=" + authSeq + ", uuid=" + uuid + ", authType=" + authType + ", numGroup1=" + numGroup1
                + ", numGroup2=" + numGroup2 + ", right=" + code() + ", verifiedPath=" + getVerifiedPath() + "}";
    }
}
