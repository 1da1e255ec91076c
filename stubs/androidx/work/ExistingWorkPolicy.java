// Stand-in for androidx.work's ExistingWorkPolicy (WorkManager is an AAR that needs its own R): the called constant only.
package androidx.work;

public enum ExistingWorkPolicy {
    KEEP
}
