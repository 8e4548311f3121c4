package app.ads.mediation;

/**
 * The lock UploadManager creates its instance under.
 */
public final class ManagerLock {

    private ManagerLock() {
    }
}
